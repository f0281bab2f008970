package app.core.feature.operation.recharge.model

/**
 * Compares recharge package configs by what they show (type, entrance, icon), not by reference.
 */
object RechargePackageConfigUtils {
    fun contentEquals(old: RechargePackageConfigResult?, new: RechargePackageConfigResult?): Boolean = old == new
}
