/*
 * Shows and edits instrument settings held by settingsManager. Per-module settings are reached
 * through bluetoothManager, and app-wide settings directly. show rebuilds every view from the
 * stored settings, and it runs again after each list choice, after calibrate and after a reset.
 * containers, switches and channels share one index order. A channel's row is visible only when
 * the module's input channel translations contain that channel. The live-data simulation switch
 * also restarts or stops the module's live stream.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.model.settings.InputChannel
import com.ixvero.powercontrol.model.settings.InstrumentsSettings
import com.ixvero.powercontrol.model.settings.ModuleSettings
import com.ixvero.powercontrol.utils.HeadlessFragment
import rx.android.schedulers.AndroidSchedulers

/**
 * The instruments' settings: which gauges show (of the channels the module has), the units of the
 * pressures, smoothing, stream interval, acceleration and live-data simulation.
 */
@ActivityTitle(R.string.title_instrument_settings)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_instrument_settings)
class InstrumentSettingsActivity : BaseActivity<HeadlessFragment>() {
    /** Injection, common rail, turbo, intake, rpm: the order of [channels]. */
    lateinit var containers: Array<ViewGroup>
    /**
     * Uses the same index order as containers and channels; switchChanged uses a switch's index to
     * pick its channel.
     */
    lateinit var switches: Array<SwitchCompat>

    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var settingsManager: SettingsManager
    /**
     * The index in this array links a channel to its container and switch.
     */
    private val channels = arrayOf(InputChannel.INJECTION, InputChannel.COMMON_RAIL, InputChannel.TURBO_PRESSURE,
            InputChannel.INTAKE_PRESSURE, InputChannel.RPM)

    override fun inject(component: ActivityComponent) {
        bluetoothManager = component.bluetoothManager()
        settingsManager = component.settingsManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored settings are shown first, and calibrate shows them again once the channels
        // have been reloaded.
        show()
        calibrate()
    }

    private fun moduleSettings() = settingsManager.moduleSettings(bluetoothManager)

    private fun show() {
        val module = moduleSettings()
        val app = settingsManager.appSettings()
        val translations = module.inputChannelSettings().translations()
        // For example, if the translations hold only TURBO_PRESSURE and RPM, containers 2 and 4
        // show while 0, 1 and 3 are gone. Switches are set at every index, shown or not.
        channels.forEachIndexed { index, channel ->
            containers[index].visibility = if (channel in translations) View.VISIBLE else View.GONE
            switches[index].isChecked = channel in module.enabled()
        }
        findViewById<CompoundButton>(R.id.switchAcceleration).isChecked = app.hasAcceleration()
        findViewById<CompoundButton>(R.id.switchLiveDataSimulation).isChecked = app.hasLiveDataSimulation()
        val units = resources.getStringArray(R.array.pressure_units)
        // Combines the quantity's name with the unit stored as an index into pressure_units.
        fun pressure(name: Int, unit: Int) = getString(R.string.pressure_unit, getString(name), units[unit])
        findViewById<Button>(R.id.buttonCommonRailPressure).text = pressure(R.string.common_rail, module.`realmGet$commonRailPressure`())
        findViewById<Button>(R.id.buttonTurboPressure).text = pressure(R.string.turbo, module.`realmGet$turboPressure`())
        findViewById<Button>(R.id.buttonIntakePressure).text = pressure(R.string.air_intake, module.`realmGet$intakePressure`())
        findViewById<Button>(R.id.buttonAccelerationMeasurement).text =
                resources.getStringArray(R.array.acceleration_measurements)[app.`realmGet$accelerationMeasurement`()]
        findViewById<EditText>(R.id.etLinearSmoothing).setText(app.linearSmoothing().toString())
        findViewById<EditText>(R.id.etLiveStreamDataInterval).setText(app.liveStreamDataInterval().toString())
    }

    internal fun switchChanged(button: CompoundButton) {
        when (button.id) {
            R.id.switchAcceleration -> settingsManager.updateAppSettings { it.`realmSet$hasAcceleration`(button.isChecked) }
            R.id.switchLiveDataSimulation -> simulation(button.isChecked)
            else -> settingsManager.updateModuleSettings(bluetoothManager) {
                // Any other switch must be one of switches, because its index picks the channel.
                val channel = channels[switches.indexOf(button)]
                // Checked adds the channel to the module's enabled set, and unchecked removes it.
                if (button.isChecked) it.enabled().add(channel) else it.enabled().remove(channel)
            }
        }
    }

    /** On: the stream restarts with the simulation; off: the simulation and the stream stop. */
    private fun simulation(on: Boolean) {
        val change = if (on) {
            // The flag is saved at once, before the restart has run or succeeded.
            settingsManager.updateAppSettings { it.`realmSet$hasLiveSimulation`(true) }
            ModuleCommands.restartLiveStream(bluetoothManager, settingsManager)
        } else {
            ModuleCommands.stopLiveStream(bluetoothManager, settingsManager)
                    .doOnSuccess { settingsManager.updateAppSettings { it.`realmSet$hasLiveSimulation`(false) } }
        }
        // Neither command runs until this subscribe.
        disposables.add(change.subscribe({}, { Logger.error(it, "live data simulation") }))
    }

    /**
     * Each pressure choice stores the tapped index in the module settings, and choose then calls
     * show to update the button text.
     */
    internal fun onCommonRailClick() = choose(R.array.pressure_units) { moduleSetting { s -> s.`realmSet$commonRailPressure`(it) } }

    internal fun onTurboClick() = choose(R.array.pressure_units) { moduleSetting { s -> s.`realmSet$turboPressure`(it) } }

    internal fun onIntakeClick() = choose(R.array.pressure_units) { moduleSetting { s -> s.`realmSet$intakePressure`(it) } }

    internal fun buttonFilterClick() = choose(R.array.filter_values) { index ->
        appSetting { it.`realmSet$linearSmoothing`(resources.getStringArray(R.array.filter_values)[index].toInt()) }
    }

    internal fun buttonDisplayClick() = choose(R.array.display_intervals) { index ->
        appSetting { it.`realmSet$liveStreamDataInterval`(resources.getStringArray(R.array.display_intervals)[index].toInt()) }
    }

    internal fun buttonAccelerationMeasurementClick() = choose(R.array.acceleration_measurements) { index ->
        appSetting { it.`realmSet$accelerationMeasurement`(index) }
    }

    /** Reads the module's input channels again, so that the gauges match the module. */
    internal fun calibrate() {
        // Without connection history, the channels are loaded for module id 0.
        val moduleId = settingsManager.lastConnectionHistory()?.moduleId() ?: 0
        disposables.add(ModuleCommands.loadInputChannels(bluetoothManager, settingsManager, moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show() }, { Logger.error(it, "calibrate") }))
    }

    internal fun resetInstruments() {
        // Copies the values of a new InstrumentsSettings over the stored app settings. The
        // simulation flag is not among them and is kept.
        settingsManager.updateAppSettings { defaults ->
            InstrumentsSettings().let {
                defaults.`realmSet$liveStreamDataInterval`(it.liveStreamDataInterval())
                defaults.`realmSet$linearSmoothing`(it.linearSmoothing())
                defaults.`realmSet$accelerationMeasurement`(it.`realmGet$accelerationMeasurement`())
                defaults.`realmSet$hasAcceleration`(it.hasAcceleration())
            }
        }
        // Puts the pressure units and enabled channels of a new ModuleSettings back for the
        // connected module.
        settingsManager.updateModuleSettings(bluetoothManager) { defaults ->
            ModuleSettings().let {
                defaults.`realmSet$commonRailPressure`(it.`realmGet$commonRailPressure`())
                defaults.`realmSet$turboPressure`(it.`realmGet$turboPressure`())
                defaults.`realmSet$intakePressure`(it.`realmGet$intakePressure`())
                defaults.`realmSet$enabled`(it.enabled())
            }
        }
        // Called after both updates so the screen shows the defaults.
        show()
        Toast.makeText(this, R.string.instruments_reset, Toast.LENGTH_SHORT).show()
    }

    /** Smoothing and stream interval are saved when their field loses focus. */
    internal fun etLinearSmoothingFocusChanged(hasFocus: Boolean) {
        if (hasFocus) return
        // Both fields are read and saved together, whichever one lost focus.
        val smoothing = findViewById<EditText>(R.id.etLinearSmoothing).text.toString().toIntOrNull()
        val interval = findViewById<EditText>(R.id.etLiveStreamDataInterval).text.toString().toIntOrNull()
        settingsManager.updateAppSettings {
            // Empty, non-numeric, zero or negative text is skipped and the stored value stays. For
            // example, "0" keeps the old smoothing, while "8" stores 8.
            if (smoothing != null && smoothing > 0) it.`realmSet$linearSmoothing`(smoothing)
            if (interval != null && interval > 0) it.`realmSet$liveStreamDataInterval`(interval)
        }
    }

    private fun choose(items: Int, chosen: (Int) -> Unit) {
        // Lists the array's items. chosen receives the tapped item's index, and show then
        // refreshes the screen. Dismissing the dialog changes nothing.
        AlertDialog.Builder(this).setItems(items) { _, which ->
            chosen(which)
            show()
        }.show()
    }

    private fun moduleSetting(change: (ModuleSettings) -> Unit) = settingsManager.updateModuleSettings(bluetoothManager, change)

    private fun appSetting(change: (InstrumentsSettings) -> Unit) = settingsManager.updateAppSettings(change)
}
