/*
 * Builds room_base statistics events by reading the room id, name, owner and type from
 * roomService.stateFlow at the moment a factory runs, so the values reflect whichever room is
 * current then. create only prefills the event and returns it. reportBtnClick and reportStep fill
 * extra fields and send the event right away. createJoinResult returns an unsent event that the
 * caller must report. The Btn, Result, Step and Page enums supply the string codes written into
 * their parameters.
 */
package com.calviren.misu.room.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.frame.statistics.StatAction

class RoomBaseStatEvent(override val action: StatAction) :
    BaseStatEvent("room_base") {
    val roomId = ParamSetter<Long>("room_id")

    val btn = ParamSetter<Btn>("btn")
    val roomName = ParamSetter<String>("room_name")// 房间名
    val result = ParamSetter<Result>("result")

    val page = ParamSetter<Page>("page")
    val enterTime = ParamSetter<Long>("enter_time")

    val ownerId = ParamSetter<Long>("owner_id")// 房主id
    val duration = ParamSetter<Long>("duration")
    /**
     * Usually holds the room's type from roomInfo, but createJoinResult writes 1 here for the
     * owner and 0 otherwise.
     */
    val type = ParamSetter<Int>("type")
    val step = ParamSetter<Step>("step")// 游戏步骤
    val adminId = ParamSetter<Long>("admin_id")// 设置管理员操作的用户id
    val hostId = ParamSetter<Long>("host_id")// 设置主持操作的用户id
    val reason = ParamSetter<Int>("reason")
    val error = ParamSetter<String>("error")
    val enterResult = ParamSetter<Int>("enter_result")
    val joinChannelElapsed = ParamSetter<Int>("join_channel_elapsed")// 进房耗时
    val scene = ParamSetter<Int>("scene")
    val from = ParamSetter<Int>("from")
    val channel = ParamSetter<String>("channel")
    val stayTime = ParamSetter<Long>("stay_time")
    val count = ParamSetter<Int>("count")





    enum class Page(override val value: String, val desc: String) : StatAction {
        ROOM_PAGE("room_page", "房间页面"),
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        FOLLOWING("1", "关注"),
        ROOM_INFO("2", "房间信息"),
        MIC_POS("3", "麦位"),
        SPEAKER("4", "扬声器"),
        MIC("5", "麦克风"),
        INPUT_BOX("6", "公屏"),
        GIFT_ENTRANCE("7", "房间送礼入口"),
        ROOM_SETTING("8", "房间设置"),
        CLOSE_ROOM("9", "关房"),
        EMOTION_ENTRANCE("10", "表情入口"),
        SET_ADMIN("11", "设置管理员"),
        SET_HOST("12", "设置主持人"),
        LUCK_FRUIT("13", "luck fruit")

    }

    enum class Result(override val value: String, val desc: String) : StatAction {
        CLOSE("1", "关闭/取关"),
        OPEN("2", "打开/关注")
    }

    enum class Step(override val value: String, val desc: String) : StatAction {
        /**
         * Each step doubles as the event action in reportStep, so its code, for example "2" for
         * READY, appears both as the action and as the step value.
         */
        JOIN("1", "加入游戏"), READY("2", "准备"), START("3", "开始游戏"), GAME_END("4", "游戏结束")
    }

    companion object {
        /**
         * Returns without reporting, so the caller can add fields and then call report(); roomInfo
         * is nullable, so name, owner and type can be null when no room info is loaded.
         */
        fun create(action: StatAction): RoomBaseStatEvent {
            return RoomBaseStatEvent(action).apply {
                roomId.withValue(roomService.stateFlow.currentRoomId)
                roomName.withValue(roomService.stateFlow.roomInfo?.name)
                ownerId.withValue(roomService.stateFlow.roomInfo?.owner)
                type.withValue(roomService.stateFlow.roomInfo?.type)
            }
        }

        /**
         * Reported under the shared BTN_CLICK action; result defaults to null for buttons with no
         * on/off outcome, while for example FOLLOWING with OPEN records a follow.
         */
        fun reportBtnClick(btn: Btn, result: Result? = null) {
            create(CommonEventValue.Action.BTN_CLICK).apply {
                roomId.withValue(roomService.stateFlow.currentRoomId)
                roomName.withValue(roomService.stateFlow.roomInfo?.name)
                ownerId.withValue(roomService.stateFlow.roomInfo?.owner)
                type.withValue(roomService.stateFlow.roomInfo?.type)
                this.btn.withValue(btn)
                this.result.withValue(result)
            }.report()
        }

        /**
         * 进房埋点
         */

        fun createJoinResult(roomSuccess:Boolean,joinChannelElapsed: Int,isOwner:Boolean):RoomBaseStatEvent{
          // The outcome becomes the action itself, SUCCESS when roomSuccess is true and FAILED
          // otherwise; owner id is not set on this event.
          return RoomBaseStatEvent(  if (roomSuccess)  CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED ).apply {
                roomId.withValue(roomService.stateFlow.currentRoomId)
                roomName.withValue(roomService.stateFlow.roomInfo?.name)
                this.joinChannelElapsed.withValue(joinChannelElapsed)
                type.withValue(if (isOwner) 1 else 0)
            }
        }

                /**
         * 游戏步骤埋点
         */
        fun reportStep(step: Step,fromRM:Boolean,reason:Int? = -1) {
            // step is both the action and the step parameter; reportStep(READY, true) yields step
            // "2", from 1 and reason -1 when no reason is passed.
            create(step).apply {
                roomId.withValue(roomService.stateFlow.currentRoomId)
                type.withValue(roomService.stateFlow.roomInfo?.type)
                scene.withValue(roomService.stateFlow.roomInfo?.scene)
                this.reason.withValue(reason)
                this.step.withValue(step)
                this.from.withValue(if (fromRM) 1 else 0)
            }.report()
        }
    }
}
