/*
 * Implements StatConfig to give the statistics framework the shared context that goes with each
 * report. Each getter reads its value fresh from an app helper, module or singleton on every call,
 * and this class caches nothing itself.
 */
package app.statistics.event

import app.channel.ChannelHelper
import app.locale.region.RegionHelper
import app.share.config.ShareTextHolder
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.frame.statistics.StatConfig
import com.calviren.misu.App
import profile.module.ProfileModule

class CommonInfoProvider : StatConfig {

    override fun getAppChannel(): String {
        return ChannelHelper.resolveChannel()
    }

    override fun getDeviceId(): String {
        // A null device id becomes an empty string, because the interface has to return a non-null
        // String.
        return App.instance.deviceIdService.getDeviceId() ?: ""
    }

    override fun getAppsflyerId(): String {
        // The AppsFlyer id is kept in ShareTextHolder's shared text.
        return ShareTextHolder.sharedText
    }

    override fun getUid(): Long {
        return ProfileModule.getCachedUid()
    }

    override fun getLanguage(): String {
        return getLanguageManager().getCurrentLanguage()
    }

    /**
     * The region country code from RegionHelper.
     */
    override fun getCountryCode(): String {
        return RegionHelper.countryCode
    }
}
