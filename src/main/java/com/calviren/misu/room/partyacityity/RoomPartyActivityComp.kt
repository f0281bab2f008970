/*
 * Shows a room level speed-up dialog at most once a day per room and turns party activity status
 * results into chat messages. onCreate loads the saved room-to-time map first, then sets up two
 * observers: status results become MY_ACTIVITY messages, and decoration results for the room owner
 * drive the dialog. isShownToday reads showTimeMap, and markShownToday updates it and writes it
 * back as JSON through RoomPartyActivityLocalService.
 */
package com.calviren.misu.room.partyacityity

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.resource.ResourceUtils
import app.result.LazyUtils
import app.result.Result2
import app.party.module.PartyModule
import party.viewmodel.PartyViewModelContract
import profile.module.ProfileModule
import profile.decor.model.RoomGiftLevelUpSpeedUpDecor
import app.profile.viewmodel2.DecorRepository
import app.room.RoomModule
import chat.message.content.ActivityMsgContent
import chat.message.content.ChatMessage
import app.room.factory.RoomViewModelFactory
import com.google.gson.reflect.TypeToken
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson
import com.calviren.frame.mvvm.view.ViewComponent
import androidx.lifecycle.ViewModelLazy
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.sdk.service.roomService
import java.util.HashMap

class RoomPartyActivityComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    private val partyActivityViewModelDelegate = LazyUtils.lazyNone {
        PartyModule.getPartyViewModel(getViewModelStoreOwner())
    }

    val partyActivityViewModel: PartyViewModelContract?
        get() = partyActivityViewModelDelegate.value


    /**
     * Uses the hosting fragment's ViewModelStore when there is a fragment and the activity's
     * otherwise; with neither, the !! throws.
     */
    private val chatMessageViewModelDelegate = ViewModelLazy(
        ChatMessageViewModel::class,
        storeProducer = { getFragment()?.viewModelStore ?: activity!!.viewModelStore },
        factoryProducer = { RoomViewModelFactory() })
    val chatMessageViewModel: ChatMessageViewModel
        by chatMessageViewModelDelegate


    // room id -> last time the speed-up dialog was shown
    var showTimeMap = hashMapOf<Long, Long>()

    private val userDecorViewModelDelegate = LazyUtils.lazyNone {
        ProfileModule.getAlbumViewModel(getViewModelStoreOwner())
    }
    val userDecorViewModel: DecorRepository?
        get() = userDecorViewModelDelegate.value

    /**
     * A non-success result, data of another type, or a missing speedupInfo each return without a
     * dialog. Both bounds must be positive and the range check is inclusive: with startTime 100
     * and endTime 200, serverTimeTs 200 shows the dialog and 201 does not.
     */
    private fun showUpgradeSpeedUpDialog(result: Result2<*>) {
        if (result is Result2.Success) {
            val decor = result.data as? RoomGiftLevelUpSpeedUpDecor
                ?: return
            val speedupInfo = decor.speedupInfo
                ?: return
            // only while the server time lies inside the speed-up period
            if (speedupInfo.startTime > 0 && speedupInfo.endTime > 0
                && decor.serverTimeTs >= speedupInfo.startTime
                && decor.serverTimeTs <= speedupInfo.endTime
            ) {
                val speedup = speedupInfo.speedupRate
                // A zero or negative rate shows nothing and leaves today unrecorded.
                if (speedup <= 0) return
                // The day is recorded before the dialog is built, so it counts as shown once this
                // point is reached.
                markShownToday()
                CommonDialog.Builder()
                    .setUrl(UPGRADE_SPEED_UP_IMG)
                    .setTitle(ResourceUtils.getString(R.string.room_level_acceleration))
                    .setTitleColor(com.calviren.misu.R.color.color_FFFE8710)
                    .setMessage(ResourceUtils.getString(R.string.room_level_acceleration_desc, speedup))
                    .setDismissAfterClick(false)
                    .build()
                    .show(getFragmentManager())
            }
        }
    }

    /**
     * Each successful status result becomes a single MY_ACTIVITY message, and its data must be a
     * PartyActivityStatusInfo for the cast to succeed.
     */
    private fun sendMyActivityMessage(result: Result2<*>) {
        if (result is Result2.Success) {
            chatMessageViewModel.addMessages(
                listOf<ChatMessage>(
                    ChatMessage.create(
                        MessageType.MY_ACTIVITY,
                        ActivityMsgContent(result.data as PartyActivityStatusInfo)
                    )
                )
            )
        }
    }


    override fun onCreate() {
        super.onCreate()
        val json = RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap
        // Gson returns null for an empty stored string and throws on malformed JSON, and both
        // cases fall back to an empty map.
        showTimeMap = try {
            gson.fromJson<HashMap<Long, Long>>(
                json, object : TypeToken<HashMap<Long, Long>>() {}.type
            ) ?: hashMapOf()
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            hashMapOf()
        }
        // These calls must come after the map load, because observeUpgradeSpeedUp checks
        // isShownToday.
        observeActivityMessages()
        observeUpgradeSpeedUp()
    }


    fun observeUpgradeSpeedUp() {
        // The room owner's id is used to load status and decorations, while the shown-today record
        // is keyed by RoomModule.getRoomId().
        val roomId = roomService.stateFlow.roomInfo?.owner
            ?: return
        // The refresh runs before the shown-today check, so status is still requested when the
        // dialog is skipped.
        partyActivityViewModel?.refreshStatus(roomId)
        if (isShownToday()) return
        val liveData = userDecorViewModel?.getDecorations(
            roomId,
            DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP,
            true
        ) ?: return
        liveData.observe(this) { result -> showUpgradeSpeedUpDialog(result) }
    }

    fun observeActivityMessages() {
        partyActivityViewModel?.statusLiveData?.observe(getLifecycleOwner()) { result ->
            sendMyActivityMessage(result)
        }
    }


    fun isShownToday(): Boolean {
        val roomId = RoomModule.getRoomId()
            ?: return false
        val lastShowTime = showTimeMap[roomId]
            ?: return false
        // Returns true only when the stored millis fall on the current calendar day, and a missing
        // room id or map entry counts as not shown.
        return DateUtils.isToday(lastShowTime)
    }

    fun markShownToday() {
        val roomId = RoomModule.getRoomId()
            ?: return
        showTimeMap[roomId] = System.currentTimeMillis()
        val showTimeJson = showTimeMap.toJson()
        // The whole map is rewritten each time, and a null serialization stores an empty string,
        // which onCreate reads back as an empty map.
        RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap = showTimeJson ?: ""
    }

    companion object {
        private const val UPGRADE_SPEED_UP_IMG = "http://cdn.example/big_img/party_activity/room_upgrade_speed_header_ic.png"
    }
}
