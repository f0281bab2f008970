/*
 * Shows a full-screen preview of one bag theme, read from the Parcelable in the fragment
 * arguments. If the item has an effect URL, an .svga file is parsed and played in an SVGA view,
 * and an .mp4 is fetched through the theme view model and looped in a video view. Any other
 * effect, a failed load or a missing effect falls back to the static picture. If the picture is
 * missing too, the dialog dismisses itself. Each asynchronous callback checks that the fragment is
 * still active before it touches the views.
 */
package com.calviren.misu.bag.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.result.Result2 as DataResult
import app.result.lazyNone
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.effect.svga.parser as svgaParser
import app.ui.util.FragmentUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.bag.R
import com.calviren.misu.bag.data.BagGiftInfo
import app.bag.ui.binding.BagThemeBinding
import app.bag.listener.GiftPreviewHost
import app.theme.ThemeModule
import com.calviren.misu.theme.data.DynamicThemeResourceType
import app.theme.viewmodel.ThemeViewModelBase as ThemeViewModel
import androidx.fragment.app.FragmentManager
import java.net.URL

class ThemesPreviewDialog : BaseDialogFragment(R.layout.bag_dialog_themes_preview), GiftPreviewHost {
    private val binding by viewBinding(BagThemeBinding::bind)

    /**
     * This is resolved from the hosting activity on first use, so it must not be read before the
     * dialog is attached.
     */
    private val themeViewModel : ThemeViewModel? by lazyNone { ThemeModule.getThemeViewModel(requireActivity()) }
    var bagGiftInfo : BagGiftInfo ?= null

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        if (bagGiftInfo?.effect.isNullOrEmpty()) {
            showThemeImg(bagGiftInfo?.pic)
        } else {
            showDynamicTheme(bagGiftInfo?.effect)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no argument, bagGiftInfo stays null. Effect and pic then read as null, so
        // showThemeImg dismisses the dialog.
        bagGiftInfo = arguments?.getParcelable("extra_bag_gift_info")
    }


    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "ThemeReviewFragment")
    }

    /**
     * This stretches the window to full screen with a transparent background. It returns early
     * while the dialog or its window does not exist.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val defaultDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(defaultDrawable)
    }

    private fun showDynamicTheme(dynamicTheme: String?) {
        if (dynamicTheme.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Only the suffix picks the player, so a URL that has a query string after the extension
        // falls through to the static image.
        if (dynamicTheme.endsWith(".svga")) {
            val parser = svgaParser
            val url = URL(dynamicTheme)
            parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    if (!FragmentUtils.isFragmentActive(this@ThemesPreviewDialog)) {
                        return
                    }

                    showThemeImg(bagGiftInfo?.pic)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!FragmentUtils.isFragmentActive(this@ThemesPreviewDialog)) {
                        return
                    }

                    binding.svgaTheme.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaTheme.loops = -1
                    binding.svgaTheme.setImageDrawable(drawable)
                    binding.svgaTheme.startAnimation()
                }

            })

        } else if (dynamicTheme.endsWith(".mp4")) {
            // If no theme view model is available, the method returns and nothing is shown.
            val dynamicThemeLiveData =
                themeViewModel?.downloadTheme(dynamicTheme, DynamicThemeResourceType.MP4)
                    ?: return
            dynamicThemeLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
                if (result is DataResult.Success) {
                    // On success, result.data is used as the video path. The listeners are set
                    // before setVideoPath so that the prepare and error events are caught.
                    binding.videoTheme.setOnPreparedListener { mediaPlayer ->
                        if (!FragmentUtils.isFragmentActive(this@ThemesPreviewDialog)) {
                            return@setOnPreparedListener
                        }

                        binding.videoTheme.visibility = View.VISIBLE
                        try {
                            // Looping is set on the prepared player. If starting it throws, the
                            // static picture is shown instead.
                            mediaPlayer.isLooping = true
                            mediaPlayer.start()
                        } catch (e: Exception) {
                            showThemeImg(bagGiftInfo?.pic)
                        }
                    }
                    binding.videoTheme.setOnErrorListener { mp, what, extra ->
                        if (!FragmentUtils.isFragmentActive(this@ThemesPreviewDialog)) {
                            return@setOnErrorListener false
                        }
                        showThemeImg(bagGiftInfo?.pic)
                        //不消耗掉onError事件，会走到onCompletion
                        false
                    }

                    binding.videoTheme.setVideoPath(result.data as String)
                    binding.videoTheme.visibility = View.VISIBLE
                } else {
                    showThemeImg(bagGiftInfo?.pic)
                }
            })
        } else {
            showThemeImg(bagGiftInfo?.pic)
        }
    }

    /**
     * The dialog is dismissed instead of showing an empty view when there is no picture URL.
     */
    private fun showThemeImg(img: String?) {
        if (img.isNullOrEmpty()) {
            dismiss()
            return
        }
        binding.ivTheme.setImageUrl(img)
    }
}
