/*
 * Loads banners for the given positions and exposes one LiveData list per BannerType.
 */
package app.operation.banner

import androidx.lifecycle.LiveData
import app.operation.banner.model.BannerItem
import com.calviren.misu.operation.banner.data.BannerType

interface BannerDataStore {
    fun loadBanners(positions: List<BannerType>)
    fun getBannerMap(): Map<BannerType, LiveData<List<BannerItem>>>
}
