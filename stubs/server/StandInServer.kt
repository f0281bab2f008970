/*
 * Stand-in for the app's servers, on this machine: the HTTP API of its four hosts (api, m, m-pay,
 * m-web), the websocket for rooms and IM, and the object storage that uploads reach through
 * pre-signed URLs. Built on okhttp's MockWebServer; it keeps in memory what the app sends (Store) and
 * answers every call from that state, in the envelope the app's ApiResponse reads. The app reaches it
 * through the system property "app.server" (app.net.ApiUrls): see pointApp() and the README.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** A refused call: its code and message go into the envelope (codes of ServerCode). */
class ApiFailure(val code: Int, message: String, val data: Any? = null) : Exception(message)

/** The app's ApiResponse: {"code":200,"message":"","data":...}; 200 is success. */
internal fun envelope(code: Int, message: String, data: Any?): JsonObject = JsonObject().apply {
    addProperty("code", code)
    addProperty("message", message)
    if (data != null) add("data", gson.toJsonTree(data))
}

class StandInServer {
    val store = Store()
    val socket = SocketHub(store)
    private val web = MockWebServer()
    private val routes = HashMap<String, (Call) -> Any?>()

    init {
        AccountCalls.register(this)
        ConfigCalls.register(this)
        UserCalls.register(this)
        RoomCalls.register(this)
        WalletCalls.register(this)
        LevelCalls.register(this)
        MessageCalls.register(this)
        StorageCalls.register(this)
        RoomModeCalls.register(this)
        PartyCalls.register(this)
        SearchCalls.register(this)
        OperationCalls.register(this)
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    /**
     * Adds the handler of one call: [method] and the path as the app's API interface names it
     * ("user/getUserInfoByUid/{uid}"); its return value is the envelope's data.
     */
    fun http(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method ${path.trim('/')}"] = handler
    }

    /**
     * Without a [port], every server of this process takes the same one: objects the app keeps for the process
     * (hosts, API services) read the address once, so each later server must answer there.
     */
    fun start(port: Int = processPort): StandInServer {
        web.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    /** "127.0.0.1:PORT": the value of the system property "app.server" that points the app here. */
    val address: String get() = "127.0.0.1:${web.port}"

    /** Points the app's hosts at this server (read by app.net.ApiUrls); call before the app starts. */
    fun pointApp(): StandInServer {
        System.setProperty("app.server", address)
        return this
    }

    private val beforeStop = ArrayList<() -> Unit>()

    /** Runs [action] when the test stops this server, before the server closes its sockets. */
    fun beforeShutdown(action: () -> Unit) {
        beforeStop += action
    }

    fun shutdown() {
        // the port is freed even when a hook fails, so one test's failure does not fail the later tests' servers
        try {
            beforeStop.forEach { it() }
        } finally {
            socket.closeAll()
            // a call still being answered after 5 s (an app's late retry) keeps its queue busy; the port is closed by then
            try {
                web.shutdown()
            } catch (e: java.io.IOException) {
                System.err.println("stand-in server: ${e.message}")
            }
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        if ("websocket".equals(request.getHeader("Upgrade"), ignoreCase = true)) {
            // only a signed-in user's socket opens: an earlier test's app, still retrying with a token of
            // an earlier server, gets no socket here (and so stops after its three retries)
            val token = request.getHeader("token") ?: request.requestUrl?.queryParameter("token")
            if (synchronized(store) { store.uidOfToken(token) } == null) return MockResponse().setResponseCode(401)
            return MockResponse().withWebSocketUpgrade(socket.listenerFor(request))
        }
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        // Retrofit's base URL ends in /api/; the pay gateway URLs and moved hosts may come without it
        val path = url.encodedPath.trim('/').removePrefix("api/")
        StorageCalls.objectRequest(this, request, path)?.let { return it }
        val method = request.method ?: "GET"
        val match = routes.entries.firstNotNullOfOrNull { (key, handler) ->
            val (m, template) = key.split(' ', limit = 2)
            if (m != method) null else pathParams(template, path)?.let { it to handler }
        }
        if (match == null) {
            System.err.println("stand-in server: no handler for $method /$path")
            return MockResponse().setResponseCode(404)
        }
        val call = Call(request, match.first, this)
        val reply = try {
            envelope(200, "", synchronized(store) { match.second(call) })
        } catch (failure: ApiFailure) {
            envelope(failure.code, failure.message ?: "", failure.data)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(reply.toString())
    }

    /** The {name} segments of [template] read from [path], or null when the path is not the template's. */
    private fun pathParams(template: String, path: String): Map<String, String>? {
        val names = template.split('/')
        val values = path.split('/')
        if (names.size != values.size) return null
        val params = HashMap<String, String>()
        for (i in names.indices) {
            if (names[i].startsWith("{")) params[names[i].trim('{', '}')] = values[i]
            else if (names[i] != values[i]) return null
        }
        return params
    }

    companion object {
        private val processPort: Int by lazy { java.net.ServerSocket(0).use { it.localPort } }

        /** Runs the stand-in until the process is stopped: `server.StandInServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("stand-in server on ${server.address}: run the app with -Dapp.server=${server.address}")
            Thread.currentThread().join()
        }
    }
}

/** One HTTP call: its parameters read from the path, the query or the JSON body, and its signed-in user. */
class Call(val request: RecordedRequest, private val pathParams: Map<String, String>, val server: StandInServer) {
    val store: Store get() = server.store
    val socket: SocketHub get() = server.socket
    private val url = request.requestUrl!!

    /** The body as JSON: an object for @Body classes, an array for @Body lists. */
    val body: JsonElement? = request.body.clone().readUtf8().takeIf { it.isNotBlank() }
        ?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
    val json: JsonObject get() = body as? JsonObject ?: JsonObject()

    fun param(name: String): String? = pathParams[name] ?: url.queryParameter(name)
        ?: json.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun str(name: String): String = param(name) ?: ""
    fun long(name: String): Long = param(name)?.toLongOrNull() ?: 0L
    fun int(name: String): Int = param(name)?.toIntOrNull() ?: 0
    fun bool(name: String): Boolean = param(name)?.toBoolean() ?: false

    /** A list parameter: repeated query values or comma-separated ones, or a JSON array in the body. */
    fun longs(name: String): List<Long> {
        val fromQuery = url.queryParameterValues(name).filterNotNull().flatMap { it.split(',') }
        val fromBody = (json.get(name) as? JsonArray ?: JsonArray()).map { it.asString }
        return (fromQuery + fromBody).mapNotNull { it.trim().toLongOrNull() }
    }

    /** The user the "token" header signs in; a missing or expired token fails with TOKEN_EXPIRE (501). */
    val uid: Long get() = store.uidOfToken(request.getHeader("token")) ?: throw ApiFailure(501, "token expired")
    val user: User get() = store.users.getValue(uid)
}
