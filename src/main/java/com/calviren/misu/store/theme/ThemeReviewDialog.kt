/*
 * Full-screen dialog that previews a theme good read from its fragment arguments. initViews picks
 * the path: a dynamic URL ending in .svga is decoded and looped in the SVGA view, and one ending
 * in .mp4 is downloaded through the theme view model and looped in the video view. Any other
 * dynamic URL, an mp4 download or playback failure, or a missing dynamic URL falls back to the
 * static resUrl image. Every outcome reports a preview event, success or failure, and an empty URL
 * or a failed SVGA decode closes the dialog. startPreview shows the dialog through the
 * FragmentManager it is given.
 */
package com.calviren.misu.store.theme

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.effect.svga.parser as svgaParser
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.store.R
import com.calviren.misu.store.data.StoreGoodsInfo
import store.binding.StoreThemeBinding
import com.calviren.misu.store.stat.StoreStatEvent
import com.calviren.misu.theme.data.DynamicThemeResourceType
import store.listener.PreviewLauncher
import app.theme.ThemeModule
import app.result.Result2
import app.result.lazyNone
import app.ui.util.FragmentUtils.isFragmentActive
import com.calviren.frame.mvvm.view.viewBinding
import com.opensource.svgaplayer.SVGADrawable
import java.net.URL

/**
 * 主题预览弹窗
 */
class ThemeReviewDialog :
    BaseDialogFragment(R.layout.store_dialog_theme_review),
    PreviewLauncher {

    private val binding: StoreThemeBinding by viewBinding(StoreThemeBinding::bind)
    private val themeViewModel by lazyNone {
        ThemeModule.getThemeViewModel(requireActivity())
    }
    /**
     * Assigned in onCreate from the "extra_good_info" argument, so a value set directly before
     * show is replaced, with null when there are no arguments.
     */
    var goodsInfo: StoreGoodsInfo? = null

    private fun resetDialogAttributes() {
        // If there is no dialog or no window, the chain yields null and the method returns without
        // changing anything.
        getDialog()?.window
            ?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            } ?: return
    }

    @SuppressLint("CheckResult")
    private fun showDynamicTheme(url: String?) {
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnLabel.withValue(StoreStatEvent.Btn.PREVIEW)
                previewResultLabel.withValue(CommonEventValue.Result.FAILED)
            }.report()

            dismiss()
            return
        }
        // Only the URL's ending chooses the renderer: ".../a.svga" goes to the SVGA parser,
        // ".../a.mp4" to the download, and ".../a.webp" straight to the static image.
        if (url.endsWith(".svga")) {
            svgaParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    // Decoding finishes asynchronously and may end after the dialog is gone, so
                    // each result handler checks isFragmentActive before touching binding or
                    // calling dismiss.
                    if (!isFragmentActive(this@ThemeReviewDialog))
                        return
                    dismiss()
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnLabel.withValue(StoreStatEvent.Btn.PREVIEW)
                        previewResultLabel.withValue(CommonEventValue.Result.FAILED)
                    }.report()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isFragmentActive(this@ThemeReviewDialog))
                        return
                    binding.svgaTheme.setVisibility(View.VISIBLE)
                    val gift = SVGADrawable(videoItem)
                    binding.svgaTheme.setLoops(-1)
                    binding.svgaTheme.setImageDrawable(gift)
                    binding.svgaTheme.startAnimation()

                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnLabel.withValue(StoreStatEvent.Btn.PREVIEW)
                        previewResultLabel.withValue(CommonEventValue.Result.SUCCESS)
                    }.report()
                }
            })
        } else if (url.endsWith(".mp4")) {
            // The download result is observed with the view lifecycle, so updates stop when the
            // view is destroyed; on Success, data is cast to String and used as the video path.
            themeViewModel?.downloadTheme(url, DynamicThemeResourceType.MP4)?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    // Both listeners are set before setVideoPath, so they are already in place
                    // when loading starts.
                    binding.videoTheme.setOnPreparedListener { player ->
                        if (!isFragmentActive(this@ThemeReviewDialog))
                            return@setOnPreparedListener

                        binding.videoTheme.setVisibility(View.VISIBLE)
                        // If setLooping or start throws, the static image is shown instead and no
                        // success event is reported from here.
                        try {
                            player.setLooping(true)
                            player.start()
                            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                btnLabel.withValue(StoreStatEvent.Btn.PREVIEW)
                                previewResultLabel.withValue(CommonEventValue.Result.SUCCESS)
                            }.report()
                        } catch (e: Exception) {
                            showThemeImg(goodsInfo?.resUrl)
                        }
                    }

                    binding.videoTheme.setOnErrorListener { player, what, extra ->
                        if (!isFragmentActive(this@ThemeReviewDialog))
                            return@setOnErrorListener false

                        // The failed video view is hidden so that the static image shown next is
                        // not covered.
                        binding.videoTheme.setVisibility(View.GONE)
                        showThemeImg(goodsInfo?.resUrl)
                        // Returning true marks the error as handled, so VideoView's default
                        // handling does not run.
                        true
                    }
                    binding.videoTheme.setVideoPath(it.data as String)
                    binding.videoTheme.setVisibility(View.VISIBLE)
                } else {
                    // Any result other than Success, including one that is not final, falls back
                    // to the static image.
                    showThemeImg(goodsInfo?.resUrl)
                }
            }
        } else {
            showThemeImg(goodsInfo?.resUrl)
        }
    }

    /**
     * An empty URL reports a failure and closes the dialog; otherwise success is reported right
     * after setImageUrl is called, without waiting for the image to load.
     */
    private fun showThemeImg(url: String?) {
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnLabel.withValue(StoreStatEvent.Btn.PREVIEW)
                previewResultLabel.withValue(CommonEventValue.Result.FAILED)
            }.report()

            dismiss()
        } else {
            binding.ivTheme.setImageUrl(url)

            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnLabel.withValue(StoreStatEvent.Btn.PREVIEW)
                previewResultLabel.withValue(CommonEventValue.Result.SUCCESS)
            }.report()
        }
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener { dismiss() }

        // An empty or null dynamic URL means the static image alone is shown.
        if (goodsInfo?.dynamicResourceUrl.isNullOrEmpty()) {
            showThemeImg(goodsInfo?.resUrl)
        } else {
            showDynamicTheme(goodsInfo?.dynamicResourceUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The dialog is shown under the tag "ThemeReviewFragment" on the FragmentManager that was
        // passed in.
        show(fragmentManager, "ThemeReviewFragment")
    }
}
