/*
 * Binds the settings tab's bottom bar and gives each settings button a click that starts its
 * screen. onCreate builds a map from button id to activity class and walks it once to attach the
 * listeners. Adding a screen takes one more pair there and a button with that id in
 * activity_settings. Services are held by DataBinder, which injects itself through the fragment
 * component.
 */
package com.ixvero.powercontrol.activity.tabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.go.away.nothing.interesing.here.AccountManager
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityDataBinder
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.FragmentComponent
import com.go.away.nothing.interesing.here.ModuleManager
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.tabs.settings.AccountActivity
import com.ixvero.powercontrol.activity.tabs.settings.BluetoothActivity
import com.ixvero.powercontrol.activity.tabs.settings.ExpertTuningSettingsActivity
import com.ixvero.powercontrol.activity.tabs.settings.InfoActivity
import com.ixvero.powercontrol.activity.tabs.settings.InstrumentSettingsActivity
import com.ixvero.powercontrol.activity.tabs.settings.LicensesActivity
import com.ixvero.powercontrol.activity.tabs.settings.SoftwareUpdateActivity
import com.ixvero.powercontrol.activity.tabs.settings.VehicleActivity
import com.ixvero.powercontrol.activity.toolbar.bottombar.BottomBar
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithTitle
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.utils.HeadlessFragment
import com.ixvero.powercontrol.utils.StartupScreenResolver
import java.lang.ref.WeakReference

/** The settings tab: a button for each settings screen. */
@ActivityTitle(R.string.title_settings)
@ActivityToolbar(ToolbarWithTitle::class)
@ActivityDataBinder(SettingsActivity.DataBinder::class)
@ActivityLayout(R.layout.activity_settings)
class SettingsActivity : BaseActivity<SettingsActivity.DataBinder>() {

    /**
     * The lateinit fields stay unset until component.inject(this) has run on this fragment.
     */
    class DataBinder : HeadlessFragment() {
        lateinit var accountManager: AccountManager
        lateinit var bluetoothManager: BluetoothManager
        lateinit var startupScreenResolver: StartupScreenResolver
        lateinit var moduleManager: ModuleManager
        lateinit var settingsManager: SettingsManager

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    /**
     * Left empty: the activity component supplies nothing here.
     */
    override fun inject(component: ActivityComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This tab passes 3. Unlike PowerControlActivity, the bound bottom bar is not kept in a
        // field.
        BottomBar.create(component.navigator(), 3).bind(WeakReference(this))
        // If an id appears twice, only its last screen is kept, since mapOf keeps the last value
        // for a key. Every id must exist in the layout, or findViewById returns null and onCreate
        // fails when the listener is set.
        mapOf<Int, Class<out Activity>>(
                R.id.buttonAccount to AccountActivity::class.java,
                R.id.buttonBluetooth to BluetoothActivity::class.java,
                R.id.buttonExpertTuning to ExpertTuningSettingsActivity::class.java,
                R.id.buttonInfo to InfoActivity::class.java,
                R.id.buttonInstrumentSettings to InstrumentSettingsActivity::class.java,
                R.id.buttonLicenses to LicensesActivity::class.java,
                R.id.buttonSoftwareUpdate to SoftwareUpdateActivity::class.java,
                R.id.buttonVehicle to VehicleActivity::class.java
        ).forEach { (button, screen) ->
            findViewById<View>(button).setOnClickListener { startActivity(Intent(this, screen)) }
        }
    }
}
