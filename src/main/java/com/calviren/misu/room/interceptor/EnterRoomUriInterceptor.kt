/*
 * Opens a room when a route request passes through this interceptor. It first checks that the
 * requesting activity is alive, then asks for audio permission (plus phone-state and Bluetooth on
 * Android 12 and later), and then runs enterRoom on the UI dispatcher. enterRoom finds the target
 * room, joins it, and either proceeds or finishes the chain. The roomId and startJoinTime fields
 * carry state from intercept to reportStat across the asynchronous permission callback, and roomId
 * is cleared again on most exits.
 */
package com.calviren.misu.room.interceptor

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.ProgressDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.media.constant.JoinChannelError
import com.calviren.frame.permission.PermissionUtils
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.error.CommonFunctionBlockError
import com.calviren.misu.level.manager.levelManagerHolder
import com.calviren.misu.room.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.liveover.PushEnterRoomManager
import com.calviren.misu.room.minimize.manager.minimizeRoomManager
import com.calviren.misu.room.sdk.data.RoomJoinNeedPwdError
import com.calviren.misu.room.sdk.data.RoomJoinPwdError
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.stat.RoomBaseStatEvent
import com.calviren.misu.room.stat.RoomQualityStatEvent
import app.result.Result2
import app.room.model.JoinRoomRequest
import app.router.interceptor.Interceptor
import app.room.data.model.JoinRoomResult
import app.room.share.ShareLinkEnterEvent
import app.account.AccountModule
import app.statistics.event.EnterRoomEvent
import gift.GiftModule
import app.welnonia.WelnoNiaModule
import app.route.Router
import app.util.ActivityStates
import app.log.Logger2
import app.refresh.ErrorHandler
import app.resource.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EnterRoomUriInterceptor : Interceptor {

  /**
   * Target room used only for stat reporting. When it is null, reportStat falls back to the
   * current room.
   */
  private var roomId: Long? = null
  /**
   * Server time at which intercept started. reportStat subtracts it to get enterTime, and
   * enterRoom copies it into the intent as extra_start_join_time.
   */
  private var startJoinTime: Long = 0L

  override fun intercept(chain: Interceptor.Chain) {
    startJoinTime = App.getInstance().getServerTimeMillis()
    val request = chain.request

    // Read here only so that failures before enterRoom can still report the room. enterRoom reads
    // this extra again.
    val enterRoomInfo = request.intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")
    enterRoomInfo?.let {
      roomId = it.roomId
    }
    val activity = request.context as? FragmentActivity
    // A missing or dying activity cannot host the permission request or the dialogs, so the chain
    // ends here with reason 0.
    if (activity == null || activity.isFinishing || activity.isDestroyed) {
      Logger2.info("tag_room_enter_room", "EnterRoomUriInterceptor, activity is null")
      chain.finish()
      reportStat(0)
      return
    }

    val list = mutableListOf(Manifest.permission.RECORD_AUDIO)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      list.add(Manifest.permission.READ_PHONE_STATE)
      list.add(Manifest.permission.BLUETOOTH_SCAN)
      list.add(Manifest.permission.BLUETOOTH_CONNECT)
    }
    try {
      // Both the Rx error callback and an exception thrown synchronously end the chain with the
      // same reason 2.
      PermissionUtils.createPermissionRequest(activity)
          .request(*list.toTypedArray())
          .subscribe({ granted ->
            if (granted) {
              // This scope is not tied to the activity's lifecycle, so enterRoom may outlive the
              // activity. That is why it checks for destruction before finishing the activity.
              CoroutineScope(Dispatcher.uiDispatcher).launch {
                enterRoom(activity, chain)
              }
            } else {
              Logger2.info("tag_room_enter_room", "EnterRoomUriInterceptor, record audio not grant")
              chain.finish()
              reportStat(1)
            }
          }, {
            Logger2.info("tag_room_enter_room", "EnterRoomUriInterceptor, rx error")
            chain.finish()
            reportStat(2)
          })
    } catch (e: Exception) {
      chain.finish()
      reportStat(2)
    }
  }


  private suspend fun enterRoom(activity: FragmentActivity, chain: Interceptor.Chain) {
    App.getInstance().networkService.connect()

    val request = chain.request
    val intent = request.intent
    var enterRoomInfo = intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")

    val successFinishActivity = intent.getBooleanExtra("extra_success_finish_activity", false)
    // This is true only when the flag is set and the activity is a RouterDeepLinkActivity.
    val finishDeeplinkActivity =
        intent.getBooleanExtra("extra_finish_deeplink_activity", false) && activity is RouterDeepLinkActivity
    intent.putExtra("extra_start_join_time", startJoinTime)

    // With no EnterRoomInfo extra, the room comes from the deeplink's "room_id" string. A value
    // such as "abc" gives null from toLongOrNull, which ends the chain with reason 3.
    if (enterRoomInfo == null) {
      roomId = intent.getStringExtra("room_id")?.toLongOrNull()
      val inviter: String? = intent.getStringExtra("inviter_sid")
      //通过分享链接进入直播间的埋点
      ShareLinkEnterEvent(CommonEventValue.Action.ENTER_ROOM).apply {
        // A null roomId is reported as the text "null".
        this.roomId.set(this@EnterRoomUriInterceptor.roomId.toString())
        this.inviter.set(inviter.toString())
      }.report()
      val enterId = roomId
      if (enterId == null) {
        chain.finish()
        reportStat(3)
        if (finishDeeplinkActivity && !ActivityStates.isActivityDestroyed(activity)) {
          activity.finish()
        }
        Logger2.info("tag_room_enter_room", "EnterRoomUriInterceptor, enterRoomId is null")
        return
      }
      enterRoomInfo = EnterRoomInfo(enterId, JoinRoomFrom.DEEPLINK.from)
    }

    val currentId = roomService.stateFlow.currentRoomId
    val targetId = enterRoomInfo.roomId
    // The user is already in the target room, so there is no join request and no stat event. The
    // chain proceeds and the minimized room view is hidden.
    if (currentId != null && currentId == targetId) {
      //已在目标房间中，直接放行
      chain.proceed(request)
      if (successFinishActivity && !ActivityStates.isActivityDestroyed(activity)) {
        activity.finish()
      }
      roomId = null
      minimizeRoomManager.onHide()
      return
    }


    val dialog = ProgressDialog.Builder()
        .setMessage(ResourceUtils.getString(R.string.room_entering_room))
        .build()
    // Each later path that goes on to the live-over check or the join dismisses this dialog before
    // navigating or handling the result.
    dialog.show(activity.supportFragmentManager, "ProgressDialog")


    //分享消息进房时先确认直播是否已结束
    if (enterRoomInfo.from == JoinRoomFrom.MESSAGE_ROOM_SHARE.from) {
      // A failed live-over lookup, or a live that has not ended, falls through to the normal join.
      // The live-over branch finishes the chain without calling reportStat.
      val liveOverResult = PushEnterRoomManager.getLiveOverResult(enterRoomInfo.roomId)
      if (liveOverResult is Result2.Success) {
        if (liveOverResult.data.isLiveEnd) {
          Router
              .buildRequest(activity, "/room/live_over")
              .putLong("extra_owner_uid", liveOverResult.data.ownerUid)
              .putParcelable("extra_owner_user_info", liveOverResult.data.ownerUserInfo)
              .putBoolean("extra_is_follow_owner", liveOverResult.data.isFollowOwner)
              .navigate()

          dialog.dismiss()
          chain.finish()
          return
        }
      }
    }

    WelnoNiaModule.instance.clear()
    val joinRequest = JoinRoomRequest(targetId, enterRoomInfo.from, enterRoomInfo.password)
    // This suspends until the join completes. The progress dialog stays visible for the whole
    // wait.
    val joinResult = roomService.stateFlow.joinRoom(joinRequest)
    dialog.dismiss()
    if (joinResult is Result2.Failure) {
      ErrorHandler.handle(activity, joinResult)
      val error = joinResult.error
      // A wrong or missing password opens the password dialog with the same EnterRoomInfo and
      // finish flag. It returns without finishing the chain, reporting stats or clearing roomId.
      if (error is RoomJoinPwdError || error is RoomJoinNeedPwdError) {
        (Router.newTarget("/room/enter_room_input_password") as BaseDialogFragment?)?.let {
          val bundle = Bundle()
          bundle.putParcelable("extra_enter_room_info", enterRoomInfo)
          bundle.putBoolean("extra_finish_deeplink_activity", finishDeeplinkActivity)
          it.arguments = bundle
          it.show(activity.supportFragmentManager)
        }
        return
      }

      if (error is CommonFunctionBlockError) {
        val blockResult = error.data as? JoinRoomResult
        // The block reason and expiry come from the error's data only when it is a JoinRoomResult;
        // otherwise both are passed as null.
        AccountModule.instance.banAccount(blockResult?.reason, blockResult?.expire)
      }

      if (finishDeeplinkActivity && !ActivityStates.isActivityDestroyed(activity)) {
        activity.finish()
      }

      chain.finish()
      // Channel join errors are reported with reason 5 and all other failures with reason 4. Both
      // carry the error's statError text.
      if (error is JoinChannelError) {
        reportStat(5, error.statError)
      } else {
        reportStat(4, error.statError)
      }
    } else {
      // If the activity was destroyed during the join, the request is given the top activity so
      // proceed still has a live context. The destroyed activity is then not finished.
      val destroyed = ActivityStates.isActivityDestroyed(activity)
      if (destroyed) {
        request.context = AppUtil.getTopActivity()
      }
      chain.proceed(request)
      if (successFinishActivity && !destroyed) {
        activity.finish()
      }
      if (finishDeeplinkActivity && !destroyed) {
        activity.finish()
      }
      GiftModule.setEnabled(true)
      EnterRoomEvent().report()
      levelManagerHolder.value.onEnterRoom()
    }

    // This event is reported for both successful joins and non-password failures. Password
    // failures returned earlier and never reach it.
    RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_ROOM).apply {
      result.set(
          if (joinResult is Result2.Success) {
            CommonEventValue.Result.SUCCESS
          } else {
            CommonEventValue.Result.FAILED
          }
      )
      if (joinResult is Result2.Failure) {
        error.set(joinResult.error.statError)
      }
      source.set(enterRoomInfo.from)
    }.report()
    roomId = null
  }

  private fun reportStat(reason: Int, error: String? = null) {
    // For example, a startJoinTime of 1000 and a current server time of 1350 give an enterTime of
    // 350 ms.
    val enterTime = App.getInstance().getServerTimeMillis() - startJoinTime
    val id = roomId ?: roomService.stateFlow.currentRoomId
    RoomBaseStatEvent.create(CommonEventValue.Action.SHOW).apply {
      roomId.set(id)
      page.set(RoomBaseStatEvent.Page.ROOM_PAGE)

      this.enterTime.set(enterTime)
      // Every call records enterResult as 0, because only failure paths call this method.
      enterResult.set(0)
      this.reason.set(reason)
      this.error.set(error)
    }.report()

    // Clearing roomId stops a later request from reporting this room when it lacks its own.
    roomId = null
  }


}
