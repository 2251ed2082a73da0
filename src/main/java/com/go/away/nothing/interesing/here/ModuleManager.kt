/*
 * Stores and updates module records in Realm and fills them from the connected module. loadModule
 * chains three reads through ModuleCommands on the BluetoothManager, and pushed applies events the
 * module sends on its own. Both end with a local broadcast, so screens that listen for
 * DATA_UPDATE_INTENT can reload from the stored record.
 */
package com.go.away.nothing.interesing.here

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.go.away.nothing.interesing.here.Response.ResponseEvent.EventType
import com.ixvero.powercontrol.activity.tabs.PowerControlActivity
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager
import com.ixvero.powercontrol.model.module.DteModule
import io.realm.Realm
import javax.inject.Provider
import rx.Single

/**
 * The modules the app has talked to, stored in Realm by id.
 */
class ModuleManager(private val context: Context, private val realm: Realm,
                    private val bluetoothManager: Provider<BluetoothManager>) {

    fun findModule(id: Int): DteModule? = realm.where(DteModule::class.java).equalTo("id", id).findFirst()

    fun findOrCreate(id: Int): DteModule = findModule(id) ?: DteModule(id).also { module ->
        realm.executeTransaction { it.copyToRealm(module) }
    }

    /** Changes the stored module in a transaction; null when there is none. */
    fun update(id: Int?, change: (DteModule) -> Unit): DteModule? {
        // A null id, or an id with no record, returns null without running change, so the caller
        // can tell that nothing was stored.
        val module = findModule(id ?: return null) ?: return null
        realm.executeTransaction { change(module) }
        return module
    }

    /**
     * Reads the connected module's id, status text and program state, stores them and tells the
     * screens through [PowerControlActivity.DATA_UPDATE_INTENT].
     */
    fun loadModule(device: BluetoothDevice?): Single<DteModule?> {
        // With no device, the Single gives null at once and no broadcast is sent.
        if (device == null) return Single.just(null)
        // The provider is read only here, at call time, which keeps construction free of the cycle
        // with BluetoothManager.
        val manager = bluetoothManager.get()
        return ModuleCommands.readModuleId(manager)
                .flatMap { id -> ModuleCommands.readStatusString(manager).map { status -> update(id) { it.status(status) } } }
                .flatMap { module -> ModuleCommands.readProgramState(manager).map { findModule(module!!.id()) } }
                .doOnSuccess { tellScreens() }
    }

    /** Keeps a program or adjustment that the module pushed and tells the screens, as [loadModule] does. */
    fun pushed(id: Int?, event: Response.ResponseEvent) {
        // toByte keeps the low eight bits, so a pushed 300 is stored as 44; an event that is not
        // numerical throws ClassCastException.
        val value = (event.response as Response.NumericalResponse).value.toByte()
        update(id) {
            // A program event keeps the current adjustment; an adjustment event keeps the program,
            // or -1 when none is set.
            if (event.type == EventType.PROGRAM_NUMBER) it.programState(value, it.adjustment)
            else it.programState(if (it.hasProgram()) it.program else -1, value)
        } ?: return
        tellScreens()
    }

    private fun tellScreens() =
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(PowerControlActivity.DATA_UPDATE_INTENT))
}
