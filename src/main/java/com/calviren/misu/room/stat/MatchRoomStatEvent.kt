/*
 * Defines the match-room statistics event and the steps it records, from the entry click through
 * SDK init, code fetch and game loading to load errors. Callers pass an Action to report, which
 * builds the event and sends it at once.
 */
package com.calviren.misu.room.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class MatchRoomStatEvent(override val action: StatAction) :
    BaseStatEvent("match_room") {

    companion object {
        /**
         * Needs no setup; each call builds a new event and sets nothing beyond the action.
         */
        fun report(action: Action) {
            MatchRoomStatEvent(action).report()
        }
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        MATCH_ROOM_CLICK("click", "匹配房入口点击"),
        MATCH_ROOM_ENTERED("entered", "进入匹配房"),
        MATCH_ROOM_JOINED_GAME("joined", "进入匹配房游戏"),
        MATCH_ROOM_READY("ready", "进入匹配房游戏准备"),
        MATCH_ROOM_START("start", "进入匹配房游戏开始"),
        MATCH_GAME_LOAD_COMPLETE("complete", "游戏加载完成"),
        MATCH_GAME_INIT_SDK("initSDK", "初始化游戏sdk"),
        MATCH_GAME_LOAD_GAME("loadGame", "加载游戏"),
        MATCH_GAME_GET_CODE("getCode", "获取游戏短期令牌"),
        MATCH_GAME_LOAD_ERROR("loadError", "加载游戏出错"),
    }
}
