/*
 * Base audio controller for a room flow. It keeps local-mute, user self-mute and playback-mute
 * flags, sends them to the base media component and notifies listeners. On room entry it takes a
 * Wi-Fi lock and a wake lock, screen-bright in foreground or partial in background, and registers
 * a lifecycle callback that switches the wake-lock level as the app moves between the two. On room
 * exit it resets the flags, releases the locks and unregisters. Flags that are true when a channel
 * is entered are sent to the media component again.
 */
package com.calviren.frame.room.controller.impl

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.PowerManager
import app.log.Logger2
import app.result.Result2
import app.room.context.RoomContext
import app.room.handler.AudioControl
import app.room.handler.RoomFlowHandler
import app.room.listener.FlowSwitchListener
import app.room.model.FlowStateInfo
import com.calviren.frame.base.CommonSwitchStateSameError
import com.calviren.frame.room.data.RoomMicSeatMuteError
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.runOnUiThread

abstract class BaseDeviceController<L : FlowSwitchListener>(
    ctx: RoomContext
) : RoomFlowHandler<L>(ctx), AudioControl<L> {
    /**
     * 涉及到发送流监听自己是否Mute
     */
    private var localAudioMuted = false

    /**
     * 用户禁自己音
     */
    protected var userMucMuted = false

    /**
     * Playback mute flag. muteAudioPlayer skips repeated values and onRoomLeft resets it to false.
     */
    protected var audioPlayerMuted = false

    /**
     * Both locks are created lazily and are not reference counted, so one release undoes any
     * number of acquires.
     */
    private var wifiLock: WifiManager.WifiLock? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * 平台上下文
     */
    open fun getDeviceContext(): RoomContext = context

    /**
     * Holds the constructor argument, while getDeviceContext returns the inherited context and can
     * be overridden.
     */
    protected val controllerContext: RoomContext = ctx

    /**
     * 无WakeLock为-1
     */
    private var wakeLockType = -1
    /**
     * One instance is reused so that the object removed in onRoomLeft is the one added in
     * onRoomEntered.
     */
    private val activityLifecycleCallback by lazy { ActivityLifecycleCallback() }

    private fun acquireWakeLock(lockType: Int) {
        // The lock level is fixed when the lock is created, so a call with a different level
        // drops the old lock and creates a new one.
        if (wakeLock != null && this@BaseDeviceController.wakeLockType != lockType) {
            if (wakeLock?.isHeld == true) wakeLock?.release()
            wakeLock = null
        }
        if (wakeLock == null) {
            val pm = getDeviceContext().mediaComponent.getContext().applicationContext
                .getSystemService(Context.POWER_SERVICE) as PowerManager
            // This local shadows the field, which is why the field is written through
            // this@BaseDeviceController. Only the base level is stored: a background
            // PARTIAL_WAKE_LOCK creates a lock with PARTIAL | ON_AFTER_RELEASE |
            // ACQUIRE_CAUSES_WAKEUP, but PARTIAL_WAKE_LOCK is saved, so the next comparison
            // matches the caller's argument.
            val wakeLockType =
                lockType or PowerManager.ON_AFTER_RELEASE or PowerManager.ACQUIRE_CAUSES_WAKEUP
            wakeLock = pm.newWakeLock(wakeLockType, "room-sdk:WAKE_LOCK")
            wakeLock?.setReferenceCounted(false)
            this@BaseDeviceController.wakeLockType = lockType
        }

        // A lock that is already held is left alone, so repeated calls do not extend its 10-minute
        // deadline.
        if (wakeLock?.isHeld == false) {
            // Unlock automatically after 10min.
            wakeLock?.acquire(600_000)
        }
    }

    private fun releaseWakeLock() {
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            // Cleared only while held; once the timeout has expired, wakeLock and wakeLockType
            // stay set until a different level is requested.
            wakeLock = null
            this@BaseDeviceController.wakeLockType = -1
        }
    }

    private fun acquireWifiLock() {
        if (wifiLock == null) {
            val wifiManager = getDeviceContext().mediaComponent.getContext().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wifiManager.createWifiLock("room-sdk:WIFI_LOCK")
            wifiLock?.setReferenceCounted(false)
        }

        // Acquired without a timeout, so it stays held until releaseWifiLock.
        if (wifiLock?.isHeld == false) {
            wifiLock?.acquire()
        }
    }

    private fun releaseWifiLock() {
        // Unlike the wake lock, the Wi-Fi lock object is kept and reused by the next
        // acquireWifiLock.
        if (wifiLock?.isHeld == true) {
            wifiLock?.release()
        }
    }

    protected open fun acquireLocks(inBackground: Boolean) {
        acquireWifiLock()
        // Example: in background this asks for PARTIAL_WAKE_LOCK, in foreground for
        // SCREEN_BRIGHT_WAKE_LOCK. A change of level replaces the wake lock.
        acquireWakeLock(if (inBackground) PowerManager.PARTIAL_WAKE_LOCK else PowerManager.SCREEN_BRIGHT_WAKE_LOCK)
    }

    protected open fun releaseLocks() {
        releaseWakeLock()
        releaseWifiLock()
    }

    override fun muteLocalAudio(
        mute: Boolean,
        force: Boolean
    ): Result2<Any?> {
        // Unless force is set, asking for the current state returns CommonSwitchStateSameError
        // without touching the engine. For example, mute=true while already muted fails.
        if ((!force) && (localAudioMuted == mute)) return Result2.Failure(CommonSwitchStateSameError())

        Logger2.info("tag_room_device", "muteLocalAudio, mute:$mute")
        localAudioMuted = mute
        // The flag is stored first, then the stream is muted, and then listeners receive the new
        // flag.
        getDeviceContext().baseComponent.muteLocalAudioStream(mute)
        notifyMicMuteChanged()
        return Result2.Success(Any())
    }

    override fun enableLocalAudio(enabled: Boolean) {
        Logger2.info("tag_room_device", "enableLocalAudio, enabled:$enabled")
        // Changes none of the three flags and notifies no listeners.
        getDeviceContext().baseComponent.enableLocalAudio(enabled)
    }

    override fun isAudioPlayerMuted(): Boolean {
        return audioPlayerMuted
    }

    override fun userMuteMic(mute: Boolean): Result2<Any?> {
        Logger2.debug("tag_room_device", "userMuteMic, mute:$mute")
        // Unmuting is refused while the room has muted the seat of the local uid. Muting is never
        // blocked here.
        if (!mute && isMicSeatLocked()) {
            return Result2.Failure(RoomMicSeatMuteError())
        }
        // Set before muteLocalAudio, so it changes even when that call fails as a same-state
        // request.
        userMucMuted = mute
        return muteLocalAudio(mute)
    }

    override fun isLocalAudioMuted(): Boolean {
        return localAudioMuted
    }

    override fun ownerMuteMic(mute: Boolean) {
        Logger2.debug("tag_room_device", "ownerMuteMic, mute:$mute")
        // An owner unmute cannot override a self-mute. Owner mutes are always attempted, and the
        // Result2 is discarded.
        if (!mute && userMucMuted) return
        muteLocalAudio(mute)
    }

    override fun muteAudioPlayer(mute: Boolean) {
        if (audioPlayerMuted == mute) return
        Logger2.info("tag_room_device", "muteAudioPlayer, mute:$mute")
        audioPlayerMuted = mute
        notifyAudioPlayerMuteChanged(mute)
        // Listeners hear of the change before the engine call, the opposite order to
        // muteLocalAudio.
        getDeviceContext().baseComponent.muteAudioPlayback(mute)
    }

    private fun isMicSeatLocked() =
        getDeviceContext().roomComponent.getMicSeatManager()
            .isSeatMuted(getDeviceContext().mediaComponent.uid)

    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        // The starting lock level depends on whether the app is in the background when the room is
        // entered.
        runOnUiThread { acquireLocks(AppUtil.isAppInBackground) }
        AppUtil.addLifecycleCallback(activityLifecycleCallback)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        // Cleared so the next room starts unmuted and its first mute is not rejected as a
        // same-state request.
        localAudioMuted = false
        userMucMuted = false
        audioPlayerMuted = false
        runOnUiThread { releaseLocks() }
        AppUtil.removeLifecycleCallback(activityLifecycleCallback)
    }

    override fun onChannelEntered(flowStateInfo: FlowStateInfo) {
        super.onChannelEntered(flowStateInfo)

        // Audio is enabled on every channel entry. Only flags that are true are sent again, and
        // false flags send nothing.
        getDeviceContext().baseComponent.enableAudio(true)
        if (localAudioMuted) getDeviceContext().baseComponent.muteLocalAudioStream(localAudioMuted)
        if (audioPlayerMuted) getDeviceContext().baseComponent.muteAudioPlayback(audioPlayerMuted)
    }

    protected inner class ActivityLifecycleCallback : app.util.ActivityLifecycleListener {
        override fun onAppForeground() {
            super.onAppForeground()
            // Re-requests locks; an existing wake lock with another level is replaced.
            acquireLocks(false)
        }

        override fun onAppBackground() {
            super.onAppBackground()
            // Switches to PARTIAL_WAKE_LOCK. The different level makes acquireWakeLock release the
            // bright lock and create a new one.
            acquireLocks(true)
        }

        /**
         * This and the activity overrides below only delegate to the defaults.
         */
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
    }

    /**
     * onFlowEnabledChanged receives the mute flag, so true means muted.
     */
    protected fun notifyMicMuteChanged() = listeners.forEach {
        it.onFlowEnabledChanged(localAudioMuted)
    }

    protected fun notifyAudioPlayerMuteChanged(mute: Boolean) = listeners.forEach {
        it.onFlowSwitched(mute)
    }

    companion object
}
