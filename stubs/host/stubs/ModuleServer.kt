package stubs

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Stand-in for the module service (a server): keeps update records and the modules' reports in
 * memory, and answers the requests of DteModuleWebService from them.
 */
class ModuleServer(baseUrl: String) : JsonServer(baseUrl) {
    val updates = mutableMapOf<Long, Map<String, Any>>()
    val reports = mutableMapOf<Long, JsonObject>()

    /** A new update record of a module: its code and the checksum the module checks it with. */
    fun addUpdate(moduleId: Long, version: String, code: String, comment: String) = synchronized(this) {
        updates[moduleId] = mapOf("id" to (updates.size + 1), "moduleId" to moduleId, "version" to version,
                "code" to code, "checksumCode" to (code.sumOf { it.code } and 0xFFFF), "comment" to comment,
                "createdTime" to LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString().replace("T", " "), "command" to "U", "needSync" to true)
    }

    override fun handle(method: String, path: String, token: String?, body: JsonObject): Pair<Int, Any?> {
        val parts = path.trim('/').split("/")
        val id = parts.getOrNull(1)?.toLongOrNull()
        return when {
            parts[0] != "modules" || id == null -> 404 to null
            method == "GET" && parts.getOrNull(2) == "update" -> updates[id]?.let { 200 to it } ?: (404 to null)
            method == "POST" && parts.size == 2 -> 204.also { reports[id] = body } to null
            else -> 404 to null
        }
    }
}
