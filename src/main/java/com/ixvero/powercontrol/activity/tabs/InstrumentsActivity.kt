package com.ixvero.powercontrol.activity.tabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.go.away.nothing.interesing.here.Navigator
import com.go.away.nothing.interesing.here.Response.NumericalResponse
import com.go.away.nothing.interesing.here.Response.ResponseEvent.EventType
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.tabs.instruments.SpeedMeterActivity
import com.ixvero.powercontrol.activity.toolbar.bottombar.BottomBar
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithTitle
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.model.settings.InputChannel
import com.ixvero.powercontrol.utils.GMeter
import com.ixvero.powercontrol.utils.HeadlessFragment
import com.ixvero.powercontrol.utils.StartupScreenResolver
import com.ixvero.powercontrol.utils.view.InstrumentProgress
import java.lang.ref.WeakReference
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * The instruments tab: live values of the module on the gauges, the G-meter and the running program.
 */
@ActivityTitle(R.string.title_instruments)
@ActivityToolbar(ToolbarWithTitle::class)
@ActivityLayout(R.layout.activity_instruments)
class InstrumentsActivity : BaseActivity<HeadlessFragment>() {
    @JvmField
    var bottomBarContainer: ViewGroup? = null
    lateinit var instrumentProgresses: Array<InstrumentProgress>
    lateinit var gText: Array<TextView>

    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var settingsManager: SettingsManager
    private lateinit var startupScreenResolver: StartupScreenResolver
    private lateinit var navigator: Navigator
    private lateinit var gMeter: GMeter
    private lateinit var gauges: Map<Int, InstrumentProgress>

    override fun inject(component: ActivityComponent) {
        bluetoothManager = component.bluetoothManager()
        settingsManager = component.settingsManager()
        startupScreenResolver = component.startupScreenResolver()
        navigator = component.navigator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BottomBar.create(navigator, 2).bind(WeakReference(this))
        gauges = mapOf(InputChannel.TURBO_PRESSURE to instrumentProgresses[0],
                InputChannel.COMMON_RAIL to instrumentProgresses[1], InputChannel.RPM to instrumentProgresses[2])
        setupGauges()
        gMeter = GMeter(gText)
        findViewById<View>(R.id.gmeter).visibility = if (settingsManager.appSettings().hasAcceleration()) View.VISIBLE else View.GONE

        val moduleId = settingsManager.lastConnectionHistory()?.moduleId() ?: 0
        disposables.addAll(
                bluetoothManager.connectionState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { findViewById<View>(R.id.noConnectionOverlay).visibility = if (it) View.GONE else View.VISIBLE },
                bluetoothManager.connectionState()
                        .filter { it }
                        .flatMap {
                            // A failed step is logged and skipped, so the next connect starts again.
                            ModuleCommands.loadInputChannels(bluetoothManager, settingsManager, moduleId)
                                    .flatMap { ModuleCommands.restartLiveStream(bluetoothManager, settingsManager) }
                                    .flatMap { ModuleCommands.readProgramState(bluetoothManager) }
                                    .toObservable()
                                    .onErrorResumeNext { throwable -> Logger.error(throwable, "live stream"); Observable.empty() }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showProgram(it.first.toInt()) }, { Logger.error(it, "live stream") }),
                bluetoothManager.events()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { event ->
                            val value = (event.response as NumericalResponse).value
                            when (event.type) {
                                EventType.LIVE_DATA -> showValue(event.channel, value)
                                EventType.PROGRAM_NUMBER -> showProgram(value)
                                else -> {}
                            }
                        })
    }

    override fun onResume() {
        super.onResume()
        gMeter.start(this)
    }

    override fun onPause() {
        gMeter.stop(this)
        super.onPause()
    }

    override fun onDestroy() {
        ModuleCommands.stopLiveStream(bluetoothManager, settingsManager).subscribe({}, { Logger.warn(it, "stop live stream") })
        super.onDestroy()
    }

    private fun showProgram(program: Int) {
        findViewById<TextView>(R.id.programTextView).text =
                if (program >= 0) getString(R.string.program, program) else getString(R.string.program_off)
    }

    internal fun onGMeterClick() = gMeter.toggleHold()

    internal fun onGMeterLongClick() = gMeter.reset()

    /** Tries to connect to the module again. */
    internal fun overlayClick() {
        val device = startupScreenResolver.lastModule() ?: return
        disposables.add(bluetoothManager.connect(device).subscribe({}, { Logger.warn(it, "connect") }))
    }

    internal fun speedometerClick() = startActivity(Intent(this, SpeedMeterActivity::class.java))

    internal fun onProgramClick() = navigator.power()

    /** Titles, units, ranges, smoothing and visibility of the gauges, from the settings. */
    private fun setupGauges() {
        val settings = settingsManager.moduleSettings(bluetoothManager)
        val units = resources.getStringArray(R.array.pressure_units)
        gauges.getValue(InputChannel.TURBO_PRESSURE).setup(getString(R.string.instrument_turbo),
                units[settings.`realmGet$turboPressure`()], 3000)
        gauges.getValue(InputChannel.COMMON_RAIL).setup(getString(R.string.instrument_pressure),
                units[settings.`realmGet$commonRailPressure`()], 2000000)
        gauges.getValue(InputChannel.RPM).setup(getString(R.string.instrument_rpm), getString(R.string.unit_rpm), 6000)
        gauges.forEach { (channel, gauge) ->
            gauge.smoothing = settingsManager.appSettings().linearSmoothing()
            gauge.visibility = if (settings.enabled().contains(channel)) View.VISIBLE else View.GONE
        }
    }

    /** A live value: pressures come in mbar and show in the gauge's unit. */
    private fun showValue(channel: Int, value: Int) {
        val gauge = gauges[channel] ?: return
        gauge.setValue(value) { shown ->
            when (gauge.textViews[1].text) {
                "bar" -> String.format("%.2f", shown / 1000f)
                "psi" -> String.format("%.1f", shown * 0.0145038f)
                "kPa" -> String.format("%.0f", shown / 10f)
                else -> shown.toString()
            }
        }
    }
}
