/*
 * Exercises the start-up screens in isolation: wizard, login, register, forgotten password,
 * pairing and the Bluetooth switch. Each test launches one screen through App.launch, fills fields
 * with type(), clicks through App.click, and reads the next screen with App.awaitScreen or
 * App.nextScreen. The account server is filled per test with server.add and stopped after each
 * one. The success paths check both the visible text and the state left behind: the signed-in
 * account, server records, or the module saved in the connection history.
 */
package com.ixvero.powercontrol.activity.start

import android.bluetooth.BluetoothAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.start.bluetooth.BluetoothSettingsActivity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.AccountServer
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val server = App.accountServer()

    @After
    fun stop() = server.stop()

    /**
     * Reads a TextView's text as a String, so results compare directly with getString values.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Sets each (view id, text) pair in order; only the fields named are touched, so earlier text
     * stays in the others.
     */
    private fun type(activity: android.app.Activity, vararg fields: Pair<Int, String>) =
            fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    @Test
    fun wizardSkipsToTheHelloPageWhoseLoginEndsTheWizard() {
        val wizard = App.launch(WizardActivity::class.java)
        App.click(wizard, R.id.skip)
        // Skip must land on the last page, whose index is the adapter count minus one.
        assertEquals(wizard.viewPager.adapter!!.count - 1, wizard.pageIndicator.currentPage)
        // single() with isResumed picks the fragment on screen; it fails if none or several are
        // resumed.
        val hello = wizard.supportFragmentManager.fragments.single { it.isResumed }.requireView()
        assertEquals(wizard.getString(R.string.wizard_hello), hello.findViewById<TextView>(R.id.text).text)
        App.click(wizard, R.id.loginButton)
        assertEquals("LoginActivity", App.awaitScreen())
        assertTrue(wizard.isFinishing)
        // The resolver must now point at login too, so a later start does not reopen the wizard.
        assertEquals("LoginActivity", wizard.startupScreenResolver.screen().simpleName)
    }

    @Test
    fun loginKeepsTheAccountAndHandsOn() {
        server.add(AccountServer.Account("Jana", "jana@example.com", "secret", "Slovakia"))
        // The wizard is done and Bluetooth is on, so a successful login skips straight to pairing.
        App.app.getSharedPreferences("power_control", 0).edit().putBoolean("wizard_done", true).apply()
        App.bluetoothOn()
        val login = App.launch(LoginActivity::class.java)
        type(login, R.id.editEmail to "jana@example.com", R.id.editPassword to "secret")
        App.click(login, R.id.loginButton)
        assertEquals("PairingActivity", App.awaitScreen())
        assertEquals("Jana", App.accountManager().account().name)
    }

    @Test
    fun loginRefusesEmptyFieldsBeforeAnyRequestAndAWrongPassword() {
        server.add(AccountServer.Account("Jana", "jana@example.com", "secret", "Slovakia"))
        val login = App.launch(LoginActivity::class.java)
        // Only the email is typed, so the password field is empty.
        type(login, R.id.editEmail to "jana@example.com")
        App.click(login, R.id.loginButton)
        assertEquals(login.getString(R.string.error_empty_fields), text(login, R.id.textError))
        // A null token shows that the empty-field check ran before any request reached the server.
        assertTrue(server.accounts.getValue("jana@example.com").token == null)

        type(login, R.id.editPassword to "wrong")
        App.click(login, R.id.loginButton)
        App.waitFor { text(login, R.id.textError) == login.getString(R.string.error_wrong_password) }
        // A wrong password must open no screen and leave the user signed out.
        assertEquals(null, App.nextScreen())
        assertTrue(!App.accountManager().isSignedIn)
    }

    @Test
    fun registerWithACountryFromTheDialogSignsIn() {
        val register = App.launch(RegisterActivity::class.java)
        type(register, R.id.editName to "Petr", R.id.editEmail to "petr@example.com", R.id.editPassword to "pw")
        // Country is left unset here, and that counts as an empty field.
        App.click(register, R.id.registerButton)
        assertEquals(register.getString(R.string.error_empty_fields), text(register, R.id.textError))

        App.click(register, R.id.countryButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        assertEquals("Germany", register.findViewById<Button>(R.id.countryButton).text)
        App.click(register, R.id.registerButton)
        App.awaitScreen()
        // The server must store the country chosen in the dialog, not just the button text.
        assertEquals("Germany", server.accounts.getValue("petr@example.com").country)
        assertEquals("petr@example.com", App.accountManager().userId())
    }

    @Test
    fun forgottenPasswordSaysWhetherTheResetWasSent() {
        server.add(AccountServer.Account("Jana", "jana@example.com", "secret", "Slovakia"))
        val forgot = App.launch(ForgotPasswordActivity::class.java)
        type(forgot, R.id.editEmail to "nobody@example.com")
        App.click(forgot, R.id.button)
        // An unknown email must produce the generic error, and no reset is recorded for it.
        App.waitFor { text(forgot, R.id.textStatus) == forgot.getString(R.string.error_unknown) }
        type(forgot, R.id.editEmail to "jana@example.com")
        App.click(forgot, R.id.button)
        App.waitFor { text(forgot, R.id.textStatus) == forgot.getString(R.string.reset_sent) }
        // Only the known address appears in the resets list, which also shows that the first,
        // failed request recorded nothing.
        assertEquals(listOf("jana@example.com"), server.resets)
    }

    @Test
    fun pairingConnectsToTheChosenModuleAndRemembersIt() {
        App.signIn(server)
        App.bluetoothOn()
        val module = ModuleStandIn("Tuning module", 0x00120034)
        ModuleStandIn.install(module)
        val pairing = App.launch(PairingActivity::class.java)
        App.click(pairing, R.id.button)
        // Pressing the button before choosing a module only asks for a choice.
        assertEquals(pairing.getString(R.string.pairing_choose), text(pairing, R.id.textStatus))
        // A click on the view with id 1 comes before the second press; after it, the press must
        // connect and open the power tab.
        App.click(pairing, 1)
        App.click(pairing, R.id.button)
        assertEquals("PowerControlActivity", App.awaitScreen())
        // containsAll checks that these commands arrived and ignores their order and any other
        // commands.
        assertTrue(module.received.containsAll(listOf("R C 10 0", "R C 11 0", "S 1000 0")))
        // The module id is read back from Realm through a fresh SettingsManager, so the choice was
        // stored and not just kept in memory.
        assertEquals(0x00120034, SettingsManager(Realm.getDefaultInstance(), App.accountManager()).lastConnectionHistory().moduleId())
    }

    @Test
    fun bluetoothSwitchTurnsTheAdapterOnAndHandsOn() {
        App.signIn(server)
        val settings = App.launch(BluetoothSettingsActivity::class.java)
        App.click(settings, R.id.bluetoothSwitch)
        // The switch must really turn the default adapter on before the screen moves to pairing.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertEquals("PairingActivity", App.awaitScreen())
    }
}
