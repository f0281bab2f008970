/*
 * Describes a download statistics event whose action is add, start or finish, carrying result,
 * error and uri parameters filled in before it is reported.
 */
package com.calviren.frame.download.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class DownloadStatEvent(override val action: StatAction) : BaseStatEvent("download") {
    val result = ParamSetter("result")
    val error = ParamSetter("error")
    val uri = ParamSetter("uri")

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD("add", "添加下载"),
        START("start", "启动下载"),
        FINISH("finish", "完成下载"),
    }

}
