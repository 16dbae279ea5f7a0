// Stand-in for the app's own backend, which can't be had here: a small HTTP server on this machine
// (the JDK's HttpServer, on the loopback address and a free port) that answers the app's envelope
// {"stat": "1" | "0", "msg": ..., "data": ...} at the paths the app calls. Its store starts as a
// data file (JSON), or a folder of them, that a test or the person starting the app gives it; what the app sends
// (statistics, push channel ids, ...) is written into the store, and each answer is computed from
// the store and the request. Pictures and other files the content names as "/files/<name>" are
// served from the folder [files] (the content's addresses are answered as full addresses on this
// server). The app reaches it through the rmt.api.base setting (AppEnvConfigs). Each part of the
// app has its routes in a file beside this one (e.g. MainScreenRoutes.kt).
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StandInBackend(data: JsonObject, private val files: File? = null) : Closeable {

    /** What the server knows: the data file's content plus what the app has sent. */
    val store: JsonObject = data.deepCopy()

    /** Path and query of each request, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Files the app has sent (uploads), by the path they are served at. */
    val blobs: MutableMap<String, ByteArray> = java.util.concurrent.ConcurrentHashMap()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** An API: the key /base/common_api lists its address under (if any), its address, its answer. */
    class Route(val commonApiKey: String?, val advertised: String, val answer: (Request) -> Reply)

    /** [query] holds the query's and a form body's fields; [body] the bytes sent. */
    class Request(
        val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>,
        val body: ByteArray = ByteArray(0),
    )

    class Reply(val stat: String, val msg: String, val data: JsonElement?)

    private val routes: Map<String, Route> = listOf(
        Route(null, "/base/common_api") { ok(commonApi()) },
        Route("app_style", "/app_style") { content("app_style") },
        Route(null, "/cover/info") { content("cover") },
        Route("stat_app_url", "/stat/stat_app?event_id=Dau") { record("statistics", it) },
        Route(null, "/api/event_stat") { record("statistics", it) },
        Route("check_login_stat_url", "/api/check_login_stat") { checkLogin(it) },
        Route("submit_push_channel_id_url", "/push/submit_channel") { record("push_channels", it) },
        Route("android_update_url", "/app/update") { content("update") },
    ).plus(mainScreenRoutes()).plus(homeRoutes()).plus(detailRoutes()).plus(videoLiveRoutes())
        .plus(subscriptionRoutes()).plus(publishMediaRoutes()).plus(mineSettingsRoutes()).plus(loginLinkRoutes())
        .associateBy { it.advertised.substringBefore('?') }

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): StandInBackend = apply { server.start() }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        requests.add(uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""))
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val sent = exchange.requestBody.readBytes()
        val form = if (headers["content-type"]?.startsWith("application/x-www-form-urlencoded") == true) String(sent) else ""
        val query = listOf(uri.rawQuery ?: "", form).joinToString("&").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        if (uri.rawPath.startsWith(FILES)) return sendFile(exchange, uri.rawPath.removePrefix(FILES))
        blobs[uri.rawPath]?.takeIf { exchange.requestMethod == "GET" }?.let { bytes ->
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            return exchange.responseBody.use { it.write(bytes) }
        }
        // a route whose address ends with "/" answers every path under it
        val route = routes[uri.rawPath] ?: routes.entries.firstOrNull { it.key.endsWith("/") && uri.rawPath.startsWith(it.key) }?.value
        val reply = route?.answer?.invoke(Request(exchange.requestMethod, uri.rawPath, query, headers, sent))
        val body = if (reply == null) {
            exchange.sendResponseHeaders(404, 0)
            ""
        } else {
            val envelope = JsonObject().apply {
                addProperty("stat", reply.stat)
                addProperty("msg", reply.msg)
                reply.data?.let { add("data", it) }
            }
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, 0)
            // "/files/..." and "server:/<path>" (an API the content names) are answered as full addresses
            envelope.toString().replace("\"$FILES", "\"$baseUrl$FILES").replace("\"server:/", "\"$baseUrl/")
        }
        exchange.responseBody.use { it.write(body.toByteArray()) }
    }

    private fun sendFile(exchange: HttpExchange, name: String) {
        val file = files?.resolve(name)?.takeIf { it.isFile && it.parentFile == files }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.use { it.write(file.readBytes()) }
        }
        exchange.close()
    }

    internal fun ok(data: JsonElement?) = Reply("1", "ok", data)

    internal fun fail(msg: String) = Reply("0", msg, null)

    /** The address of [path] on this server. */
    internal fun url(path: String) = baseUrl + path

    /** The address of each API this server answers, as /base/common_api lists them. */
    private fun commonApi() = JsonObject().apply {
        routes.values.forEach { route -> route.commonApiKey?.let { addProperty(it, baseUrl + route.advertised) } }
    }

    internal fun content(key: String): Reply =
        store.get(key)?.takeUnless { it.isJsonNull }?.let { ok(it) } ?: fail("no $key")

    /** Keeps what the app sent (its query) under [key]. */
    internal fun record(key: String, request: Request): Reply {
        val list = store.getAsJsonArray(key) ?: JsonArray().also { store.add(key, it) }
        list.add(Gson().toJsonTree(request.query))
        return ok(JsonObject())
    }

    /** A known session token may stay signed in; any other is told to sign in again. */
    private fun checkLogin(request: Request): Reply {
        val token = request.headers["authorization"]?.removePrefix("Bearer ")
        val sessions = store.getAsJsonArray("sessions")?.map { it.asString } ?: emptyList()
        val allowed = token in sessions
        return ok(JsonObject().apply { addProperty("allow_login", if (allowed) "Y" else "N") })
    }

    companion object {
        private const val FILES = "/files/"

        /**
         * The data file's content, with the files it names in the folder beside it; for a folder, the
         * entries of all its .json files together, with the files it names in it.
         */
        fun fromFile(file: File): StandInBackend {
            if (file.isFile) return StandInBackend(JsonParser.parseString(file.readText()).asJsonObject, file.absoluteFile.parentFile)
            val data = JsonObject()
            file.listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { part ->
                JsonParser.parseString(part.readText()).asJsonObject.entrySet().forEach { (key, value) -> data.add(key, value) }
            }
            return StandInBackend(data, file.absoluteFile)
        }
    }
}
