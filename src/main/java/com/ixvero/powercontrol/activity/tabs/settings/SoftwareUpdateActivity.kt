/*
 * Reads the connected module's id over Bluetooth, asks the module service for that module's update
 * record and shows it. The update button is enabled only when the record's version differs from
 * the module's reported firmware. The record is held in update between the lookup and the click.
 * updateClick sends it to the module, stores it in Realm and reloads the module so its status
 * shows the new firmware. The services come from the DataBinder fragment, which the component
 * injects, and every subscription is added to disposables.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.os.Bundle
import android.widget.Button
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
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.internal.webservice.DteModuleWebService
import com.ixvero.powercontrol.internal.webservice.ServiceError
import com.ixvero.powercontrol.model.module.UpdateModuleResponse
import com.ixvero.powercontrol.utils.HeadlessFragment
import io.realm.Realm
import javax.inject.Provider
import retrofit2.HttpException
import rx.android.schedulers.AndroidSchedulers

/**
 * The connected module's update record from the module service; update now installs it on the
 * module and keeps it.
 */
@ActivityTitle(R.string.title_software_update)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityDataBinder(SoftwareUpdateActivity.DataBinder::class)
@ActivityLayout(R.layout.activity_software_update)
class SoftwareUpdateActivity : BaseActivity<SoftwareUpdateActivity.DataBinder>() {

    /**
     * Holds the services this screen uses. Its lateinit fields are filled by component.inject, so
     * they must not be read before the fragment is injected.
     */
    class DataBinder : HeadlessFragment() {
        lateinit var bluetoothManager: BluetoothManager
        lateinit var moduleManager: ModuleManager
        lateinit var webService: DteModuleWebService
        lateinit var realm: Provider<Realm>

        override fun inject(component: FragmentComponent) = component.inject(this)
    }

    /**
     * The record from the last successful lookup. It is null until the record arrives, and while
     * it is null a tap on update does nothing.
     */
    private var update: UpdateModuleResponse? = null

    override fun inject(component: ActivityComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = findViewById<TextView>(R.id.textUpdate)
        // The id is widened to Long for the service path, and the result is handled on the main
        // thread because it updates views. A 404 means the module has no record and shows
        // update_none; it is tested before ServiceError, which would give error_unknown for 404.
        disposables.add(ModuleCommands.readModuleId(dataBinder.bluetoothManager)
                .flatMap { dataBinder.webService.update(it.toLong()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    update = it
                    // The placeholders of update_record take version, creation time and comment in
                    // that order. If no module with the record's module id is found, the version
                    // is compared with null and the button is enabled.
                    status.text = getString(R.string.update_record, it.`realmGet$version`(), it.`realmGet$createdTime`(), it.`realmGet$comment`())
                    // offered until the module runs that version
                    findViewById<Button>(R.id.updateNowButton).isEnabled = it.`realmGet$version`() !=
                            dataBinder.moduleManager.findModule(it.`realmGet$moduleId`().toInt())?.statusValue("Firmware")
                }, { status.text = if ((it as? HttpException)?.code() == 404) getString(R.string.update_none) else ServiceError.text(this, it) }))
    }

    /**
     * Sends the held record to the module. On success it clears needSync, stamps lastShown with
     * the current time, writes the record to Realm, shows the done text and disables the button.
     * On failure it logs and shows update_failed, and the button stays as it was, so the update
     * can be tried again.
     */
    fun updateClick() {
        val record = update ?: return
        val status = findViewById<TextView>(R.id.textUpdate)
        disposables.add(dataBinder.bluetoothManager.update(record)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both setters run inside the transaction and before copyToRealm, so the
                    // stored record carries the new values. Realm accepts writes only inside a
                    // transaction.
                    dataBinder.realm.get().executeTransaction { realm ->
                        record.`realmSet$needSync`(false)
                        record.`realmSet$lastShown`(System.currentTimeMillis())
                        realm.copyToRealm(record)
                    }
                    status.text = getString(R.string.update_done, record.`realmGet$version`())
                    findViewById<Button>(R.id.updateNowButton).isEnabled = false
                    // Reloads the module from the connected device so its status, including the
                    // firmware value, is read again. A failure here is only logged and does not
                    // undo the update.
                    disposables.add(dataBinder.moduleManager.loadModule(dataBinder.bluetoothManager.connectedDevice())
                            .subscribe({}, { Logger.error(it, "module") }))
                }, {
                    Logger.error(it, "update")
                    status.setText(R.string.update_failed)
                }))
    }
}
