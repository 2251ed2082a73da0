/*
 * Turns numbered module commands sent through a DeviceCallManager into RxJava Singles and
 * Observables, each reading or writing one module value and converting the raw reply into typed
 * results. Reads mostly go through callUnsafe(30, n) and writes through their own command numbers,
 * and several functions pass the decoded value on to a manager call such as applyKeepAlive or
 * saveHistory before emitting it. setAdjustments relies on getAdjustments: it reads the current
 * four nibbles, overlays the requested ones and packs them back. restartLiveStream runs in a fixed
 * order: stop, an optional simulation call, the channel mask write, then a restart.
 */
package com.go.away.nothing.interesing.here

import com.ixvero.powercontrol.model.module.DteModuleHistory
import com.ixvero.powercontrol.model.settings.InputChannel
import com.ixvero.powercontrol.model.settings.InputChannelSettings
import com.go.away.nothing.interesing.here.Response.NumericalResponse
import io.realm.RealmList
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Scanner
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

/**
 * Holds no fields, so calls share no state here; every function gets the manager as a parameter.
 */
object ModuleCommands {

    /**
     * Reads a history record from the module, pairs it with [shouldFetch]
     * and hands the pair to the call manager.
     */
    fun loadModuleHistory(dcm: DeviceCallManager, shouldFetch: Boolean): Single<Pair<DteModuleHistory, Boolean>> {
        // Command 1000 with argument 0 returns the history text, which is parsed below as lines of
        // "key: value".
        return dcm.callUnsafe(1000, 0)
                .map { h ->
                    val kvPairs = h.value as String
                    val kvPairSplitter = Scanner(kvPairs)
                    DteModuleHistory.Builder()
                            .moduleStatus(kvPairs)
                            .also {
                                while (kvPairSplitter.hasNextLine()) {
                                    val nextKv = kvPairSplitter.nextLine()
                                    // The limit of 2 keeps any further colons in the value, so
                                    // "Name: a:b" gives key "Name" and value "a:b".
                                    val splitPair = nextKv.split(":".toRegex(), 2).toTypedArray()


                                    // Lines without a colon are skipped, and keys other than ID
                                    // and Name are ignored by the when.
                                    if (splitPair.size > 1) {
                                        // The predicate trims every char up to and including
                                        // space, so tabs and control chars go too.
                                        splitPair[1] = splitPair[1].trim { it <= ' ' }
                                        splitPair[0] = splitPair[0].trim { it <= ' ' }
                                        // ID goes through parseInt, so a non-numeric ID throws
                                        // NumberFormatException and fails the Single.
                                        when (splitPair[0]) {
                                            "ID" -> it.id(Integer.parseInt(splitPair[1]))
                                            "Name" -> it.name(splitPair[1])
                                        }
                                    }
                                }
                            }
                            .timestamp()
                            .build()
                }
                .zipWith(Single.just(shouldFetch), { a, b -> Pair(a, b )})
                .map { dcm.saveHistory(it) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Reads register 0 of "C" and returns its value as text through toString, whatever its type.
     */
    fun readStatusString(dcm: DeviceCallManager): Single<String> {
        return dcm.read("C", 0, 0)
                .map { h -> h.value.toString() }
    }

    fun readKeepAlive(dcm: DeviceCallManager): Single<Byte> {
        // A non-Int reply becomes 0; the byte is handed to applyKeepAlive and emitted only after
        // that call succeeds.
        return dcm.callUnsafe(30, 1)
                .map { h -> if (h.value is Int) (h.value as Int).toByte() else 0.toByte() }
                .flatMap { b -> dcm.applyKeepAlive(b).map { _ -> b} }
    }

    fun readWarmUp(dcm: DeviceCallManager): Single<Pair<Int, Int>> {
        // Both reads must succeed for the zip to emit; if either value is not an Int, both halves
        // become 0.
        return dcm.callUnsafe(30, 5)
                .zipWith(dcm.callUnsafe(30, 6), { a, b -> Pair(a, b) })
                .map { p -> if (p.first.value is Int && p.second.value is Int)
                    Pair(p.first.value as Int, p.second.value as Int)
                else Pair(0, 0) }
    }

    /**
     * Example: current nibbles {0:2, 1:-1, 2:0, 3:3} and adjustment (1 to 4) pack as 2 | 4 shl 4 |
     * 0 shl 8 | 3 shl 12 = 0x3042.
     */
    fun setAdjustments(dcm: DeviceCallManager, vararg adjustments: Pair<Byte, Any>): Single<Boolean> {
        // A LinkedHashMap keyed by index collects the current values; a repeated index keeps the
        // last value seen.
        return this.getAdjustments(dcm).collect({ LinkedHashMap<Byte, Any>() }, { values, adjustment -> values.put(adjustment.first, adjustment.second) })
                .toSingle()
                .flatMap { existingValues ->
                    for (nv in adjustments) {
                        // Requested values override the read ones; keys outside 0..3 are stored
                        // but never packed.
                        existingValues[nv.first] = nv.second
                    }

                    // Pack the four 4-bit adjustments into one value
                    var packed = 0
                    // A missing key leaves its nibble at zero, which happens for all four when
                    // getAdjustments got a non-Int reply and emitted nothing.
                    if (existingValues.containsKey(0x0.toByte())) {
                        // The 0xF mask turns a negative adjustment back into its nibble, so -1
                        // packs as 0xF and round-trips through getAdjustments.
                        packed = ((existingValues[0x0.toByte()] as Number).toByte().toInt() and 0xF)
                    }
                    if (existingValues.containsKey(0x1.toByte())) {
                        packed = packed or ((existingValues[0x1.toByte()] as Number).toByte().toInt() and 0xF shl 4)
                    }
                    if (existingValues.containsKey(0x2.toByte())) {
                        packed = packed or ((existingValues[0x2.toByte()] as Number).toByte().toInt() and 0xF shl 8)
                    }
                    if (existingValues.containsKey(0x3.toByte())) {
                        packed = packed or ((existingValues[0x3.toByte()] as Number).toByte().toInt() and 0xF shl 12)
                    }

                    // Command 33 writes the packed value; the result is true once that call
                    // succeeds.
                    dcm.callUnsafe(33, packed)
                            .map{_ -> true}
                }
    }
    fun getAdjustments(dcm: DeviceCallManager): Observable<Pair<Byte, Any>> {
        // Command 30 with argument 4 returns all four adjustments packed as nibbles, lowest index
        // in the lowest nibble.
        return dcm.callUnsafe(30, 4)
                .map { h ->
                    if (h.value is Int) {
                        val hValue = h.value as Int
                        // Split the value into four 4-bit adjustments; values above 4 are sign-extended
                        mutableListOf<Pair<Byte, Any>>(
                                Pair(0.toByte(), (hValue and 0x000F).toByte()),
                                Pair(1.toByte(), ((hValue and 0x00F0) shr 4).toByte()),
                                Pair(2.toByte(), ((hValue and 0x0F00) shr 8).toByte()),
                                Pair(3.toByte(), ((hValue and 0xF000) shr 12).toByte()))
                                .map { p -> if ((p.second as Number).toByte() > 4) {
                                    // Example: nibble 0xE (14) becomes 14 or 0xFFFFFFF0 = -2, and
                                    // nibble 5 becomes -11, so results range over -11..4.
                                    Pair(p.first, ((p.second as Number).toByte().toInt() or 0xFFFFFFF0.toInt()).toByte()) } else {
                                    p
                                }
                                }
                    } else {
                        // A non-Int reply gives an empty list, so the Observable completes without
                        // items.
                        mutableListOf<Pair<Byte, Any>>()
                    }
                }
                .flatMapObservable { adjustments -> Observable.from(adjustments) }
    }

    fun setStatus(dcm: DeviceCallManager, targetStatus: Byte): Single<Boolean> {
        // The status byte is widened to Int, so a negative byte is sent as a negative argument.
        return dcm.callUnsafe(32, targetStatus.toInt())
                .map { _ -> true }
    }

    fun setTimeout(dcm: DeviceCallManager, timeout: Int, unit: TimeUnit): Single<Boolean> {
        // Conversion to seconds truncates, so 1500 ms is sent as 1 and 999 ms as 0.
        val scaledValue = TimeUnit.SECONDS.convert(timeout.toLong(), unit).toInt()
        return dcm.callUnsafe(34, scaledValue)
                .map { _ -> true }
    }

    /**
     * Reads the input channel mask and the per-channel translations from the module
     * and stores them in the module settings.
     * For module 18 the result is always an empty pair; for other modules it is the
     * values read, or an empty pair on error.
     */
    fun loadInputChannels(dcm: DeviceCallManager, settingsManager: SettingsManager, moduleId: Int): Single<Pair<Int, ArrayList<Int>>> {
        return if (moduleId == 18) {
            // Bits 0..6 of the mask read here select which channel registers are read.
            dcm.call(30, 14)
            .map(ResponseStripper.numerical)
             .flatMapObservable { mask ->
                    Observable.from(LinkedList<Int>()
                            .apply { (0 until 7)
                            .filter { (1 shl it).and(mask) != 0 }.toCollection(this) })
                        .flatMapSingle {
                            // Channel bit i is read from register 20 + i, so mask 0b101 reads 20
                            // and 22; a failed read becomes 0.
                            val channelId: Int = it + 20
                            dcm.call(30, channelId)
                            .map(ResponseStripper.numerical)
                            .onErrorReturn({ _ -> 0 })
                        }
                        .collect({ ArrayList<Int>() },
                            { list, channel ->
                                if (InputChannel.injection.contains(channel)) {
                                    // Each channel listed in InputChannel.injection gets an RPM
                                    // entry just before it, so the list can be longer than the
                                    // number of set bits.
                                    list.add(InputChannel.RPM)
                                }
                                list.add(channel)
                            })
                        .map({ r -> Pair(mask, r) })
                    }
                    .doOnNext { (fst, snd) ->
                    settingsManager.updateModuleSettings(dcm) { settings ->
                        settings.inputChannelSettings(
                            InputChannelSettings()
                                .channels(fst)
                                .translations(RealmList(* snd.toTypedArray())))
                    }
                }
                .toSingle()
                .map { _ -> Pair(0, ArrayList<Int>()) }
        } else {
            // Other modules use bits 0..12 of the mask, and any failure below yields the empty
            // pair.
            dcm.callUnsafe(30, 14)
                    .map { h -> (h as NumericalResponse).value }
                    .flatMapObservable { mask: Int ->
                        Observable.just(mask)
                                .zipWith(Observable.from(LinkedList<Int>()
                                        .apply {
                                            (0 until 13).filter { 1.shl(it).and(mask) != 0 }.toCollection(this)
                                        })
                                        .flatMap {
                                            // Bits above 3 share registers in pairs: 4 and 5 read
                                            // 24, 6 and 7 read 25, 12 reads 28.
                                            val modifiedChannel = when {
                                                it > 3 -> ((it - 4) / 2) + 4
                                                else -> it
                                            }
                                            // Each selected bit is read again even when it shares
                                            // a register with its pair, so the list holds one
                                            // entry per set bit.
                                            dcm.callUnsafe(30, modifiedChannel + 20)
                                                    .map { h -> (h as NumericalResponse).value }
                                                    .toObservable()
                                        }
                                        .collect({ ArrayList<Int>() },
                                                { list, i -> list.add(i) }),
                                { mk, xs -> Pair(mk, xs) })
                    }
                    .doOnNext { (fst, snd) ->

                        settingsManager.updateModuleSettings(dcm) { settings ->
                            settings.inputChannelSettings(InputChannelSettings()
                                    .channels(fst)
                                    .translations(RealmList<Int>(* snd.toTypedArray())))
                        }
                    }
                    .toSingle()
                    .onErrorReturn { _ -> Pair(0, ArrayList()) }
        }
    }

    /**
     * Stops the live stream, sends the stored input channel mask to the module
     * and starts the live stream again with the configured data interval.
     */
    fun restartLiveStream(dcm: DeviceCallManager, settingsManager: SettingsManager): Single<Boolean> {
        // The stream is stopped before the mask is written; the stopLiveStream result is passed on
        // unchanged when simulation is off.
        return stopLiveStream(dcm, settingsManager)
                .flatMap { if (settingsManager.appSettings().hasLiveDataSimulation()) { dcm.callUnsafe(90, 0x07) }
                else Single.just(it)
                }
                .flatMap { dcm.callUnsafe(21, settingsManager.moduleSettings(dcm).inputChannelSettings().channels()) }
                .flatMap { LiveStreamControl.startLiveStream(dcm, settingsManager.appSettings().liveStreamDataInterval()).toSingle() }
        .map { _ -> true }
    }

    fun readProgramState(dcm: DeviceCallManager):Single<Pair<Byte, Byte>> {
        // Command 30 with argument 3 returns the program state; the pair is passed to
        // applyProgramState and emitted after it succeeds.
        return dcm.callUnsafe(30, 3)
                .map {
                    if (it.value is Int) {
                        val intVal = it.value as Int
                        // The low byte is the running program, bits 8..15 its adjustment. A non-Int
                        // reply becomes null and fails the Single at the !! below.
                        Pair(intVal.toByte(), (intVal shr 8).toByte())
                    } else
                    null
                }
                .flatMap { programState -> dcm.applyProgramState(programState!!).map { _ -> programState } }
    }

    fun stopLiveStream(dcm: DeviceCallManager, settingsManager: SettingsManager): Single<Boolean> {
        // With live data simulation on, command 90 with 0x06 follows the stop; either branch ends
        // as true.
        return LiveStreamControl.stopLiveStream(dcm).toSingle()
                .map { _ -> settingsManager.appSettings().hasLiveDataSimulation() }
                .flatMap { simulated -> if (simulated) { dcm.callUnsafe(90, 0x06) }
                else
                Single.just(simulated)
                 }
                .map { _ -> true }
    }

    /**
     * Maps the raw id read from the module to the id of the module found by findModule.
     */
    private fun moduleIdFor(dcm: DeviceCallManager, rawId: Int): Single<Int> =
    dcm.findModule(rawId).map({ module -> module!!.id() })


    fun readModuleId(dcm: DeviceCallManager): Single<Int> {

        // Registers 10 and 11 hold the high and low halves: hi 1 and lo 2 give 65538; since they
        // are added, a lo above 0xFFFF carries into the high half.
        return dcm.read("C", 10, 0)
            .map { hi -> (hi as NumericalResponse).value}
            .zipWith(dcm.read("C", 11, 0)
                    .map { lo -> (lo as NumericalResponse).value},
                { hi, lo -> hi.shl(16) + lo })
            .flatMap { rawId -> moduleIdFor(dcm, rawId) }
            .doOnSuccess { r -> Logger.log("Possible module id: %s", r) }
    }

}
