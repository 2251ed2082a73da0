/*
 * Loads the module of the connected device once and shows its status. The user can then toggle the
 * version line between the app and the module firmware, read the current RSSI, or send the
 * module's data to the web service. The loaded module is stored in module, and showVersion and
 * sendModule both read it. Before it arrives, the firmware shows "-" and sending does nothing.
 * Each request is added to disposables, and its result is shown on the main thread.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleCommands
import com.go.away.nothing.interesing.here.ModuleManager
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.internal.webservice.DteModuleWebService
import com.ixvero.powercontrol.internal.webservice.ServiceError
import com.ixvero.powercontrol.model.module.DteModule
import com.ixvero.powercontrol.utils.HeadlessFragment
import rx.android.schedulers.AndroidSchedulers

/**
 * The module's status and versions, its signal strength, and sending its data to the service.
 */
@ActivityTitle(R.string.title_info)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_info)
class InfoActivity : BaseActivity<HeadlessFragment>() {
    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var moduleManager: ModuleManager
    private lateinit var webService: DteModuleWebService
    /**
     * Null until loadModule delivers a module, and stays null if it delivers null.
     */
    private var module: DteModule? = null
    /**
     * False shows the app version, and each toggle flips it.
     */
    private var showsModuleVersion = false

    override fun inject(component: ActivityComponent) {
        bluetoothManager = component.bluetoothManager()
        moduleManager = component.moduleManager()
        webService = component.moduleWebService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown before the module loads. While showsModuleVersion is false, this needs no module.
        showVersion()
        disposables.add(moduleManager.loadModule(bluetoothManager.connectedDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    module = it
                    // A null module shows no_connection and leaves module null, so sendModule
                    // stays a no-op.
                    findViewById<TextView>(R.id.textModuleStatus).text = it?.status() ?: getString(R.string.no_connection)
                }, { Logger.error(it, "module status") }))
    }

    /** Switches between the app's version and the module's firmware version. */
    internal fun toggleVersionInfo() {
        // The firmware text is updated only by a toggle, not when the module arrives later.
        showsModuleVersion = !showsModuleVersion
        showVersion()
    }

    private fun showVersion() {
        findViewById<TextView>(R.id.textVersion).text = if (showsModuleVersion)
            // Firmware is looked up by name among the module's status values, and "-" stands in
            // when there is no module or no such value.
            getString(R.string.module_version, module?.statusValue("Firmware") ?: "-")
        else getString(R.string.app_version, packageManager.getPackageInfo(packageName, 0).versionName)
    }

    internal fun showRssi() {
        disposables.add(ModuleCommands.readStatusString(bluetoothManager)
                .map { DteModule().status(it).statusValue("RSSI") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ findViewById<TextView>(R.id.tvShowRssi).text = getString(R.string.rssi, it) },
                        { Logger.error(it, "rssi") }))
    }

    internal fun sendModule() {
        // Without a loaded module, nothing is sent and no message is shown.
        val module = module ?: return
        // The id is sent as a Long, and the status, program and keepAlive values as strings under
        // those keys.
        disposables.add(webService.sendModule(module.id().toLong(), mapOf("status" to module.status(),
                "program" to module.program.toString(), "keepAlive" to module.keepAlive().toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Toast.makeText(this, R.string.module_sent, Toast.LENGTH_SHORT).show() },
                        { Toast.makeText(this, ServiceError.text(this, it), Toast.LENGTH_SHORT).show() }))
    }
}
