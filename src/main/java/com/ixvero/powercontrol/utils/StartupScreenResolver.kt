/*
 * Picks the first unmet start-up step and opens its screen: wizard, sign-in, Bluetooth on, a
 * paired module, and finally the power tab. screen() tests the steps in that order. lastModule()
 * finds the bonded device whose name matches the stored last connection. next() connects to that
 * device before opening the power tab, then replaces the current activity.
 */
package com.ixvero.powercontrol.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.SharedPreferences
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.activity.start.LoginActivity
import com.ixvero.powercontrol.activity.start.PairingActivity
import com.ixvero.powercontrol.activity.start.WizardActivity
import com.ixvero.powercontrol.activity.start.bluetooth.BluetoothSettingsActivity
import com.ixvero.powercontrol.activity.tabs.PowerControlActivity
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Decides which screen the app goes on to, from where the user stands.
 */
class StartupScreenResolver(private val preferences: SharedPreferences,
                            private val accountManager: AccountManager,
                            private val bluetoothAdapter: BluetoothAdapter,
                            private val settingsManager: SettingsManager,
                            private val bluetoothManager: BluetoothManager) {

    fun screen(): Class<out Activity> = when {
        !preferences.getBoolean(WIZARD_DONE, false) -> WizardActivity::class.java
        !accountManager.isSignedIn -> LoginActivity::class.java
        !bluetoothAdapter.isEnabled -> BluetoothSettingsActivity::class.java
        // Reached only with the adapter enabled, since the check above comes first.
        lastModule() == null -> PairingActivity::class.java
        else -> PowerControlActivity::class.java
    }

    /** The bonded device of the module paired last, or null. */
    fun lastModule(): BluetoothDevice? = settingsManager.lastConnectionHistory()?.let { last ->
        bluetoothAdapter.bondedDevices.firstOrNull { it.name == last.moduleName() }
    }

    /** Opens the next screen in place of [activity]; the power tab after connecting to the last module. */
    fun next(activity: Activity): Subscription {
        // Computed once, so the connect decision and the screen started agree.
        val screen = screen()
        // lastModule() was non-null when screen() chose the power tab. The connect result itself
        // is dropped; only completion matters.
        val ready = if (screen == PowerControlActivity::class.java) bluetoothManager.connect(lastModule()!!).toCompletable()
        else Completable.complete()
        // A failed connect is logged and turned into completion, so the power tab still opens. The
        // start runs on the main thread, and the returned Subscription lets the caller cancel it
        // before it fires.
        return ready.observeOn(AndroidSchedulers.mainThread())
                .doOnError { Logger.warn(it, "connect") }
                .onErrorComplete()
                .subscribe {
                    activity.startActivity(Intent(activity, screen))
                    activity.finish()
                }
    }

    /**
     * apply() updates the in-memory preferences at once, so the next screen() already skips the
     * wizard.
     */
    fun wizardDone() = preferences.edit().putBoolean(WIZARD_DONE, true).apply()

    companion object {
        private const val WIZARD_DONE = "wizard_done"
    }
}
