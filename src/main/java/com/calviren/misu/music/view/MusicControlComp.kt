/*
 * Drives a music player bar: onCreate wires the button and seek listeners, subscribes to three
 * MusicViewModel streams, and then paints the current state once. Both the observers and refreshUi
 * route every UI change through the show* methods. The volume popup is a toggle tracked by
 * musicPopup, and its inflated popupBinding is shared with PercentSeekListener so that slider
 * moves update the percent label. Each seek listener implements only onProgressChanged and sends
 * the other callbacks to a proxy that does nothing. Confirming the close dialog stops playback and
 * reports a close event timed from MusicStatEvent.startTime.
 */
package com.calviren.misu.music.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.music.R
import com.calviren.misu.music.data.MusicPlayMode
import com.calviren.misu.music.stat.MusicStatEvent
import com.calviren.misu.music.viewmodel.MusicViewModel
import app.music.binding.PlayerBarBinding
import app.music.binding.VolumeBarBinding
import app.music.model.MusicItem
import core.view.popup.bubble.builder.PopupBuilder
import core.view.popup.bubble.builder.PopupFactory
import app.ui.toast.showToastRes
import app.util.DateUtils2
import app.util.DisplayUtils
import app.resource.ResourceUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class MusicControlComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PlayerBarBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model is scoped to the activity, so other components in the same activity share it;
     * activity!! throws if the component has no activity.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ activity!! })

    /**
     * A non-null musicPopup means a popup is open; the second click and the dismiss listener both
     * reset it.
     */
    private var musicPopup: PopupBuilder? = null
    private var popupBinding: VolumeBarBinding? = null

    /**
     * Listeners and observers come first, then refreshUi paints straight from the view model's
     * getters.
     */
    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModel()
        refreshUi()
    }

    private fun bindClickListeners() {
        binding.playButton.setOnClickListener { onPlayPauseClick(it) }
        binding.playMode.setOnClickListener { onSkipClick(it) }
        binding.playVolume.setOnClickListener { onVolumeClick(it) }
        binding.playClose.setOnClickListener { onCloseClick(it) }
        binding.playProgress.setOnSeekBarChangeListener(SeekBarProgressListener(this))
    }

    private fun observeViewModel() {
        musicViewModel.getPlayEventLiveData().observe(getLifecycleOwner()) { onPlayStateUpdated(it) }
        musicViewModel.getMusicProgress().observe(getLifecycleOwner()) { onProgressUpdated(it) }
        musicViewModel.getPlayModeLiveData().observe(getLifecycleOwner()) { onPlayModeChanged(it) }
    }

    /**
     * The Triple holds (item, state, reason), which is reordered into showPlayState's (state,
     * item, reason) parameter order.
     */
    private fun onPlayStateUpdated(triple: Triple<MusicItem?, MediaMusicPlayState, MediaMusicReason?>) {
        showPlayState(triple.second, triple.first, triple.third)
    }

    /**
     * Only the Float half of the pair is used; the played position is read fresh from the view
     * model.
     */
    private fun onProgressUpdated(pair: Pair<*, Float>) {
        showProgress(pair.second, musicViewModel.getPlayPosition())
    }

    /**
     * LiveData hands a held value to a new observer, so this toast can also appear when the
     * component is created, not only on a mode change.
     */
    private fun onPlayModeChanged(newMode: MusicPlayMode) {
        showPlayModeIcon(newMode)
        val tipRes = when (newMode) {
            MusicPlayMode.ORDER -> R.string.music_play_order
            MusicPlayMode.CYCLE -> R.string.music_play_cycle
            MusicPlayMode.RANDOM -> R.string.music_play_random
        }
        showToastRes(tipRes)
    }

    /**
     * Any state other than PLAY, including STOP, leads to resumePlayback.
     */
    private fun onPlayPauseClick(view: View) {
        if (musicViewModel.getPlayState() == MediaMusicPlayState.PLAY) {
            musicViewModel.pausePlayback()
        } else {
            musicViewModel.resumePlayback()
        }
    }

    /**
     * The playMode button calls playNext; its icon changes only through the observed play mode.
     */
    private fun onSkipClick(view: View) {
        musicViewModel.playNext()
    }

    private fun onVolumeClick(view: View) {
        showVolumePopup(view)
    }

    private fun onCloseClick(view: View) {
        showMusicCloseDialog()
    }

    // Callbacks not overridden here go to a no-op proxy
    class SeekBarProgressListener(private val owner: MusicControlComp) :
        SeekBar.OnSeekBarChangeListener by Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            SilentSeekHandler
        ) as SeekBar.OnSeekBarChangeListener {
        /**
         * The fromUser check keeps the progress that showProgress sets in code from looping back
         * into selectTrack.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // The target is getPlayIndex() scaled by the slider percent and truncated, e.g.
                // 200 at progress 50 gives (200 * 0.5).toInt() = 100.
                val target = (owner.musicViewModel.getPlayIndex() * (progress / 100f)).toInt()
                owner.musicViewModel.selectTrack(target)
            }
        }
    }

    // Callbacks not overridden here go to a no-op proxy
    class PercentSeekListener(private val owner: MusicControlComp) :
        SeekBar.OnSeekBarChangeListener by Proxy.newProxyInstance(
            SeekBar.OnSeekBarChangeListener::class.java.classLoader,
            arrayOf(SeekBar.OnSeekBarChangeListener::class.java),
            SilentPercentHandler
        ) as SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // The raw progress goes unchanged to setPlayIndex and into the common_percent
                // label; popupBinding is read when the event fires, so the label of the current
                // popup is the one updated.
                owner.musicViewModel.setPlayIndex(progress)
                owner.popupBinding?.volumeRate?.text =
                    ResourceUtils.getString(com.calviren.misu.R.string.common_percent, progress)
            }
        }
    }

    /**
     * A null reason is passed, so a STOP state hides the bar here.
     */
    fun refreshUi() {
        showPlayState(musicViewModel.getPlayState(), musicViewModel.getCurrentMusic(), null)
        showPlayModeIcon(musicViewModel.getCurrentPlayMode())
        showDuration(musicViewModel.getPlayIndex())
        showProgress(musicViewModel.getPlayVolume(), musicViewModel.getPlayPosition())
    }

    fun showMusicCloseDialog() {
        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.music_close_tip))
            .setPositiveText(ResourceUtils.getString(com.calviren.misu.R.string.common_shut_down))
            .setOnPositive {
                musicViewModel.stopPlayback()
                // elapsedRealtime is in milliseconds, so the duration is the milliseconds since
                // startTime was set.
                val duration = SystemClock.elapsedRealtime() - MusicStatEvent.startTime
                MusicStatEvent(CommonEventValue.Action.CLOSE)
                    .apply { durationField.withValue(duration) }
                    .report()
            }
            .setOnNegative { }
            .setDismissAfterClick(true)
            .build()
            .show(getFragmentManager(), "MusicCloseDialog")
    }

    fun showVolumePopup(view: View) {
        // A second click closes the open popup
        if (musicPopup != null) {
            musicPopup?.dismiss()
            musicPopup = null
            return
        }
        // Each opening inflates a fresh binding and replaces the previous one in popupBinding.
        popupBinding = VolumeBarBinding.inflate(LayoutInflater.from(getContext()))
        popupBinding?.volumeProgress?.setOnSeekBarChangeListener(
            PercentSeekListener(this)
        )
        // getCurrentIndex seeds both the label and the slider, so they start in agreement.
        val currentVolume = musicViewModel.getCurrentIndex()
        popupBinding?.volumeRate?.text = ResourceUtils.getString(com.calviren.misu.R.string.common_percent, currentVolume)
        popupBinding?.volumeProgress?.progress = currentVolume
        // The dismiss listener resets musicPopup, so after any dismissal the next click opens a
        // new popup instead of only clearing the old reference.
        musicPopup = PopupFactory.create(getContext(), DisplayUtils.dpToPx(283F))
            .setAnimationStyle(0)
            .setContentView(popupBinding?.root)
            .setCornerRadius(DisplayUtils.dpToPx(12f))
            .setHorizontalPadding(DisplayUtils.dpToPx(13f))
            .setVerticalPadding(DisplayUtils.dpToPx(22f))
            .setDimEnabled(false)
            .setFocusable(false)
            .setOutsideTouchable(true)
            .setBackgroundColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_B2222222))
            .setArrowColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_B2222222))
            .setArrowSize(DisplayUtils.dpToPx(16f), DisplayUtils.dpToPx(7f))
            .setArrowGravity(3)
            .setClippingEnabled(false)
            .setOnDismissListener { clearMusicPopup() }
            .showAtAnchor(view)
    }

    /**
     * Clearing only the reference is enough for the toggle in showVolumePopup to treat the popup
     * as closed.
     */
    private fun clearMusicPopup() {
        musicPopup = null
    }

    fun showDuration(totalDuration: Int) {
        // The Int value is widened to Long before formatting as minutes and seconds.
        binding.durationTime.text = DateUtils2.formatMinuteSecond(totalDuration.toLong())
    }

    fun showSongName(item: MusicItem) {
        binding.musicName.text = item.title
    }

    fun showPlayModeIcon(mode: MusicPlayMode) {
        val iconRes = when (mode) {
            MusicPlayMode.ORDER -> R.drawable.music_play_order_white_24_ic
            MusicPlayMode.CYCLE -> R.drawable.music_play_cycle_white_24_ic
            MusicPlayMode.RANDOM -> R.drawable.music_play_random_white_24_ic
        }
        binding.playMode.setImageResource(iconRes)
    }

    /**
     * The percent is scaled by 100 and truncated, e.g. 0.375 sets progress 37.
     */
    fun showProgress(percent: Float, playedSeconds: Int) {
        binding.playProgress.progress = (percent * 100).toInt()
        binding.playTime.text = DateUtils2.formatMinuteSecond(playedSeconds.toLong())
    }

    fun showPlayState(
        state: MediaMusicPlayState,
        item: MusicItem?,
        reason: MediaMusicReason?
    ) {
        // PAUSE and PLAY both show the bar, and only PLAY refreshes the duration; a null item
        // keeps the previously shown name, and any other state changes nothing.
        when (state) {
            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(R.drawable.music_play_green_40_ic)
                item?.let { showSongName(it) }
            }
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.playButton.setImageResource(R.drawable.music_pause_green_40_ic)
                showDuration(musicViewModel.getPlayIndex())
                item?.let { showSongName(it) }
            }
            MediaMusicPlayState.STOP -> {
                // Hide only when stopped by the user or without a reason
                if (reason == null || reason == MediaMusicReason.REAL_STOPPED_BY_USER) {
                    binding.root.visibility = View.GONE
                }
            }
            else -> { }
        }
    }

    /**
     * invoke returns nothing, so the tracking-touch callbacks routed to this handler through the
     * proxy have no effect.
     */
    object SilentSeekHandler : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) { }
    }

    /**
     * This handler behaves the same as SilentSeekHandler but backs the proxy of
     * PercentSeekListener.
     */
    object SilentPercentHandler : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) { }
    }

}
