package stubs

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the tuning module, a Bluetooth device: it keeps its own state and answers the app's
 * requests from it over the RFCOMM streams that [ShadowModuleDevice] hands over.
 *
 * Wire format, one text line each way: the app sends "R cmd a b" (read), "S a b" (setting call) or
 * "U checksum version code" (update); the module answers "= number", "\" text" (line breaks as \n)
 * or "! error", and pushes "E PROGRAM_NUMBER p", "E PROGRAM_ADJUSTMENT a" when they change and
 * "E LIVE_DATA value channel" while the live stream runs. All writes go out from the module's one
 * long-lived thread (piped streams fail once their writer thread has ended).
 */
class ModuleStandIn(val name: String, val rawId: Int, val pedalBox: Boolean = false) {
    var programCount = 3
    @Volatile var program = -1
        private set
    /** Adjustment of program 0..3, -8..7. */
    val adjustments = IntArray(4)
    @Volatile var keepAlive = 0
    @Volatile var firmware = "1.0"
    var rssi = -60
    var vehicle = Triple("Skoda", "Octavia", "2.0 TDI")
    /** Input channel mask (request 30/14) and the channel codes of registers 20..28. */
    @Volatile var channelMask = 0b111111
    val channelCodes = intArrayOf(1, 2, 5, 200, 102, 0, 0, 0, 0)
    /** Live values by channel code, mbar for pressures. */
    val sensors = ConcurrentHashMap<Int, Int>()
    @Volatile var simulation = false
    @Volatile var streamMask = 0
    @Volatile var streaming = false
        private set
    private var warmUpTotal = 0
    private var warmUpEnd = 0L
    private var stream: ScheduledFuture<*>? = null
    private var toApp: OutputStream? = null
    val received = CopyOnWriteArrayList<String>()
    /** Requests that are refused once each, as on a garbled line. */
    val refuseOnce: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val thread = Executors.newSingleThreadScheduledExecutor { Thread(it, "module $name").apply { isDaemon = true } }

    fun connect(toApp: OutputStream, fromApp: InputStream) {
        thread.execute { this.toApp = toApp }
        thread(isDaemon = true, name = "module $name reader") {
            try {
                fromApp.bufferedReader().forEachLine { line -> thread.execute { answer(line) } }
            } catch (e: IOException) {
                // the app went
            }
            thread.execute { if (this.toApp === toApp) drop() }
        }
    }

    /** The connection breaks (the module lost power, say). */
    fun drop() = thread.execute {
        stopStream()
        toApp?.close()
        toApp = null
    }

    /** A program chosen on the device itself (-1 = off). */
    fun selectOnDevice(program: Int) = thread.execute { select(program) }

    fun warmUp(totalS: Int, remainingS: Int) = thread.execute {
        warmUpTotal = totalS
        warmUpEnd = System.currentTimeMillis() + remainingS * 1000L
    }

    private fun answer(line: String) {
        received.add(line)
        val p = line.split(" ")
        send(if (refuseOnce.remove(line)) "! line noise" else try {
            when (p[0]) {
                "R" -> read(p[1], p[2].toInt())
                "S" -> setting(p[1].toInt(), p[2].toInt())
                "U" -> update(p[1], p[2], p[3])
                else -> "! unknown request"
            }
        } catch (e: RuntimeException) {
            "! bad request"
        })
    }

    private fun read(cmd: String, a: Int) = when {
        cmd == "C" && a == 0 -> "\" " + listOf("Name: $name", "Firmware: $firmware", "RSSI: $rssi", "Programs: $programCount",
                "Type: ${if (pedalBox) "PedalBox" else "Standard"}", "Manufacturer: ${vehicle.first}",
                "Model: ${vehicle.second}", "Engine: ${vehicle.third}").joinToString("\\n")
        cmd == "C" && a == 10 -> "= ${rawId ushr 16}"
        cmd == "C" && a == 11 -> "= ${rawId and 0xFFFF}"
        else -> "! unknown read"
    }

    private fun setting(a: Int, b: Int): String = when (a) {
        1000 -> "\" ID: $rawId\\nName: $name"
        30 -> when (b) {
            1 -> "= $keepAlive"
            3 -> "= ${(program and 0xFF) or ((if (program >= 0) adjustments[program] and 0xFF else 0) shl 8)}"
            4 -> "= ${(0..3).sumOf { (adjustments[it] and 0xF) shl (4 * it) }}"
            5 -> "= $warmUpTotal"
            6 -> "= ${((warmUpEnd - System.currentTimeMillis()) / 1000).coerceAtLeast(0)}"
            14 -> "= $channelMask"
            in 20..28 -> "= ${channelCodes[b - 20]}"
            else -> "! unknown setting"
        }
        34 -> if (b in 0..Byte.MAX_VALUE) ok { keepAlive = b } else "! bad timeout"
        33 -> ok {
            val running = adjustments[program.coerceAtLeast(0)]
            for (i in 0..3) adjustments[i] = ((b shr (4 * i)) and 0xF).let { if (it > 7) it - 16 else it }
            if (program >= 0 && adjustments[program] != running) send("E PROGRAM_ADJUSTMENT ${adjustments[program]}")
        }
        32 -> if (b in -1 until programCount) ok { select(b) } else "! no program $b"
        21 -> ok { streamMask = b }
        90 -> if (b == 6 || b == 7) ok { simulation = b == 7 } else "! unknown mode"
        20 -> if (b >= 10) ok { startStream(b) } else "! bad interval"
        23 -> ok { stopStream() }
        else -> "! unknown call"
    }

    private fun update(checksum: String, version: String, code: String) =
            if (checksum.toIntOrNull() == code.sumOf { it.code } and 0xFFFF) ok { firmware = version } else "! checksum"

    private fun select(program: Int) {
        if (program == this.program) return
        this.program = program
        send("E PROGRAM_NUMBER $program")
        if (program >= 0) send("E PROGRAM_ADJUSTMENT ${adjustments[program]}")
    }

    private fun startStream(intervalMs: Int) {
        stopStream()
        streaming = true
        val started = System.currentTimeMillis()
        stream = thread.scheduleAtFixedRate({
            val codes = (0..12).filter { streamMask and (1 shl it) != 0 }
                    .map { channelCodes[if (it > 3) (it - 4) / 2 + 4 else it] }.distinct()
            for (code in codes) {
                // the simulation runs each channel from 0 to 2997 over ten seconds
                val value = if (simulation) (((System.currentTimeMillis() - started) / 10) % 1000).toInt() * 3
                else sensors[code] ?: 0
                send("E LIVE_DATA $value $code")
            }
        }, intervalMs.toLong(), intervalMs.toLong(), TimeUnit.MILLISECONDS)
    }

    private fun stopStream() {
        stream?.cancel(false)
        streaming = false
    }

    private inline fun ok(change: () -> Unit): String {
        change()
        return "= 1"
    }

    private fun send(line: String) {
        try {
            toApp?.apply {
                write("$line\n".toByteArray())
                flush()
            }
        } catch (e: IOException) {
            toApp = null
        }
    }

    companion object {
        private val modules = ConcurrentHashMap<String, ModuleStandIn>()

        @JvmStatic
        fun at(address: String): ModuleStandIn? = modules[address]

        /** Puts the module at a new bonded device of the default adapter and returns that device. */
        fun install(module: ModuleStandIn, address: String = "00:11:22:33:44:55"): BluetoothDevice {
            modules[address] = module
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val device = adapter.getRemoteDevice(address)
            shadowOf(device).setName(module.name)
            shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
            return device
        }
    }
}
