package app.message.official.stat

import app.module.common.stat.StatAction

import com.calviren.frame.statistics.BaseStatEvent

class MessageOfficialClickEvent(override val action: StatAction) :
    BaseStatEvent("message_official_click") {
    val linkStat = BaseStatEvent.ParamSetter("link")
}
