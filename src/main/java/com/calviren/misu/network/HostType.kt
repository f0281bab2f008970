/*
 * Pairs each backend host kind with a short string key and a base URL taken from ApiUrls.
 */
package com.calviren.misu.network

import app.net.ApiUrls

enum class HostType(
    val value: String,
    val baseUrl: String
) {
    HOST_MAIN("main", ApiUrls.apiHost),
    HOST_GOLANG_MAIN("golang", ApiUrls.mobileHost),
    HOST_PAY_MAIN("pay", ApiUrls.payHost),
    HOST_WEB_MAIN("web", ApiUrls.webHost)
}
