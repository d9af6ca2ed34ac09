// Stand-in for the app's API server, which can't be had here: what VoloApi, VoloAccount and
// VoloRouteReporter call, served on the JDK's HTTP server from its own state.
package apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Serves on the loopback address at [port]. */
class ApiServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    /** Subscription token of each device id. */
    private val tokens = ConcurrentHashMap<String, String>()
    /** The last route report of each subscription path. */
    val routes = ConcurrentHashMap<String, JSONObject>()
    /** The update offered, an APK file and its version; none while either is null. */
    @Volatile var apk: File? = null
    @Volatile var version: String? = null

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                try {
                    handle(exchange, exchange.requestURI.path, exchange.requestMethod == "POST", exchange.requestBody.readBytes().decodeToString())
                } catch (e: JSONException) {
                    exchange.send(400, JSONObject().put("detail", e.message))
                }
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange, path: String, post: Boolean, body: String) {
        val parts = path.split("/")
        val token = parts.getOrNull(2)
        val update = apk?.takeIf { it.isFile && version != null }
        when {
            path == "/api/register" && post -> {
                val id = JSONObject(body).getString("device_id")
                val sub = tokens.getOrPut(id) { UUID.randomUUID().toString().replace("-", "") }
                exchange.send(200, JSONObject().put("sub_url", "/s/$sub"))
            }
            path == "/api/version" && !post && update != null ->
                exchange.send(200, JSONObject().put("version", version).put("url", "/api/update.apk"))
            path == "/api/update.apk" && !post && update != null -> exchange.send(200, update.readBytes())
            parts.size !in 3..4 || parts[1] != "s" || token !in tokens.values -> exchange.send(404, JSONObject().put("detail", "not found"))
            post != (parts.size == 4 && parts[3] != "info") -> exchange.send(405, JSONObject().put("detail", "method not allowed"))
            parts.size == 3 -> exchange.send(200, config(token!!))
            parts[3] == "info" -> exchange.send(
                200, JSONObject().put("status_text", "Бесплатный тариф").put("allowed", true)
                    .put("unlimited", false).put("bot_url", "https://t.me/ExampleHelperBot?start=$token")
            )
            parts[3] == "redeem" -> {
                JSONObject(body).getString("code")
                exchange.send(400, JSONObject().put("detail", "Этот сервер не принимает коды."))
            }
            parts[3] == "routes" -> {
                routes["/s/$token"] = JSONObject(body).also { it.getJSONArray("routes") }
                exchange.send(200, JSONObject())
            }
            else -> exchange.send(404, JSONObject().put("detail", "not found"))
        }
    }

    /** A config whose urltest group holds two loopback servers: this one's port and a closed one. */
    private fun config(token: String): JSONObject {
        val ports = listOf(server.address.port, 9)
        val outbounds = JSONArray().put(
            JSONObject().put("type", "urltest").put("tag", "auto")
                .put("outbounds", JSONArray(ports.indices.map { "$token-$it" }))
        )
        ports.forEachIndexed { i, port ->
            outbounds.put(JSONObject().put("type", "socks").put("tag", "$token-$i").put("server", "127.0.0.1").put("server_port", port))
        }
        return JSONObject().put("outbounds", outbounds)
    }

    private fun HttpExchange.send(code: Int, json: JSONObject) {
        responseHeaders.set("Content-Type", "application/json")
        send(code, json.toString().toByteArray())
    }

    private fun HttpExchange.send(code: Int, bytes: ByteArray) {
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
