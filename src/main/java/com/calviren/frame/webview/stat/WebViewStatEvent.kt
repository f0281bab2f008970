/*
 * Statistics event in the web_view category with a single ERROR action and parameter setters for
 * uri, code and error; only uriParam is public.
 */
package com.calviren.frame.webview.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class WebViewStatEvent(override val action: StatAction) : BaseStatEvent("web_view") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "发生错误")
    }



    // uri
    val uriParam = ParamSetter("uri")
    // code
    private val codeParam = ParamSetter("code")
    // error
    private val errorParam = ParamSetter("error")
}
