/*
 * Gift-list row that holds a recharge package config.
 */
package app.gift.model

import app.core.feature.operation.recharge.model.RechargePackageConfigResult
import app.core.feature.operation.recharge.model.RechargePackageConfigUtils

/**
 * 礼物列表充值礼物列表item
 * @property rechargeConfigResult RechargePackageConfigResult 充值礼物套餐配置
 */
data class GiftListRechargeData(
        val rechargeConfigResult: RechargePackageConfigResult
) : GiftListItem() {
    override fun isSameItem(newItem: GiftListItem): Boolean {
        // Compares configs through RechargePackageConfigUtils.contentEquals rather than identity,
        // so two separately built configs with equal contents still count as the same row.
        return newItem is GiftListRechargeData && RechargePackageConfigUtils.contentEquals(rechargeConfigResult, newItem.rechargeConfigResult)
    }
}
