/*
 * Checks every screen under the settings tab, with the user signed in and a module connected
 * before each test. Two servers are stopped after each test: the account server, and a
 * ModuleServer on the app's module service URL for reports and firmware updates. Screens that save
 * through the server signal the end with a toast, which save() waits for. Tests reset ShadowToast
 * first, so a toast from an earlier step cannot end the wait early. Results are read from the
 * servers, the module, AccountManager, SettingsManager and Realm.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.tabs.SettingsActivity
import com.ixvero.powercontrol.activity.tabs.settings.account.ChangeAccountActivity
import com.ixvero.powercontrol.activity.tabs.settings.account.ChangeEmailActivity
import com.ixvero.powercontrol.activity.tabs.settings.account.ChangePasswordActivity
import com.ixvero.powercontrol.model.module.UpdateModuleResponse
import com.ixvero.powercontrol.model.settings.InputChannel
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ModuleServer
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val module = ModuleStandIn("Tuning module", 0x00120034)
    private val accounts = App.accountServer()
    private val modules = ModuleServer(App.app.getString(R.string.module_service_url))

    @Before
    fun connect() {
        App.signIn(accounts)
        App.connect(module)
    }

    @After
    fun stop() {
        App.component().bluetoothManager().disconnect()
        accounts.stop()
        modules.stop()
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Clicks save and waits for any toast; callers reset ShadowToast first, or an older toast
     * would end the wait at once.
     */
    private fun save(screen: Activity) {
        App.click(screen, R.id.saveButton)
        App.waitFor { ShadowToast.getTextOfLatestToast() != null }
    }

    /**
     * Clicks the list item at that position in the latest AlertDialog, using the position as its
     * id.
     */
    private fun chooseInDialog(item: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())

    @Test
    fun settingsTabOpensEachSettingsScreen() {
        val settings = App.launch(SettingsActivity::class.java)
        mapOf(R.id.buttonAccount to "AccountActivity", R.id.buttonBluetooth to "BluetoothActivity",
                R.id.buttonExpertTuning to "ExpertTuningSettingsActivity", R.id.buttonInfo to "InfoActivity",
                R.id.buttonInstrumentSettings to "InstrumentSettingsActivity", R.id.buttonLicenses to "LicensesActivity",
                R.id.buttonSoftwareUpdate to "SoftwareUpdateActivity", R.id.buttonVehicle to "VehicleActivity").forEach { (button, screen) ->
            App.click(settings, button)
            assertEquals(screen, App.awaitScreen())
        }
    }

    @Test
    fun accountOpensItsChangeScreensAndLogoutSignsOut() {
        val account = App.launch(AccountActivity::class.java)
        assertTrue(text(account, R.id.textAccount).contains("jana@example.com"))
        listOf(R.id.buttonChangeEmail to "ChangeEmailActivity", R.id.buttonChangePassword to "ChangePasswordActivity",
                R.id.buttonChangeInfo to "ChangeAccountActivity").forEach { (button, screen) ->
            App.click(account, button)
            assertEquals(screen, App.awaitScreen())
        }
        App.click(account, R.id.logoutButton)
        // nextScreen is the intent logout started; it must target LoginActivity and clear the task
        // so no earlier screen stays behind it.
        val login = App.nextScreen()!!
        assertEquals("LoginActivity", login.component!!.shortClassName.substringAfterLast('.'))
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(App.accountManager().isSignedIn)
    }

    @Test
    fun changeEmailRefusesAnEmptyOneAndSavesANewOneKeepingTheUsersRecords() {
        // A setting is changed before the email change, so the test can check that the user's
        // stored records move to the new email.
        App.component().settingsManager().updateAppSettings { it.`realmSet$linearSmoothing`(4) }
        val screen = App.launch(ChangeEmailActivity::class.java)
        screen.editText.setText("")
        // The empty email is rejected by a toast at once, with no server round trip, so no wait is
        // needed.
        App.click(screen, R.id.saveButton)
        assertEquals(screen.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast())
        screen.editText.setText("jana@new.example.com")
        ShadowToast.reset()
        save(screen)
        assertTrue(screen.isFinishing)
        assertEquals("jana@new.example.com", App.accountManager().userId())
        assertTrue("jana@new.example.com" in accounts.accounts)
        // The module history and app settings must still be found under the new user id.
        assertEquals(0x00120034, App.component().settingsManager().lastConnectionHistory().moduleId())
        assertEquals(4, App.component().settingsManager().appSettings().linearSmoothing())
    }

    @Test
    fun changePasswordNeedsTheRepeatToMatchAndTheOldPassword() {
        val screen = App.launch(ChangePasswordActivity::class.java)
        fun type(vararg texts: String) = texts.forEachIndexed { index, text -> screen.passwords[index].setText(text) }
        // The three fields are old, new and repeated. A mismatched repeat is refused locally
        // without save(), so the toast is already there.
        type("secret", "new", "other")
        App.click(screen, R.id.saveButton)
        assertEquals(screen.getString(R.string.error_password_mismatch), ShadowToast.getTextOfLatestToast())
        type("wrong", "new", "new")
        ShadowToast.reset()
        save(screen)
        // The repeat now matches, so the server is asked and refuses the wrong old password.
        assertEquals(screen.getString(R.string.error_wrong_password), ShadowToast.getTextOfLatestToast())
        type("secret", "new", "new")
        ShadowToast.reset()
        save(screen)
        assertEquals("new", accounts.accounts.getValue("jana@example.com").password)
    }

    @Test
    fun changeInfoSavesTheCountryPickedInTheDialog() {
        val screen = App.launch(ChangeAccountActivity::class.java)
        App.click(screen, R.id.countryButton)
        // Item 0 of the country dialog; the test expects it to be saved both on the server and in
        // the local account.
        chooseInDialog(0)
        save(screen)
        assertEquals("Austria", accounts.accounts.getValue("jana@example.com").country)
        assertEquals("Austria", App.accountManager().account().country)
    }

    @Test
    fun bluetoothScreenSendsTheStatusRequest() {
        App.click(App.launch(BluetoothActivity::class.java), R.id.button)
        // Expects the module to have received this command twice in total once the button is
        // pressed.
        App.waitFor { module.received.count { it == "R C 0 0" } == 2 }
    }

    @Test
    fun expertTuningSetsTheKeepAliveAndEachProgramsAdjustmentOnTheModule() {
        module.keepAlive = 7
        // Sets the module's adjustments to 1, -2, 3 and 0; the screen shows the first three.
        intArrayOf(1, -2, 3, 0).copyInto(module.adjustments)
        val screen = App.launch(ExpertTuningSettingsActivity::class.java)
        val keepAlive = screen.findViewById<CompoundButton>(R.id.switchKeepAlive)
        // Waits for the values read from the module: the keep-alive switch on and a radio button
        // checked.
        App.waitFor { keepAlive.isChecked && screen.adjustmentsViews[1].checkedRadioButtonId != -1 }
        assertEquals("7", text(screen, R.id.etRequestDelay))
        assertEquals(listOf("1", "-2", "3"), screen.adjustmentsViews.map { it.findViewById<RadioButton>(it.checkedRadioButtonId).text })
        App.click(screen, R.id.switchKeepAlive)
        // Switching off sets the keep-alive to 0 on the module.
        App.waitFor { module.keepAlive == 0 }
        keepAlive.isChecked = true
        screen.findViewById<EditText>(R.id.etRequestDelay).setText("9")
        // The value is sent only when the field loses focus, so the listener is called directly.
        screen.findViewById<View>(R.id.etRequestDelay).onFocusChangeListener.onFocusChange(null, false)
        App.waitFor { module.keepAlive == 9 }
        screen.findViewById<EditText>(R.id.etRequestDelay).setText("300")
        screen.findViewById<View>(R.id.etRequestDelay).onFocusChangeListener.onFocusChange(null, false)
        // 300 is refused: the field falls back to the last accepted 9 and the refusal toast shows.
        App.waitFor { text(screen, R.id.etRequestDelay) == "9" }
        assertEquals(screen.getString(R.string.request_delay_refused), ShadowToast.getTextOfLatestToast())
        (screen.adjustmentsViews[1].getChildAt(5) as RadioButton).performClick()
        App.waitFor { module.adjustments[1] == 2 }
        assertArrayEquals(intArrayOf(1, 2, 3, 0), module.adjustments)
    }

    @Test
    fun infoShowsStatusVersionsAndSignalAndSendsTheModule() {
        module.firmware = "3.1"
        val screen = App.launch(InfoActivity::class.java)
        App.waitFor { text(screen, R.id.textModuleStatus).contains("Firmware: 3.1") }
        assertTrue(text(screen, R.id.textVersion).startsWith("App version"))
        App.click(screen, R.id.textVersion)
        // A tap on the version text switches it from the app version to the module firmware.
        assertEquals("Module firmware 3.1", text(screen, R.id.textVersion))
        App.click(screen, R.id.tvShowRssi)
        App.waitFor { text(screen, R.id.tvShowRssi) == "Signal strength: -60 dBm" }
        App.click(screen, R.id.tvSendModule)
        // The report is keyed by the module id as a Long, and its "status" field must carry the
        // firmware text shown on screen.
        App.waitFor { modules.reports.containsKey(0x00120034L) }
        assertTrue(modules.reports.getValue(0x00120034L).get("status").asString.contains("Firmware: 3.1"))
    }

    @Test
    fun instrumentSettingsShowTheModulesChannelsAndSaveWhatIsChanged() {
        val screen = App.launch(InstrumentSettingsActivity::class.java)
        val settings = App.component().settingsManager()
        // Waits for the channel containers to show once the module's channels are known.
        App.waitFor { screen.containers.all { it.visibility == View.VISIBLE } }
        App.click(screen, R.id.switchTurbo)
        // Turning the turbo switch off removes its channel from the enabled set of the module
        // settings at once.
        assertFalse(InputChannel.TURBO_PRESSURE in settings.moduleSettings(null).enabled())
        App.click(screen, R.id.buttonTurboPressure)
        chooseInDialog(1)
        assertEquals("Turbo: psi", text(screen, R.id.buttonTurboPressure))
        App.click(screen, R.id.switchLiveDataSimulation)
        // Simulation must also start the stream, and turning it off stops both.
        App.waitFor { module.simulation && module.streaming }
        App.click(screen, R.id.switchLiveDataSimulation)
        App.waitFor { !module.simulation && !module.streaming }
        screen.findViewById<EditText>(R.id.etLinearSmoothing).setText("4")
        // The smoothing value is saved on focus loss; reset sets it back to 1 and the turbo unit
        // back to bar.
        screen.findViewById<View>(R.id.etLinearSmoothing).onFocusChangeListener.onFocusChange(null, false)
        assertEquals(4, settings.appSettings().linearSmoothing())
        App.click(screen, R.id.resetInstruments)
        assertEquals(1, settings.appSettings().linearSmoothing())
        assertEquals("Turbo: bar", text(screen, R.id.buttonTurboPressure))
    }

    @Test
    fun licensesShowTheLicenceTextUnderTheTitleAndBackCloses() {
        val screen = App.launch(LicensesActivity::class.java)
        assertTrue(screen.textView.text.contains("Retrofit"))
        assertEquals("Licences", text(screen, R.id.titleTextView))
        App.click(screen, R.id.backButton)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun softwareUpdateShowsTheRecordAndInstallsItOnTheModule() {
        // Adds an update record for the module's id. "C0DE" is passed as given; only the version
        // and text are checked.
        modules.addUpdate(0x00120034L, "2.0", "C0DE", "Faster warm-up")
        val screen = App.launch(SoftwareUpdateActivity::class.java)
        App.waitFor { text(screen, R.id.textUpdate).contains("Faster warm-up") }
        App.click(screen, R.id.updateNowButton)
        App.waitFor { text(screen, R.id.textUpdate) == "Version 2.0 is installed." }
        assertEquals("2.0", module.firmware)
        // After installing, the button is disabled because the module already runs that version.
        assertFalse(screen.findViewById<View>(R.id.updateNowButton).isEnabled)
        // The module manager's status must also show the new firmware before the screen is opened
        // again.
        App.waitFor { App.component().moduleManager().findModule(0x00120034)!!.statusValue("Firmware") == "2.0" }
        val again = App.launch(SoftwareUpdateActivity::class.java)
        App.waitFor { text(again, R.id.textUpdate).contains("Faster warm-up") }
        // Reopened, the screen still shows the record but keeps install disabled, and the record
        // is stored in Realm.
        assertFalse(again.findViewById<View>(R.id.updateNowButton).isEnabled)
        assertEquals("2.0", Realm.getDefaultInstance().where(UpdateModuleResponse::class.java).findFirst()!!.`realmGet$version`())
    }

    @Test
    fun vehicleShowsWhatTheModuleIsSetUpFor() {
        val screen = App.launch(VehicleActivity::class.java)
        // The three texts must match, in order, the vehicle data the module reports.
        App.waitFor { screen.textViews.map { it.text.toString() } == listOf("Skoda", "Octavia", "2.0 TDI") }
    }
}
