package app.net

/**
 * API and WebSocket hosts and URLs.
 */
object ApiUrls {
    // HTTP API
    val apiHost: String get() = "api.chatapp.example"
    /**
     * Pay, mobile and web hosts are separate from apiHost, so routing one never moves the others.
     */
    val payHost: String get() = "m-pay.chatapp.example"
    val mobileHost: String get() = "m.chatapp.example"
    val webHost: String get() = "m-web.chatapp.example"

    // Google Pay gateway on the pay host
    val createOrderUrl: String get() = "https://$payHost/v1/gateway/google_pay/create_order"

    /**
     * Both gateway URLs are built from payHost on each read, so a changed host applies at once.
     */
    val verifyOrderUrl: String get() = "https://$payHost/v1/gateway/google_pay/verify_order"

    // WebSocket
    val socketHost: String get() = "ws-connector.chatapp.example"
}
