/*
 * Tests ModuleCommands and the Bluetooth manager against a ModuleStandIn under Robolectric. Before
 * each test the app connects to the current module, and each command runs to completion by
 * blocking on its Single. The test then checks both the answer and what the module or the app's
 * stored records hold afterwards. Event tests subscribe before triggering the module, and every
 * test ends by disconnecting.
 */
package com.go.away.nothing.interesing.here

import com.go.away.nothing.interesing.here.Response.ResponseEvent.EventType
import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.PowerControlApplication
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Single
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class ModuleCommandsTest {
    /**
     * Replaced by connect(module) when a test needs another module; tests change its fields to set
     * up answers.
     */
    private var module = ModuleStandIn("Tuning module", 0x00120034)
    private val app = (RuntimeEnvironment.getApplication() as PowerControlApplication).component()
    /**
     * Fetched from the app component on each use rather than kept.
     */
    private val bt get() = app.bluetoothManager.get()

    /**
     * Blocks until the Single emits and returns its one value, throwing if it fails.
     */
    private fun <T> Single<T>.get(): T = toBlocking().value()

    /**
     * Records the module first so the field matches the connection, then installs it and blocks
     * until connected.
     */
    private fun connect(module: ModuleStandIn) {
        this.module = module
        bt.connect(ModuleStandIn.install(module)).get()
    }

    @Before
    fun connect() = connect(module)

    @After
    fun disconnect() = bt.disconnect()

    @Test
    fun readModuleIdJoinsBothHalvesAndStoresTheModule() {
        assertEquals(0x00120034, ModuleCommands.readModuleId(bt).get())
        assertEquals(0x00120034, app.moduleManager.get().findModule(0x00120034)!!.id())
    }

    @Test
    fun loadModuleHistoryReadsIdAndNameAndRemembersTheConnection() {
        val (history, fetch) = ModuleCommands.loadModuleHistory(bt, true).get()
        assertEquals(0x00120034, history.id())
        assertEquals("Tuning module", history.name())
        assertTrue(fetch)
        assertEquals("Tuning module", app.settingsManager.get().lastConnectionHistory().moduleName())
    }

    @Test
    fun readStatusStringReadsTheStatusText() {
        module.firmware = "2.4"
        assertTrue(ModuleCommands.readStatusString(bt).get().lines().contains("Firmware: 2.4"))
    }

    @Test
    fun readKeepAliveReadsTheTimeoutAndStoresIt() {
        module.keepAlive = 7
        // readModuleId runs first so the module is stored, as the first test shows, and findModule
        // has a record to hold the keep-alive value.
        ModuleCommands.readModuleId(bt).get()
        assertEquals(7.toByte(), ModuleCommands.readKeepAlive(bt).get())
        assertEquals(7.toByte(), app.moduleManager.get().findModule(0x00120034)!!.keepAlive())
    }

    @Test
    fun setTimeoutSendsWholeSeconds() {
        // 2500 ms goes out as 2 whole seconds; the fraction is dropped.
        ModuleCommands.setTimeout(bt, 2500, TimeUnit.MILLISECONDS).get()
        assertEquals(2, module.keepAlive)
    }

    @Test
    fun setStatusRunsAProgramAndAnUnknownOneChangesNothing() {
        assertTrue(ModuleCommands.setStatus(bt, 1).get())
        assertEquals(1, module.program)
        // Program 5 is accepted with true but leaves program 1 running.
        assertTrue(ModuleCommands.setStatus(bt, 5).get())
        assertEquals(1, module.program)
    }

    @Test
    fun readProgramStateReadsTheRunningProgramAndStoresIt() {
        module.adjustments[2] = -2
        ModuleCommands.readModuleId(bt).get()
        ModuleCommands.setStatus(bt, 2).get()
        // Answers the running program with its adjustment, here 2 and -2. After program -1 the
        // stored module reports no program yet keeps 2 as its last one.
        assertEquals(Pair<Byte, Byte>(2, -2), ModuleCommands.readProgramState(bt).get())
        ModuleCommands.setStatus(bt, -1).get()
        assertEquals((-1).toByte(), ModuleCommands.readProgramState(bt).get().first)
        val stored = app.moduleManager.get().findModule(0x00120034)!!
        assertFalse(stored.hasProgram())
        assertEquals(2.toByte(), stored.program)
    }

    @Test
    fun setAdjustmentsPacksNegativeValuesAndGetAdjustmentsSignExtendsThem() {
        ModuleCommands.setAdjustments(bt, Pair<Byte, Any>(0, 1), Pair<Byte, Any>(1, -1), Pair<Byte, Any>(3, 2)).get()
        // One command carries the whole set. The unlisted index 2 stays 0, and -1 comes back from
        // getAdjustments as a signed byte.
        assertTrue(module.received.contains("S 33 ${0x20F1}"))
        assertArrayEquals(intArrayOf(1, -1, 0, 2), module.adjustments)
        assertEquals(listOf<Byte>(1, -1, 0, 2), ModuleCommands.getAdjustments(bt).toList().toBlocking().single().map { it.second })
    }

    @Test
    fun setAdjustmentsKeepsTheValuesItIsNotGiven() {
        intArrayOf(3, -3, 2, 0).copyInto(module.adjustments)
        ModuleCommands.setAdjustments(bt, Pair<Byte, Any>(1, 1)).get()
        // Only index 1 changes; the others keep what the module already held.
        assertArrayEquals(intArrayOf(3, 1, 2, 0), module.adjustments)
    }

    @Test
    fun readWarmUpReadsTotalAndRemainingSeconds() {
        module.warmUp(60, 42)
        val (total, remaining) = ModuleCommands.readWarmUp(bt).get()
        assertEquals(60, total)
        // Allows up to two seconds to pass between setup and read.
        assertTrue(remaining in 40..42)
    }

    @Test
    fun loadInputChannelsReadsOneRegisterForEachPairOfHighBits() {
        // Reads and records the module first; loadModuleHistory's own test shows that this sets
        // the last connection.
        ModuleCommands.loadModuleHistory(bt, false).get()
        val (mask, channels) = ModuleCommands.loadInputChannels(bt, app.settingsManager.get(), 0x00120034).get()
        assertEquals(0b111111, mask)
        // Six set bits in the mask give six codes, one for each, stored unchanged in the module
        // settings.
        assertEquals(listOf(1, 2, 5, 200, 102, 102), channels)
        val stored = app.settingsManager.get().moduleSettings(bt).inputChannelSettings()
        assertEquals(0b111111, stored.channels())
        assertEquals(listOf(1, 2, 5, 200, 102, 102), stored.translations())
    }

    @Test
    fun module18StoresItsSevenChannelsWithRpmBeforeInjectionAndAnswersEmpty() {
        connect(ModuleStandIn("Module 18", 18))
        ModuleCommands.loadModuleHistory(bt, false).get()
        // Module 18 answers mask 0 and an empty list, yet its stored settings get a fixed list of
        // seven codes.
        assertEquals(Pair(0, arrayListOf<Int>()), ModuleCommands.loadInputChannels(bt, app.settingsManager.get(), 18).get())
        assertEquals(listOf(1, 2, 5, 200, 200, 102, 0),
                app.settingsManager.get().moduleSettings(bt).inputChannelSettings().translations())
    }

    @Test
    fun callFailsOnAnErrorAnswerThatCallUnsafeHandsOn() {
        assertTrue(bt.callUnsafe(30, 99).get() is Response.ErrorResponse)
        // callUnsafe hands the error answer back as a value; call fails with it instead.
        assertTrue(runCatching { bt.call(30, 99).get() }.exceptionOrNull()!!.message!!.contains("unknown setting"))
    }

    @Test
    fun restartLiveStreamRestartsTheStreamWithTheSimulationAndStopLiveStreamEndsBoth() {
        val settings = app.settingsManager.get()
        settings.updateAppSettings { it.`realmSet$hasLiveSimulation`(true) }
        settings.updateModuleSettings(bt) { it.inputChannelSettings().channels(0b11) }
        // Subscribed before the restart so the first live values are caught.
        val live = bt.events().filter { it.type == EventType.LIVE_DATA }.test()
        assertTrue(ModuleCommands.restartLiveStream(bt, settings).get())
        assertTrue(module.simulation && module.streaming)
        assertEquals(0b11, module.streamMask)
        App.waitFor { live.valueCount >= 2 }
        // Stream mask 0b11 yields live data on channels 1 and 2.
        assertEquals(setOf(1, 2), live.onNextEvents.map { it.channel }.toSet())
        assertTrue(ModuleCommands.stopLiveStream(bt, settings).get())
        assertFalse(module.simulation || module.streaming)
    }

    @Test
    fun aProgramChangedOnTheModuleArrivesAsAnEvent() {
        val events = bt.events().test()
        module.selectOnDevice(2)
        App.waitFor { events.valueCount > 0 }
        assertEquals(EventType.PROGRAM_NUMBER, events.onNextEvents[0].type)
        assertEquals(2, events.onNextEvents[0].value)
    }

    @Test
    fun aDroppedConnectionShowsInTheConnectionState() {
        val state = bt.connectionState().test()
        module.drop()
        App.waitFor { state.onNextEvents.last() == false }
        // The first true is the state at subscription time, replayed because the module was
        // connected in @Before.
        assertEquals(listOf(true, false), state.onNextEvents)
    }
}
