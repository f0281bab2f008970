/*
 * Shows a tutorial video in a dialog, choosing the clip by the network language code and playing a
 * locally cached copy instead of streaming when one exists. initViews wires the VideoView
 * listeners, picks the source through getCacheFile, then clears PhotoPrefs.showVideoGuide so the
 * guide flag is off once the views are set up. getCacheFile names the cached file after the md5 of
 * the same URL that getVideoUrl returns, so a cached file matches only the current language's
 * clip. The dialog closes when playback completes or when either button is tapped, and onStart
 * sizes its window to 320dp wide.
 */
package com.calviren.misu.profile.photo.dialog

import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.ViewGroup
import app.locale.LocaleManager
import app.log.Logger2
import app.util.ActivityStates
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.FormatUtils
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.network.NetworkService
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.profile.R
import app.profile.binding.RuleDialogBinding
import com.calviren.misu.profile.photo.sp.PhotoPrefs
import java.io.File

class VideoGuideDialog : BaseDialogFragment(R.layout.profile_photo_video_guide_layout) {

    companion object {
        /**
         * Any language code other than the hindi and arabic constants falls through to the English
         * clip.
         */
        fun getVideoUrl(): String {
            val language = NetworkService.get().getLanguageCode()
            return when (language) {
                LocaleManager.CONSTANTS.hindi.language -> {
                    "https://media-cdn.example/widget_tutorial_video/app_widget_android_intro_dialog_in.mp4"
                }
                LocaleManager.CONSTANTS.arabic.language -> {
                    "https://media-cdn.example/widget_tutorial_video/app_widget_android_intro_dialog_ar.mp4"
                }
                else -> {
                    "https://media-cdn.example/widget_tutorial_video/app_widget_android_intro_dialog_en.mp4"
                }
            }
        }
    }

    override val fgTag: String = "VideoGuideDialog"

    val binding by viewBinding { RuleDialogBinding.bind(it) }

    override fun initViews() {
        super.initViews()
        // Playback starts only when prepared and the host activity is still alive; looping is
        // turned off so the clip can complete and trigger the completion listener.
        binding.videoView.setOnPreparedListener {
            if(ActivityStates.isActivityDestroyed(activity))
                return@setOnPreparedListener
            Logger2.debug("photo", "theme video onPrepared")
            try {
                it.isLooping = false
                it.start()
            } catch (e: Exception) {
                Logger2.error("photo", "play mp4 dynamic Exception:$e")
            }
        }
        // Both paths return false, so this listener never marks the error as handled and
        // VideoView's own error handling still runs.
        binding.videoView.setOnErrorListener { _, what, extra ->
            Logger2.error("photo", "play error:$what,$extra")
            if(ActivityStates.isActivityDestroyed(activity))
                return@setOnErrorListener false
            false
        }
        binding.videoView.setOnInfoListener { _, what, _ ->
            if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if(ActivityStates.isActivityDestroyed(activity))
                    return@setOnInfoListener true
                // The view's background stays until the first video frame renders, then is
                // replaced with colour 0, which is fully transparent.
                binding.videoView.setBackgroundColor(0)
            }
            true
        }
        // Finishing the clip closes the dialog, the same as the close and got-it buttons.
        binding.videoView.setOnCompletionListener {
            dismiss()
        }

        binding.closeIv.setOnClickListener { dismiss() }
        binding.gotIt.setOnClickListener { dismiss() }
        val headers = hashMapOf<String, String>()
        headers["Cache-control"] = "no-cache"
        val cacheFile = getCacheFile()
        // An empty string from getCacheFile means no cached copy, so the remote URL is streamed.
        if (cacheFile.isEmpty()) {
            binding.videoView.setVideoURI(Uri.parse(getVideoUrl()), headers)
        } else {
            binding.videoView.setVideoURI(Uri.parse(cacheFile), headers)
        }
        // Cleared as soon as the views are initialised, whether or not the video later plays.
        PhotoPrefs.showVideoGuide = false
    }

    private fun getCacheFile(): String {
        // The directory path ends with separators, so the file name below can be appended
        // directly.
        val cacheDir = "${FilePath.instance.photoVideoGuidePath}" +
                File.separator + File.separator
        // The directory is created if missing before the existence check.
        FileUtils.createDir(cacheDir)
        // The file name is the md5 of the language-specific URL plus ".mp4"; this class only
        // checks for the file and never writes it.
        val file = "$cacheDir${FormatUtils.md5(getVideoUrl())}.mp4"
        if (File(file).exists()) {
            return file
        }
        return ""
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // Width is 320dp converted to pixels; height wraps the content.
        window?.setLayout(DisplayUtils.dp(320f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(0))
    }
}
