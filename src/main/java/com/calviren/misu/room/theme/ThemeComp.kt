/*
 * Drives the room background from a theme view model: each theme resource it emits is routed to a
 * static image, a looping SVGA animation or a looping MP4 video, and an invalid or failed resource
 * falls back to a default image picked by room type. Three stacked views share the screen: roomBg,
 * roomSvgaBg and roomVideoBg. Each switch hides or releases the other layers before showing one.
 * For MP4, listeners and a path are set first, and playback starts only in the prepared callback,
 * which fades the image out. onCreate subscribes and prefetches; onNewIntent prefetches again.
 */
package com.calviren.misu.room.theme

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.media.MediaPlayer
import android.util.Patterns
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.log.Logger2
import app.result.LazyUtils
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import app.room.model.isNeverActive
import app.theme.ThemeModule
import app.theme.data.ThemeResource
import app.theme.viewmodel.ThemeViewModelBase
import app.util.ActivityStates
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.frame.effect.svga.parser
import com.calviren.frame.effect.video.WPVideoView
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.mvvmViewModel as createViewModelLazy
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.theme.data.DisplayThemeType
import com.calviren.misu.theme.data.DynamicThemeResourceType
import com.calviren.misu.theme.data.ThemePreFetchType
import profile.module.ProfileModule
import com.opensource.svgaplayer.SVGADrawable
import java.net.URL

/**
 * 房间主题 ViewComponent
 *
 * 负责房间背景的展示：监听 [ThemeViewModel] 的数据变化并根据主题资源类型
 * 切换到静态背景图、SVGA 动画或 MP4 视频，无可用主题时显示默认背景。
 *
 * 职责：
 * - 观察 [ThemeViewModel.themeData] 并更新房间背景
 * - 根据房间属性选择对应的默认背景
 * - SVGA / MP4 动态主题的加载与切换（含 MediaPlayer 生命周期管理）
 * - 当前用户为房主时预取主题首页数据
 */
internal class ThemeComp(lifecycleOwner: LifecycleOwner, roomActivityBinding: RoomActivityBinding) :
    ViewComponent(lifecycleOwner) {

    private val binding = roomActivityBinding

    /**
     * ThemeViewModel 懒加载，获取不到时为 null
     */
    private val themeViewModel: ThemeViewModelBase? by LazyUtils.lazyNone {
        // Null when the theme module provides none; every use goes through safe calls, so theme
        // updates and prefetch are then skipped.
        ThemeModule.getThemeViewModel(getViewModelStoreOwner())
    }

    /**
     * Uses the fragment's store when there is one, else the activity's, which must then exist.
     */
    private val attrViewModel by createViewModelLazy(
        this,
        RoomAttrViewModel::class,
        { (this.getFragment() ?: this.getActivity()!!).viewModelStore },
        { RoomViewModelFactory() }
    )

    // 根据主题展示类型切换背景
    private fun applyTheme(themeResource: ThemeResource) {
        // Any display type other than Static or Dynamic shows the default background.
        when (themeResource.displayType) {
            DisplayThemeType.Static -> showStaticBackground(themeResource.staticResourceUrl)
            DisplayThemeType.Dynamic -> applyDynamicTheme(themeResource)
            else -> showDefaultBackground()
        }
    }

    private fun showStaticBackground(url: String?) {
        // Only the image layer stays visible: SVGA is hidden and the video is released first.
        binding.roomSvgaBg.isVisible = false
        releaseVideo()

        val activeView: ImageView = binding.roomBg
        // Cancel first so a pending fade cannot leave the image hidden or transparent, then force
        // it visible and opaque.
        activeView.animate().cancel()
        activeView.isVisible = true
        activeView.alpha = 1f

        binding.roomBg.setImageUrl(url)
    }

    private fun applyDynamicTheme(themeResource: ThemeResource) {
        val safeUrl = themeResource.dynamicResourceUrl
        // Null, empty or non-web URLs fall back before any parsing, so URL() below only receives a
        // string that matched WEB_URL.
        if (safeUrl.isNullOrEmpty() || Patterns.WEB_URL.matcher(safeUrl).matches().not()) {
            showDefaultBackground()
            return
        }

        when (themeResource.dynamicResourceType) {
            DynamicThemeResourceType.SVGA -> {
                // Decoding finishes asynchronously, so both callbacks return early once the
                // activity is destroyed.
                parser.decodeFromURL(
                    URL(themeResource.dynamicResourceUrl),
                    object : SVGAParser.ParseCompletion {
                        override fun onError() {
                            if (ActivityStates.isActivityDestroyed(getActivity())) return
                            showDefaultBackground()
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (ActivityStates.isActivityDestroyed(getActivity())) return
                            binding.roomBg.isVisible = false
                            releaseVideo()

                            binding.roomSvgaBg.isVisible = true
                            val drawable = SVGADrawable(videoItem)
                            // A loop count of -1 makes the SVGA repeat without end.
                            binding.roomSvgaBg.loops = -1
                            binding.roomSvgaBg.setImageDrawable(drawable)
                            binding.roomSvgaBg.startAnimation()
                        }
                    })
            }
            DynamicThemeResourceType.MP4 -> {
                // The MP4 plays from savePath rather than the URL, but the URL check above still
                // has to pass.
                val videoPath = themeResource.savePath
                if (videoPath.isNullOrEmpty()) {
                    showDefaultBackground()
                    return
                }

                // Listeners are attached before setVideoPath so the prepared or error callback for
                // this path reaches this component; releaseVideo detaches them.
                binding.roomVideoBg.setOnPreparedListener { mp ->
                    onVideoPrepared(mp)
                }
                binding.roomVideoBg.setOnErrorListener { mp, what, extra ->
                    onVideoError(mp, what, extra)
                }

                // The static image stays visible under the video until onVideoPrepared fades it
                // out.
                binding.roomSvgaBg.stopAnimation()
                binding.roomSvgaBg.isVisible = false
                binding.roomVideoBg.setVideoPath(videoPath)
                binding.roomVideoBg.isVisible = true
            }
            else -> showDefaultBackground()
        }
    }

    private fun onVideoPrepared(mp: MediaPlayer) {
        // Playback can become ready after the activity is gone; nothing is touched then.
        if (ActivityStates.isActivityDestroyed(getActivity())) return

        Logger2.d("tag_room_theme", "theme video onPrepared")
        val oldBg = binding.roomBg
        val newVideo = binding.roomVideoBg
        crossFadeToVideo(oldBg, newVideo)
        // If setting looping or starting the player throws, the default background is shown, which
        // also releases the video.
        try {
            mp.isLooping = true
            mp.start()
        } catch (e: Exception) {
            showDefaultBackground()
            Logger2.f("tag_room_theme", "play mp4 dynamic Exception:$e")
        }
    }

    /**
     * Under the usual MediaPlayer contract, returning false reports the error as not handled here.
     */
    private fun onVideoError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger2.f("tag_room_theme", "play mp4 dynamic bg error:$what,$extra")
        if (ActivityStates.isActivityDestroyed(getActivity())) return false
        showDefaultBackground()
        return false
    }

    private fun showDefaultBackground() {
        binding.roomSvgaBg.isVisible = false
        releaseVideo()
        val activeView: ImageView = binding.roomBg
        activeView.animate().cancel()
        activeView.isVisible = true
        activeView.alpha = 1f
        // A null room info passes a null type into isNeverActive.
        if (isNeverActive(attrViewModel.getRoomInfo()?.type)) {
            binding.roomBg.setActualImageResource(R.drawable.image_img_room_bg_ludo)
        } else {
            binding.roomBg.setActualImageResource(R.drawable.room_default_bg)
        }
    }

    /**
     * 交叉淡入：静态背景 → 视频背景
     *
     * 延迟 200ms 后淡出旧的静态背景，同时显示视频背景。
     */
    private fun crossFadeToVideo(
        oldBg: NetworkImageView,
        newVideo: WPVideoView
    ) {
        // Clears any earlier fade and shows the image, so the new fade starts from a visible
        // image.
        oldBg.animate().cancel()
        oldBg.isVisible = true
        // The 200 ms delay keeps the image on top for that long before it fades over the
        // now-visible video.
        oldBg.animate()
            .setStartDelay(200)
            .alpha(0f)
            .setListener(FadeOutListener(oldBg))
        newVideo.isVisible = true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Room info is read again on each new intent.
        prefetchThemes()
    }

    override fun onCreate() {
        super.onCreate()
        // The subscription is made before the prefetch.
        observeThemeData()
        prefetchThemes()
    }

    private fun prefetchThemes() {
        attrViewModel.getRoomInfo()?.let { ThemeModule.applySetting(it) }
        // Prefetch only when the cached uid equals the room owner; a missing room id is sent as 0.
        if (roomService.stateFlow.roomInfo?.owner == ProfileModule.getCachedUid()) {
            themeViewModel?.prefetchThemes(
                ThemePreFetchType.FIRST_PAGE, roomService.stateFlow.roomInfo?.roomId ?: 0
            )
        }
    }

    private fun releaseVideo() {
        val videoView = binding.roomVideoBg
        // Listeners are cleared before the source is reset, so a late prepared or error callback
        // no longer reaches this component.
        videoView.setOnPreparedListener(null)
        videoView.setOnErrorListener(null)
        videoView.setVideoURI(null)
        videoView.isVisible = false
    }

    private fun observeThemeData() {
        themeViewModel?.themeResourceLiveData
            ?.observe(this) { themeResource ->
                applyTheme(themeResource)
            }
    }

    // 背景淡出动画结束时隐藏并恢复透明度
    private class FadeOutListener(
        private val view: NetworkImageView
    ) : AnimatorListenerAdapter() {
        /**
         * Alpha is restored so the image is opaque the next time it is shown.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.isVisible = false
            view.alpha = 1f
        }
    }
}
