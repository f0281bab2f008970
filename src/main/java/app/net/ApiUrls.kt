package app.net

/**
 * API and WebSocket hosts and URLs.
 */
object ApiUrls {
    /**
     * "127.0.0.1:PORT" of a server on this machine that answers for every host below (the stand-in
     * server in stubs/server), from the system property "app.server"; unset, the hosts below are used.
     */
    val localServer: String? get() = System.getProperty("app.server")

    // The local server speaks plain HTTP and WebSocket; the hosts below take TLS.
    val scheme: String get() = if (localServer == null) "https" else "http"
    val socketScheme: String get() = if (localServer == null) "wss" else "ws"

    // HTTP API
    val apiHost: String get() = localServer ?: "api.chatapp.example"
    /**
     * Pay, mobile and web hosts are separate from apiHost, so routing one never moves the others.
     */
    val payHost: String get() = localServer ?: "m-pay.chatapp.example"
    val mobileHost: String get() = localServer ?: "m.chatapp.example"
    val webHost: String get() = localServer ?: "m-web.chatapp.example"

    // Google Pay gateway on the pay host
    val createOrderUrl: String get() = "$scheme://$payHost/v1/gateway/google_pay/create_order"

    /**
     * Both gateway URLs are built from payHost on each read, so a changed host applies at once.
     */
    val verifyOrderUrl: String get() = "$scheme://$payHost/v1/gateway/google_pay/verify_order"

    // WebSocket
    val socketHost: String get() = localServer ?: "ws-connector.chatapp.example"
}
