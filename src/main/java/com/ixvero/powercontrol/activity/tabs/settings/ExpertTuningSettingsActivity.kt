/*
 * Builds seven radio buttons (-3 to 3) in each adjustment group, presets them and the keep-alive
 * from values read off the module, and writes every change back over Bluetooth. A button's id
 * encodes its program and value, so a value read from the module can be checked by id alone. The
 * keep-alive switch and the delay field both lead to writeTimeout, which writes, reads back and
 * shows what the module kept. Every request is added to disposables.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityDataBinder
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.FragmentComponent
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.go.away.nothing.interesing.here.ModuleManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.utils.HeadlessFragment
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

/**
 * The module's keep-alive (its request timeout, 0 = off) and the adjustment of programs P0..P2.
 */
@ActivityTitle(R.string.title_expert_tuning)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityDataBinder(ExpertTuningSettingsActivity.DataBinder::class)
@ActivityLayout(R.layout.activity_expert_tuning_settings)
class ExpertTuningSettingsActivity : BaseActivity<ExpertTuningSettingsActivity.DataBinder>() {

    class DataBinder : HeadlessFragment() {
        lateinit var moduleManager: ModuleManager
        lateinit var bluetoothManager: BluetoothManager

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    /**
     * Holds one RadioGroup per program, and its index is the program number. It must be set before
     * onCreate adds the buttons.
     */
    lateinit var adjustmentsViews: Array<RadioGroup>

    override fun inject(component: ActivityComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = dataBinder.bluetoothManager
        adjustmentsViews.forEachIndexed { program, group ->
            for (value in -3..3) group.addView(RadioButton(this).apply {
                // Program 0 gets ids 100..106 and program 1 gets 200..206. Value -3 maps to offset
                // 0 and 3 to offset 6, so ids never collide across groups.
                id = 100 * (program + 1) + value + 3
                text = value.toString()
                // A click writes at once. A failed write is only logged, and the button stays
                // checked.
                setOnClickListener { writeAdjustment(program, value) }
            })
        }
        disposables.addAll(
                ModuleCommands.readKeepAlive(manager)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showTimeout(it) }, { Logger.error(it, "keep-alive") }),
                ModuleCommands.getAdjustments(manager)
                        .filter { it.first < adjustmentsViews.size }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ (program, value) ->
                            adjustmentsViews[program.toInt()].check(100 * (program + 1) + (value as Byte) + 3)
                        }, { Logger.error(it, "adjustments") }))
    }

    private fun writeAdjustment(program: Int, value: Int) {
        // Program and value are sent as bytes, and nothing is read back afterwards.
        disposables.add(ModuleCommands.setAdjustments(dataBinder.bluetoothManager, Pair(program.toByte(), value.toByte()))
                .subscribe({}, { Logger.error(it, "setAdjustments") }))
    }

    /**
     * The switch's new state is not passed on; writeTimeout reads it from the view.
     */
    internal fun onSwitchChanged(button: CompoundButton) = writeTimeout()

    internal fun etLinearSmoothingFocusChanged(hasFocus: Boolean) {
        // The delay is written only when the field loses focus, not on each keystroke.
        if (!hasFocus) writeTimeout()
    }

    /** Keep-alive on sends the request delay in seconds, off sends 0. */
    private fun writeTimeout() {
        // Empty or non-numeric text falls back to 5 seconds.
        val delay = findViewById<EditText>(R.id.etRequestDelay).text.toString().toIntOrNull() ?: DEFAULT_DELAY_S
        // For example, switch on with field 10 sends 10, and switch off sends 0 whatever the field
        // holds.
        val timeout = if (findViewById<CompoundButton>(R.id.switchKeepAlive).isChecked) delay else 0
        disposables.add(ModuleCommands.setTimeout(dataBinder.bluetoothManager, timeout, TimeUnit.SECONDS)
                .flatMap { ModuleCommands.readKeepAlive(dataBinder.bluetoothManager) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // the module holds another value when it refused this one
                    if (it.toInt() != timeout) Toast.makeText(this, R.string.request_delay_refused, Toast.LENGTH_SHORT).show()
                    // Shows the value read back, not the one requested, so the switch and field
                    // match the module.
                    showTimeout(it)
                }, { Logger.error(it, "setTimeout") }))
    }

    private fun showTimeout(timeout: Byte) {
        // A timeout of 0 or below turns the switch off and leaves the field's text as it was.
        findViewById<CompoundButton>(R.id.switchKeepAlive).isChecked = timeout > 0
        if (timeout > 0) findViewById<EditText>(R.id.etRequestDelay).setText(timeout.toString())
    }

    companion object {
        /**
         * The delay used when the field does not parse as an integer.
         */
        private const val DEFAULT_DELAY_S = 5
    }
}
