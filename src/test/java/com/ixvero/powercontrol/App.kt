/*
 * Test helpers that drive the app under Robolectric. waitFor idles the main looper until a
 * condition holds, so work the app posts there runs. The screen helpers read the intents the app
 * starts and build those activities. The state helpers write the preferences, account, Bluetooth
 * adapter and last connection that StartupScreenResolver checks.
 */
package com.ixvero.powercontrol

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.internal.webservice.Account
import com.ixvero.powercontrol.model.module.DteModuleHistory
import io.realm.Realm
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AccountServer
import stubs.ModuleStandIn

/** Drives the app under Robolectric: waits for its background work, follows its screens, sets its state. */
object App {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds, for at most five seconds. */
    fun waitFor(done: () -> Boolean) {
        // After five seconds of wall-clock time, check throws IllegalStateException with "timed
        // out". The condition is tested after each idle, so one that already holds still runs
        // queued work once.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun nextScreen(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the app to start a screen and names it. */
    fun awaitScreen(): String {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next instead
        // of being asked for twice.
        waitFor { nextScreen()?.also { next = it } != null }
        // A short name such as .activity.start.PairingActivity becomes PairingActivity.
        return next!!.component!!.shortClassName.substringAfterLast('.')
    }

    /** Opens the screen that the app started last, as Android would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Runs whatever the click posted to the main looper.
        waitFor { true }
    }

    /**
     * Uses the same preferences file that signIn writes wizard_done into, the key
     * StartupScreenResolver checks.
     */
    fun accountManager() = AccountManager(app.getSharedPreferences("power_control", Context.MODE_PRIVATE))

    fun accountServer() = AccountServer(app.getString(R.string.auth_service_url))

    /** A user known to [server] and signed in on the app, past the wizard. */
    fun signIn(server: AccountServer) {
        // The server and the app get the same token, so the signed-in account matches the
        // server's.
        server.add(AccountServer.Account("Jana", "jana@example.com", "secret", "Slovakia").apply { token = "token-1" })
        accountManager().signIn(Account("Jana", "jana@example.com", "Slovakia", "token-1"))
        app.getSharedPreferences("power_control", Context.MODE_PRIVATE).edit().putBoolean("wizard_done", true).apply()
    }

    fun bluetoothOn() = shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)

    fun component() = (app as PowerControlApplication).component().activityComponent(null)

    /** [module] paired, connected and read, as after the start. */
    fun connect(module: ModuleStandIn): BluetoothDevice {
        val device = paired(module)
        component().bluetoothManager().connect(device).toBlocking().value()
        component().moduleManager().loadModule(device).toBlocking().value()
        return device
    }

    /** [module] as the bonded device that the signed-in user paired last. */
    fun paired(module: ModuleStandIn): BluetoothDevice {
        val device = ModuleStandIn.install(module)
        // StartupScreenResolver.lastModule matches bonded devices by the saved name, so the
        // module's name is what makes it findable.
        SettingsManager(Realm.getDefaultInstance(), accountManager())
                .saveLastConnection(DteModuleHistory.Builder().id(module.rawId).name(module.name).build())
        return device
    }
}
