/*
 * Contract for a client that exposes instance, referrer and app-set ids, plus release.
 */
package app.ads.google

interface GoogleServiceClient {
    fun getInstanceId(): String

    val referrerCampaign: String?

    val appSetId: String?

    fun release()
}
