/*
 * Styles user views from the VipModule configs for a given level: a gradient name, a level badge
 * image and a PNG medal image. Each method either applies the configured look or clears or hides
 * the view.
 */
package app.level.view

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import level.vip.api.VipModule
import app.ui.view.applyGradient
import app.ui.view.hide
import app.ui.view.show
import com.calviren.frame.commonui.fresco.NetworkImageView

object SvipViewHelper {

/**
 * 显示高亮名字
 */
fun applyNameGradient(svipLevel: Int, vipLevel: Int,nameTv: AppCompatTextView) {
    val svipHighlightName = VipModule.getSvipConfig(svipLevel)?.hasHighlightName
    val svipNameColors = VipModule.getSvipConfig(svipLevel)?.svipColorNameArray
    val vipNameColors = VipModule.getVipConfig(vipLevel)?.vipColorNameArray
    val vipHighlightName = VipModule.getVipConfig(vipLevel)?.vipColorName

    // SVIP highlighting wins over VIP. If the flag is set but the color list is empty, the check
    // falls through to the next branch.
    if (svipHighlightName == true && svipNameColors != null && svipNameColors.isNotEmpty()) {
        applyGradient(
            nameTv,
            svipNameColors,
            listOf(0.0f, 0.5f, 1.0f)
        )
    } else if (vipHighlightName == true && vipNameColors != null && vipNameColors.isNotEmpty()) {
        applyGradient(
            nameTv,
            vipNameColors,
            listOf(0.0f, 0.5f, 1.0f)
        )
    }else {
        // Removing the shader puts the plain text color back and undoes any gradient left from an
        // earlier bind.
        nameTv.paint.shader = null
    }
}

fun bindSvipLevelBadge(svipLevel: Int,svipLevelIv: NetworkImageView) {
    val svgUrl = VipModule.getSvipConfig(svipLevel)?.tagEffect
    if (!svgUrl.isNullOrEmpty()) {
        svipLevelIv.show()
        svipLevelIv.setImageUrl(svgUrl)
    } else {
        svipLevelIv.hide()
    }
}

fun bindSvipMedal(svipLevel: Int, svipMedalImageView: NetworkImageView){
    val svipMedalUrl = VipModule.getSvipConfig(svipLevel)?.tagEffect
    // Only PNG URLs are shown here, while bindSvipLevelBadge shows the same tagEffect field for
    // any non-empty URL.
    if (svipMedalUrl != null &&
        !TextUtils.isEmpty(svipMedalUrl) && (svipMedalUrl.endsWith(".png"))) {
        svipMedalImageView.visibility = View.VISIBLE
        svipMedalImageView.setImageUrl(svipMedalUrl)
    } else {
        svipMedalImageView.visibility = View.GONE
    }
}
}
