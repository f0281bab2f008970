/*
 * Maps each recharge config kind to the integer code it carries.
 */
package com.calviren.misu.operation.rechargepackage.data

/**
 * 充值配置类型
 * 0-资源配置，1-入口配置
 */
enum class ConfigType(val value: Int) {
    RESOURCE(0),
    ENTRANCE(1)
}
