/*
 * Kinds of headline broadcast, each bound to the uri string that names it, so a received uri can
 * be matched back to exactly one constant.
 */
package com.calviren.misu.headline.data

enum class HeadlineType(val uri: String) {

    /**
     *公屏每一条广播都有唯一的uri，类型可根据uri确定
     */
    //送礼
    SendGift("GIFT_SEND_NOTIFY"),

    SendBagGift("BAG_GIFT_SEND_NOTIFY"),

    //幸运（果实）
    LuckyFruit("GREEDYO_REWARD_NOTIFY"),

    //发红包
    SendRedPacket("NEW_REDPACKET"),

    //宝箱开启
    TreasureOpen("TREASURE_OPEN"),

    //贵族进场
    NobelJoin("NOBLE_JOIN_ROOM_NOTIFY"),

    //砸金蛋
    SmashGoldenEgg("SMASH_GOLDEN_EGG"),

    //vip升级
    UserSvipUpgrade("USER_SVIP_UPGRADE_NOTIFY"),

    //背包商品赠送
    SendBagGood("URI_BAG_GOODS_SEND_NOTIFY"),

    GreedyAnimal("COIN_ANIMAL_GREEDYO_REWARD_NOTIFY"),

    /**
     * Here the constant name and its uri are the same string.
     */
    RTC_CHANGED_NOTIFY("RTC_CHANGED_NOTIFY"),

    //全服广播通知
    COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY("COMMON_GLOBAL_NOTIFY"),
}
