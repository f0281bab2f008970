/*
 * Builds and sends statistics events for the gift board under the "gift_box" event name. Callers
 * use the companion functions, which create an event with a click or show action, fill in the
 * current room id from RoomModule, the gift board page and, for clicks, the button, and then call
 * report(). Parameters are attached through ParamSetter fields keyed by their names.
 */
package com.calviren.misu.gift.stat

import app.room.RoomModule
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class GiftBoardOperaStatEvent(override val action: StatAction) : BaseStatEvent("gift_box"){

    companion object {
        /**
         * 礼物栏按钮点击
         */
        fun reportBtnClick(btn: Btn) {
            // Each call builds a new event, so values set for one report do not carry over into
            // the next.
            GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomId.withValue(RoomModule.getRoomId())
                // The this qualifier is needed because the btn parameter hides the btn field of
                // the same name.
                this.btn.withValue(btn)
                page.withValue(Page.GIFT_BOARD)
                report()
            }
        }

        fun reportShow() {
            GiftBoardOperaStatEvent(CommonEventValue.Action.SHOW).apply {
                roomId.withValue(RoomModule.getRoomId())
                page.withValue(Page.GIFT_BOARD)
                report()
            }
        }
    }


    enum class Page(override val value: String, val desc: String) : StatAction {
        GIFT_BOARD("gift_box", "礼物栏")
    }
    enum class Btn(override val value: String, val desc: String) : StatAction {
        SELECT_USER("1", "礼物栏内送礼对象选择"),
        COINS_BALANCE("2", "礼物栏内余额按钮"),
        SEND_BTN("3", "送礼按钮"),
        SELECT_COUNT("4", "选择数量"),
    }

    val roomId = ParamSetter("room_id")
    val btn = ParamSetter("btn")
    val page = ParamSetter("page")
    private val ownerId = ParamSetter("owner_id")
}
