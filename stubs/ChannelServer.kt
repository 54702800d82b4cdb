// Stand-in for the channel API, which can't be reached from here; compiled with the tests.
// Serves GET <baseUrl>channel-fetch?app_id=N from a data file such as stubs/channels.json.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * Loads the channel list once and starts listening on a free loopback port at construction; each
 * request gets 400 when app_id isn't a number, 404 when nothing matches, otherwise the matches
 * without app_id.
 */
class ChannelServer(dataFile: File) : AutoCloseable {
    private val channels = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("channels")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/api/"

    init {
        server.createContext("/api/channel-fetch") { exchange ->
            val appId = exchange.requestURI.query.orEmpty().split("&")
                .firstOrNull { it.startsWith("app_id=") }?.substringAfter("=")?.toIntOrNull()
            val data = JsonArray()
            channels.map { it.asJsonObject }.filter { it["app_id"].asInt == appId }
                .forEach { data.add(it.deepCopy().apply { remove("app_id") }) }
            val (status, body) = when {
                appId == null -> 400 to error(400, "app_id must be a number")
                data.isEmpty -> 404 to error(404, "No channels for app $appId")
                else -> 200 to JsonObject().apply {
                    addProperty("status", true)
                    addProperty("total", data.size())
                    add("data", data)
                }
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun error(code: Int, message: String) = JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("code", code)
            add("errors", JsonArray().apply { add(message) })
            add("error_params", JsonArray())
            addProperty("type", if (code == 400) "bad_request" else "not_found")
        })
    }

    override fun close() = server.stop(0)
}
