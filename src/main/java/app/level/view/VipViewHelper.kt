/*
 * Maps numeric VIP types to badge URLs and enum names. It also binds VIP medal views from the
 * VipModule config, either as a static image or as an SVGA animation decoded by the parser passed
 * in. Both binders hide the view when no usable URL is configured.
 */
package app.level.view

import android.text.TextUtils
import android.view.View
import level.vip.api.VipModule
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.level.data.VipType
import com.opensource.svgaplayer.SVGADrawable
import java.net.URL

object VipViewHelper {

fun getVipBadgeUrl(vipType: Int): String{
    // DEFAULT gets an empty URL. Any value that matches none of the listed types, including
    // unknown numbers, gets the KING badge.
    return if(vipType == VipType.DEFAULT.vipType) {
        ""
    } else if (vipType == VipType.COUNT.vipType) {
        "https://cdn.example/vip/count_badge.png"
    } else if (vipType == VipType.VISCOUNT.vipType) {
        "https://cdn.example/vip/viscount_badge.png"
    } else if (vipType == VipType.MARQUIS.vipType) {
        "https://cdn.example/vip/marquis_badge.png"
    } else if (vipType == VipType.DUKE.vipType) {
        "https://cdn.example/vip/duke_badge.png"
    } else {
        "https://cdn.example/vip/king_badge.png"
    }
}

fun getVipTypeName(vipType: Int): String{
    // Returns the name of the matching enum constant and falls back to KING for any unmatched
    // value, the same fallback as getVipBadgeUrl.
    return if(vipType == VipType.DEFAULT.vipType) {
        VipType.DEFAULT.name
    } else if (vipType == VipType.COUNT.vipType) {
        VipType.COUNT.name
    } else if (vipType == VipType.VISCOUNT.vipType) {
        VipType.VISCOUNT.name
    } else if (vipType == VipType.MARQUIS.vipType) {
        VipType.MARQUIS.name
    } else if (vipType == VipType.DUKE.vipType) {
        VipType.DUKE.name
    } else {
        VipType.KING.name
    }
}

fun loadVipMedalSvga(vipType: Int,vipMedalSVGAImageView: SVGAImageView ,parser:SVGAParser) {
    val vipMedalUrl = VipModule.getVipConfig(vipType)?.vipMedalEffect
    if (vipMedalUrl != null &&
        !TextUtils.isEmpty(vipMedalUrl) && vipMedalUrl.endsWith(".svga")
    ) {
        parser.decodeFromURL(URL(vipMedalUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                vipMedalSVGAImageView.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                vipMedalSVGAImageView.setImageDrawable(drawable)
                vipMedalSVGAImageView.startAnimation()
            }

            // A failed decode hides the view, just as a missing URL does.
            override fun onError() {
                vipMedalSVGAImageView.visibility = View.GONE
            }
        })
    } else{
        // The view is hidden at once when the config or URL is missing or isn't SVGA, so no decode
        // is started.
        vipMedalSVGAImageView.visibility = View.GONE
    }
}

fun bindVipMedal(vipType: Int, vipMedalIv:NetworkImageView){
    val vipMedalStaticUrl = VipModule.getVipConfig(vipType)?.vipMedal
    // isNullOrEmpty covers both a missing config and an empty vipMedal string.
    if (!vipMedalStaticUrl.isNullOrEmpty()) {
        vipMedalIv.visibility = View.VISIBLE
        vipMedalIv.setImageUrl(vipMedalStaticUrl)
    } else {
        vipMedalIv.visibility = View.GONE
    }
}
}
