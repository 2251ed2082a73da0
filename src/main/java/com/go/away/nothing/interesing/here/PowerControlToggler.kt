/*
 * Applies a tap on the power switch to the program buttons of the power tab; setProgram,
 * radioButtons and the switch belong to the extension's activity.
 */
package com.go.away.nothing.interesing.here

import android.widget.CompoundButton
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.tabs.PowerControlActivityExtensionBase

object PowerControlToggler {
    /**
     * The power switch was tapped: off sends program -1 and locks the program buttons, on unlocks
     * them and sends the program that is still checked.
     */
    @JvmStatic
    fun toggle(extension: PowerControlActivityExtensionBase) = with(extension.activity) {
        val switch = findViewById<CompoundButton>(R.id.switchPowerControlActive)
        // A disabled switch leaves the program and the buttons as they are.
        if (!switch.isEnabled) return@with
        if (!switch.isChecked) {
            setProgram(-1)
            radioButtons.forEach { it.isEnabled = false }
        } else {
            radioButtons.forEach {
                it.isEnabled = true
                extension.onProgramSelected(it)
            }
        }
    }
}
