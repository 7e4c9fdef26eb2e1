// Stand-in for the shop's HTTP API, which can't be had here: a small server on a loopback port
// serving the two calls the app makes (UserApi.sendToken, LoginApi.sendLogin) from the form fields
// it gets, with answers shaped like BaseResponse. Tests and the start (AppStart) run it in-process.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/** [accounts] maps each customer's email to the password the login accepts. */
class ShopServer(private val accounts: Map<String, String>) {
    /** Push tokens registered through check-push-token, by device id. */
    val tokens = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/api/api_shopify/customer/check-push-token") { exchange ->
            val form = form(exchange)
            val token = form["push_token"]
            val device = form["device_id"]
            if (token.isNullOrEmpty() || device.isNullOrEmpty()) {
                answer(exchange, false, "push_token and device_id are required", 422)
            } else {
                tokens[device] = token
                answer(exchange, true, "push token registered", 0)
            }
        }
        server.createContext("/account/login") { exchange ->
            val form = form(exchange)
            val email = form["customer[email]"]
            when {
                form["form_type"] != "customer_login" -> answer(exchange, false, "unknown form", 400)
                email != null && accounts[email] == form["customer[password]"] -> answer(exchange, true, "logged in", 0)
                else -> answer(exchange, false, "incorrect email or password", 401)
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun form(exchange: HttpExchange): Map<String, String> =
        String(exchange.requestBody.readBytes()).split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun answer(exchange: HttpExchange, success: Boolean, message: String, errorCode: Int) {
        val body = Gson().toJson(
            mapOf("time" to Instant.now().toString(), "message" to message, "success" to success, "error_code" to errorCode)
        ).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
