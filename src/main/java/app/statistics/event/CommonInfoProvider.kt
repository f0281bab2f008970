package app.statistics.event

import app.channel.ChannelHelper
import app.frame.base.stat.StatConfig
import app.locale.region.RegionHelper
import app.share.config.ShareTextHolder
import com.calviren.frame.locale.language.languageManager
import com.calviren.misu.App
import profile.module.ProfileModule

/**
 * Supplies the common fields attached to statistics events.
 */
class CommonInfoProvider : StatConfig {

    override val appChannel: String
        get() = ChannelHelper.resolveChannel()

    override val deviceId: String
        get() = App.instance.deviceIdService.getDeviceId() ?: ""

    // The instance id comes from ShareTextHolder's shared text.
    override val appsflyerId: String
        get() = ShareTextHolder.getSharedText()

    // Returns the uid cached by ProfileModule.
    override val uid: Long
        get() = ProfileModule.getCachedUid()

    override val languageCode: String
        get() = languageManager.getCurrentLanguage()

    // The region country code from RegionHelper.
    override val countryCode: String
        get() = RegionHelper.getCountryCode()
}
