/*
 * Chooses the power tab's layout and extension in layout(), then forwards the tab's work to that
 * extension. The module comes from the last connection history entry: a pedal box gets the
 * pedal-box extension, and anything else, including no history, gets the empty one. onCreate binds
 * the bottom bar and passes the shared subscription to the extension in onRetain. onDestroy ends
 * that subscription together with the warm-up timer. setProgram writes a program and reads the
 * state back, and setWarmUp runs a countdown on the screen that replaces any earlier one.
 */
package com.ixvero.powercontrol.activity.tabs

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityDataBinder
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.FragmentComponent
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.go.away.nothing.interesing.here.ModuleManager
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.bottombar.BottomBar
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithTitle
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.utils.HeadlessFragment
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * The power tab: the module's programs and on/off switch. Its layout and behaviour come from the
 * extension that fits the module paired last.
 */
@ActivityTitle(R.string.title_power)
@ActivityToolbar(ToolbarWithTitle::class)
@ActivityDataBinder(PowerControlActivity.DataBinder::class)
class PowerControlActivity : BaseActivity<PowerControlActivity.DataBinder>() {

    /**
     * Its fields are lateinit and are set only by component.inject(this). Reading one before that
     * throws UninitializedPropertyAccessException.
     */
    class DataBinder : HeadlessFragment() {
        lateinit var bluetoothManager: BluetoothManager
        lateinit var moduleManager: ModuleManager
        lateinit var preferences: SharedPreferences
        lateinit var settingsManager: SettingsManager

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    lateinit var radioButtons: Array<RadioButton>
    var bottombar: BottomBar? = null
    /**
     * Holds the program commands and whatever the extension adds in onRetain, so onDestroy can end
     * all of them with one call.
     */
    val subscription = CompositeSubscription()
    lateinit var extension: PowerControlActivityExtensionBase
    /**
     * Kept apart from subscription so that a new setWarmUp cancels only the previous countdown.
     */
    private var warmUp: Subscription? = null

    override fun inject(component: ActivityComponent) {}

    override fun layout(): Int {
        // If there is no history entry, or findModule finds nothing for its id, module is null.
        val module = dataBinder.settingsManager.lastConnectionHistory()
                ?.let { dataBinder.moduleManager.findModule(it.moduleId()) }
        // Comparing with true sends both null and false to the empty extension.
        return if (module?.isPedalBox == true) {
            // extension is assigned only here, so layout() must have run before onCreate reaches
            // onRetain.
            extension = PowerControlActivityExtensionPedalBox(this)
            PowerControlActivityExtensionPedalBox.layout
        } else {
            extension = PowerControlActivityExtensionEmpty(this)
            PowerControlActivityExtensionEmpty.layout
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 is the number this tab passes to BottomBar.create; SettingsActivity passes 3. The
        // WeakReference keeps the bottom bar from holding the activity strongly.
        bottombar = BottomBar.create(component.navigator(), 1).bind(WeakReference(this))
        // Runs after super.onCreate so that extension is already set. The extension registers into
        // the same subscription that onDestroy ends.
        extension.onRetain(subscription)
    }

    override fun onDestroy() {
        subscription.unsubscribe()
        warmUp?.unsubscribe()
        super.onDestroy()
    }

    /**
     * The extension decides what a checked program button sends.
     */
    internal fun onProgramSelected(view: CompoundButton) = extension.onProgramSelected(view)

    /** Runs [program] on the module (-1: off) and shows the state the module reports back. */
    fun setProgram(program: Short) {
        // The write's result is only a trigger for the read, so the extension receives the state
        // the module reports, not the requested value. The conversion keeps the low byte: -1 stays
        // -1, and 300 would become 44.
        val manager = dataBinder.bluetoothManager
        subscription.add(ModuleCommands.setStatus(manager, program.toByte())
                .flatMap { ModuleCommands.readProgramState(manager) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ extension.onProgramSet(it) }, { Logger.error(it, "setProgram") }))
    }

    /** Counts the warm-up down: [pair] holds the total and the remaining seconds. */
    fun setWarmUp(pair: Pair<Int, Int>) {
        // Looked up once; every tick of the countdown below writes to this same view.
        val text = findViewById<TextView>(R.id.textWarmUp)
        // Cancels the running countdown first, so two timers never write the same text.
        warmUp?.unsubscribe()
        // interval emits at once and then every second, and take(second + 1) yields passed =
        // 0..second, so left runs from second down to 0. For example, pair (120, 90) first formats
        // 1 minute, 30 seconds and total 120, and ends after 90 seconds.
        warmUp = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(pair.second + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { passed ->
                    val left = pair.second - passed.toInt()
                    // Only the final tick, where left is 0, hides the text; a pair with 0 seconds
                    // hides it at once.
                    text.visibility = if (left > 0) View.VISIBLE else View.GONE
                    text.text = getString(R.string.warm_up, left / 60, left % 60, pair.first)
                }
    }

    companion object {
        const val DATA_UPDATE_INTENT = "com.ixvero.powercontrol.DATA_UPDATE"
    }
}
