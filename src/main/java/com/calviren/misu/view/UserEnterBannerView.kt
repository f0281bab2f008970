/*
 * Shows the banner for a user entering a room. bind fills the avatar, the name, the verified badge
 * and the level or VIP markers, then starts an SVGA background animation. SVIP level 4 gets a
 * bundled asset. Other users get the VIP config's effect URL, and the default asset plays instead
 * when that URL is missing, malformed or fails to decode. Each successful decode callback first
 * checks that the hosting activity is still alive before it touches svgaBg.
 */
package com.calviren.misu.view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.resource.ResourceUtils
import app.ui.view.ViewUtils
import com.opensource.svgaplayer.SVGADrawable
import app.util.ActivityStates
import app.util.DisplayUtils
import j.m.c.enterbanner.UserEnterBannerBinding
import level.vip.api.VipModule
import app.level.view.SvipViewHelper
import app.level.view.VipViewHelper
import room.enter.RoomUserEnterAttr
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.effect.svga.parser
import com.calviren.misu.welnonia.export.R
import java.net.URL

class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding =
        UserEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns true while the activity found from this view is not destroyed; the callbacks stop
     * when it is false, so a late decode does not update a destroyed activity's views.
     */
    fun isNotInRoom(): Boolean {
        return !ActivityStates.isActivityDestroyed(ViewUtils.getActivity(this))
    }

    /**
     * Decodes the default entry asset and shows and starts it in svgaBg; a decode error leaves the
     * banner without animation.
     */
    fun playUserWelnoNia() {
        parser.decodeFromAssets("room_user_enter_banner.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isNotInRoom()) {
                    return
                }

                binding.svgaBg.visibility = VISIBLE
                val drawable = SVGADrawable(videoItem)
                binding.svgaBg.setImageDrawable(drawable)
                binding.svgaBg.startAnimation()
            }

            override fun onError() {
                // ignore
            }
        })
    }

    /**
     * Same steps as playUserWelnoNia with the SVIP asset, used for SVIP level 4.
     */
    fun playSvipWelnoNia() {
        parser.decodeFromAssets("room_svip_enter_banner.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isNotInRoom()) {
                    return
                }

                binding.svgaBg.visibility = VISIBLE
                val drawable = SVGADrawable(videoItem)
                binding.svgaBg.setImageDrawable(drawable)
                binding.svgaBg.startAnimation()
            }

            override fun onError() {
                // ignore
            }
        })
    }

    fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvName.text = userEnterAttr.userNick
        SvipViewHelper.applyNameGradient(
            userEnterAttr.userSvipLevel.toInt(),
            userEnterAttr.userVipLevel.toInt(),
            binding.tvName
        )
        binding.tvContent.text = content

        // These params are mutated below and assigned back so that the new margins take effect.
        val avatarParams = binding.avatar.layoutParams as LayoutParams
        val bgContentParams = binding.svgaBg.layoutParams as LayoutParams
        // Any VIP level above 0 swaps the plain level view for the VIP marker and uses 5dp/3dp
        // margins; otherwise 2dp/0dp.
        if (userEnterAttr.userVipLevel > 0) {
            avatarParams.marginStart = DisplayUtils.dpToPx(5f)
            bgContentParams.marginStart = DisplayUtils.dpToPx(3f)
            binding.levelView.visibility = GONE
            binding.vipLeft.visibility = VISIBLE
        } else {
            avatarParams.marginStart = DisplayUtils.dpToPx(2f)
            bgContentParams.marginStart = DisplayUtils.dpToPx(0f)
            binding.levelView.bindLevel(userEnterAttr.userLevel.toInt())
            binding.vipLeft.visibility = GONE
        }

        // Any nonzero approvalHost shows the verified badge.
        if (userEnterAttr.approvalHost == 0) {
            binding.tvVerified.visibility = GONE
        } else {
            binding.tvVerified.visibility = VISIBLE
        }
        binding.avatar.layoutParams = avatarParams
        binding.svgaBg.layoutParams = bgContentParams

        // SVIP level 4 anchors the name to the SVIP medal; every other case hides that medal,
        // anchors the name to the VIP medal and loads its animation with the shared parser.
        if (userEnterAttr.userSvipLevel == 4L) {
            SvipViewHelper.bindSvipMedal(userEnterAttr.userSvipLevel.toInt(), binding.ivSvipLevel)
            binding.tvName.updateLayoutParams<LayoutParams> {
                startToEnd = binding.ivSvipLevel.id
            }
        } else {
            binding.ivSvipLevel.isVisible = false
            binding.tvName.updateLayoutParams<LayoutParams> {
                startToEnd = binding.ivVipLevel.id
            }
            VipViewHelper.loadVipMedalSvga(
                userEnterAttr.userVipLevel.toInt(),
                binding.ivVipLevel, parser
            )
        }
        // For SVIP level 4 the next block then removes this gradient's shader and forces white
        // text, so it must run after this call.
        SvipViewHelper.applyNameGradient(
            userEnterAttr.userSvipLevel.toInt(),
            userEnterAttr.userVipLevel.toInt(),
            binding.tvName
        )

        if (userEnterAttr.userSvipLevel == 4L) {
            binding.tvName.paint.shader = null
            binding.tvName.setTextColor(ResourceUtils.getColor(R.color.white))
        }

        if (userEnterAttr.userSvipLevel == 4L) {
            playSvipWelnoNia()
        } else {
            // A null config or a null vipEffect makes enterSvgaUrl null, and null == true is
            // false, so the default asset plays.
            val vipConfig =
                VipModule.getVipConfig(userEnterAttr.userVipLevel.toInt())
            val enterSvgaUrl = vipConfig?.vipEffect

            // An empty string or one that fails Patterns.WEB_URL never reaches URL() and falls
            // back to the default asset.
            if (enterSvgaUrl?.isNotEmpty() == true && Patterns.WEB_URL.matcher(enterSvgaUrl)
                    .matches()
            ) {
                parser.decodeFromURL(URL(enterSvgaUrl), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!isNotInRoom()) {
                            return
                        }

                        binding.svgaBg.visibility = VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        binding.svgaBg.setImageDrawable(drawable)
                        binding.svgaBg.startAnimation()
                    }

                    // A failed download or decode falls back to the default asset, but only while
                    // the activity is alive.
                    override fun onError() {
                        if (!isNotInRoom()) {
                            return
                        }
                        playUserWelnoNia()
                    }
                })
            } else {
                playUserWelnoNia()
            }
        }
    }
}
