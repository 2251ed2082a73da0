package stubs

import com.google.gson.JsonObject
import java.util.UUID

/**
 * Stand-in for the account service (a server): keeps accounts with their passwords, sign-in
 * tokens and reset requests in memory, and answers the requests of AuthWebService from them.
 */
class AccountServer(baseUrl: String) : JsonServer(baseUrl) {
    class Account(var name: String, var email: String, var password: String, var country: String) {
        var token: String? = null
    }

    val accounts = mutableMapOf<String, Account>()
    val resets = mutableListOf<String>()

    fun add(account: Account) = synchronized(this) { accounts[account.email] = account }

    private fun reply(account: Account) = 200 to mapOf("name" to account.name, "email" to account.email,
            "country" to account.country, "token" to account.token)

    private fun JsonObject.text(key: String): String? = get(key)?.asString?.takeIf { it.isNotEmpty() }

    override fun handle(method: String, path: String, token: String?, body: JsonObject): Pair<Int, Any?> {
        val signedIn = accounts.values.firstOrNull { token != null && it.token == token }
        return when ("$method $path") {
            "POST /login" -> {
                val account = accounts[body.text("email")]
                if (account == null || account.password != body.text("password")) 401 to null
                else reply(account.apply { this.token = UUID.randomUUID().toString() })
            }
            "POST /register" -> {
                val fields = listOf("name", "email", "password", "country").map { body.text(it) }
                when {
                    fields.any { it == null } -> 400 to null
                    fields[1] in accounts -> 409 to null
                    else -> Account(fields[0]!!, fields[1]!!, fields[2]!!, fields[3]!!)
                            .apply { this.token = UUID.randomUUID().toString() }
                            .also { accounts[it.email] = it }
                            .let { reply(it) }
                }
            }
            "POST /password/reset" -> when (val email = body.text("email")) {
                null -> 400 to null
                !in accounts -> 404 to null
                else -> 204.also { resets.add(email) } to null
            }
            "GET /account" -> signedIn?.let { reply(it) } ?: (401 to null)
            "POST /account" -> when {
                signedIn == null -> 401 to null
                body.text("email").let { it != null && it != signedIn.email && it in accounts } -> 409 to null
                else -> {
                    accounts.remove(signedIn.email)
                    body.text("email")?.let { signedIn.email = it }
                    body.text("name")?.let { signedIn.name = it }
                    body.text("country")?.let { signedIn.country = it }
                    accounts[signedIn.email] = signedIn
                    reply(signedIn)
                }
            }
            "POST /password" -> when {
                signedIn == null || signedIn.password != body.text("password") -> 401 to null
                body.text("newPassword") == null -> 400 to null
                else -> 204.also { signedIn.password = body.text("newPassword")!! } to null
            }
            else -> 404 to null
        }
    }
}
