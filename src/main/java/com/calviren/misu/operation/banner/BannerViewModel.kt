/*
 * Holds one LiveData of banners per BannerType and fills it from the global config that backs that
 * position. loadBanners subscribes this object to each requested config and asks for it.
 * onConfigGet then parses every string as one BannerItem and posts the result to all positions
 * mapped to that config. Listeners are removed for every position when the view model is cleared.
 */
package com.calviren.misu.operation.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.model.GlobalConfigCallback
import app.operation.banner.BannerDataStore
import app.operation.banner.model.BannerItem
import com.calviren.frame.data.json.froJsonErrorNull
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.operation.banner.data.BannerType
import java.util.EnumMap

/**
 * Banners by position, each position read from its global config (one JSON banner a value).
 */
class BannerViewModel : BaseViewModel(), BannerDataStore, GlobalConfigCallback {

    /**
     * Every BannerType gets its LiveData up front, so getBannerMap always has every key and
     * observers can attach before any load.
     */
    private val bannerMap = EnumMap<BannerType, LiveData<List<BannerItem>>>(BannerType::class.java).apply {
        for (type in BannerType.values()) {
            this[type] = MutableLiveData()
        }
    }

    /**
     * The when covers every constant, so a new BannerType fails to compile until it gets a config
     * type here.
     */
    private fun configTypeOf(type: BannerType) = when (type) {
        BannerType.HOME_TOP_BANNER -> GlobalConfigType.GLOBAL_HOME_TOP_BANNER
        BannerType.ACTIVITY_SQUARE_TOP_BANNER -> GlobalConfigType.GLOBAL_ROOM_BANNER
    }

    override fun loadBanners(positions: List<BannerType>) {
        positions.forEach {
            val configType = configTypeOf(it)
            globalConfigManager.addListener(configType, this)
            globalConfigManager.getGlobalConfig(false, configType)
        }
    }

    override fun getBannerMap(): Map<BannerType, LiveData<List<BannerItem>>> = bannerMap

    override fun onConfigGet(type: GlobalConfigType, data: List<String>) {
        // Strings that do not parse are dropped rather than failing the whole list.
        val banners = data.mapNotNull { it.froJsonErrorNull<BannerItem>() }
        // Searches all types, because more than one position could map to the same config.
        BannerType.values().filter { configTypeOf(it) == type }.forEach {
            bannerMap[it]?.postEventResult(banners)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Covers every type, including ones loadBanners never subscribed.
        BannerType.values().forEach { globalConfigManager.removeListener(configTypeOf(it), this) }
    }
}
