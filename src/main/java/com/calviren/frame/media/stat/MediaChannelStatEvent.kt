/*
 * A statistics event named "media_channel", built with the action passed in, with parameter
 * setters for the keys step, result and channel. Action holds the join and leave codes. STEP holds
 * the start and end codes. Both are StatAction values, each with a Chinese description.
 */
package com.calviren.frame.media.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class MediaChannelStatEvent(override val action: StatAction) : BaseStatEvent("media_channel") {
    val stepKey = ParamSetter("step")
    val resultKey = ParamSetter("result")
    val channelKey = ParamSetter("channel")

    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN("join", "加入媒体频道"), LEAVE("leave", "退出媒体频道")
    }

    enum class STEP(override val value: String, val desc: String) : StatAction {
        START("start", "开始"), END("end", "结束")
    }

}
