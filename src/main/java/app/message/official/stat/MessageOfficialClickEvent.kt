/*
 * Stat event reported as message_official_click; the caller supplies the action, and linkStat sets
 * a link parameter.
 */
package app.message.official.stat

import com.calviren.frame.statistics.StatAction

import com.calviren.frame.statistics.BaseStatEvent

class MessageOfficialClickEvent(override val action: StatAction) :
    BaseStatEvent("message_official_click") {
    val linkStat = ParamSetter("link")
}
