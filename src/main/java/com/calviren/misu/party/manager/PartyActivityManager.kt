/*
 * Implements PartyActivityService by passing each request to a SquareActivityApi built from the
 * app network service. Only the official entry config is cached, with its fetch time. Construction
 * registers two repository listeners with the network service. Their save callbacks turn reward
 * notifications into an in-app dialog, and activity-start notifications into a system notification
 * while the app is in the background. The manager is its own CoroutineScope, backed by a
 * SupervisorJob, so a failing launch does not cancel the others.
 */
package com.calviren.misu.party.manager

import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.push.model.PushMessage
import app.result.ApiError
import app.result.Result2
import app.route.Router
import party.activity.api.SquareActivityApi
import app.party.module.model.ActivityRewardNotify
import app.party.module.model.ActivityStartupNotify
import app.party.module.model.ClosePartyActivityRequest
import app.party.module.model.CreatePartyActivityRequest
import app.party.module.model.PartyActivityListResult
import app.party.module.model.PartyActivityOfficialConfigResult
import app.party.module.model.PartyActivitySubscribeInfo
import app.party.module.model.SubscribePartyActivityRequest
import app.party.module.model.UpdatePartyActivityRequest
import party.api.PartyActivityService
import profile.module.ProfileModule
import app.push2.PushNotifier
import app.push.data.PushNotificationInfo
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.party.R
import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.push.data.PushMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class PartyActivityManager : PartyActivityService, CoroutineScope {
    /**
     * Written only by fetchEntryConfig, and read without any network call by getEntryConfig.
     */
    private var officialConfig: PartyActivityOfficialConfigResult? = null

    /**
     * Time from SystemClock.elapsedRealtime at the last successful fetch, so wall-clock changes do
     * not affect cache age.
     */
    private var configFetchTime: Long = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)

    /**
     * Delegating to the private scope lets the dispatch methods call launch directly.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Created on the first request, not at construction.
     */
    private val partyActivityHttpService: SquareActivityApi by lazy {
        App.instance.networkService.createService(SquareActivityApi::class.java)
    }

    /**
     * Passes each saved reward notification to dispatchActivityReward; isValid accepts any
     * non-null value.
     */
    private inner class RewardNotifyListener :
        ResultRepository<ActivityRewardNotify>() {
        private val key = "SQUARE_ACTIVITY_REWARD_NOTIFY"

        override fun isValid(data: ActivityRewardNotify?): Boolean {
            return data != null
        }

        override fun getTag(): String {
            return key
        }

        override fun save(data: ActivityRewardNotify) {
            dispatchActivityReward(data)
        }
    }

    /**
     * Passes each saved start notification to dispatchStartupNotify; isValid accepts any non-null
     * value.
     */
    private inner class StartupNotifyListener :
        ResultRepository<ActivityStartupNotify>() {
        private val key = "SQUARE_ACTIVITY_STARTUP_NOTIFY"

        override fun isValid(data: ActivityStartupNotify?): Boolean {
            return data != null
        }

        override fun getTag(): String {
            return key
        }

        override fun save(data: ActivityStartupNotify) {
            dispatchStartupNotify(data)
        }
    }

    private val rewardNotifyListener = RewardNotifyListener()
    private val startupNotifyListener = StartupNotifyListener()

    /**
     * Both listeners are registered as soon as the manager is constructed, which happens on the
     * first access of partyActivityManager.
     */
    init {
        App.instance.networkService.registerRepository(rewardNotifyListener)
        App.instance.networkService.registerRepository(startupNotifyListener)
    }

    override suspend fun fetchStatus(roomOwner: Long): Result2<ApiResponse<PartyActivityStatusInfo>> {
        return partyActivityHttpService.viewRoomActivity(roomOwner)
    }

    override suspend fun fetchDetail(activityId: Long): Result2<ApiResponse<PartyActivitySubscribeInfo>> {
        return partyActivityHttpService.viewActivity(activityId)
    }

    override suspend fun fetchPartyHome(): Result2<ApiResponse<PartyActivityListResult>> {
        return partyActivityHttpService.listActivities()
    }

    override suspend fun fetchActivityList(page: Int): Result2<ApiResponse<List<PartyActivityStatusInfo>>> {
        return partyActivityHttpService.previewList(page)
    }

    override suspend fun setSubscribed(
        activityId: Long,
        subscribed: Boolean
    ): Result2<ApiResponse<Boolean>> {
        return partyActivityHttpService.subscribeActivity(
            SubscribePartyActivityRequest(activityId = activityId, subscribe = subscribed)
        )
    }

    override suspend fun fetchEntryConfig(useCache: Boolean): Result2<PartyActivityOfficialConfigResult> {
        val config = officialConfig
        // A cached config is reused for up to ten minutes when allowed.
        if (useCache && config != null && SystemClock.elapsedRealtime() - configFetchTime < 10 * 60 * 1000) {
            return Result2.Success(config)
        }
        return when (val result = partyActivityHttpService.getConfigInfo()) {
            is Result2.Success -> {
                // The outer data is the ApiResponse, and its own data may be null.
                val data = result.data.data
                // A null payload still replaces the cache and resets the timestamp, so
                // getEntryConfig then returns null and the caller gets a Failure with an empty
                // ApiError.
                officialConfig = data
                configFetchTime = SystemClock.elapsedRealtime()
                if (data != null) Result2.Success(data) else Result2.Failure(error = ApiError())
            }
            is Result2.Failure -> result
        }
    }

    /**
     * Returns null before any fetch, and may return a config older than ten minutes.
     */
    override fun getEntryConfig(): PartyActivityOfficialConfigResult? {
        return officialConfig
    }

    override suspend fun saveConfig(configInfo: PartyActivityConfigInfo): Result2<ApiResponse<Any>> {
        return partyActivityHttpService.createActivity(
            CreatePartyActivityRequest(
                configInfo = configInfo
            )
        )
    }

    override suspend fun closeActivity(activityId: Long): Result2<ApiResponse<Boolean>> {
        return partyActivityHttpService.closeActivity(ClosePartyActivityRequest(activityId = activityId))
    }

    override suspend fun updateConfig(
        activityId: Long,
        configInfo: PartyActivityConfigInfo
    ): Result2<ApiResponse<Any>> {
        return partyActivityHttpService.updateActivity(
            UpdatePartyActivityRequest(
                activityId = activityId,
                configInfo = configInfo
            )
        )
    }

    private fun dispatchActivityReward(notify: ActivityRewardNotify) {
        // Runs on the UI dispatcher because it reads the top activity and shows a dialog.
        launch(Dispatcher.instance.uiDispatcher) {
            // The notification is dropped when the top activity is missing or is not a
            // FragmentActivity.
            val fragmentManager =
                (AppUtil.getTopActivity() as? FragmentActivity)?.supportFragmentManager
                    ?: return@launch
            // Only the current user, matched by cached uid, sees the dialog, and only when there
            // is reward text.
            if (notify.rewardUid == ProfileModule.getCachedUid() && notify.rewardText.isNotEmpty()) {
                CommonDialog.Builder()
                    .setUrl("http://cdn.example/big_img/party_activity/party_reward_header_ic.png")
                    .setMessage(notify.rewardText)
                    .setDismissAfterClick(false)
                    .build()
                    .show(fragmentManager, "ActivityRewardDialog")
            }
        }
    }

    private fun dispatchStartupNotify(notify: ActivityStartupNotify) {
        // Nothing is shown while the app is in the foreground.
        if (AppUtil.isAppInBackground) {
            // Adds the activity id to the resolved detail route, for example activity 42 gives a
            // query of extra_activity_id=42.
            val appLink =
                Uri.parse(Router.instance.resolveUrl("/party/party_detail"))
                    .buildUpon()
                    .appendQueryParameter("extra_activity_id", notify.activityId.toString())
                    .toString()

            val notifier = PushNotifier
            // The channel is created before posting, under the same id that channelId uses below.
            notifier.createChannel("notification.activity")
            val pushNotifyInfo = PushNotificationInfo(
                pushMessage = PushMessage(
                    pushId = System.currentTimeMillis(),
                    messageType = PushMessageType.ACTIVITY.type,
                    pushTitle = notify.creatorNick,
                    pushContent = ResourceUtils.getString(
                        R.string.party_activity_start_desc,
                        notify.topic
                    ),
                    deeplink = appLink,
                    paramMap = hashMapOf("large_icon_url" to notify.creatorImg)
                ),
                channelId = "notification.activity"
            )
            notifier.loadAvatarAndNotify(pushNotifyInfo)
        }
    }

}
