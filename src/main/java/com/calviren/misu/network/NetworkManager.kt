/*
 * Ties the long-lived socket connection to the account session. Login registers connection-state,
 * lifecycle and network-availability listeners and connects; logout closes the socket and detaches
 * them. When the socket reports CONNECTED, one ping is sent at once and a self-reposting Runnable
 * repeats it at a server-supplied interval. Each ping records round-trip time or failure into a
 * quality stat event and updates the server time offset. DISCONNECT stops the ping loop, every
 * other state removes the disconnect float view on the UI thread, and foregrounding or regained
 * network triggers a reconnect.
 */
package com.calviren.misu.network

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.log.Logger2
import app.network2.ConnectStateListener
import app.result.LazyUtils
import app.result.Result2
import app.util.ActivityLifecycleListener
import app.util.ValueListener
import app.account.AccountListener
import app.account.AccountModule
import app.widget.floatview.FloatViewFactory
import app.net.AppInitializer
import app.net.PingService
import com.calviren.frame.commonui.widget.floatview.WindowManagerProxy
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.network.ISocket
import com.calviren.frame.network.stat.NetQualityStatEvent
import com.calviren.frame.network.util.postTask
import com.calviren.frame.network.util.removeTask
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.addNetworkListener
import com.calviren.frame.util.removeNetworkListener
import com.calviren.frame.util.runOnUiThread
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class NetworkManager :
    AppInitializer,
    AccountListener,
    ConnectStateListener,
    ValueListener,
    ActivityLifecycleListener,
    CoroutineScope {
    private var floatView: BaseFloatView? = null
    private var qualityStatEvent: NetQualityStatEvent? = null
    /**
     * SupervisorJob keeps one failed ping coroutine from cancelling the scope or other pings
     * launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.networkDispatcher)

    /**
     * Delegating to scope makes every launch in this class run on the network dispatcher under
     * that supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        const val NETWORK_LOGCAT = "tag_network"
        const val DISCONNECT_TIP = "tag_disconnect_tip"
        const val TAG_PING = "tag_ping"

        // 默认ping间隔
        const val DEFAULT_PING_INTERVAL = 10 * 1000L
    }

    /**
     * Fetched from the app network service on first use, which is the first ping.
     */
    private val pingSocketService by lazy {
        App.instance.networkService.getService(PingService::class.java)
    }

    private val floatViewFactory by LazyUtils.lazyNone { FloatViewFactory() }

    /**
     * 有登录态之后才建立长连接
     */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        // Login after startup attaches here, and init attaches for a session that already exists.
        attachListeners()
    }

    override fun onLogout() {
        super.onLogout()
        // Clearing the event means ping results that arrive after logout record nothing until the
        // next attach creates a new one.
        qualityStatEvent?.resetStats()
        qualityStatEvent = null
        val app = App.instance
        app.networkService.close(ISocket.CloseCode.NORMAL)
        app.networkService.removeConnectStateListener(this)

        // Dropping the lifecycle and network listeners stops onAppForeground and onValueChanged
        // from reconnecting after logout.
        AppUtil.removeLifecycleCallback(this)

        removeNetworkListener(this)
        postRemoveDisconnectFloatView()
        // Cancels only the pending Runnable; a ping coroutine already launched still finishes.
        stopPing()
    }

    override fun onConnectStateChanged(connectState: ISocket.ConnectState) {
        // DISCONNECT only halts pings and leaves the float view alone, while CONNECTED and any
        // other state removes it.
        if (connectState == ISocket.ConnectState.DISCONNECT) {
            stopPing()
        } else {
            postRemoveDisconnectFloatView()
            if (connectState == ISocket.ConnectState.CONNECTED) {
                // 长连接一开始就连不上的情况(断网)，登录的时候不会开启ping
                // 手动触发一次ping
                ping()
                // With the default interval, the next ping is posted 10,000 ms after this one.
                startPing()
            }
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        Logger2.debug(NETWORK_LOGCAT, "onEnterForeGround")
        App.instance.networkService.connect()
    }

    override fun init(application: Application) {
        App.instance.networkService.init(application)
        AccountModule.instance.let {
            it.addListener(this)
            // For a session already logged in at init, listeners are attached here instead of
            // waiting for onLoginSuccess.
            if (it.isLoggedIn()) attachListeners()
        }
    }

    override fun onValueChanged(value: Boolean) {
        Logger2.debug(NETWORK_LOGCAT, "onNetChanged, available:$value")
        // A true value triggers a reconnect, and false is ignored here.
        if (value) {
            App.instance.networkService.connect()
        }
    }

    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun onVerifyCode(verifyCode: String) {
        super.onVerifyCode(verifyCode)
    }

    private fun attachListeners() {
        // Each attach creates a new RTT stat event, which onLogout resets and clears.
        qualityStatEvent = NetQualityStatEvent(NetQualityStatEvent.Action.RTT)
        App.instance.let {
            it.networkService.addConnectStateListener(this)
            it.networkService.connect()
        }
        AppUtil.addLifecycleCallback(this)
        addNetworkListener(this)
    }

    private var pingInterval = DEFAULT_PING_INTERVAL
    /**
     * Built once lazily, so postTask and removeTask always see the same instance; each run pings
     * and reposts itself until stopPing removes it.
     */
    private val pingRunnable: Runnable by lazy {
        Runnable {
            ping()
            startPing()
        }
    }

    private fun ping() {
        // Runs asynchronously, so a new interval from this response only applies to the post after
        // the one its caller makes right after calling ping.
        launch {
            Logger2.debug(TAG_PING, "ping")
            val startTime = SystemClock.elapsedRealtime()
            val app = App.instance
            // Key 0 is "1" in the foreground and "0" in the background, 1 is the user id or empty,
            // 2 is the RTC-enabled flag, and 3 is the app id.
            val res = pingSocketService.sendPing(
                hashMapOf(
                    0 to if (AppUtil.isAppInBackground) "0" else "1",
                    1 to "${app.mediaManager.getUserId() ?: ""}",
                    2 to if (app.mediaManager.isRtcEnabled() == true) "1" else "0",
                    3 to "${app.mediaManager.getAppId()}"
                ), app.mediaManager.getRtcType()
            )
            Logger2.info(TAG_PING, "ping res, ", res)
            when (res) {
                is Result2.Success -> {
                    // elapsedRealtime is not affected by wall-clock changes; only successes record
                    // time, and failures are only counted.
                    qualityStatEvent?.recordTime(SystemClock.elapsedRealtime() - startTime)
                    val pingResult = res.data.data
                    // A missing result or interval falls back to 10,000 ms.
                    pingInterval = pingResult?.interval ?: DEFAULT_PING_INTERVAL
                    // 房间 id 为 0 且有用户 id 时重新初始化
                    if ((pingResult?.inRoomId ?: 0L) == 0L && app.mediaManager.getUserId() != null) {
                        app.mediaManager.initialize()
                    }

                    //服务器时间
                    res.data.data?.let {
                        if (it.tm != null) {
                            // The offset is server time minus local time; for example, tm
                            // 1,000,500 with local 1,000,000 stores +500.
                            App.instance.setServerTimeOffset(it.tm!! - System.currentTimeMillis())
                        }
                    }
                }

                is Result2.Failure -> {
                    qualityStatEvent?.countEvent()
                }
            }
        }
    }

    private fun startPing() {
        Logger2.debug(TAG_PING, "startPing, pingInterval:$pingInterval")
        // Removing first keeps repeated CONNECTED events from stacking several pending pings.
        removeTask(pingRunnable)
        postTask(pingRunnable, pingInterval)
    }

    private fun stopPing() {
        Logger2.debug(TAG_PING, "stopPing")
        removeTask(pingRunnable)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    private fun postRemoveDisconnectFloatView() {
        // Goes through runOnUiThread so socket-state and logout callbacks can call it.
        runOnUiThread {
            removeDisconnectFloatView()
        }
    }

    private fun removeDisconnectFloatView() {
        Logger2.debug(DISCONNECT_TIP, "removeDisconnectFloatView, disconnectFloatView:$floatView")
        floatView?.apply {
            val mFloatViewManager = WindowManagerProxy.windowManager
            // Removing the view and then nulling the field makes a second call do nothing.
            mFloatViewManager.removeView(floatView!!)
            floatView = null
        }
    }
}
