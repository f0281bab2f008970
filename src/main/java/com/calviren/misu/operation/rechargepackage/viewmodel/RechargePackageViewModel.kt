/*
 * Turns the global recharge package config into LiveData for the UI, and asks the wallet module
 * whether first recharge is allowed. The view model registers with globalConfigManager in init and
 * unregisters in onCleared. refresh requests the config again, and the reply arrives in
 * onConfigGet as a list of strings. Each string is parsed as JSON, split into entrance or resource
 * configs, and posted to one LiveData per EntranceType plus a package list. checkIsFirstCharge
 * runs in scope(), posts its outcome to resultLiveData and also keeps the flag and title in plain
 * fields.
 */
package com.calviren.misu.operation.rechargepackage.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.model.GlobalConfigCallback
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import app.core.feature.operation.recharge.model.RechargePackageConfigResult
import app.wallet.WalletModuleProxy
import com.calviren.frame.data.json.gson
import com.calviren.frame.network.data.NetworkResultNullError
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.operation.rechargepackage.data.ConfigType
import com.calviren.misu.operation.rechargepackage.data.EntranceType
import kotlinx.coroutines.launch
import java.util.EnumMap

class RechargePackageViewModel : BaseViewModel(), RechargePackageViewModelApi, GlobalConfigCallback {

    /**
     * Set only after a successful authorization check with non-null data; it keeps its old value
     * if the check fails or returns null.
     */
    override var isRechargeEnabled = false

    override var entranceTitle: String = ""

    val firstChargeLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Filled up front with a LiveData for every EntranceType, so the lookups by type in
     * onConfigGet find an entry for each value.
     */
    private val entranceLiveDataMap = EnumMap<EntranceType, LiveData<RechargePackageConfigResult?>>(EntranceType::class.java).apply {
        for (type in EntranceType.values()) {
            this[type] = MutableLiveData()
        }
    }

    val packageListLiveData: LiveData<List<RechargePackageConfigResult>> = MutableLiveData()

    /**
     * Carries the authorized flag paired with the first-charge icon string, or the failure from
     * checkIsFirstCharge.
     */
    private val resultLiveData: LiveData<Result2<Pair<Boolean, String>>> = MutableLiveData()

    override fun getEntranceData(): EnumMap<EntranceType, LiveData<RechargePackageConfigResult?>> = entranceLiveDataMap

    override fun getRechargeResultState(): LiveData<Result2<Pair<Boolean, String>>> = resultLiveData

    /**
     * Each call creates a fresh LiveData and posts the createOrderId result once the coroutine
     * finishes, so callers must observe the returned instance.
     */
    fun getLowestRechargeMoney(): LiveData<Result2<String>> {
        val liveData = MutableResultLiveData<Result2<String>>()
        scope().launch {
            val result = WalletModuleProxy.instance.createOrderId()
            liveData.postEventResult(result)
        }
        return liveData
    }

    /**
     * Returns an empty list until a package list has been posted.
     */
    fun getPackageList(): List<RechargePackageConfigResult> {
        return packageListLiveData.value ?: arrayListOf<RechargePackageConfigResult>()
    }

    init {
        globalConfigManager.addListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    /**
     * The result is not returned here; it comes back through onConfigGet.
     */
    override fun refresh() {
        globalConfigManager.getGlobalConfig(true, GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)
    }

    /**
     * Three outcomes: success with null data posts NetworkResultNullError, success with a value
     * posts the value and updates the fields, and failure forwards its error.
     */
    override fun checkIsFirstCharge() {
        scope().launch {
            val authorizedResult = WalletModuleProxy.instance.checkAuthorized()
            if (authorizedResult is Result2.Success) {
                val authorized = authorizedResult.data.data
                if (authorized == null) {
                    resultLiveData.postEventResult(Result2.Failure(NetworkResultNullError()))
                } else {
                    resultLiveData.postEventResult(Result2.Success(authorized to ConfigManager.getInstance().getFirstChargeIcon()))
                    isRechargeEnabled = authorized
                    entranceTitle = ConfigManager.getInstance().getFirstChargeIcon()
                }
            } else if (authorizedResult is Result2.Failure) {
                resultLiveData.postEventResult(Result2.Failure(authorizedResult.error))
            }
        }
    }

    /**
     * Removes the listener added in init, so the manager stops calling back into a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        globalConfigManager.removeListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    /**
     * Callbacks for other config types are ignored.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            // An empty list clears everything: first charge becomes false, the package list
            // becomes empty, and every entrance gets null.
            if (config.isEmpty()) {
                firstChargeLiveData.postEventResult(false)
                packageListLiveData.postEventResult(arrayListOf())
                for (type in EntranceType.values()) {
                    val liveData = entranceLiveDataMap[type]
                    liveData?.postEventResult(null)
                }
            } else {
                // Posted true whenever the list is non-empty, even if every entry later fails to
                // parse.
                firstChargeLiveData.postEventResult(true)
                // 入口 -> 配置
                val entranceMap = hashMapOf<Int, RechargePackageConfigResult>()
                // 资源类
                val resourceList = arrayListOf<RechargePackageConfigResult>()

                val configResultList = arrayListOf<RechargePackageConfigResult>()
                // 解析失败的配置记录日志后跳过
                for (str in config) {
                    // A string that fails to parse is logged and skipped, so one bad entry does
                    // not drop the others.
                    val configResult: RechargePackageConfigResult? = try {
                        gson.fromJson(str, RechargePackageTypeToken().type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    configResult ?: continue
                    configResultList.add(configResult)
                }

                // Entries whose type matches neither code are dropped. If two entrance entries
                // share an entrance code, the later one wins: two configs with entrance 2 leave
                // only the second for GIFT_PANEL.
                for (result in configResultList) {
                    if (result.type == ConfigType.ENTRANCE.value) {
                        // 入口配置
                        entranceMap[result.entrance] = result
                    } else if (result.type == ConfigType.RESOURCE.value) {
                        // 资源配置
                        resourceList.add(result)
                    }
                }

                for (type in EntranceType.values()) {
                    val liveData = entranceLiveDataMap[type]
                    // An entrance with no matching config receives null, which clears any earlier
                    // value.
                    liveData?.postEventResult(entranceMap[type.value])
                }
                packageListLiveData.postEventResult(resourceList)
            }
        }
    }
}
