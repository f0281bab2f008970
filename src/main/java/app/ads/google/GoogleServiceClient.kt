package app.ads.google

/**
 * Identifier access backed by Google services; release frees its resources.
 */
interface GoogleServiceClient {
    fun getInstanceId(): String

    fun getGaid(): String

    fun getAppSetId(): String

    fun release()
}
