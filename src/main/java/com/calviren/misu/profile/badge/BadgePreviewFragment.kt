/*
 * Shows a full-screen dialog previewing one badge taken from its arguments: name, description and
 * static preview image. When the badge URL names an SVGA file, the preview is replaced by that
 * animation. The caller must set a Bundle holding extra_status_height and extra_badge before the
 * views are set up, because initViews reads it directly.
 */
package com.calviren.misu.profile.badge

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.frame.ui.helper.ActivityInitHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.effect.svga.parser
import app.ui.util.FragmentUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.profile.R
import app.profile.binding.ProfileBadgeBinding2
import java.net.URL

class BadgePreviewFragment : BaseDialogFragment(R.layout.profile_fragment_badge_preview) {

    override val fgTag: String = "BadgePreviewFragment"

    //标签信息
    var badgeData: BadgeData? = null

    private val binding by viewBinding(ProfileBadgeBinding2::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate, before the dialog is built, gives it no title bar and the
        // full-screen theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog window exists by onStart, so it is stretched to fill the screen here.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ActivityInitHelper.init(this)
        }
    }

    override fun initViews() {
        super.initViews()

        binding.backImage.setOnClickListener { dismiss() }

        (arguments as Bundle).run {
            // Null arguments make the cast above throw. A missing height key reads as 0, leaving
            // the top bar flush with the top.
            val statusHeight = getInt("extra_status_height")
            (binding.commonTopBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(leftMargin,
                        statusHeight,
                        rightMargin,
                        bottomMargin)
            }.let {
                // Reassigning layoutParams makes the view apply the changed top margin.
                binding.commonTopBar.layoutParams = it
            }

            // With no badge extra, badgeData stays null and none of the view setup below runs.
            badgeData = getParcelable<BadgeData>("extra_badge")?.also {
                binding.badgeNameText.text = it.badgeName
                // A null desc leaves the description text as the layout set it.
                it.desc?.let {
                    binding.badgeDescText.text = it
                }

                // The static preview shows first and stays as the fallback until an animation is
                // ready.
                binding.badgeImage.setImageUrl(it.previewUrl)
                it.badgeUrl?.let { badgeUrl ->
                    if (badgeUrl.isNotEmpty() && badgeUrl.contains(".svga")) {

                        // Decoding starts only for a non-empty URL containing ".svga". The
                        // callback arrives later, possibly after the fragment has gone.
                        parser
                                .decodeFromURL(
                                        URL(badgeUrl),
                                        object : SVGAParser.ParseCompletion {
                                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                                // Returns without touching binding if the fragment
                                                // is no longer active when decoding finishes.
                                                if (!FragmentUtils.isFragmentActive(this@BadgePreviewFragment)) {
                                                    return
                                                }
                                                val svgaDrawable = SVGADrawable(videoItem)
                                                binding.svgaImage.setImageDrawable(svgaDrawable)
                                                binding.svgaImage.startAnimation()
                                                // The static preview is hidden only once the
                                                // animation is running.
                                                binding.badgeImage.visibility = View.GONE

                                            }

                                            // A failed decode does nothing, so the static preview
                                            // stays visible.
                                            override fun onError() {

                                            }
                                        })
                    }
                }
            }
        }
    }
}
