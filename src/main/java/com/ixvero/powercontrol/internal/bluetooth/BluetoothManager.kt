/*
 * Keeps one RFCOMM connection to a module and turns text requests into Responses. connect opens
 * the socket and starts a reader thread for it. That thread puts answer lines into a queue and
 * sends event lines to events and, except live data, to the module manager. Every request and
 * connect runs on one single-thread scheduler: it clears the queue, writes the line and blocks
 * until one answer comes, so requests never overlap. The current module id comes from findModule,
 * with the last saved connection as fallback.
 */
package com.ixvero.powercontrol.internal.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.go.away.nothing.interesing.here.DeviceCallManager
import com.go.away.nothing.interesing.here.Logger
import com.go.away.nothing.interesing.here.ModuleManager
import com.go.away.nothing.interesing.here.Response
import com.go.away.nothing.interesing.here.Response.ResponseEvent.EventType
import com.go.away.nothing.interesing.here.SettingsManager
import com.ixvero.powercontrol.model.module.DteModule
import com.ixvero.powercontrol.model.module.DteModuleHistory
import com.ixvero.powercontrol.model.module.UpdateModuleResponse
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Provider
import kotlin.concurrent.thread
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * The app's one connection to a module, over an RFCOMM socket. A request is a text line, "R cmd a b"
 * for [read], "S a b" for [callUnsafe] and "U checksum version code" for [update]; the module answers
 * each with one line: "= number", "\" text" (line breaks as \n) or "! error". Lines "E TYPE value
 * [channel]" are events that the module pushes on its own; they go to [events].
 */
class BluetoothManager(private val moduleManager: Provider<ModuleManager>,
                       private val settingsManager: Provider<SettingsManager>) : DeviceCallManager {

    /**
     * Starts at false, turns true after a connect and false after each disconnect.
     */
    private val state = BehaviorSubject.create(false)
    private val events = PublishSubject.create<Response.ResponseEvent>()
    /**
     * Answer lines from the reader thread, taken by the request in flight. It also receives LOST
     * when the reader's stream ends.
     */
    private val answers = LinkedBlockingQueue<String>()

    /** Requests go out one at a time from this one thread, so each answer meets its request. */
    private val requests = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Written on the request thread and cleared by disconnect, which the reader thread can also
     * call, so these fields are volatile.
     */
    @Volatile private var socket: BluetoothSocket? = null
    @Volatile private var output: OutputStream? = null
    @Volatile private var device: BluetoothDevice? = null
    /**
     * Reset to null on each new connect until findModule records the id.
     */
    @Volatile private var moduleId: Int? = null

    /**
     * Repeated values are dropped, so subscribers see only changes.
     */
    fun connectionState(): Observable<Boolean> = state.distinctUntilChanged()

    fun connectedDevice(): BluetoothDevice? = device

    /**
     * Subscribers get only the events pushed after they subscribe.
     */
    fun events(): Observable<Response.ResponseEvent> = events

    /**
     * Reconnects only when there is no socket or the address differs; asking again for the
     * connected device just returns true. If socket.connect fails, the Single fails, and any
     * earlier connection is already closed.
     */
    fun connect(device: BluetoothDevice): Single<Boolean> = Single.fromCallable {
        if (socket == null || this.device?.address != device.address) {
            disconnect()
            val socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
            socket.connect()
            // Answers left from an earlier connection are dropped before the new reader can add
            // any.
            answers.clear()
            output = socket.outputStream
            moduleId = null
            this.device = device
            this.socket = socket
            // Each socket gets its own daemon reader thread, so the reader does not keep the
            // process alive.
            thread(isDaemon = true, name = "module reader") { readAnswers(socket) }
            state.onNext(true)
        }
        true
    }.subscribeOn(requests)

    /**
     * Does nothing when not connected. It clears socket and device before closing, so a second
     * call returns at once, and a close failure is only logged.
     */
    fun disconnect() {
        val socket = socket ?: return
        this.socket = null
        device = null
        try {
            output?.close()
            socket.close()
        } catch (e: IOException) {
            Logger.warn(e, "close")
        }
        state.onNext(false)
    }

    /** Ends the connection before the app goes. */
    fun shutdown(context: Context) {
        Logger.debug("shutdown %s", context.packageName)
        disconnect()
    }

    override fun read(cmd: String, a: Int, b: Int) = request("R $cmd $a $b")

    override fun callUnsafe(a: Int, b: Int) = request("S $a $b")

    /**
     * Same as callUnsafe, but a module error answer becomes an IllegalStateException.
     */
    override fun call(a: Int, b: Int): Single<Response> = callUnsafe(a, b).map {
        if (it is Response.ErrorResponse) throw IllegalStateException("module refused $a $b: ${it.value}")
        it
    }

    /** Installs an update record on the module; fails when the module refuses it. */
    fun update(record: UpdateModuleResponse): Single<Response> =
            request("U ${record.`realmGet$checksumCode`()} ${record.`realmGet$version`()} ${record.`realmGet$code`()}").map {
                if (it is Response.ErrorResponse) throw IllegalStateException("update refused: ${it.value}")
                it
            }

    /**
     * Runs on the subscribing thread and remembers rawId as the current module for keep-alive,
     * program state and pushed events.
     */
    override fun findModule(rawId: Int): Single<DteModule?> =
            Single.fromCallable<DteModule?> { moduleManager.get().findOrCreate(rawId).also { moduleId = rawId } }

    /**
     * Saves the first element as the last connection and returns the pair unchanged, so the call
     * can sit inside a chain.
     */
    override fun saveHistory(history: Pair<DteModuleHistory, Boolean>): Pair<DteModuleHistory, Boolean> {
        settingsManager.get().saveLastConnection(history.first)
        return history
    }

    /**
     * The module is chosen by currentModuleId, which is null when neither findModule nor a saved
     * connection gave an id.
     */
    override fun applyKeepAlive(value: Byte): Single<DteModule?> =
            Single.fromCallable { moduleManager.get().update(currentModuleId()) { it.keepAlive(value) } }

    override fun applyProgramState(pair: Pair<Byte, Byte>): Single<DteModule?> =
            Single.fromCallable { moduleManager.get().update(currentModuleId()) { it.programState(pair.first, pair.second) } }

    /**
     * Prefers the id found on this connection. Otherwise it uses the module id of the last saved
     * connection, or null when there is none.
     */
    private fun currentModuleId(): Int? = moduleId ?: settingsManager.get().lastConnectionHistory()?.moduleId()

    /**
     * Fails with IOException when no connection has been opened.
     */
    private fun request(line: String): Single<Response> = Single.fromCallable {
        val out = output ?: throw IOException("not connected")
        // Drops any leftover answer, such as one that arrived after an earlier request timed out,
        // so it is not taken as this request's answer.
        answers.clear()
        out.write("$line\n".toByteArray())
        out.flush()
        // Waits up to five seconds. The TimeoutException carries the request line.
        val answer = answers.poll(ANSWER_TIMEOUT_S, TimeUnit.SECONDS) ?: throw TimeoutException(line)
        // The first character picks the kind of answer, and the text from index 2 on is the value.
        // "= 12" gives NumericalResponse(12), a text answer turns each backslash-n pair into a
        // line break, and "! busy" gives ErrorResponse("busy"). LOST ("-") fails the request with
        // "connection lost".
        when (answer[0]) {
            '=' -> Response.NumericalResponse(answer.substring(2).trim().toInt())
            '"' -> Response.TextResponse(answer.substring(2).replace("\\n", "\n"))
            '!' -> Response.ErrorResponse(answer.substring(2))
            else -> throw IOException("connection lost")
        }
    }.subscribeOn(requests)

    /**
     * Runs until the stream ends or fails, then puts LOST so that a waiting request ends at once
     * instead of timing out.
     */
    private fun readAnswers(socket: BluetoothSocket) {
        try {
            socket.inputStream.bufferedReader().forEachLine { line ->
                if (line.startsWith("E ")) {
                    // "E LIVE_DATA 42 2" gives type LIVE_DATA, value 42 and channel 2. Without a
                    // fourth part the channel is 0.
                    val parts = line.split(" ")
                    val event = Response.ResponseEvent(EventType.valueOf(parts[1]),
                            Response.NumericalResponse(parts[2].toInt()), parts.getOrNull(3)?.toInt() ?: 0)
                    // Live data goes only to events subscribers; other events also update the
                    // current module.
                    if (event.type != EventType.LIVE_DATA) moduleManager.get().pushed(currentModuleId(), event)
                    events.onNext(event)
                } else if (line.isNotEmpty()) {
                    // Empty lines are dropped, and every other line counts as an answer.
                    answers.put(line)
                }
            }
        } catch (e: IOException) {
            Logger.warn(e, "connection lost")
        }
        answers.put(LOST)
        // Only the reader of the current socket disconnects, so an old reader that ends after a
        // reconnect leaves the new connection open.
        if (this.socket === socket) disconnect()
    }

    companion object {
        private val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        /**
         * Seconds a request waits for its answer.
         */
        private const val ANSWER_TIMEOUT_S = 5L
        /**
         * Not one of the answer kinds, so request turns it into a lost-connection error.
         */
        private const val LOST = "-"
    }
}
