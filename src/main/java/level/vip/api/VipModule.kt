/*
 * Exposes VIP level operations through one object that is both the dynamic module for "level" and
 * a VipService, so callers use VipModule directly. Every facade method first calls
 * requestInstall() and then forwards its arguments unchanged to getService(), returning that
 * result as is. createService supplies NoOpVipService, whose methods do nothing and return
 * defaults.
 */
package level.vip.api

import app.result.ApiError
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.misu.level.data.VipType
import level.vip.data.SvipConfig
import level.vip.data.VipConfig

/**
 * VIP等级功能门面模块
 */
object VipModule : BaseDynamicModule<VipService>(VipService::class), VipService {

    override fun getModuleName(): String = "level"

    /**
     * The fallback answers VipType.DEFAULT for any level, including null, and returns null for
     * both configs and for getService.
     */
    override fun createService(): VipService = NoOpVipService()

    class NoOpVipService : VipService {
        override fun init() {}

        override fun requestVipConfig(
            url: String,
            onSuccess: ((String) -> Unit)?,
            onFailure: ((ApiError) -> Unit)?
        ) {

        }


        override fun clear() {}

        override fun getVipType(level: Int?): VipType = VipType.DEFAULT

        override fun update() {}

        override fun getSvipConfig(level: Int): SvipConfig? = null

        override fun getService(): VipService? = null

        override fun getVipConfig(level: Int): VipConfig? {


            return null
        }
    }

    // ==================== VipService 接口实现 ====================

    override fun init() {
        // Each facade method keeps this order: request install first, then delegate.
        requestInstall()
        getService().init()
    }

    override fun requestVipConfig(
        url: String,
        onSuccess: ((String) -> Unit)?,
        onFailure: ((ApiError) -> Unit)?
    ) {
        requestInstall()
        getService().requestVipConfig(url, onSuccess, onFailure)
    }

    override fun clear() {
        requestInstall()
        getService().clear()
    }

    override fun getVipType(level: Int?): VipType {
        requestInstall()
        return getService().getVipType(level)
    }

    override fun update() {
        requestInstall()
        getService().update()
    }

    override fun getSvipConfig(level: Int): SvipConfig? {
        requestInstall()
        return getService().getSvipConfig(level)
    }

    override fun getVipConfig(level: Int): VipConfig? {
        requestInstall()
        return getService().getVipConfig(level)
    }
}
