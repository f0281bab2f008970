/*
 * Runs the app's network layer: blocking HTTP get/post and Retrofit services share one lazily
 * built OkHttp client, while a single WebSocket carries JSON request/response exchanges and server
 * pushes. Public socket entry points (connect, close, request) and every OkHttp listener callback
 * hand their work to postTask, so the connection fields, the pending-request map and the reconnect
 * counter are only touched inside posted tasks. A request gets a sequence id, is stored under
 * "uri_seqid" and is completed by the matching incoming message or by a 30-second timeout.
 * Incoming messages with no pending entry are treated as pushes, de-duplicated and handed to the
 * ResultRepository listeners subscribed under that uri.
 */
package com.calviren.frame.network

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.util.LruCache
import com.calviren.frame.data.json.toJson
import com.calviren.frame.network.stat.NetSocketStatEvent
import com.calviren.frame.network.util.postTask
import com.calviren.frame.network.util.removeTask
import app.util.FormatUtils
import app.log.Logger2
import app.network2.CommonParams
import app.network2.ConnectStateListener
import app.network2.NetworkConfig
import app.network2.NetworkManager2
import app.network2.ResultRepository
import app.network.converter.GsonRequestConverterFactory
import app.network.interceptor.CommonHeaderInterceptor
import app.network.interceptor.HostReplaceInterceptor
import app.network.interceptor.LoggingInterceptor
import app.network.model.ApiResponse
import app.network.model.SocketRequestInfo
import app.network.proxy.ServiceFactory
import app.network.proxy.call.SocketCall
import app.network.proxy.convert.GsonConverter
import app.net.interceptor.CommonHeaderInterceptor as SocketInterceptor
import app.result.ApiError
import app.result.Callback
import j.m.a.util.sync.ListenerList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import retrofit2.Retrofit
import java.io.IOException
import java.net.SocketAddress
import java.net.URI
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Acts as the WebSocket listener for every socket it opens, the manager handed out by create, and
 * the source of common request parameters read from the config.
 */
class NetworkService(private val config: NetworkConfig) :
        WebSocketListener(),
        NetworkManager2,
        CommonParams {
    /**
     * Built on first use by the companion helper, so the interceptors capture this instance only
     * once it is fully constructed.
     */
    private val okHttpClient  by lazy {
        createOkHttpClientFor(this@NetworkService)
    }

    /**
     * Shares the same OkHttp client as get/post, so Retrofit calls pass through the same
     * interceptor chain and timeouts.
     */
    private val retrofit by lazy {
        Retrofit.Builder().client(okHttpClientOf(this@NetworkService))
            .baseUrl(configOf(this@NetworkService).baseUrl)
            .addConverterFactory(GsonRequestConverterFactory.create(configOf(this@NetworkService).gson))
            .build()
    }

    /**
     * Produces services whose calls are carried by SocketCall with this instance as its argument,
     * unlike the Retrofit services from getService2.
     */
    private val socketService: ServiceFactory by lazy {
        ServiceFactory.Builder().setCallFactory(
            SocketCall.Factory.create(this@NetworkService)
        ).setConverterFactory(
            GsonConverter.Factory.create(configOf(this@NetworkService).gson)
        ).build()
    }

    /**
     * Volatile because it is read by posted tasks and changed only through setConnectState.
     */
    @Volatile
    private var connectState = ISocket.ConnectState.DISCONNECT

    private val connectStateObservable = ListenerList<ConnectStateListener>()

    /**
     * Keyed by push uri; each list holds the repositories that receive dispatchNotify results for
     * that uri.
     */
    private val notifySubscribers = ConcurrentHashMap<String, ListenerList<ResultRepository<Any>>>()
    /**
     * A plain HashMap keyed by "uri_seqid"; sendRequest, handleMessage and onRequestTimeout all
     * run as posted tasks.
     */
    private val pendingRequests = HashMap<String, SocketRequestInfo>()
    /**
     * Seeded with the current time in milliseconds, so ids are not reused after restart; a seed of
     * 1000 gives 1001, then 1002.
     */
    private val seqIdGenerator = AtomicLong(System.currentTimeMillis())
    /**
     * Holds at most 100 recent push ids; only key presence matters, the stored value is the key
     * itself.
     */
    private val responseCache = LruCache<String, String>(100)

    private var webSocket: WebSocket? = null
    private var remoteAddress: SocketAddress? = null
    /**
     * Counts reopen attempts after failures; reset by doConnect and by each successful open.
     */
    private var reconnectCount = 0

    /**
     * Listeners hear only real transitions; setting the current state again notifies nobody.
     */
    private fun setConnectState(state: ISocket.ConnectState) {
        if (connectState != state) {
            connectState = state
            connectStateObservable.forEach {
                it.onConnectStateChanged(state)
            }
        }
    }

    /**
     * Skips when already connected with a live socket or while a connect is in progress, so
     * repeated connect calls open at most one socket.
     */
    private fun doConnect() {
        if (webSocket != null && connectState == ISocket.ConnectState.CONNECTED) {
            Logger2.info("tag_socket_connect", "connect, connected")
            return
        }
        if (connectState == ISocket.ConnectState.CONNECTING) {
            Logger2.info("tag_socket_connect", "connect, connecting")
            return
        }
        // A fresh user connect gets the full budget of three reconnects again.
        reconnectCount = 0
        openSocket()
    }

    /**
     * Only starts the close handshake; the state becomes DISCONNECT later, when onClosing or
     * onClosed arrives for this socket.
     */
    private fun disconnectInternal(code: ISocket.CloseCode) {
        Logger2.debug("tag_socket_connect", "disConnect, connectState:$connectState")
        if (connectState != ISocket.ConnectState.DISCONNECT) {
            webSocket?.close(code.code, "bye")
        }
    }

    /**
     * Every socket callback handler first drops events from sockets other than the current one, so
     * a stale socket closing after openSocket replaced it cannot reset the new connection.
     */
    private fun onSocketClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (this.webSocket != webSocket) {
            Logger2.warn(
                "tag_socket_connect",
                "onClosed, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        setConnectState(ISocket.ConnectState.DISCONNECT)
        this.webSocket = null
        remoteAddress = null
        Logger2.info(
            "tag_socket_connect",
            "onClosed, webSocket:$webSocket, connectState:$connectState"
        )
        reportConnectStat(
            NetSocketStatEvent.ConnectResult.CLOSED, code, reason
        )
    }

    /**
     * Marks the state DISCONNECT but keeps the socket reference, so the following onClosed still
     * matches and clears it.
     */
    private fun onSocketClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (this.webSocket != webSocket) {
            Logger2.warn(
                "tag_socket_connect",
                "onClosing, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        setConnectState(ISocket.ConnectState.DISCONNECT)
        Logger2.info("tag_socket_connect", "onClosing, connectState:$connectState")
        reportConnectStat(
            NetSocketStatEvent.ConnectResult.CLOSING, code, reason
        )
    }

    /**
     * Closes the failed socket, clears it, reports the failure and then tries to reopen, up to the
     * reconnect limit.
     */
    private fun onSocketFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (this.webSocket != webSocket) {
            Logger2.warn(
                "tag_socket_connect",
                "onFailure, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        webSocket.close(ISocket.CloseCode.NORMAL.code, "bye")
        setConnectState(ISocket.ConnectState.DISCONNECT)
        this.webSocket = null
        remoteAddress = null
        Logger2.warn(
            "tag_socket_connect",
            "onFailure, webSocket:$webSocket, throwable:$t, response:$response"
        )
        reportConnectStat(
            NetSocketStatEvent.ConnectResult.FAILURE, msg = t.message
        )
        reconnect()
    }

    /**
     * Parses an incoming text frame and routes it: a known "uri_seqid" completes a pending
     * request, anything else is dispatched as a push.
     */
    private fun handleMessage(text: String) {
        Logger2.debug("tag_socket_msg", "onMessage, text:$text")
        val json = FormatUtils.toJsonObject(text)
        if (json == null) {
            config.logger.logE(
                "tag_socket_msg",
                "onMessage, text:$text, text json object is null"
            )
            // Unparseable text is reported with code 1004, an empty uri with 1006 and a seqid of 0
            // with 1005; each of these is dropped.
            reportMessageStat(NetSocketStatEvent.Type.RECEIVE, 1004)
            return
        }
        val uri = json.optString("uri")
        if (uri == null || uri.isEmpty()) {
            config.logger.logE(
                "tag_socket_msg",
                "onMessage, text:$text, uri is empty"
            )
            reportMessageStat(NetSocketStatEvent.Type.RECEIVE, 1006)
            return
        }
        val seqId = json.optLong("seqid")
        if (seqId == 0L) {
            config.logger.logE(
                "tag_socket_msg",
                "onMessage, text:$text, seqId is 0"
            )
            reportMessageStat(NetSocketStatEvent.Type.RECEIVE, 1005, uri)
            return
        }
        val data = json.optJSONObject("data")
        // Rebuilt the same way sendRequest built it, so a reply whose uri and seqid match the
        // request finds its entry; for example "room/join" with seqid 1001 gives "room/join_1001".
        val reqId = buildRequestId(seqId, uri)
        val info = pendingRequests.remove(reqId)
        if (info == null) {
            // A message with no pending request is a server push; duplicates are dropped
            val needDispatch = responseCache[reqId] == null
            // Putting the key even when it is already cached refreshes it as most recent, so a
            // push repeated often stays suppressed.
            responseCache.put(reqId, reqId)
            if (needDispatch) {
                dispatchNotify(uri, data?.toString())
            }
            return
        }
        // Cancels the 30-second timeout before answering so the callback is not also given error
        // 1000.
        info.getRunnable()?.let { removeTask(it) }
        info.getCallback().accept(data?.toString())
    }

    private fun onSocketOpen(webSocket: WebSocket) {
        if (this.webSocket != webSocket) {
            Logger2.warn(
                "tag_socket_connect",
                "onOpen, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        setConnectState(ISocket.ConnectState.CONNECTED)
        Logger2.info("tag_socket_connect", "onOpen, connectState:$connectState")
        reportConnectStat(
            NetSocketStatEvent.ConnectResult.CONNECTED
        )
        // A successful open restores the full reconnect budget for later failures.
        reconnectCount = 0
    }

    /**
     * Validates the outgoing JSON, registers it as pending, stamps the sequence id and sends; each
     * failure answers the callback at once with an error JSON holding only a code.
     */
    private fun sendRequest(msg: String, callback: Callback<String?>) {
        val json = FormatUtils.toJsonObject(msg)
        if (json == null) {
            callback.accept(buildErrorJson(1001))
            reportMessageStat(NetSocketStatEvent.Type.SEND, 1001)
            return
        }
        val uri = json.optString("uri")
        if (uri == null || uri.isEmpty()) {
            callback.accept(buildErrorJson(1001))
            reportMessageStat(NetSocketStatEvent.Type.SEND, 1001, uri)
            return
        }
        if (webSocket == null) {
            callback.accept(buildErrorJson(1003))
            reportMessageStat(NetSocketStatEvent.Type.SEND, 1003, uri)
            return
        }
        // A socket still CONNECTING passes this check, so sends can be attempted before onOpen.
        if (connectState == ISocket.ConnectState.DISCONNECT) {
            callback.accept(buildErrorJson(1003))
            reportMessageStat(NetSocketStatEvent.Type.SEND, 1003, uri)
            return
        }
        val seqId = nextSeqId()
        val info = SocketRequestInfo(seqId, uri, callback)
        val reqId = buildRequestId(seqId, uri)
        // Registered before the data check, so the data-missing branch must remove it again.
        pendingRequests.put(reqId, info)

        val data = json.optJSONObject("data")
        if (data == null) {
            pendingRequests.remove(reqId)
            callback.accept(buildErrorJson(1001))
            reportMessageStat(NetSocketStatEvent.Type.SEND, 1001, uri, seqId)
            return
        }
        // The seqid is written both inside data and at top level of the envelope.
        data.put("seqid", seqId)
        json.put("data", data)
        json.put("seqid", seqId)

        val requestMsg = json.toString()
        Logger2.debug("tag_socket_msg", "send, msg:$requestMsg")
        // OkHttp's send returns false when the message cannot be enqueued, which maps to code
        // 1002.
        if (!(webSocket!!.send(requestMsg))) {
            pendingRequests.remove(reqId)
            callback.accept(buildErrorJson(1002))
            reportMessageStat(NetSocketStatEvent.Type.SEND, 1002, uri, seqId)
            return
        }
        // The timeout is scheduled only after a successful send; handleMessage cancels it through
        // the runnable stored on the request info.
        val task = Runnable { onRequestTimeout(reqId, uri, seqId) }
        info.setRunnable(task)
        postTask(task, 30_000)
    }

    /**
     * Answers a still-pending request with code 1000; if the reply already removed the entry, no
     * callback runs, but the timeout stat is still reported.
     */
    private fun onRequestTimeout(
        reqId: String,
        uri: String?,
        seqId: Long?
    ) {
        val pair = pendingRequests.remove(reqId)
        pair?.getCallback()?.accept(buildErrorJson(1000))
        reportMessageStat(NetSocketStatEvent.Type.SEND, 1000, uri, seqId)
    }

    companion object {
        fun create(config: NetworkConfig): NetworkManager2 = createInstance(config)

        /**
         * The common parameters of the most recently created service.
         */
        fun get(): CommonParams = innerService

        /**
         * Each call replaces innerService, so get() always reflects the last service created.
         */
        @Synchronized
        fun createInstance(config: NetworkConfig): NetworkManager2 {
            val service = NetworkService(config)
            innerService = service
            return service
        }

        val JSON = "application/json; charset=utf-8".toMediaType()

        lateinit var innerService: CommonParams

        private fun configOf(service: NetworkService): NetworkConfig {
            return service.config
        }

        private fun okHttpClientOf(service: NetworkService): OkHttpClient {
            return service.okHttpClient
        }

        private fun createOkHttpClientFor(service: NetworkService): OkHttpClient {
            return service.buildOkHttpClient()
        }
    }

    override fun getDeviceId(): String = config.deviceId

    override fun getAppChannel(): String = config.appChannel

    override fun getLanguageCode(): String = config.languageCode

    override fun getVersionName(): String = config.versionName

    override fun getDeviceCategory(): String = config.deviceCategory

    override fun getContentLanguageCode(): String = config.contentLanguageCode

    override fun getVersionCode(): String = config.versionCode

    override fun getDeviceModel(): String = config.deviceModel

    override fun getAppsflyerId(): String = config.appsflyerId

    override fun getFirebaseId(): String = config.firebaseId

    /**
     * OkHttp calls these listener methods on its own threads; each one only re-posts the work so
     * state changes happen in posted tasks.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        postTask(Runnable { onSocketClosed(webSocket, code, reason) })
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        postTask(Runnable { onSocketClosing(webSocket, code, reason) })
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        postTask(Runnable { onSocketFailure(webSocket, t, response) })
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        postTask(Runnable { handleMessage(text) })
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        postTask(Runnable { onSocketOpen(webSocket) })
    }

    private fun nextSeqId(): Long {
        return seqIdGenerator.incrementAndGet()
    }

    /**
     * The uri goes first and the id after an underscore, so the same seqid under two uris gives
     * two distinct keys.
     */
    private fun buildRequestId(seqId: Long, uri: String?): String {
        return "${uri}_$seqId"
    }

    private fun buildErrorJson(code: Int): String {
        val result = ApiResponse<Any>()
        result.setCode(code)
        // Falls back to an empty string when serialization yields null.
        return result.toJson() ?: ""
    }

    private fun buildOkHttpClient(): OkHttpClient {
        // Application interceptors run in the order added: host replacement first, then common
        // headers, then the config's own, with logging last so it sees the rewritten request.
        return OkHttpClient.Builder().apply {
            connectTimeout(30_000, TimeUnit.MILLISECONDS)
            readTimeout(30_000, TimeUnit.MILLISECONDS)
            writeTimeout(30_000, TimeUnit.MILLISECONDS)
            addInterceptor(HostReplaceInterceptor(this@NetworkService))
            addInterceptor(CommonHeaderInterceptor())
            config.interceptors.forEach {
                addInterceptor(it)
            }
            config.networkInterceptors.forEach {
                addNetworkInterceptor(it)
            }
            addInterceptor(LoggingInterceptor())
        }.build()
    }

    /**
     * Converts the push payload to each subscriber's data class and saves it when the subscriber
     * accepts it; nothing is saved when data is null, the type is Void, or parsing fails.
     */
    private fun dispatchNotify(uri: String, data: String?) {
        config.logger.logInfo("tag_socket_notify", "dispatchNotify, uri:$uri, data:$data")
        if (uri.isEmpty()) {
            config.logger.logE(
                "tag_socket_notify",
                "dispatchNotify, data:$data, uri is empty"
            )
            return
        }
        // Locked on the map so listeners cannot be added or removed while a dispatch walks a list.
        synchronized(notifySubscribers) {
            val list = notifySubscribers[uri]
            list?.forEach { notify ->
                val type = ResultRepository.resolveDataClass(notify)
                var result: Any? = null
                if (type == Void::class.java) {

                } else if (type == Void::class.java) {

                } else if (data != null) {
                    try {
                        // A String subscriber gets the raw JSON text; any other type is parsed
                        // with the config's Gson.
                        if (type == String::class.java) {
                            result = data
                        } else {
                            result = config.gson.fromJson(data, type)
                        }
                    } catch (exp: Exception) {
                        config.logger.logE(
                            "tag_socket_notify",
                            "dispatchNotify, uri:$uri, data:$data, parse error",
                            exp
                        )
                    }
                }
                // The repository's isValid is the final filter; rejected or null results are only
                // logged.
                if (result != null && notify.isValid(result)) {
                    notify.save(result)
                } else {
                    config.logger.logE(
                        "tag_socket_notify",
                        "dispatchNotify, uri:$uri, data:$data, no need handle, result:$result"
                    )
                }
            }
        }
    }

    override fun reportResult(code: Int, message: String?, data: Any?) {
        config.reportResult(code, message, data)
    }

    override fun buildResult(code: Int, message: String?, data: Any?): ApiError {
        return config.buildResult(code, message ?: "", data)
    }

    /**
     * Executes synchronously, so it blocks the calling thread; network errors surface as
     * IOException, and the result is null when there is no body.
     */
    @Throws(IOException::class)
    override fun get(url: String): String? {
        val request = Request.Builder().url(url).build()
        val response = okHttpClient.newCall(request).execute()
        return response.body?.string()
    }

    @Throws(IOException::class)
    override fun post(url: String, json: String): String? {
        val body = json.toRequestBody(JSON)
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        val response = okHttpClient.newCall(request).execute()
        return response.body?.string()
    }

    /**
     * Socket-backed services; getService2 returns Retrofit HTTP services instead.
     */
    override fun <T> getService(clazz: Class<T>): T {
        return socketService.create(clazz)
    }

    override fun <T> getService2(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    /**
     * Posted like connect, so it runs after any connect or request posted earlier.
     */
    override fun close(code: ISocket.CloseCode) {
        postTask(Runnable { disconnectInternal(code) })
    }

    override fun removeConnectStateListener(callback: ConnectStateListener) {
        connectStateObservable.remove(callback)
    }

    override fun addConnectStateListener(callback: ConnectStateListener) {
        connectStateObservable.add(callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> addListener(listener: ResultRepository<T>) {
        synchronized(notifySubscribers) {
            val uri = listener.getTag()
            // A null or empty tag cannot be routed, so the listener is logged and ignored.
            if (uri?.isEmpty() == false) {
                var subscribers = notifySubscribers[uri]
                if (subscribers == null) {
                    // Lists are created on first subscription for a uri and are not removed when
                    // they empty.
                    subscribers = ListenerList()
                    notifySubscribers[uri] = subscribers
                }
                subscribers.add(listener as ResultRepository<Any>)
            } else {
                config.logger.logE(
                    "tag_socket_notify",
                    "subscribeNotify, notify uri is empty"
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> removeListener(listener: ResultRepository<T>) {
        synchronized(notifySubscribers) {
            val uri = listener.getTag()
            if (uri?.isEmpty() == false) {
                val subscribers = notifySubscribers[uri]
                subscribers?.remove(listener as ResultRepository<Any>)
            } else {
                config.logger.logE(
                    "tag_socket_notify",
                    "unSubscribeNotify, notify uri is empty"
                )
            }
        }
    }

    override fun init(application: Application) {

    }

    /**
     * Adds the parameters CommonHeaderInterceptor puts on every HTTP request.
     */
    override fun withCommonParams(url: String): String {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("version_code", getVersionCode())
            .appendQueryParameter("language_code", getLanguageCode())
            .appendQueryParameter("content_language_code", getContentLanguageCode())
            .appendQueryParameter("os_type", "android")
            .appendQueryParameter("version_name", getVersionName())
            .appendQueryParameter("device_id", getDeviceId())
            .appendQueryParameter("app_channel", getAppChannel())
            .build()
            .toString()
    }

    override fun connect() {
        Logger2.info("tag_socket_connect", "connect, start")
        postTask(Runnable { doConnect() })
    }

    override fun disconnect() {

    }

    /**
     * Builds a new OkHttp client for every socket, separate from the HTTP client, and sets
     * CONNECTING before opening.
     */
    private fun openSocket() {
        setConnectState(ISocket.ConnectState.CONNECTING)
        val request = Request.Builder().url(config.socketUrl).build()
        val httpClient = OkHttpClient.Builder().apply {
            addInterceptor(SocketInterceptor())
            pingInterval(30_000, TimeUnit.MILLISECONDS)
            connectTimeout(30_000, TimeUnit.MILLISECONDS)
            // A zero timeout means no read or write timeout; the 30-second ping interval detects
            // dead connections instead.
            readTimeout(0, TimeUnit.NANOSECONDS)
            writeTimeout(0, TimeUnit.NANOSECONDS)
            retryOnConnectionFailure(true)
        }.build()

        // Stored before any callback is handled, so the posted handlers compare events against
        // this new socket.
        webSocket = httpClient.newWebSocket(request, this)

        Logger2.info(
            "tag_socket_connect",
            "realConnect, request:$request, socket:$webSocket"
        )
    }

    private fun reconnect() {
        Logger2.info("tag_socket_connect", "reconnect, reconnectCount:$reconnectCount")
        // After three failed reopens in a row the service stays disconnected until connect is
        // called again.
        if (reconnectCount >= 3) {
            return
        }
        reconnectCount++
        openSocket()
    }

    private fun reportMessageStat(
        type: NetSocketStatEvent.Type,
        code: Int,
        uri: String? = null,
        msgId: Long? = null,
    ) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.MSG)
        event.typeStat.set(type)
        event.codeStat.set(code)
        event.uriStat.set(uri)
        event.seqIdStat.set(msgId)
        event.report()
    }

    private fun reportConnectStat(
        result: NetSocketStatEvent.ConnectResult,
        code: Int? = null,
        desc: String? = null,
        msg: String? = null,
    ) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.CONNECT)
        event.connectResultStat.set(result)
        event.errorStat.set(msg)
        event.codeStat.set(code)
        event.reasonStat.set(desc)
        event.report()
    }

    override fun request(msg: String, callback: Callback<String?>) {
        postTask(Runnable { sendRequest(msg, callback) })
    }

    /**
     * Swaps the URL's host for the one the config returns, leaving the URL unchanged when the
     * input is empty, the host is the same, or parsing throws.
     */
    override fun resolveHost(oldUrl: String): String {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl
        }
        return try {
            val uri = URI(oldUrl)
            val oldHost = uri.host
            val newHost = config.resolveHost(oldHost)
            if (oldHost == newHost) {
                return oldUrl
            }
            oldUrl.replaceFirst(oldHost, newHost, false)
        } catch (exp: Exception) {
            oldUrl
        }
    }
}
