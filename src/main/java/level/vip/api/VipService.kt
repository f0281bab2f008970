/*
 * Contract for VIP level operations, met both by the VipModule facade and by its no-op fallback;
 * getVipType also accepts a null level.
 */
package level.vip.api

import app.base.BaseModule
import app.result.ApiError
import com.calviren.misu.level.data.VipType
import level.vip.data.SvipConfig
import level.vip.data.VipConfig

interface VipService : BaseModule<VipService> {
    fun init()
    fun requestVipConfig(url: String, onSuccess: ((String) -> Unit)?, onFailure: ((ApiError) -> Unit)?)
    fun clear()
    fun getVipType(level: Int?): VipType
    fun update()
    fun getSvipConfig(level: Int): SvipConfig?
    fun getVipConfig(level: Int): VipConfig?
}
