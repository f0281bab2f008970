/*
 * Lists the chat message kinds and pairs each wire type string with the content class it
 * deserializes into. The class-level JsonAdapter makes Gson read and write the enum through
 * MessageTypeParser as its type string, not its constant name. Lookups by string ignore case and
 * fall back to UNKNOWN, so an unrecognised type still yields a class.
 */
package com.calviren.misu.room.chat.data

import chat.message.content.ActivityMsgContent
import chat.message.content.BagGiftMessage
import chat.message.content.EmotionMessageContent
import chat.message.content.EnterNotificationMessage
import chat.message.content.GiftMessage
import chat.message.content.GrabRedPacketResultMessage
import chat.message.content.ImageMessage
import chat.message.content.LuckyGiftContent
import chat.message.content.MentionMessage
import chat.message.content.MicMessage
import chat.message.content.RouletteMsgContent
import chat.message.content.SystemMsgContent
import chat.message.content.TextMsgContent
import chat.message.content.UnknownMsgContent
import chat.message.content.WelcomeMsgContent
import com.google.gson.annotations.JsonAdapter

/**
 * Without this adapter, Gson would use the constant names, so MY_ACTIVITY would not match the wire
 * string activity.
 */
@JsonAdapter(MessageTypeParser::class)
enum class MessageType(
    val type: String,
    val clazz: Class<*>?
) {
    /**
     * text：文本消息
     */
    TEXT(
        "text",
        TextMsgContent::class.java
    ),

    /**
     * welcome：欢迎语
     */
    WELCOME(
        "welcome",
        WelcomeMsgContent::class.java
    ),

    /**
     * system：系统消息
     */
    SYSTEM(
        "system",
        SystemMsgContent::class.java
    ),

    /**
     * emotion_result：表情消息
     */
    EMOTION_RESULT(
        "emotion_result",
        EmotionMessageContent::class.java
    ),

    /**
     * enter_notification：房间进入消息
     */
    ENTER_NOTIFICATION(
        "enter_notification",
        EnterNotificationMessage::class.java
    ),

    /**
     * grab_red_packet_result：抢红包结果
     */
    GRAB_RED_PACKET_RESULT(
        "grab_red_packet_result",
        GrabRedPacketResultMessage::class.java
    ),

    /**
     * roulette：抽奖
     */
    ROULETTE(
        "roulette",
        RouletteMsgContent::class.java
    ),

    /**
     * image：图片
     */
    IMAGE(
        "image",
        ImageMessage::class.java
    ),

    /**
     * gift：礼物
     */
    GIFT(
        "gift",
        GiftMessage::class.java
    ),

    /**
     * bag_gift：背包礼物
     */
    BAG_GIFT(
        "bag_gift",
        BagGiftMessage::class.java
    ),

    /**
     * activity：活动
     */
    MY_ACTIVITY(
        "activity",
        ActivityMsgContent::class.java
    ),

    /**
     * 提及我的
     */
    MENTION(
        "mention",
        MentionMessage::class.java
    ),

    /**
     * 麦
     */
    MIC(
        "mic",
        MicMessage::class.java
    ),

    /**
     * 幸运礼物中奖
     */
    LUCKY_GIFT_REWARD(
        "lucky_gift_reward",
        LuckyGiftContent::class.java
    ),

    /**
     * unknown：未知
     */
    UNKNOWN(
        "unknown",
        UnknownMsgContent::class.java
    );

    //==============================================================================================
    //
    //      Companion
    //
    //==============================================================================================

    companion object {

        /**
         * 根据类型获取消息的Class
         */
        fun getClazzByType(type: String): Class<*>? {
            // Never null for these entries, because every constant, UNKNOWN included, names a
            // class; for example, "gift" gives GiftMessage.
            return findByType(type).clazz
        }

        /**
         * 根据类型获取消息的Type
         */
        fun findByType(type: String): MessageType {
            // Scans the fifteen constants in declaration order and returns the first match.
            // values() copies the enum array on each call, so every lookup is a fresh linear pass.
            return values().find {
                // Case is ignored, so "Mic" and "MIC" both resolve to MIC, and a string that
                // matches no entry, such as "video", falls to UNKNOWN.
                it.type.equals(type, true)
            } ?: UNKNOWN
        }
    }

}
