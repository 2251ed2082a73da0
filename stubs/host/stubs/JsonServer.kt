package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL

/**
 * Plumbing of the server stand-ins: a JSON server on this machine, at the port of the app's base
 * URL. A handler gets the method, the path, the Authorization header and the JSON body, and answers
 * a status and a body (null: none).
 */
abstract class JsonServer(baseUrl: String) {
    protected val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("localhost", URL(baseUrl).port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    protected abstract fun handle(method: String, path: String, token: String?, body: JsonObject): Pair<Int, Any?>

    private fun answer(exchange: HttpExchange) {
        val text = exchange.requestBody.bufferedReader().readText()
        val body = if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
        val (status, reply) = synchronized(this) {
            handle(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), body)
        }
        val bytes = reply?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    fun stop() = server.stop(0)
}
