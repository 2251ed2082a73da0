package com.ixvero.powercontrol.activity.start

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithTitle
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.utils.HeadlessFragment
import com.ixvero.powercontrol.utils.StartupScreenResolver
import dagger.Lazy
import rx.android.schedulers.AndroidSchedulers

/**
 * Picks the module among the paired devices, reads it (id, status, program) and its history, and
 * remembers it.
 */
@ActivityTitle(R.string.title_pairing)
@ActivityToolbar(ToolbarWithTitle::class)
@ActivityDataBinder(PairingActivity.DataBinder::class)
@ActivityLayout(R.layout.activity_pairing)
class PairingActivity : BaseActivity<PairingActivity.DataBinder>() {

    class DataBinder : HeadlessFragment() {
        lateinit var startupScreenResolver: Lazy<StartupScreenResolver>
        lateinit var bluetoothAdapter: BluetoothAdapter
        lateinit var bluetoothManager: BluetoothManager

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    private lateinit var devices: List<BluetoothDevice>
    private lateinit var moduleManager: ModuleManager

    override fun inject(component: ActivityComponent) {
        moduleManager = component.moduleManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        devices = dataBinder.bluetoothAdapter.bondedDevices.toList()
        val group = findViewById<RadioGroup>(R.id.deviceGroup)
        devices.forEachIndexed { index, device ->
            group.addView(RadioButton(this).apply {
                id = index + 1
                text = device.name
            })
        }
    }

    internal fun onClick() {
        val device = devices.getOrNull(findViewById<RadioGroup>(R.id.deviceGroup).checkedRadioButtonId - 1)
        val status = findViewById<TextView>(R.id.textStatus)
        if (device == null) {
            status.setText(R.string.pairing_choose)
            return
        }
        status.text = getString(R.string.status_connecting, device.name)
        val manager = dataBinder.bluetoothManager
        disposables.add(manager.connect(device)
                .flatMap { moduleManager.loadModule(device) }
                .flatMap { ModuleCommands.loadModuleHistory(manager, true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ disposables.add(dataBinder.startupScreenResolver.get().next(this)) }, {
                    Logger.error(it, "pairing")
                    status.setText(R.string.pairing_failed)
                }))
    }
}
