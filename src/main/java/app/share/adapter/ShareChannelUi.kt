/*
 * Maps each share channel to the icon and label shown for it, and picks an invite image URL by the
 * current language code. Channels without their own branch fall back to a generic system icon and
 * a "more" label, and languages other than Arabic and Chinese get the English image.
 */
package app.share.adapter

import androidx.annotation.DrawableRes
import app.locale.LocaleManager
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.frame.share.data.ShareChannel
import com.calviren.misu.share.R
import app.resource.ResourceUtils

@DrawableRes
fun getIconRes(channel: ShareChannel): Int {
    return when (channel) {
        ShareChannel.FB -> R.drawable.share_fb_ic
        ShareChannel.WHATSAPP -> R.drawable.share_whatsapp_ic
        ShareChannel.MESSENGER -> R.drawable.share_messenger_ic
        ShareChannel.MISU -> R.drawable.share_misu
        else -> R.drawable.share_system_ic
    }
}

fun getLabel(channel: ShareChannel): String {
    return when (channel) {
        ShareChannel.FB -> "FaceBook"
        ShareChannel.WHATSAPP ->   "WhatsApp"
        ShareChannel.MESSENGER -> "Messenger"
        ShareChannel.MISU -> "Nimbo"
        else -> ResourceUtils.getString(R.string.share_more)
    }
}

fun getInviteImageUrl(): String {
    val languageManager = getLanguageManager()
    val language = languageManager.getLanguageCode()

    return when (language) {
        LocaleManager.CONSTANTS.arabic.language -> "http://cdn.example/share/share_user_invite_ar.png"
        LocaleManager.CONSTANTS.chinese.language -> "http://cdn.example/share/share_user_invite_cn.png"
        else -> "http://cdn.example/share/share_user_invite_en.png"
    }
}
