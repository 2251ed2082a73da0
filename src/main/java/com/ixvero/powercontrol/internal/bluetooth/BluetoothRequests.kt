/*
 * Holds a write that needs a read first over the same manager. flatMap sends the second request
 * only after the first succeeds, and a failure in either step fails the whole Single.
 */
package com.ixvero.powercontrol.internal.bluetooth

import com.go.away.nothing.interesing.here.ModuleCommands
import rx.Single

object BluetoothRequests {
    /** Sets the adjustment of the running program (its index is the first byte of the program state). */
    @JvmStatic
    fun writeAdjustment(manager: BluetoothManager, value: Byte): Single<Boolean> =
            ModuleCommands.readProgramState(manager)
                    .flatMap { program -> ModuleCommands.setAdjustments(manager, Pair(program.first, value)) }
}
