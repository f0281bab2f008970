package com.calviren.misu.network

import app.net.ApiUrls

enum class HostType(
    val value: String,
    val baseUrl: String
) {
    /**
     * Each base URL is read once, when the enum class is first loaded, so later host changes are
     * not seen here.
     */
    HOST_MAIN("main", ApiUrls.getApiHost()),
    HOST_GOLANG_MAIN("golang", ApiUrls.getMobileHost()),
    HOST_PAY_MAIN("pay", ApiUrls.getPayHost()),
    HOST_WEB_MAIN("web", ApiUrls.getWebHost())
}
