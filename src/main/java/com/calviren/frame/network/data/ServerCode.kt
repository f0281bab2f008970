package com.calviren.frame.network.data

/**
 * Server result codes; lookups by code must allow for codes that are repeated.
 */
enum class ServerCode(val code: Int) {
    COMMON_OP_ERROR(500),// 操作失败

    TOKEN_EXPIRE(501), //  // TOKEN过期

    JOIN_ROOM_BAN(502),//限制进入房间（被提出房间的用户再次进入将返回该码）

    NOT_REGISTER(503), // 注册登录前请求失败：未注册

    ROOM_ALREADY_CREATE(505),// 操作失败：房主已有一个房间

    SERVER_EXCEPTION(507),// 服务器异常（内部错误，如数据库错误）

    USER_NO_ROOM(510),// 操作失败：玩家未创建房间

    INVALID_ROOM_ID(511),// 操作失败：房间id无效

    ROOM_CHAT_MUTE(513), // 操作失败：玩家在当前房间被禁言

    GIFT_INVALID(517), // 发送礼物失败：礼物不存在

    CURRENCY_NOT_ENOUGH(518), // 余额不足

    MESSAGE_NO_MORE_NEW(524), // 消息没有新数据

    LOGIN_REGISTER_LIMIT(527),// 注册登录请求过于频繁

    GAME_CLOSE(528), // 游戏关闭中

    USER_BANNED(538),// 玩家被封禁

    FOLLOW_BE_BLACK(539),  // 已被对方拉黑

    GOODS_EXPIRED(540), // 礼物过期（需要重新选择礼物）

    ALREADY_IN_USE(546), // 昵称已被使用

    HAS_SENSITIVE_WORD(542), //含有敏感词

    ILLEGAL_PICTURE(543), //图片违规

    OPERATION_LIMIT(544), //单日操作受限（非直接弹窗错误）

    NO_IN_BETTING_TIME(560), // 不在流局时间下注(<= 2)

    GAME_PEOPLE_LIME(561), //人数已满 进入游戏（达到最大含观众，或达到最大游戏有效人数）

    BETTING_IS_WEED_OUT(562), //局中淘汰重新下注（一局结束下一局嗯开始已被淘汰或中途淘汰）

    /**
     * Shares 562 with BETTING_IS_WEED_OUT, so a search by code returns whichever entry is declared
     * first.
     */
    VIP_MIC_LIMIT(562), //限制麦位上麦

    VIP_GIFT_LIMIT(564), //vip礼物限制

    ROOM_PASSWORD_VERIFY_FAILED(702), // 房间密码错误

    ROOM_NO_MORE_PASSWORD_CHANCE(706), // 密码错误次数过多，无法再申请进入房间

    ROOM_JOIN_NEED_PASSWORD(707), // 进入私有房间需要密码

    MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND(800), // 私信 未关注法全量PM， 免费次数用完

    MESSAGE_UN_FOLLOW_YOU_CAN_SEND(801), // 私信 未关注法全量PM， 有充值记录有免费次数

    RED_PACKET_GRAB_UNABLE(910), // 红包被抢完

    RED_PACKET_GRAB_COMPLETE(911), // 红包已过期

    RED_PACKET_HAS_GRABBED(912), //已经抢过红包

    GOOD_ALREADY_SOLD(915),  // 商品卖完

    GOOD_INVALID(916), // 商品下架

    INVALID_VERIFY_CODE(920),//无效的验证码

    DEVICE_OPERATION_LIMIT(921), //设备单日操作受限（非直接弹窗错误）

    PASSWORD_ERROR(922), //密码输入错误

    PASSWORD_ERROR_TOO_FREQUENTLY(923), //密码错误次数过多, 1小时内只能输入1次

    /**
     * Listed out of numeric order; the order here only affects lookups where codes are repeated.
     */
    FUNCTION_BLOCK(553),//功能已封禁

    VERIFY_CODE_LIMIT(924), // 验证码使用次数超限制

    MUST_SET_LABEL_BEFORE_MATCH(926), // 请先设置标签再进行匹配

    NO_CHANCE_TO_MATCH(927), //无限匹配次数

    MATCH_ORDER_COMPLETED(928), //匹配单已完成

    NO_FREE_MATCH_TIMES(929), //匹配免费次数已用完

    ACTIVITY_NOTHING_CHANGED(959), // 活动没有变化可变更

    ACTIVITY_CREATE_TIME_REPEAT(960), // 时间重复，创建活动失败

    NO_ARROW_DIAMOND_EXCHANGE_TIME(964), // 领取箭头时间期限，无法领取

    ADD_ADMIN_LIMIT(962), //添加管理员达到上线

    LUDO_ROOM_OPEN_CALCULATOR_ERROR(570), //计算器 打开失败 LUDO房间没有开启

    CALCULATOR_ERROR_UPDATE_LUDO(571),// 计算器修改失败 LUDO 幸运币或竞技币剩余数量不足

    UPDATE_ROOM_TYPE_ERROR_PK(576), //修改房间PK房间类型时，该房间正在匹配中或者pk中


    UPDATE_ROOM_TYPE_ERROR_COMBAT(577), //修改房间LUDO房间类型时，该房间正在匹配中或者游戏中

    UPDATE_USERNAME_USED(590)//更改用户名失败
}
