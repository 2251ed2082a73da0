/*
 * Drives the pedal-box power-control screen. It mirrors the connected module's program, shown as
 * three radio buttons plus an on/off toggle, and its adjustment level from -3 to 3, shown as an
 * image. It also sends user changes back over Bluetooth. onRetain restores the last stored module,
 * restyles the activity and registers every Rx stream in the passed CompositeSubscription, so they
 * run until that subscription is unsubscribed. Connection changes, adjustment reads and response
 * events update the widgets on the main thread, while taps on +/-, the toggle and the radios
 * become debounced emissions that are written out. The level image's tag doubles as the current
 * adjustment value, shared by setAdjustmentUI and the +/- handlers.
 */
package com.ixvero.powercontrol.activity.tabs

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.bottombar.BottomBar
import com.ixvero.powercontrol.internal.bluetooth.BluetoothRequests
import com.ixvero.powercontrol.model.module.ConnectionStatus
import com.ixvero.powercontrol.utils.AnimationEndListener
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.Response
import com.go.away.nothing.interesing.here.Response.ResponseEvent.EventType
import com.go.away.nothing.interesing.here.PowerControlToggler
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.Pair
import rx.Emitter
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class PowerControlActivityExtensionPedalBoxLinear @JvmOverloads constructor(activity: PowerControlActivity, allowUpdates: Boolean = true) : PowerControlActivityExtensionBase(activity, allowUpdates) {

    companion object {
        /**
         * Layout resource for this variant, exposed as a static field so Java callers can read it
         * directly.
         */
        @JvmField val layout = R.layout.activity_pb_power_control

        /**
         * Quiet period in milliseconds for both tap streams: a burst of taps closer together than
         * this sends only its last value.
         */
        private const val debounce: Long = 500
    }

    /**
     * Pending auto-hide timer of the bottom bar; it is replaced on each show and unsubscribed
     * before a new one starts or the bar is hidden by tap.
     */
    private var bottomBarTimerSubscription: Subscription? = null

    /**
     * Read in onProgramSet: when the program is off (negative), the radios are cleared.
     */
    override val shouldUncheckOnProgramOff: Boolean = true

    override fun onProgramSelected(view: CompoundButton) {

        // A newly checked view first clears all three radios and is then rechecked, so one program
        // stays selected; the toggle then toggles power control and a radio selects its index.
        // Unchecking the toggle also toggles; unchecking a radio or any other id does nothing.
        when {
            view.isChecked -> {
                clearCheck()
                view.isChecked = true
                when (view.id) {
                    R.id.switchPowerControlActive -> {
                        PowerControlToggler.toggle(this)
                    }
                    R.id.radioButtonP0 -> {
                        activity.setProgram(0)
                    }
                    R.id.radioButtonP1 -> {
                        activity.setProgram(1)
                    }
                    R.id.radioButtonP2 -> {
                        activity.setProgram(2)
                    }
                    else -> Unit
                }
            }
            view.id == R.id.switchPowerControlActive -> {
                PowerControlToggler.toggle(this)
            }
            else -> Unit
        }
    }

    override fun onRetain(subscription: CompositeSubscription) {
        // The last stored connection gives the module id, and the stored module, if any, restores
        // the selection before any Bluetooth data arrives.
        val lastConnection = activity.dataBinder.settingsManager.loadLastConnection()
        val moduleFromDb = activity.dataBinder.moduleManager.getModule(lastConnection.moduleId())

        when {
            moduleFromDb != null -> {
                Logger.debug("module from db: $moduleFromDb")
                if (moduleFromDb.hasProgram()) {
                    // The program value indexes radioButtons directly, so it must lie in 0 until
                    // radioButtons.size; for example, program 2 checks the third button.
                    activity.radioButtons[moduleFromDb.program.toInt()].isChecked = true
                }
                // The toggle mirrors hasProgram(), so a module with no program shows power control
                // off.
                activity.findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = moduleFromDb.hasProgram()
            }
            else -> {
                Logger.debug("Programs not shown! %s", lastConnection)
            }
        }
        // Pedal-box colours: the status bar takes the pedal-box background, and below the bottom
        // bar turns grey with the dark text selector.
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.backgroundPedalbox)
        activity.findViewById<Toolbar>(R.id.toolbarContainer).visibility = View.GONE
        activity.findViewById<FrameLayout>(R.id.contentContainer).apply {
            // Zero margins let the content fill the space the hidden toolbar no longer takes.
            val params = activity.findViewById<FrameLayout>(R.id.contentContainer).layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = 0
            params.bottomMargin = 0
            layoutParams = params
        }

        // The bottom bar may be null, in which case its restyling is skipped.
        activity.bottombar?.setBackground(R.color.fontGray)
        activity.bottombar?.textViews?.forEach { textView ->
            textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.bottombar_dark_text_selector))
        }

        // enable the +/- buttons only while power control is active
        activity.findViewById<ToggleButton>(R.id.switchPowerControlActive).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            activity.findViewById<ImageView>(R.id.buttonPlus).isEnabled = isChecked
            activity.findViewById<ImageView>(R.id.buttonMinus).isEnabled = isChecked
        }


        // Tapping the no-connection overlay or the trigger view shows the bottom bar, or hides it
        // if it is already visible.
        activity.findViewById<FrameLayout>(R.id.noConnectionOverlay).setOnClickListener {
            showBottomBar()
        }
        activity.findViewById<View>(R.id.bottombarTrigger).setOnClickListener {
            showBottomBar()
        }
        // Half a second after setup the bottom bar slides out, so the screen starts with it
        // hidden.
        activity.findViewById<Toolbar>(R.id.bottombarContainer).postDelayed({
            hideAnimation()
        }, 500)
        with(activity) {
            subscription.addAll(

                Observable.just(BottomBar.create(component.bottomBarModel(), 1).bind(WeakReference(this)))
                        .flatMap {
                            // Keeps the bound bottom bar alive with a stream that never ends; when
                            // the composite is unsubscribed, doOnUnsubscribe unbinds the bar
                            // created above.
                            Observable.never<Any>()
                                    .doOnUnsubscribe {
                                        it.unbind()
                                    }
                        }
                        .subscribe(),

                // when not connected, show the overlay
                dataBinder.bluetoothManager.connectionChanges
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { connected ->
                            findViewById<FrameLayout>(R.id.noConnectionOverlay).visibility = if (connected) View.GONE else View.VISIBLE
                            // Each connection change enables or disables the toggle and radios and
                            // clears the radios; the module and adjustment streams below select a
                            // program again once connected.
                            findViewById<ToggleButton>(R.id.switchPowerControlActive).isEnabled = connected
                            clearCheck()
                            radioButtons.forEach { it.isEnabled = connected }
                        },

                // when connected, load the module and show its program
                dataBinder.bluetoothManager.connectionChanges
                        .filter { ConnectionStatus.connected(it) }
                        .map { dataBinder.bluetoothManager.device }
                        .flatMapSingle { device -> dataBinder.moduleManager.loadModule(device) }
                        .retry()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ it ->
                            if (it != null) {
                                // retry() above resubscribes after any error, so a failed module
                                // load does not end this stream. A null module leaves the widgets
                                // unchanged.
                                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = it.hasProgram()
                                if (it.hasProgram()) {
                                    radioButtons[it.program.toInt()].isChecked = true
                                }
                            }
                        }, { Logger.error(it, "getModule") }),

                // when connected, update buttons
                dataBinder.bluetoothManager.connectionChanges
                        .filter { ConnectionStatus.connected(it) }
                        // A failed read is logged and skipped, so the next connect reads again.
                        .flatMap { BluetoothRequests.requests.adjustments(dataBinder.bluetoothManager).toObservable()
                                .onErrorResumeNext { Logger.error(it, "getModule"); Observable.empty() } }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Radios are cleared before the read result checks one, so the
                            // previous selection does not remain beside the new one.
                            clearCheck()
                            // The pair's first byte is the program, negative meaning off; the
                            // second is the adjustment. For example, (1, -2) checks the toggle and
                            // the second radio and shows minus two.
                            if (it.first >= 0) {
                                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                                radioButtons[it.first.toInt()].isChecked = true
                            } else {
                                findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = false
                            }
                            setAdjustmentUI(it.second.toInt())
                        }, { Logger.error(it, "getModule") }),

                // when the program number or the adjustment changes, update buttons
                dataBinder.bluetoothManager.responseEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Response events report either a new program number or a new
                            // adjustment; other event types are only logged.
                            when (it.eventType!!) {
                                EventType.PROGRAM_NUMBER -> {
                                    // The value is narrowed to Short so -1 can be matched as the
                                    // off marker; any other value indexes radioButtons.
                                    when (((it.response as Response.Numerical).value.toInt()).toShort()) {
                                    // program was turned off
                                        (-1).toShort() -> {
                                            clearCheck()
                                            findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = false
                                            // Only the image is reset here; the tag keeps its old
                                            // value, so the next +/- tap steps from the last
                                            // stored adjustment.
                                            findViewById<ImageView>(R.id.levelIndicator)?.setImageDrawable(getDrawable(R.drawable.pb_level_none))
                                        }
                                        else -> {
                                            findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                                            clearCheck()
                                            radioButtons[(it.response as Response.Numerical).value.toInt()].isChecked = true
                                        }
                                    }
                                }
                                // Adjustment events go through setAdjustmentUI, which also updates
                                // the tag read by the +/- buttons.
                                EventType.PROGRAM_ADJUSTMENT -> {
                                    setAdjustmentUI((it.response as Response.Numerical).value.toInt())
                                }
                                else -> {
                                    Logger.debug("ignoring value " + it.eventType)
                                }
                            }
                        }, { Logger.error(it, "event failed") }),

                // adjustment +/-
                Observable.create({ emitter: Emitter<Int> ->
                    findViewById<ImageView>(R.id.buttonPlus).setOnClickListener {
                        // The tag holds the current level, and plus caps at 3: for example, 2
                        // gives 3 and 3 stays 3. A missing or non-Int tag gives 0.
                        val value = (findViewById<ImageView>(R.id.levelIndicator)?.tag as? Int)?.let { Math.min(it + 1, 3) } ?: 0
                        setAdjustmentUI(value)
                        // Every tap is emitted, but debounce keeps only the last value of a burst:
                        // taps from 0 to 1 to 2 within 500 ms write only 2, and then the
                        // adjustments are read back.
                        emitter.onNext(value)
                    }
                    findViewById<ImageView>(R.id.buttonMinus).setOnClickListener {
                        // Minus floors at -3, so -3 stays -3; the image updates at once, before
                        // the debounced write.
                        val value = (findViewById<ImageView>(R.id.levelIndicator)?.tag as? Int)?.let { Math.max(it - 1, -3) } ?: 0
                        setAdjustmentUI(value)
                        emitter.onNext(value)
                    }
                }, Emitter.BackpressureMode.BUFFER)
                        .debounce(debounce, TimeUnit.MILLISECONDS)
                        .flatMap { adjustment ->
                            // A failed write is logged and skipped, so later taps are still sent.
                            BluetoothRequests.writeAdjustment(dataBinder.bluetoothManager, adjustment.toByte())
                                    .flatMap { BluetoothRequests.requests.adjustments(dataBinder.bluetoothManager) }
                                    .toObservable()
                                    .onErrorResumeNext { Logger.warn(it, "+- debounce stream"); Observable.empty() }
                        }
                        .subscribe({}, { Logger.warn(it, "+- debounce stream") }),

                Observable.create({ emitter: Emitter<Short> ->
                    findViewById<ToggleButton>(R.id.switchPowerControlActive).setOnClickListener {
                        // A toggle's click listener runs after its checked state has flipped, so
                        // isChecked here is the new state.
                        if (findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked) {
                            // Turning on reloads the module and checks the radio for its stored
                            // program (0 gives P0, 1 gives P1, any other value P2), then emits
                            // that program. The load is added to the composite so it ends with the
                            // screen.
                            subscription.add(dataBinder.moduleManager.loadModule(dataBinder.bluetoothManager.device)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        when {
                                            it != null -> {
                                                when (it.program.toInt()) {
                                                    0 -> findViewById<RadioButton>(R.id.radioButtonP0).isChecked = true
                                                    1 -> findViewById<RadioButton>(R.id.radioButtonP1).isChecked = true
                                                    else -> findViewById<RadioButton>(R.id.radioButtonP2).isChecked = true
                                                }
                                                emitter.onNext(it.program.toShort())
                                            }
                                            else -> Unit
                                        }
                                    }, { Logger.warn(it, "couldn't read adjustments") })
                            )
                        } else {
                            // Turning off clears every radio and emits -1 as the off value.
                            radioButtons.forEach { it.isChecked = false }
                            clearCheck()
                            emitter.onNext((-1).toShort())
                        }
                    }
                    // Each radio click checks only itself, forces the toggle on and emits its
                    // index.
                    findViewById<RadioButton>(R.id.radioButtonP0).setOnClickListener {
                        clearCheck()
                        findViewById<RadioButton>(R.id.radioButtonP0).isChecked = true
                        findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                        emitter.onNext(0)

                    }
                    findViewById<RadioButton>(R.id.radioButtonP1).setOnClickListener {
                        clearCheck()
                        findViewById<RadioButton>(R.id.radioButtonP1).isChecked = true
                        findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                        emitter.onNext(1)
                    }
                    findViewById<RadioButton>(R.id.radioButtonP2).setOnClickListener {
                        clearCheck()
                        findViewById<RadioButton>(R.id.radioButtonP2).isChecked = true
                        findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = true
                        // The debounced value, the last of a burst within 500 ms, is passed to
                        // setProgram on the main thread.
                        emitter.onNext(2)
                    }
                }, Emitter.BackpressureMode.BUFFER)
                        .debounce(debounce, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setProgram, { Logger.warn(it, "programs debounce stream") })

            )
        }
    }

    override fun setAdjustmentUI(adjustment: Int) {
        // The tag is stored first so the +/- handlers read it back as the current level.
        activity.findViewById<ImageView>(R.id.levelIndicator)?.tag = adjustment
        activity.findViewById<ImageView>(R.id.levelIndicator)?.setImageDrawable(
                activity.getDrawable(
                        when (adjustment) {
                            -3 -> R.drawable.pb_level_minus_three
                            -2 -> R.drawable.pb_level_minus_two
                            -1 -> R.drawable.pb_level_minus_one
                            // Zero and any value outside -3..3 show the empty level, yet the tag
                            // keeps the raw value: 5 stays stored, and a later minus tap gives
                            // max(4, -3) = 4.
                            1 -> R.drawable.pb_level_plus_one
                            2 -> R.drawable.pb_level_plus_two
                            3 -> R.drawable.pb_level_plus_three
                            else -> R.drawable.pb_level_none
                        }
                )
        )

    }

    /**
     * Unchecks the three program radios by id; callers run it before checking a single one so at
     * most one program stays checked.
     */
    fun clearCheck() = activity.apply {
        findViewById<RadioButton>(R.id.radioButtonP0).isChecked = false
        findViewById<RadioButton>(R.id.radioButtonP1).isChecked = false
        findViewById<RadioButton>(R.id.radioButtonP2).isChecked = false
    }

    /**
     * Toggles the bottom bar: a hidden bar is shown and a visible one is hidden. Nothing happens
     * if the container view is absent.
     */
    private fun showBottomBar() = activity.apply {
        if (findViewById<Toolbar>(R.id.bottombarContainer) != null) {
            if (findViewById<Toolbar>(R.id.bottombarContainer).visibility == View.GONE) {
                findViewById<Toolbar>(R.id.bottombarContainer).visibility = View.VISIBLE
                // Slides in from one bar height below its place to its final place over 250 ms.
                val animation = TranslateAnimation(
                        0f,
                        0f,
                        resources.getDimensionPixelSize(R.dimen.bottombar_height).toFloat(),
                        0f
                )
                animation.duration = 250L
                findViewById<Toolbar>(R.id.bottombarContainer).startAnimation(animation)
                // Any earlier auto-hide timer is cancelled so only the newest one fires.
                if (bottomBarTimerSubscription != null && !bottomBarTimerSubscription!!.isUnsubscribed) {
                    bottomBarTimerSubscription?.unsubscribe()
                }
                // Hides the bar three seconds after it is shown, on the main thread.
                bottomBarTimerSubscription = Single
                        .just(true)
                        .delay(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            hideAnimation()
                        }, {
                            Logger.error(it, "animation")
                        })
            } else {
                if (bottomBarTimerSubscription != null && !bottomBarTimerSubscription!!.isUnsubscribed) {
                    bottomBarTimerSubscription?.unsubscribe()
                }

                // Slides down by the bar's current height; GONE is set when the animation ends,
                // and clearing the animation leaves the view at its laid-out position.
                val animation = TranslateAnimation(
                        0.0f,
                        0.0f,
                        0.0f,
                        (findViewById<Toolbar>(R.id.bottombarContainer).height).toFloat()
                )
                animation.duration = 250L
                animation.setAnimationListener(AnimationEndListener { _ ->
                    findViewById<Toolbar>(R.id.bottombarContainer).visibility = View.GONE
                    findViewById<Toolbar>(R.id.bottombarContainer).animation = null
                })
                findViewById<Toolbar>(R.id.bottombarContainer).startAnimation(animation)
            }
        }
    }

    /**
     * Slides the bar down by its height and sets it GONE at the end, without checking whether it
     * is already hidden; it runs from the startup post and the auto-hide timer.
     */
    private fun hideAnimation() = activity.apply {
        val a = TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                (findViewById<Toolbar>(R.id.bottombarContainer).height).toFloat()
        )
        a.duration = 250
        a.setAnimationListener(AnimationEndListener { _ ->
            findViewById<Toolbar>(R.id.bottombarContainer).visibility = View.GONE
            findViewById<Toolbar>(R.id.bottombarContainer).animation = null
        })
        findViewById<Toolbar>(R.id.bottombarContainer).startAnimation(a)
    }

    /**
     * Each read of this property builds a new handler for a (program, adjustment) pair. After
     * setting the widgets, the handler waits for the first connected status, reads the warm-up
     * value and passes it to activity.setWarmUp. That request is added to the activity's
     * subscription so it ends with it.
     */
    override val onProgramSet: (Pair<Byte, Byte>) -> Unit
        get() = {
            Logger.debug("setProgram %s", it)
            when {
                // A non-negative program checks its radio and the toggle; a negative one unchecks
                // the toggle and clears the radios only when shouldUncheckOnProgramOff holds,
                // which is always true here.
                it.first >= 0 -> {
                    clearCheck()
                    activity.radioButtons[it.first.toInt()].isChecked = true
                }
                else -> {
                    if (shouldUncheckOnProgramOff) {
                        clearCheck()
                    }
                }
            }
            activity.findViewById<ToggleButton>(R.id.switchPowerControlActive).isChecked = (it.first >= 0)
            setAdjustmentUI(it.second.toInt())
            activity.subscription.add(activity.dataBinder.bluetoothManager.connectionChanges
                    .filter { ConnectionStatus.connected(it) }
                    .first()
                    .flatMapSingle { BluetoothRequests.requests.warmUp(activity.dataBinder.bluetoothManager) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ activity.setWarmUp(it) }, { Logger.error(it, "getWarmup") })
            )
        }

}
