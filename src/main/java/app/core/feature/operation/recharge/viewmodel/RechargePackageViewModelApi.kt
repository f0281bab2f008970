package app.core.feature.operation.recharge.viewmodel

import androidx.lifecycle.LiveData
import app.core.feature.operation.recharge.model.RechargePackageConfigResult
import app.result.Result2
import com.calviren.misu.operation.rechargepackage.data.EntranceType
import java.util.EnumMap

/**
 * What the gift panel and the room read of the recharge package view model.
 */
interface RechargePackageViewModelApi {
    var isRechargeEnabled: Boolean
    var entranceTitle: String
    fun getEntranceData(): EnumMap<EntranceType, LiveData<RechargePackageConfigResult?>>
    fun getRechargeResultState(): LiveData<Result2<Pair<Boolean, String>>>
    fun refresh()
    fun checkIsFirstCharge()
}
