package com.ixvero.powercontrol.activity.start.bluetooth

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.widget.CompoundButton
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityDataBinder
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.FragmentComponent
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithTitle
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.utils.HeadlessFragment
import com.ixvero.powercontrol.utils.StartupScreenResolver

/** Bluetooth is off: the switch turns the adapter on (and off); once on, the app goes on. */
@ActivityTitle(R.string.title_bluetooth_settings)
@ActivityToolbar(ToolbarWithTitle::class)
@ActivityDataBinder(BluetoothSettingsActivity.DataBinder::class)
@ActivityLayout(R.layout.activity_bluetooth_settings)
class BluetoothSettingsActivity : BaseActivity<BluetoothSettingsActivity.DataBinder>() {

    class DataBinder : HeadlessFragment() {
        lateinit var bluetoothManager: BluetoothManager

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    private lateinit var bluetoothAdapter: BluetoothAdapter
    private lateinit var startupScreenResolver: StartupScreenResolver

    override fun inject(component: ActivityComponent) {
        bluetoothAdapter = component.bluetoothAdapter()
        startupScreenResolver = component.startupScreenResolver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CompoundButton>(R.id.bluetoothSwitch).isChecked = bluetoothAdapter.isEnabled
    }

    @Suppress("DEPRECATION")
    fun onBluetoothChange(isChecked: Boolean) {
        if (isChecked == bluetoothAdapter.isEnabled) return
        if (isChecked) {
            bluetoothAdapter.enable()
            disposables.add(startupScreenResolver.next(this))
        } else {
            dataBinder.bluetoothManager.disconnect()
            bluetoothAdapter.disable()
        }
    }
}
