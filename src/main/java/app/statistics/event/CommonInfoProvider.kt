package app.statistics.event

import app.device.getDeviceId2
import app.locale.region.RegionHelper
import app.share.config.ShareTextHolder
import app.stat.StatCommonInfo
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.App
import profile.module.ProfileModule

/**
 * Supplies the common fields attached to statistics events.
 */
class CommonInfoProvider : StatCommonInfo {

    override fun getAppChannel(): String {
        return App.getInstance().getChannel()
    }

    override fun getDeviceId(): String {
        return getDeviceId2()
    }

    override fun getAppInstanceId(): String {
        // The instance id comes from ShareTextHolder's shared text.
        return ShareTextHolder.getSharedText()
    }

    override fun getUid(): Long {
        // Returns the uid cached by ProfileModule.
        return ProfileModule.getCachedUid()
    }

    override fun getLanguage(): String {
        return getLanguageManager().getCurrentLanguage()
    }

    /**
     * The value returned here is the region country code from RegionHelper.
     */
    override fun getAppsflyerId(): String {
        return RegionHelper.getCountryCode()
    }
}
