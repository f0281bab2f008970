/*
 * Collects share text, links, image URL, source and a callback through chained setters. build()
 * then asks the router for the share/bottom_share target and hands it those values as fragment
 * arguments. The result is returned only if that target is a DialogFragment that also implements
 * ShareDialog2, and otherwise build() returns null. The setters only store values, so their order
 * does not matter, but they must be called before build().
 */
package app.share.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.route.Router
import app.share.ShareListener

class ShareDialogBuilder {
    private var shareCallback: ShareListener? = null
    private var text: String? = null
    private var deeplink: String? = null
    private var source: String? = null
    private var imageUrl: String? = null
    private var commonLink: String? = null
    /**
     * Stays true unless setIsDeeplink is called; every other extra that was never set is put into
     * the bundle as null.
     */
    private var isDeeplink = true
    fun build(): ShareDialog2? {
        val shareDialog: DialogFragment? =
            Router.instance.newTarget("share/bottom_share") as DialogFragment?
        if (shareDialog != null) {
            val bundle = Bundle()
            bundle.putString("extra_share_text", text)
            bundle.putString("extra_share_deeplink", deeplink)
            bundle.putString("extra_share_source", source)
            bundle.putString("extra_share_image_url", imageUrl)
            bundle.putString("extra_share_common_link", commonLink)
            bundle.putBoolean("extra_share_is_deeplink", isDeeplink)
            shareDialog.arguments = bundle
        }
        // A target that is not a ShareDialog2 gives null here, and the arguments set above are
        // dropped along with it.
        val dialog2 = shareDialog as? ShareDialog2
        dialog2?.setShareCallBack(shareCallback)
        return dialog2
    }

    fun setCommonLink(commonLink: String): ShareDialogBuilder {
        this.commonLink = commonLink
         return this
    }
    fun setDeeplink(deeplink: String): ShareDialogBuilder {
        this.deeplink = deeplink
         return this
    }

    fun setIsDeeplink(isDeeplink: Boolean): ShareDialogBuilder {
        this.isDeeplink = isDeeplink
         return this
    }


    fun setCallback(shareListener: ShareListener): ShareDialogBuilder {
        shareCallback = shareListener
        return this
    }

    fun setImageUrl(imageUrl: String): ShareDialogBuilder {
        this.imageUrl = imageUrl
         return this
    }

    fun setText(text: String): ShareDialogBuilder {
        this.text = text
         return this
    }

    fun setSource(source: String): ShareDialogBuilder {
        this.source = source
         return this
    }

}
