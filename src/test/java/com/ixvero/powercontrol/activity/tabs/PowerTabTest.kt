/*
 * Checks the power tab for the two extensions: the empty one for an ordinary module and the
 * pedal-box one for a module created with pedalBox = true. open() connects, launches the tab and
 * waits for the on/off switch to become enabled, and only then do the tests click. The
 * ModuleStandIn's program, adjustments and refuseOnce list let each test change the module and see
 * what the app sent. A program of -1 means switched off, and selectOnDevice pushes a program as if
 * it were chosen on the module itself.
 */
package com.ixvero.powercontrol.activity.tabs

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class PowerTabTest {
    private val module = ModuleStandIn("Tuning module", 0x00120034)
    /**
     * The pedalBox flag is what makes the tab pick PowerControlActivityExtensionPedalBox.
     */
    private val pedalBox = ModuleStandIn("Pedal module", 0x00130001, pedalBox = true)

    @After
    fun disconnect() = App.component().bluetoothManager().disconnect()

    /**
     * Waiting for the switch to be enabled ensures the connection and first read are done before
     * any click.
     */
    private fun open(module: ModuleStandIn): PowerControlActivity {
        App.connect(module)
        return App.launch(PowerControlActivity::class.java).also { power ->
            App.waitFor { power.findViewById<View>(R.id.switchPowerControlActive).isEnabled }
        }
    }

    /**
     * Shortcut for the on/off switch, whose checked state is compared with the selected program.
     */
    private fun PowerControlActivity.switch() = findViewById<CompoundButton>(R.id.switchPowerControlActive)

    @Test
    fun emptyExtensionRunsTheChosenProgramAndSwitchesItOff() {
        val power = open(module)
        assertTrue(power.extension is PowerControlActivityExtensionEmpty)
        App.click(power, R.id.switchPowerControlActive)
        // Switching on with no program chosen runs program 0.
        App.waitFor { module.program == 0 }
        App.click(power, R.id.radioButtonP2)
        App.waitFor { module.program == 2 && power.radioButtons[2].isChecked && power.switch().isChecked }
        App.click(power, R.id.switchPowerControlActive)
        // Switching off sets the module to -1 and disables the program buttons.
        App.waitFor { module.program == -1 }
        assertFalse(power.radioButtons[2].isEnabled)
    }

    @Test
    fun emptyExtensionHidesMissingProgramsFollowsPushedProgramsAndShowsTheOverlayWhileDisconnected() {
        // With only two programs, the button for the third must be hidden.
        module.programCount = 2
        val power = open(module)
        assertEquals(View.GONE, power.radioButtons[2].visibility)
        App.click(power, R.id.switchPowerControlActive)
        App.waitFor { module.program == 0 }
        App.click(power, R.id.switchPowerControlActive)
        App.waitFor { module.program == -1 && !power.radioButtons[0].isEnabled }
        // A program pushed from the device must check its button and turn the switch on, and the
        // buttons become enabled again.
        module.selectOnDevice(1)
        App.waitFor { power.radioButtons[1].isChecked && power.switch().isChecked }
        assertTrue(power.radioButtons[0].isEnabled)
        App.click(power, R.id.radioButtonP0)
        App.waitFor { module.program == 0 }
        module.drop()
        // Dropping the connection shows the overlay and disables the switch.
        App.waitFor { power.findViewById<View>(R.id.noConnectionOverlay).visibility == View.VISIBLE }
        assertFalse(power.switch().isEnabled)
    }

    @Test
    fun emptyExtensionLoadsTheModuleOnEachConnectAfterOneReadFailed() {
        val power = open(module)
        // After one failed read and one good connect, the tab must show program 1 as running.
        reconnectAfterAFailedRead(power, module, 1)
        App.waitFor { power.radioButtons[1].isChecked && power.switch().isChecked }
    }

    /** Drops [module] and connects again twice: first with its program state refused once, then running [program]. */
    private fun reconnectAfterAFailedRead(power: PowerControlActivity, module: ModuleStandIn, program: Int) {
        val overlay = power.findViewById<View>(R.id.noConnectionOverlay)
        val device = App.component().bluetoothManager().connectedDevice()!!
        // Runs the refusing connect first, so the second connect proves that the failure did not
        // stop later reads.
        listOf(true, false).forEach { refuse ->
            module.drop()
            App.waitFor { overlay.visibility == View.VISIBLE }
            if (refuse) module.refuseOnce += "S 30 3" else module.selectOnDevice(program)
            // Blocks until the connect result arrives, so the overlay check and refuseOnce wait
            // that follow see its effect.
            App.component().bluetoothManager().connect(device).toBlocking().value()
            // The refused command is used up only once the app has sent it, which shows the read
            // was tried on this connect.
            App.waitFor { module.refuseOnce.isEmpty() }
        }
    }

    @Test
    fun warmUpCountsDown() {
        module.warmUp(60, 3)
        val power = open(module)
        val text = power.findViewById<TextView>(R.id.textWarmUp)
        // The text must count down while visible, starting with "Warm-up 0:0" and ending with "of
        // 60 s", and then hide by itself.
        App.waitFor { text.visibility == View.VISIBLE && text.text.startsWith("Warm-up 0:0") && text.text.endsWith("of 60 s") }
        App.waitFor { text.visibility == View.GONE }
    }

    @Test
    fun pedalBoxRunsProgramsAfterTheDebounceFollowsPushedChangesAndSwitchesOff() {
        val power = open(pedalBox)
        assertTrue(power.extension is PowerControlActivityExtensionPedalBox)
        App.click(power, R.id.radioButtonP1)
        // The pedal box does not send at once; the program is still -1 right after the click and
        // changes only after the debounce.
        assertEquals(-1, pedalBox.program)
        App.waitFor { pedalBox.program == 1 }
        pedalBox.selectOnDevice(2)
        App.waitFor { power.radioButtons[2].isChecked && power.switch().isChecked }
        App.click(power, R.id.switchPowerControlActive)
        App.waitFor { pedalBox.program == -1 }
        // Switching off must uncheck every program button as well as set -1 on the module.
        assertFalse(power.radioButtons.any { it.isChecked })
    }

    @Test
    fun pedalBoxPlusAndMinusReachTheModuleOnceThePressesPause() {
        val power = open(pedalBox)
        // Plus is disabled until a program runs.
        assertFalse(power.findViewById<View>(R.id.buttonPlus).isEnabled)
        App.click(power, R.id.radioButtonP0)
        App.waitFor { pedalBox.program == 0 && power.findViewById<View>(R.id.buttonPlus).isEnabled }
        repeat(4) { App.click(power, R.id.buttonPlus) }
        // After four presses the pedal shows 3, set at once on the screen while the module is not
        // yet updated.
        assertEquals(3, power.findViewById<ImageView>(R.id.pedal).tag)
        App.waitFor { pedalBox.adjustments[0] == 3 }
        // The four presses are collected into exactly one command with this prefix, sent once they
        // pause.
        assertEquals(1, pedalBox.received.count { it.startsWith("S 33 ") })
        App.click(power, R.id.buttonMinus)
        App.waitFor { pedalBox.adjustments[0] == 2 }
        // The next send is refused once; the press after it must still reach the module.
        pedalBox.refuseOnce += "S 30 3"
        App.click(power, R.id.buttonPlus)
        App.waitFor { pedalBox.refuseOnce.isEmpty() }
        App.click(power, R.id.buttonPlus)
        App.waitFor { pedalBox.adjustments[0] == 3 }
    }

    @Test
    fun pedalBoxReadsTheProgramStateOnEachConnectAfterOneReadFailed() {
        val power = open(pedalBox)
        // Changes the stored adjustment of program 1 while connected; after reconnecting, the
        // pedal tag must show it.
        pedalBox.adjustments[1] = 2
        reconnectAfterAFailedRead(power, pedalBox, 1)
        App.waitFor { power.findViewById<ImageView>(R.id.pedal).tag == 2 && power.radioButtons[1].isChecked }
    }

    @Test
    fun pedalBoxHidesTheBottomBarAndATapOnTheOverlayShowsIt() {
        val power = open(pedalBox)
        val bar = power.findViewById<View>(R.id.bottombarContainer)
        // After a second of idle main looper the pedal box hides the bottom bar, and a tap on the
        // transparent overlay shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, bar.visibility)
        App.click(power, R.id.overlay_transparent)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun tilesOpenTheirTabsAndTheAppSettings() {
        val power = open(module)
        // The power tile is selected on this tab, so clicking it opens nothing new.
        assertTrue(power.bottombar!!.tiles[0].isSelected)
        App.click(power, R.id.tilePower)
        assertNull(App.nextScreen())
        mapOf(R.id.tileInstrument to "InstrumentsActivity", R.id.tileSettings to "SettingsActivity",
                R.id.tileApp to "InstrumentSettingsActivity").forEach { (tile, screen) ->
            App.click(power, tile)
            assertEquals(screen, App.awaitScreen())
        }
    }
}
