/*
 * Drives the pedal-box version of the power control screen. It mirrors the connected module's
 * program (off, or presets 0 to 2) and its adjustment level (-3 to 3) into a toggle, a radio group
 * and a pedal image, and sends the user's changes back to the module. onRetain is the setup entry:
 * it seeds the controls from the stored module, restyles the screen, then registers every live
 * stream in the container it is given. Readings arrive through connection-state streams, push
 * events and onProgramSet; user input leaves through two debounced click streams. The pedal
 * image's tag holds the current adjustment level, which setAdjustmentUI writes and the plus and
 * minus buttons read.
 */
package com.ixvero.powercontrol.activity.tabs

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.bottombar.BottomBar
import com.ixvero.powercontrol.internal.bluetooth.BluetoothRequests
import com.ixvero.powercontrol.model.module.ConnectionStatus
import com.ixvero.powercontrol.model.module.DteModule
import com.ixvero.powercontrol.utils.AnimationEndListener
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.go.away.nothing.interesing.here.PowerControlToggler
import com.go.away.nothing.interesing.here.Response
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.math.max
import kotlin.math.min
import rx.Emitter
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class PowerControlActivityExtensionPedalBox @JvmOverloads constructor(activity: PowerControlActivity, allowUpdates: Boolean = true)
    : PowerControlActivityExtensionBase(activity, allowUpdates) {

    /**
     * Timer that hides the bottom bar 3 seconds after showBottomBar opens it; showBottomBar
     * cancels the previous timer before it stores a new one.
     */
    private var bottomBarTimerSubscription: Subscription? = null

    /**
     * The getter builds a new lambda on each read. The pair's first value is the program index,
     * where a negative value means off, and its second is the adjustment level. For example (1,
     * -2) checks only preset 1, turns the toggle on and shows the minus-two pedal, while (-1, 0)
     * clears the presets and turns the toggle off.
     */
    override val onProgramSet: (Pair<Byte, Byte>) -> Unit
        get() = { programState: Pair<Byte, Byte> ->
            this.activity.apply {
                Logger.log("setProgram %s", programState)
                if (programState.first >= 0) {
                    // Clearing first leaves only the newly set button checked.
                    findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()
                    radioButtons[programState.first.toInt()].isChecked = true

                } else if (shouldUncheckOnProgramOff)
                    // Always taken for a negative program here, because shouldUncheckOnProgramOff
                    // is true in this class.
                    findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()

                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = programState.first >= 0

                setAdjustmentUI(programState.second.toInt())

                // first() ends the chain after one connected status, so each call triggers at most
                // one warm-up read; its result goes to setWarmUp on the main thread.
                subscription.add(this.dataBinder.bluetoothManager.connectionState()
                        .filter { status -> ConnectionStatus.connected(status) }
                        .first()
                        .flatMapSingle { ModuleCommands.readWarmUp(dataBinder.bluetoothManager) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> setWarmUp(result) },
                                { throwable -> Logger.error(throwable, "getWarmup") }))
            }
        }

    override val shouldUncheckOnProgramOff = true

    companion object {
        // throttle calls to DTE module
        private const val debounce = 500L

        const val layout = R.layout.activity_pb_power_control
    }

    /**
     * Runs in three steps: seed the program controls from the module stored for the last
     * connection, apply the pedal-box layout, then add the live streams to the given container so
     * they can be released together. Most views are used without null checks, so the layout must
     * already be set.
     */
    override fun onRetain(subscription: CompositeSubscription)  {
        val lastConnectedModule = activity.dataBinder.settingsManager.lastConnectionHistory()
        // A null result means no stored module for that id; the controls then keep their layout
        // defaults and the case is only logged.
        val fromDb = activity.dataBinder.moduleManager.findModule(lastConnectedModule.moduleId())

        if (fromDb != null) {
            Logger.log("module from db: $fromDb")
            activity.apply {
                // hasProgram guards the array index: with no program, no preset is checked and the
                // toggle is set off.
                if (fromDb.hasProgram())
                    radioButtons[fromDb.program.toInt()].isChecked = true
                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = fromDb.hasProgram()
            }
        }
        else
            Logger.log("Programs not shown! %s", lastConnectedModule)

        // design
        activity.apply {
            window.statusBarColor = ContextCompat.getColor(this, R.color.backgroundPedalbox)
            findViewById<Toolbar>(R.id.toolbarContainer).visibility = View.GONE
            // content fills the screen without toolbar and bottom bar margins
            findViewById<FrameLayout>(R.id.contentContainer).layoutParams =
                    (findViewById<FrameLayout>(R.id.contentContainer).layoutParams as CoordinatorLayout.LayoutParams)
                            .apply {
                                // Zero margins let the content take the space otherwise kept for
                                // the hidden toolbar and the bottom bar.
                                topMargin = 0
                                bottomMargin = 0
                            }
            bottombar?.setBackground(R.color.fontGray)
            bottombar?.textViews?.forEach { it.setTextColor(ContextCompat.getColorStateList(this, R.color.bottombar_dark_text_selector)) }

            // Plus and minus work only while a program is active, so they follow the toggle.
            findViewById<ToggleButton>(R.id.switchPowerControlActive).setOnCheckedChangeListener { _, isChecked ->
                findViewById<ImageView>(R.id.buttonPlus).isEnabled = isChecked
                findViewById<ImageView>(R.id.buttonMinus).isEnabled = isChecked
            }
            // The listener fires only on later changes, so the current toggle state is copied once
            // here.
            findViewById<ImageView>(R.id.buttonPlus).isEnabled = findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked
            findViewById<ImageView>(R.id.buttonMinus).isEnabled = findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked

            // showBottomBar toggles, so a tap on either overlay shows a hidden bar or hides a
            // shown one.
            findViewById<FrameLayout>(R.id.noConnectionOverlay).setOnClickListener {
                showBottomBar()
            }
            findViewById<View>(R.id.overlay_transparent).setOnClickListener {
                showBottomBar()
            }

            // hide bottom bar initially
            findViewById<Toolbar>(R.id.bottombarContainer)
                    .postDelayed({
                        // After 500 ms the container has normally been laid out, so hideAnimation
                        // slides it by its real height rather than 0.
                        hideAnimation()
                    }, 500)

        }

        activity.apply {
            // The streams below go into the passed container, so unsubscribing it removes their
            // listeners and ends their pending Bluetooth calls.
            subscription.addAll(
                    // connect navbar
                    Observable.just(BottomBar.create(component.navigator(), 1).bind(WeakReference(this)))
                            .flatMap{
                                // Observable.never keeps this stream open without emitting, so the
                                // bound bottom bar stays attached until the container
                                // unsubscribes.
                                Observable.never<Any>().doOnUnsubscribe { }
                            }.subscribe(),

                    // enable / disable UI based on bluetooth connection
                    dataBinder.bluetoothManager.connectionState()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { status ->
                        findViewById<FrameLayout>(R.id.noConnectionOverlay).visibility = if (status) View.GONE else View.VISIBLE
                        // The status is used as a plain Boolean here: true hides the overlay and
                        // enables the controls, false shows the overlay and disables them.
                        findViewById<ToggleButton>(R.id.switchPowerControlActive).isEnabled = status
                        // The selection is cleared on every status change; the module load and
                        // program-state read below check the right preset again after a connect.
                        findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()
                        radioButtons.forEach { it.isEnabled = status }
                    },

                    // initial request of active state
                    dataBinder.bluetoothManager.connectionState()
                            .filter { status -> ConnectionStatus.connected(status) }
                            .map { dataBinder.bluetoothManager.connectedDevice() }
                            .flatMapSingle { dataBinder.moduleManager.loadModule(it) }
                            .retry()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // retry() resubscribes from connectionState on any upstream error,
                                // so a failing loadModule is tried again with no limit; the error
                                // handler sees only errors raised after retry.
                                result ->
                                run {
                                    // A null module leaves the controls as they are.
                                    result?.apply {
                                        findViewById<ToggleButton>(R.id
                                                .switchPowerControlActive).isChecked = result.hasProgram()
                                        if (result.hasProgram())
                                            radioButtons[result.program.toInt()].isChecked = true }
                                }
                            }, { throwable -> Logger.error(throwable, "getModule") }),

                    // second request for adjustments
                    dataBinder.bluetoothManager.connectionState()
                            .filter { status -> ConnectionStatus.connected(status) }
                            // A failed read is logged and skipped, so the next connect reads again.
                            .flatMap { ModuleCommands.readProgramState(dataBinder.bluetoothManager).toObservable()
                                    .onErrorResumeNext { throwable -> Logger.error(throwable, "getModule"); Observable.empty() } }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        // Same mapping as onProgramSet, except the presets are
                                        // always cleared first: (2, 1) turns the toggle on, checks
                                        // preset 2 and shows plus one; (-1, 0) turns it off.
                                        programState ->
                                        run {
                                            findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()
                                            if (programState.first >= 0) {
                                                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                                                radioButtons[programState.first.toInt()].isChecked = true
                                            }
                                            else
                                                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = false

                                            setAdjustmentUI(programState.second.toInt())
                                        }
                                    },
                                    { throwable -> Logger.error(throwable, "getModule") }
                            ),

                    // push based events
                    dataBinder.bluetoothManager.events()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { event ->
                                        when (event.type) {
                                            Response.ResponseEvent.EventType.PROGRAM_NUMBER ->
                                                if ((event.response as Response.NumericalResponse).value.toShort() != (-1).toShort()) {
                                                    findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                                                    findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()
                                                    radioButtons[(event.response as Response.NumericalResponse).value.toInt()].isChecked = true
                                                } else {
                                                    findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()
                                                    findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = false
                                                    // Only the image is reset to none; the pedal tag
                                                    // keeps its last level, and the plus and minus
                                                    // buttons read from that tag.
                                                    findViewById<ImageView>(R.id.pedal)?.setImageDrawable(getDrawable(R.drawable.pb_level_none))
                                                }

                                            // Pushed adjustment levels go through setAdjustmentUI,
                                            // like the values that are read.
                                            Response.ResponseEvent.EventType.PROGRAM_ADJUSTMENT ->
                                                setAdjustmentUI((event.response as Response.NumericalResponse).value.toInt())

                                            else -> {}
                                        }
                                    },
                                    { throwable -> Logger.error(throwable, "event failed")}
                            ),
                    // adjustment - plus / minus
                    Observable.create({ emitter: Emitter<Int> ->

                        findViewById<ImageView>(R.id.buttonPlus).setOnClickListener {
                            // The next level comes from the pedal tag and is capped at 3: tag 2
                            // gives 3, tag 3 stays at 3, and a missing or non-Int tag gives 0.
                            val value = (findViewById<ImageView>(R.id.pedal)?.tag as? Int)?.plus(1)?.let{ min(it, 3) } ?: 0
                            setAdjustmentUI(value)
                            // The image updates at once, but debounce writes only the last value
                            // after 500 ms without presses: three quick presses from 0 show 1, 2
                            // and 3 and send only 3.
                            emitter.onNext(value)
                        }
                        findViewById<ImageView>(R.id.buttonMinus).setOnClickListener {
                            // Mirror of plus with a floor of -3: tag -3 stays at -3, and a missing
                            // tag gives 0.
                            val value = (findViewById<ImageView>(R.id.pedal)?.tag as? Int)?.minus(1)?.let{ max(it, -3) }?:0
                            setAdjustmentUI(value)
                            emitter.onNext(value)
                        }

                    }, Emitter.BackpressureMode.BUFFER)
                            .debounce(debounce, TimeUnit.MILLISECONDS)
                            .flatMap {
                                // After each write, the program state is read back. The result is
                                // ignored here. A failed write is logged and skipped, so later
                                // presses are still sent.
                                BluetoothRequests.writeAdjustment(dataBinder.bluetoothManager, it.toByte())
                                        .flatMap{ ModuleCommands.readProgramState(dataBinder.bluetoothManager) }
                                        .toObservable()
                                        .onErrorResumeNext { throwable -> Logger.warn(throwable, "+- debounce stream"); Observable.empty() }
                            }
                            .subscribe(
                                    {  }, { throwable -> Logger.warn(throwable, "+- debounce stream") }
                            ),

                    // knobs - on/off
                    Observable.create({ emitter: Emitter<Short> ->

                        findViewById<ToggleButton>(R.id.switchPowerControlActive).setOnClickListener {
                            // isChecked already holds the toggle's new state when the click
                            // listener runs.
                            if (findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked) {
                                // Turning on restores the module's stored program instead of
                                // choosing a preset.
                                subscription.add(dataBinder.moduleManager.loadModule(dataBinder.bluetoothManager.connectedDevice())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ result: DteModule? ->
                                            result?.let {
                                                // Any program other than 0 or 1, including negative
                                                // values, checks preset 2.
                                                when (it.program.toInt()) {
                                                    0 -> findViewById<RadioGroup>(R.id.radioGroupPrograms).check(R.id.radioButtonP0)
                                                    1 -> findViewById<RadioGroup>(R.id.radioGroupPrograms).check(R.id.radioButtonP1)
                                                    else -> findViewById<RadioGroup>(R.id.radioGroupPrograms).check(R.id.radioButtonP2)
                                                }
                                                // The stored program goes through the same debounce
                                                // as the preset clicks before it reaches setProgram.
                                                emitter.onNext(it.program.toShort())
                                            }
                                        }, { throwable -> Logger.warn(throwable, "couldn't read adjustments") }))

                            } else {
                                radioButtons.forEach {
                                    it.isChecked = false
                                }
                                findViewById<RadioGroup>(R.id.radioGroupPrograms).clearCheck()

                                // -1 means off, the same value the PROGRAM_NUMBER events use.
                                emitter.onNext((-1).toShort())
                            }
                        }

                        findViewById<RadioButton>(R.id.radioButtonP0).setOnClickListener {
                            // Choosing a preset also turns the toggle on, and its change listener
                            // then enables plus and minus.
                            findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                            emitter.onNext(0)
                        }
                        findViewById<RadioButton>(R.id.radioButtonP1).setOnClickListener {
                            findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                            emitter.onNext(1)
                        }
                        findViewById<RadioButton>(R.id.radioButtonP2).setOnClickListener {
                            findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                            // Choices are debounced like the adjustments: preset 0 then preset 2
                            // within 500 ms reaches setProgram only as 2, called on the main
                            // thread.
                            emitter.onNext(2)
                        }

                    }, Emitter.BackpressureMode.BUFFER)
                            .debounce(debounce, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { programNumber -> setProgram(programNumber) },
                                    { throwable -> Logger.warn(throwable, "programs debounce stream") }
                            )
            )
        }
    }

    /**
     * A toggle change in either direction goes to PowerControlToggler.toggle. A preset button acts
     * only when it becomes checked, and its position gives the program number.
     */
    override fun onProgramSelected(view: CompoundButton) {

        if (view.isChecked) {
            if (view.id == R.id.switchPowerControlActive)
                PowerControlToggler.toggle(this)
            else {
                when (view.id) {
                    R.id.radioButtonP0 -> activity.setProgram(0)
                    R.id.radioButtonP1 -> activity.setProgram(1)
                    R.id.radioButtonP2 -> activity.setProgram(2)
                }
            }
        }
        else if (view.id == R.id.switchPowerControlActive)
            PowerControlToggler.toggle(this)
    }

    /**
     * The tag stores the raw level for the plus and minus buttons. Values outside -3 to 3 show the
     * none image but keep their value: a tag of 5 shows none, and the next plus press gives min(6,
     * 3) = 3.
     */
    override fun setAdjustmentUI(adjustment: Int) {
        activity.apply {
            findViewById<ImageView>(R.id.pedal)?.tag = adjustment
            findViewById<ImageView>(R.id.pedal)?.setImageDrawable(
                    getDrawable(
                            when (adjustment) {
                                3 -> R.drawable.pb_level_plus_three
                                2 -> R.drawable.pb_level_plus_two
                                1 -> R.drawable.pb_level_plus_one

                                -3 -> R.drawable.pb_level_minus_three
                                -2 -> R.drawable.pb_level_minus_two
                                -1 -> R.drawable.pb_level_minus_one

                                else -> R.drawable.pb_level_none
                            }
                    ))
        }
    }

    /**
     * Slides the bar down by its own height over 250 ms; the value returned is the activity,
     * through apply.
     */
    private fun hideAnimation(): PowerControlActivity = this.activity.apply {
        val animate = TranslateAnimation(
                0f,                 // fromXDelta
                0f,                 // toXDelta
                0f,                 // fromYDelta
                findViewById<Toolbar>(R.id.bottombarContainer).height.toFloat())  // toYDelta
        animate.duration = 250
        // A TranslateAnimation does not move the view itself, so without GONE on end the bar would
        // jump back into place; clearing the animation leaves the hidden state in place.
        animate.setAnimationListener(AnimationEndListener(end = {
            findViewById<Toolbar>(R.id.bottombarContainer).visibility = View.GONE
            findViewById<Toolbar>(R.id.bottombarContainer).animation = null
        }))

        findViewById<Toolbar>(R.id.bottombarContainer).startAnimation(animate)
    }

    /**
     * Toggles the bottom bar. A hidden bar slides up from bottombar_height and starts a fresh
     * 3-second auto-hide timer, while a visible bar cancels the timer and hides at once.
     */
    private fun showBottomBar(): PowerControlActivity = this.activity.apply {
        // switch visibility
        if (findViewById<Toolbar>(R.id.bottombarContainer) != null) {
            if (findViewById<Toolbar>(R.id.bottombarContainer).visibility == View.GONE) {

                findViewById<Toolbar>(R.id.bottombarContainer).visibility = View.VISIBLE

                // expand animation
                val animate = TranslateAnimation(
                        0f,                                                                 // fromXDelta
                        0f,                                                                 // toXDelta
                        resources.getDimensionPixelSize(R.dimen.bottombar_height).toFloat(),// fromYDelta
                        0f)                                                             // toYDelta
                animate.duration = 250
                findViewById<Toolbar>(R.id.bottombarContainer).startAnimation(animate)

                // Cancelling the earlier timer stops it from hiding the newly shown bar early.
                if (bottomBarTimerSubscription != null && !bottomBarTimerSubscription!!.isUnsubscribed)
                    bottomBarTimerSubscription!!.unsubscribe()

                // delay runs off the main thread, so observeOn moves hideAnimation back to the
                // main thread, where views may be changed.
                bottomBarTimerSubscription = Single.just(true)
                        .delay(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({  hideAnimation() }, { Logger.error(it, "animation") })

            } else {
                // The timer is cancelled so it cannot run hideAnimation again after the manual
                // hide.
                if (bottomBarTimerSubscription != null && !bottomBarTimerSubscription!!.isUnsubscribed)
                    bottomBarTimerSubscription!!.unsubscribe()

                hideAnimation()
            }
        }
    }
}
