/*
 * Statistics event under the "upload" key. Its action is add, start or finish, and each action
 * pairs a wire value with a description. Its parameters are a String result, an Int error and a
 * String uri, each declared by key.
 */
package com.calviren.frame.upload.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class UploadStatEvent(override val action: StatAction) : BaseStatEvent("upload") {
    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD("add", "添加上传"),
        START("start", "启动上传"),
        FINISH("finish", "完成上传"),
    }

    val resultStat = ParamSetter<String>("result")

    val errorStat = ParamSetter<Int>("error")

    val uriStat = ParamSetter<String>("uri")
}
