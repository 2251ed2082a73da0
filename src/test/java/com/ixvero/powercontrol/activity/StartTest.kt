/*
 * Drives SplashScreenActivity and checks that it opens the screen the stored state calls for. The
 * wizard comes first on a fresh install, then login, then Bluetooth settings, then pairing, then
 * the power tab once a paired module connects. Each launch is followed by App.awaitScreen, which
 * returns the name of the next screen opened. The account server from App.accountServer is shared
 * by every test and stopped after each one.
 */
package com.ixvero.powercontrol.activity

import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.PowerControlApplication
import com.ixvero.powercontrol.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = App.accountServer()

    @After
    fun stop() = server.stop()

    @Test
    fun splashScreenBindsItsViewsAndInjectsItsDataFragment() {
        // The first test runs with no stored state, so the expected next screen is the wizard.
        val splash = App.launch(SplashScreenActivity::class.java)
        assertNotNull(splash.progressBar)
        assertEquals(splash.getString(R.string.status_starting), splash.textStatus.text.toString())
        // A non-null syncManager shows that the data fragment's dependencies were injected before
        // the assertion runs.
        assertNotNull(splash.dataBinder.syncManager)
        assertEquals("WizardActivity", App.awaitScreen())
    }

    @Test
    fun splashOpensTheScreenThatTheStateCallsFor() {
        // Relaunches the splash screen and returns the screen it opened, so each step below
        // changes one piece of state and checks the new destination.
        fun start(): String {
            App.launch(SplashScreenActivity::class.java)
            return App.awaitScreen()
        }
        // With the wizard marked done, the missing sign-in becomes the first unmet step.
        App.app.getSharedPreferences("power_control", 0).edit().putBoolean("wizard_done", true).apply()
        assertEquals("LoginActivity", start())
        App.signIn(server)
        assertEquals("BluetoothSettingsActivity", start())
        App.bluetoothOn()
        assertEquals("PairingActivity", start())
        val module = ModuleStandIn("Tuning module", 0x00120034)
        App.paired(module)
        // The status text must name the paired module while connecting, before the power tab
        // opens.
        val splash = App.launch(SplashScreenActivity::class.java)
        App.waitFor { splash.textStatus.text.toString() == "Connecting to Tuning module…" }
        assertEquals("PowerControlActivity", App.awaitScreen())
        // Opening the power tab alone is not enough; the connection must also finish, which is
        // read through the activity component built for the splash.
        App.waitFor { (App.app as PowerControlApplication).component().activityComponent(splash).bluetoothManager().connectedDevice() != null }
    }

    @Test
    fun syncBringsTheAccountUpToDateAndAnUnknownTokenSignsOut() {
        App.signIn(server)
        // The name is changed only on the server, so the local account can show it only if the
        // splash sync fetched it.
        server.accounts.getValue("jana@example.com").name = "Jana Nová"
        App.launch(SplashScreenActivity::class.java)
        App.awaitScreen()
        assertEquals("Jana Nová", App.accountManager().account().name)

        // Replacing the server's token makes the app's stored token unknown. The next sync must
        // then sign out and send the user to login.
        server.accounts.getValue("jana@example.com").token = "another"
        App.launch(SplashScreenActivity::class.java)
        assertEquals("LoginActivity", App.awaitScreen())
        assertFalse(App.accountManager().isSignedIn)
    }
}
