/*
 * Builds a user's tail row: a family tag or custom family image, gender, level, VIP and SVIP
 * badges, labels, game type and a list of custom tail items. Each setter returns the view itself
 * so calls can chain, and each only shows, hides or fills its own child of the inflated binding.
 * Custom items are inflated on each call and get a background image fetched through VipModule. An
 * item is added to the root only once that image decodes. tailViews tracks these items so they can
 * be removed, and tailGeneration drops fetch results that arrive after a newer call.
 */
package com.calviren.misu.level.tail

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.imagepipeline.image.ImageInfo
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.frame.effect.svga.parser as svgaParser
import com.calviren.misu.level.export.R
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.Taillight
import app.resource.ResourceUtils
import app.ui.view.gone
import app.ui.view.show
import app.ui.view.setVisible as showIf
import app.ui.level.binding.TailLightBinding
import app.level.view.SvipViewHelper
import app.level.view.VipViewHelper
import app.util.FileUtils
import app.util.setDrawableAtStart
import level.vip.api.VipModule
import java.io.File

class TailLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = TailLightBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Custom item views currently attached to the root; they are removed at the start of each
     * setCustomTailLights call.
     */
    private val tailViews = mutableListOf<View>()
    /**
     * Incremented on each setCustomTailLights call; fetch callbacks compare it with the value they
     * captured.
     */
    private var tailGeneration = 0

    /**
     * Keeps the current height and sets the width to match the image's aspect ratio. For example,
     * a height of 40 with a 120x60 image gives a width of 80. A zero image height throws, and the
     * catch leaves the size as it was.
     */
    private fun setImageSize(fsd: ImageInfo) {
        try {
            binding.customFamilyIv.apply {
                val lpe = layoutParams.apply {
                    this.height = this.height
                    width = (this.height * fsd.width) / fsd.height
                }
                layoutParams = lpe
            }
        } catch (throwable: Throwable) {

        }
    }

    /**
     * With no custom URL, the text tag shows only for a non-empty family. With a URL, the text tag
     * is hidden and the image is shown, then hidden again if loading fails, so neither may remain
     * visible.
     */
    fun setFamily(family: String?, customUrl: String?) = apply {
        if (customUrl.isNullOrEmpty()) {
            binding.customFamilyIv.gone()
            binding.clFamily.showIf(!TextUtils.isEmpty(family))
            binding.familyTaillightTv.text = family ?: ""
        } else {
            binding.apply {
                clFamily.gone()
                customFamilyIv.show()
                customFamilyIv.setImageUrl(customUrl, object : NetworkImageView.ImageListener {
                    override fun onLoadFailed() {
                        try {
                            binding.apply {
                                customFamilyIv.gone()
                            }
                        } catch (e: Throwable) {

                        }
                    }

                    // A null info skips resizing and leaves the current size.
                    override fun onImageLoaded(imageInfo: ImageInfo?) {
                        imageInfo?.apply {
                            setImageSize(this)
                        }
                    }


                })
            }
        }
    }

    /**
     * Any gender code other than female or male hides the icon.
     */
    fun setGender(gender: Int) = apply {
        if (gender == Gender.FEMALE.gender) {
            binding.genderIv.show()
            binding.genderIv.setImageResource(com.calviren.frame.commonui.R.drawable.ic_gender_female)
        } else if (gender == Gender.MALE.gender) {
            binding.genderIv.show()
            binding.genderIv.setImageResource(com.calviren.frame.commonui.R.drawable.ic_gender_male)
        } else {
            binding.genderIv.gone()
        }
    }

    fun setBadgeVisible(visible: Boolean) = apply {
        binding.hostTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLevel(level: Int) = apply {
        binding.levelView.bindLevel(level)
    }

    fun setRoomAdmin(visible: Boolean) = apply {
        binding.adminTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCrownVisible(visible: Boolean) = apply {
        binding.newbieIv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNameVisible(visible: Boolean) = apply {
        binding.ownerTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only 0 and 1 are known types; null or any other value hides the label.
     */
    fun setGameType(type: Int?) = apply {
        binding.apply {
            when (type) {
                0 -> {
                    setDrawableAtStart(gameTypeTv, R.drawable.icon_ic_room_chat_12)
                    gameTypeTv.text = ResourceUtils.getString(R.string.common_room_chat)
                    gameTypeTv.visibility = View.VISIBLE
                }
                1 -> {
                    setDrawableAtStart(gameTypeTv, R.drawable.icon_ic_room_ludo_12)
                    gameTypeTv.text = ResourceUtils.getString(R.string.common_room_ludo)
                    gameTypeTv.visibility = View.VISIBLE
                }
                else -> gameTypeTv.visibility = View.GONE
            }
        }
    }

    fun setSvipLevel(level: Int) = apply {
        SvipViewHelper.bindSvipLevelBadge(level, binding.ivSvipLevel)
    }

    fun setVipVisible(visible: Boolean) = apply {
        binding.verifiedIv.isVisible = visible
    }

    fun setVipLevel(level: Int) = apply {
        VipViewHelper.loadVipMedalSvga(level, binding.ivVipLevel, svgaParser)
    }

    /**
     * Decodes the whole file on the calling thread. The view is attached to the root only after
     * its background is set, so a missing file, a null decode or an exception leaves it unattached
     * and untracked.
     */
    private fun loadBackground(view: View, file: File) {
        if (file.exists()) {
            try {
                val bit = BitmapFactory.decodeFile(file.absolutePath)
                if (bit != null) {
                    // A plain bitmap has no nine-patch chunk and falls back to a BitmapDrawable
                    if (NinePatch.isNinePatchChunk(bit.ninePatchChunk)) {
                        view.background = NinePatchDrawable(
                            view.resources,
                            bit,
                            bit.ninePatchChunk,
                            Rect(),
                            null
                        )
                        binding.root.addView(view)
                        tailViews.add(view)
                    } else {
                        view.background = BitmapDrawable(view.resources, bit)
                        binding.root.addView(view)
                        tailViews.add(view)
                    }
                }
            } catch (throwable: Throwable) {

            }
        }
    }

    fun setMerchantVisible(visible: Boolean) = apply {
        binding.merchantTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The label hides only when both flags are false. When both are true the misu text wins, and
     * the text is set even while the label is hidden.
     */
    fun setMerchantText(merchant: Boolean, misu: Boolean) = apply {
        binding.merchantTv.visibility = if (!merchant && !misu) View.GONE else View.VISIBLE
        if (misu) {
            binding.merchantTv.text = ResourceUtils.getString(com.calviren.frame.commonui.R.string.common_trail_misu_merchant)
        } else {
            binding.merchantTv.text = ResourceUtils.getString(com.calviren.frame.commonui.R.string.common_trail_merchant)
        }
    }


    /**
     * Replaces all custom items: old views are removed, then one view is inflated per mark. Each
     * view is added only if its background later loads.
     */
    fun setCustomTailLights(marks: List<Taillight>?) = apply {
        tailGeneration++
        val generation = tailGeneration
        if (!tailViews.isNullOrEmpty()) {
            tailViews.forEach { binding.root.removeView(it) }
            tailViews.clear()
        }
        if (!marks.isNullOrEmpty()) {
            for (mark in marks) {
                // Inflated without a parent, so the layout's root layout attributes are not
                // applied; addView later gives the view the container's default params.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.custom_tail_light,
                    null
                )
                // A null or empty icon swaps the image for the divider view.
                if (mark.icon.isNullOrEmpty()) {
                    view.findViewById<NetworkImageView>(R.id.custom_tail_iv).gone()
                    view.findViewById<View>(R.id.custom_tail_iv_div).show()
                } else {
                    view.findViewById<NetworkImageView>(R.id.custom_tail_iv)
                        .setImageUrl(mark.icon)
                    view.findViewById<NetworkImageView>(R.id.custom_tail_iv).show()
                    view.findViewById<View>(R.id.custom_tail_iv_div).gone()
                }
                view.findViewById<TextView>(R.id.custom_tail_tv).text = mark.text
                // Non-SVGA base maps are fetched to a local file and used as the item background
                mark.baseMap?.let {
                    if (!it.endsWith(".svga")) {
                        // The callback can run after a later setCustomTailLights call; its view is
                        // then ignored.
                        VipModule.requestVipConfig(it, { url ->
                            if (generation == tailGeneration) {
                                setLocalImage(url, view)
                            }
                        }, {

                        })
                    }
                }
            }
        }
    }

    /**
     * Only a path to an existing file reaches loadBackground; otherwise the item stays unattached.
     */
    private fun setLocalImage(loaclimage: String, view: View) {
        if (FileUtils.isFileExists(loaclimage)) {
            loadBackground(view, File(loaclimage))
        }
    }

}
