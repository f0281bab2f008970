/*
 * The stand-in server's websocket (see StandInServer), in the protocol of the app's NetworkService:
 * - the app sends {"uri":U,"seqid":N,"data":{...fields, "seqid":N}} (app.net.request.JsonRequest,
 *   fields named by @Filed);
 * - the answer is {"uri":U,"seqid":N,"data":ApiResponse} with the same uri and seqid;
 * - a push is {"uri":TAG,"seqid":S,"data":{...}} with a seqid of its own, parsed by the listeners
 *   whose tag is TAG (ResultRepository).
 * The user of a socket is the one whose token the upgrade request carries ("token" header).
 */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** One request over the socket: its fields and the signed-in user. */
class SocketCall(val data: JsonObject, private val signedIn: Long?, val store: Store, val hub: SocketHub) {
    val uid: Long get() = signedIn ?: throw ApiFailure(501, "token expired")
    fun long(name: String): Long = data.get(name)?.takeUnless { it.isJsonNull }?.asString?.toLongOrNull() ?: 0L
    fun int(name: String): Int = long(name).toInt()
    fun str(name: String): String? = data.get(name)?.takeUnless { it.isJsonNull }?.asString
    fun has(name: String): Boolean = data.get(name)?.isJsonNull == false
}

class SocketHub(private val store: Store) {
    private val sockets = ConcurrentHashMap<WebSocket, Long>()
    private val handlers = HashMap<String, (SocketCall) -> Any?>()
    private val pushSeq = AtomicLong()

    init {
        // keep-alive: the next ping's delay, the room the user is in and the server's clock
        on("PING") { call ->
            mapOf("interval" to store.pingIntervalMs, "inRoomId" to (store.roomWith(call.uid)?.roomId ?: 0L), "tm" to store.now())
        }
    }

    /** Adds the handler of one request uri; its return value is the answer's ApiResponse data. */
    fun on(uri: String, handler: (SocketCall) -> Any?) {
        handlers[uri] = handler
    }

    fun listenerFor(request: RecordedRequest): WebSocketListener {
        val token = request.getHeader("token") ?: request.requestUrl?.queryParameter("token")
        return object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(store) {
                    val uid = store.uidOfToken(token) ?: 0L
                    sockets[webSocket] = uid
                    if (uid != 0L) store.online.add(uid)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) = answer(webSocket, text)

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                drop(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
        }
    }

    /** A user whose last socket closed is offline and out of the room. */
    private fun drop(webSocket: WebSocket) {
        synchronized(store) {
            val uid = sockets.remove(webSocket) ?: return
            if (uid == 0L || sockets.values.any { it == uid }) return
            store.online.remove(uid)
            store.roomWith(uid)?.let { RoomCalls.leave(store, this, it, uid) }
        }
    }

    private fun answer(webSocket: WebSocket, text: String) {
        val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val uri = message.get("uri")?.asString ?: return
        val seqId = message.get("seqid")?.asLong ?: return
        val data = message.getAsJsonObject("data") ?: JsonObject()
        val handler = handlers[uri]
        val reply = if (handler == null) {
            System.err.println("stand-in server: no socket handler for $uri")
            envelope(404, "unknown uri $uri", null)
        } else try {
            envelope(200, "", synchronized(store) {
                handler(SocketCall(data, sockets[webSocket]?.takeIf { it != 0L }, store, this))
            })
        } catch (failure: ApiFailure) {
            envelope(failure.code, failure.message ?: "", null)
        }
        webSocket.send(JsonObject().apply {
            addProperty("uri", uri)
            addProperty("seqid", seqId)
            add("data", reply)
        }.toString())
    }

    /** Pushes [data] under [uri] to every socket of each of [uids]. */
    fun push(uids: Collection<Long>, uri: String, data: Any) {
        val text = JsonObject().apply {
            addProperty("uri", uri)
            addProperty("seqid", pushSeq.incrementAndGet())
            add("data", gson.toJsonTree(data))
        }.toString()
        sockets.forEach { (socket, uid) -> if (uid in uids) socket.send(text) }
    }

    fun push(uid: Long, uri: String, data: Any) = push(listOf(uid), uri, data)

    /** Pushes to everyone in the room now. */
    fun pushRoom(room: Room, uri: String, data: Any) = push(room.members.toList(), uri, data)

    /** Whether [uid]'s app holds a socket now. */
    fun isConnected(uid: Long): Boolean = uid in sockets.values

    fun closeAll() = sockets.keys.forEach { it.close(1001, "server stops") }
}
