/*
 * Defines a net_socket stat event whose ParamSetters hold connection result, error, code, reason,
 * type, uri and seq id. Nested enums supply StatAction values for the action, the message
 * direction and the connection outcome.
 */
package com.calviren.frame.network.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class NetSocketStatEvent(override val action: StatAction) : BaseStatEvent("net_socket") {
    val connectResultStat = ParamSetter("connect_result")
    val errorStat = ParamSetter("error")
    val codeStat = ParamSetter("code")
    val reasonStat = ParamSetter("reason")
    val typeStat = ParamSetter("type")
    val uriStat = ParamSetter("uri")
    val seqIdStat = ParamSetter("seq_id")


    enum class Action(override val value: String, val desc: String) : StatAction {
        CONNECT("connect", "网络连接"),
        MSG("msg", "消息");
    }

    enum class Type(override val value: String, val desc: String) : StatAction {
        /**
         * Direction values are the strings "0" for send and "1" for receive.
         */
        SEND("0", "发送"),
        RECEIVE("1", "接收");
    }

    enum class ConnectResult(override val value: String, val desc: String) : StatAction {
        /**
         * Outcome values run from "0" for connected to "3" for failure.
         */
        CONNECTED("0", "已连接"),
        CLOSING("1", "连接关闭中"),
        CLOSED("2", "连接已关闭"),
        FAILURE("3", "连接异常");
    }

}
