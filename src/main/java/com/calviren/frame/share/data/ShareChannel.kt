/*
 * Lists share targets, each with the app package it opens (empty when there is none) and a request
 * code.
 */
package com.calviren.frame.share.data

enum class ShareChannel(val packageName: String, val requestCode: Int) {

    /**
     * fb分享渠道
     */
    FB("com.facebook.katana", 0),

    /**
     *  whatsApp
     */
    WHATSAPP("com.whatsapp", 0x0bb9),

    /**
     *  系统分享
     */
    SYSTEM("", 0x0bba),

    /**
     * Messenger
     */
    MESSENGER("com.facebook.orca", 0x0bbb),

    /**
     * copy link
     */
    COPY_LINK("", 0x0bbc),


    MISU("", 0x0001),
}
