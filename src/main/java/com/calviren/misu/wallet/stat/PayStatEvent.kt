/*
 * Builds a statistics event under the fixed key recharge_money_gold. Its action is one entry from
 * one of the three StatAction enums below, and its parameters are filled through the ParamSetter
 * fields. Each enum entry carries the string sent as its StatAction value, plus a description kept
 * beside it.
 */
package com.calviren.misu.wallet.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class PayStatEvent(override val action: StatAction) : BaseStatEvent("recharge_money_gold") {
    //  触发按钮
    enum class Btn(override val value: String, val desc: String) : StatAction {
        FAQ("1", "FAQ"),
        HISTORY("2", "充值历史"),
        RECHARGE("3", "充值档次按钮"),
    }

    // 充值类型
    enum class Type(override val value: String, val desc: String) : StatAction {
        /**
         * Type values run from 1 to 7 in declaration order, and they overlap Btn's 1 to 3 only as
         * strings.
         */
        GOOGLE("1", "谷歌支付"),
        ARTIFICIAL("2", "人工发放"),
        FAWRY("3", "FAWRY"),
        VISA("4", "VISA"),
        BENEFIT("5", "BENEFIT"),
        KNET("6", "KNET"),
        MADA("7", "MADA"),
    }

    // 触发行为
    enum class Action(override val value: String, val desc: String) : StatAction {
        GET_RECHARGE_LIST("get_recharge_list", "获取后台充值套餐"),
        GET_THIRD_SKU_LIST("get_third_sku_list", "获取三方充值套餐"),
        CREATE_ORDER("create_order", "后台下单"),
        PAY("pay", "支付"),
        VERIFY_ORDER("verify_order", "验证订单"),
        CONSUME_ORDER("consume_order", "消费订单")
    }

    /**
     * Each setter is bound to the key string passed in. The Kotlin names differ from their keys
     * only for transactionId and externalOrderId.
     */
    val btn = ParamSetter("btn")
    val type = ParamSetter("type")
    val amount = ParamSetter("amount")
    val currency = ParamSetter("currency")
    val result = ParamSetter("result")
    val code = ParamSetter("code")
    val transactionId = ParamSetter("transaction_id")
    val externalOrderId = ParamSetter("external_order_id")
}
