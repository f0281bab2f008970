/*
 * Converts a pay channel, given either as the enum or as its string value, into the PayStatEvent
 * type used by statistics.
 */
package app.wallet.stat

import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.stat.PayStatEvent

object PayStatMapper {

// 支付渠道 -- > 统计渠道映射工具类

/**
 * 将 [PayChannel] 转换为统计模块需要的渠道类型
 */
fun toStatType(payChannel: PayChannel): PayStatEvent.Type {
    // The when has no else, so it compiles only while every PayChannel has a branch; adding a
    // channel requires a mapping here.
    return when (payChannel) {
        PayChannel.Google -> PayStatEvent.Type.GOOGLE
    }
}

/**
 * 根据字符串渠道值获取统计渠道类型
 * @return 找到返回 Type，未找到返回 null
 */
fun toStatTypeFromValue(payChannel: String): PayStatEvent.Type? {
    // Any string other than Google's exact value yields null.
    return if (payChannel == PayChannel.Google.value) PayStatEvent.Type.GOOGLE else null
}
}
