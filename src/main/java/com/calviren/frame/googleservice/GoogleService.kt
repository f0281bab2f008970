/*
 * Obtains the Google advertising id and the Play Store install referrer source and campaign for
 * the GoogleServiceClient it implements. The id is read on a supervised IO-dispatcher scope, first
 * through a bound advertising-id service and then by calling the Play services SDK through
 * reflection. The referrer source is looked up in memory, then in GooglePref, and only then
 * requested from InstallReferrerClient, whose callback stores the results, persists the source and
 * reports the raw referrer through config.onIdLoaded. Failed referrer connections are retried at
 * most twice, and release() starts both lookups.
 */
package com.calviren.frame.googleservice

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.runOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.ads.google.AdvertisingIdService
import app.ads.google.GoogleServiceClient
import app.ads.google.GpsInfo
import app.ads.google.GpsServiceConnection
import app.ads.google.ServiceConfig
import app.log.Logger2 as Logger
import app.util.invokeMethod
import app.util.invokeStaticMethod
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

/**
 * Reads the Google advertising id and the Play Store install referrer.
 */
class GoogleService(
    private val config: ServiceConfig,
) : GoogleServiceClient,
    InstallReferrerStateListener,
    CoroutineScope {
    /**
     * SupervisorJob keeps one failed child, such as a reflection error, from cancelling the scope
     * and any later fetches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.ioDispatcher)
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Both calls only start work: the id fetch is launched as a coroutine and the referrer request
     * answers through a callback.
     */
    override fun release() {
        fetchGaId()
        ensureReferrerSource()
    }

    // Google advertising id
    private var gaId = ""
    var referrerSource = ""

    /**
     * Once set, this flag is never cleared, so only the first launched fetch ever reads the id on
     * this instance.
     */
    @Volatile
    private var gaIdFetching = false

    private var referrerClient: InstallReferrerClient? = null

    /**
     * Counts retries for the install referrer connection. It is raised before the limit check, so
     * values 1 and 2 reconnect and 3 stops.
     */
    var retryCount: Int = 0

    /**
     * The fetch is asynchronous and not awaited, so until it finishes this returns the empty
     * string.
     */
    override fun getInstanceId(): String {
        if (gaId.isNotEmpty()) {
            return gaId
        }
        fetchGaId()
        return gaId
    }

    fun disconnectReferrerClient() {
        referrerClient?.endConnection()
        referrerClient = null
    }

    fun fetchGaId() {
        launch {
            if (gaIdFetching) return@launch
            gaIdFetching = true
            gaId = suspendGetGaId() ?: ""
        }
    }

    /**
     * The lookup order is memory, then the persisted value, then the referrer service, so a stored
     * source avoids any connection.
     */
    fun ensureReferrerSource() {
        if (referrerSource.isNotEmpty()) return
        referrerSource = GooglePref.gpReferrerSource
        if (referrerSource.isNotEmpty()) return
        startReferrerConnection()
    }

    /**
     * The bound-service path gets 11000 ms and the SDK fallback its own 12000 ms. A null or empty
     * gaid from the first path falls through to the second.
     */
    private suspend fun suspendGetGaId(): String? {
        val context = AppUtil.appContext
        val gaid = getGpsInfo(context, 11000L)?.gaid
        Logger.d("tag_google_service", "getGPSInfo, gaid:${gaid}")
        if (!gaid.isNullOrEmpty()) return gaid
        val sdkGaid = getGaIdByGpsSdk(context)
        Logger.d("tag_google_service", "getGaidByGpsSdk, gaid:${sdkGaid}")
        return sdkGaid
    }

    // Falls back to the Play services SDK through reflection
    private suspend fun getGaIdByGpsSdk(context: Context): String? {
        val deferred = scope.async {
            val clientClass = "com.google.android.gms.ads.identifier.AdvertisingIdClient"
            val adInfo = invokeStaticMethod(
                className = clientClass,
                methodName = "getAdvertisingIdInfo",
                cArgs = arrayOf(Context::class.java),
                context
            )
            if (adInfo == null) null
            else invokeMethod(adInfo, "getId", arrayOf()) as? String
        }
        // On timeout this returns null. Only the await is cancelled; the async child stays running
        // in the scope.
        return withTimeoutOrNull(12000L) { deferred.await() }
    }

    override val referrerCampaign: String?
        get() = utmCampaign
    private var utmCampaign = ""

    override val appSetId: String?
        get() = referrerSource
    /**
     * Set once a referrer has been read, so a retry scheduled later returns at once.
     */
    private val referrerRead = AtomicBoolean(false)
    /**
     * Each call builds a new client, since disconnectReferrerClient drops the old one after every
     * response.
     */
    private fun startReferrerConnection() {
        // The install referrer API needs Google Play services
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppUtil.appContext) != ConnectionResult.SUCCESS) return

        // Create the referrer client
        val client = InstallReferrerClient.newBuilder(AppUtil.appContext).build()
        referrerClient = client
        client?.startConnection(this)
    }

    /**
     * OK, SERVICE_DISCONNECTED, SERVICE_UNAVAILABLE and DEVELOPER_ERROR leave retry true; a
     * RemoteException during OK also leaves it true. FEATURE_NOT_SUPPORTED and unknown codes turn
     * it off.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        var retry = true
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referrerDetails = referrerClient?.installReferrer
                    val referrerUrl: String? = referrerDetails?.installReferrer
                    // A missing or empty utm_source falls back to "gp". For
                    // "utm_source=google-play&utm_campaign=spring", the source is "google-play"
                    // and the campaign is "spring".
                    val referrerSource = parseUtmSource(referrerUrl)?.takeIf { it.isNotEmpty() } ?: "gp"
                    val referrerCampaign = parseUtmCampaign(referrerUrl) ?: ""
                    val referrerClickTime = referrerDetails?.referrerClickTimestampSeconds
                    val appInstallTime = referrerDetails?.installBeginTimestampSeconds
                    Logger.i(
                        "tag_google_service",
                        "referrerUrl:${referrerUrl}, referrerClickTime:${referrerClickTime}, appInstallTime:${appInstallTime}, source:${referrerSource}"
                    )

                    // Marked before storing the values, so a pending retry sees the read as done.
                    referrerRead.set(true)

                    this.referrerSource = referrerSource
                    this.utmCampaign = referrerCampaign
                    // Persisted so later launches can skip the referrer request
                    GooglePref.gpReferrerSource = referrerSource

                    // The raw referrer string, which may be null, goes to the config callback.
                    config.onIdLoaded(referrerUrl)
                    retry = false
                } catch (e: RemoteException) {
                    Logger.e("tag_google_service", "Install Referrer read e:${e}")
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                retry = false
                Logger.i(
                    "tag_google_service",
                    "Install Referrer API not supported by the installed Play Store app. Closing connection"
                )
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> Logger.i(
                "tag_google_service",
                "Play Store service is not connected now. Retrying ..."
            )

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> Logger.i(
                "tag_google_service",
                "Could not initiate connection to the Install Referrer service. Retrying..."
            )

            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> Logger.i(
                "tag_google_service",
                "Install Referrer API general errors caused by incorrect usage. Retrying..."
            )

            else -> {
                retry = false
                Logger.i("tag_google_service", "Unexpected responseCode:$responseCode of install referrer response")
            }
        }

        // The connection is ended after every response, whether it succeeded or failed.
        disconnectReferrerClient()
        if (retry) scheduleRetry()
    }

    /**
     * Only logs: no retry starts from a disconnect.
     */
    override fun onInstallReferrerServiceDisconnected() {
        Logger.i("tag_google_service", "onInstallReferrerServiceDisconnected")
    }

    /**
     * Posted to runOnUiThread with no delay between attempts.
     */
    private fun scheduleRetry() = runOnUiThread {
        retryGetReferrerSource()
    }

    /**
     * With retryCount starting at 0, the service is asked at most three times: once at first and
     * twice on retry.
     */
    private fun retryGetReferrerSource() {
        if (referrerRead.get()) {
            Logger.i("tag_google_service", "retryGetGPReferrerSourceFromService, Install referrer has already been read")
            return
        }
        retryCount++
        if (retryCount > 2) {
            Logger.d("tag_google_service", "retryGetGPReferrerSourceFromService, over retry count:$retryCount")
            return
        }
        Logger.d("tag_google_service", "retryGetGPReferrerSourceFromService, retry count:$retryCount")
        startReferrerConnection()
    }

    private fun getGpsInfo(context: Context, timeout: Long): GpsInfo? {
        try {
            // Throws NameNotFoundException when the Play Store is not installed. The outer catch
            // then makes the result null.
            context.packageManager.getPackageInfo("com.android.vending", 0)

            // The timeout is handed to the connection, which supplies the binder read below.
            val connection = GpsServiceConnection(timeout)
            val intent = Intent("com.google.android.gms.ads.identifier.service.START").apply {
                `package` = "com.google.android.gms"
            }

            val isServiceConnected = context.bindService(
                intent,
                connection,
                Context.BIND_AUTO_CREATE
            )
            if (isServiceConnected) {
                try {
                    val adInfo = AdvertisingIdService(connection.binder)
                    return GpsInfo(adInfo.advertisingId, adInfo.isAdTrackingEnabled(true))
                } catch (e: Exception) {
                    Logger.e("tag_google_service", "getGPSInfo, e:$e")
                } finally {
                    // Unbinding in finally frees the binding whether reading the id succeeds or
                    // throws.
                    context.unbindService(connection)
                }
            }
        } catch (e: Exception) {
            Logger.e("tag_google_service", "getGPSInfo, e:$e")
        }

        return null
    }

    private fun parseUtmCampaign(referrerUrl: String?): String? {
        if (referrerUrl == null) return null
        // The class [\w-] stops at the first other character, so "utm_campaign=a_b-c&x=1" gives
        // "a_b-c". An empty value gives "", not null.
        val pattern = Pattern.compile("utm_campaign=([\\w-]*)")
        val matcher = pattern.matcher(referrerUrl)
        return if (matcher.find()) matcher.group(1) else null
    }

    private fun parseUtmSource(referrerUrl: String?): String? {
        if (referrerUrl == null) return null
        val pattern = Pattern.compile("utm_source=([\\w-]*)")
        val matcher = pattern.matcher(referrerUrl)
        return if (matcher.find()) matcher.group(1) else null
    }
}
