/*
 * Lists the native message types, each keyed by the string msgType that identifies the message.
 */
package com.calviren.frame.webview.jsbridge.data

enum class NativeMessageType(val msgType: String) {

    MSG_COUNTRY_SELECT("msg_country_select"),

    MSG_REFRESH_PRODUCT("msg_refresh_product"),

    MSG_REFRESH_MY_VIP("msg_refresh_my_vip"),

    MSG_BACK("msg_back"),

    //Coin 金额变动
    MSG_COIN_CHANGE("msg_coin_change"),

    MSG_LIFECYCLE("msg_lifecycle"),

}
