/*
 * Describes the requests that ModuleCommands and LiveStreamControl make to the connected module,
 * each answered by one Single, plus the steps that store what was read. LiveStreamControl passes
 * its request code as a and the interval, or 0, as b.
 */
package com.go.away.nothing.interesing.here

import com.ixvero.powercontrol.model.module.DteModule
import com.ixvero.powercontrol.model.module.DteModuleHistory
import rx.Single

/**
 * The requests that [ModuleCommands] sends to the connected module, and where it stores what it read.
 */
interface DeviceCallManager {
    fun read(cmd: String, a: Int, b: Int): Single<Response>

    /** The module's answer as it is, an [Response.ErrorResponse] included. */
    fun callUnsafe(a: Int, b: Int): Single<Response>

    /** Like [callUnsafe], but an error answer fails the Single. */
    fun call(a: Int, b: Int): Single<Response>

    /** The stored module for the raw id read from the module, stored first if it is new. */
    fun findModule(rawId: Int): Single<DteModule?>

    fun saveHistory(history: Pair<DteModuleHistory, Boolean>): Pair<DteModuleHistory, Boolean>

    fun applyKeepAlive(value: Byte): Single<DteModule?>

    fun applyProgramState(pair: Pair<Byte, Byte>): Single<DteModule?>
}
