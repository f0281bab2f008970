/*
 * Plays queued effect entities one at a time, each through a child player view shared by all
 * entities of the same class. addEntity stores the entity, creates and attaches that class's view
 * on first use, then calls playNext. playNext takes the lowest-keyed entity, shows its view, hides
 * the others, arms a timeout and starts playback. The PlayCallback outcomes and the timeout each
 * clear currentView and call playNext, which moves the queue on. playStatus gates everything:
 * PAUSE holds the queue and the timeout, and STOP clears the queue and rejects new entities until
 * play is called.
 */
package com.calviren.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.effect.Effect
import effect.callback.ProgressListener
import effect.core.EffectEntity
import app.log.Logger2
import app.result.LazyUtils
import app.video.listener.VideoEffectPlayer
import com.calviren.frame.effect.data.PlayStatus
import com.calviren.frame.effect.mp4.Mp4EffectView
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import java.util.TreeMap

class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoEffectPlayer {
    /**
     * Non-null while an effect is playing; playNext refuses to start another until a callback or
     * the timeout resets it.
     */
    private var currentView: VideoEffectPlayer? = null
    var playStatus = PlayStatus.PLAY
    val viewsByClass = hashMapOf<String, VideoEffectPlayer>()
    /**
     * Keyed by entity.path, so re-adding a path replaces the waiting entity, and playback follows
     * ascending path order rather than insertion order.
     */
    val pendingEntities = TreeMap<String, EffectEntity<out VideoEffectPlayer>>()
    var mp4Started = false
    /**
     * Timeout of the current entity, kept so that play after a pause re-arms the full duration
     * rather than the time that was left.
     */
    private var timeoutMs = 0L
    private val player by lazy {
        Effect.requireInstance()!!
    }
    private val timeoutRunnable: Runnable by LazyUtils.createLazy {
        Runnable {
            currentView?.stop()
            currentView = null
            playNext()
        }
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        //not support
    }

    override fun play(
        entity: EffectEntity<out VideoEffectPlayer>?,
        listener: ProgressListener?
    ) {
        Logger2.d(TAG, "play, entity:$entity")
        // The entity argument is ignored; this only resumes the queue filled by addEntity, and a
        // paused effect's timeout starts again.
        if (playStatus == PlayStatus.PAUSE && currentView != null) postDelayedOnUiThread(timeoutRunnable, timeoutMs)
        playStatus = PlayStatus.PLAY
        playNext()
    }

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun pause() {
        Logger2.d(TAG, "pause")
        if (playStatus != PlayStatus.PLAY) {
            Logger2.warn(TAG, "pause, current play status is not play")
            return
        }

        playStatus = PlayStatus.PAUSE
        // Cancelling the timeout keeps a paused effect from being stopped and skipped while it is
        // paused.
        removeCallback(timeoutRunnable)
        currentView?.pause()
    }

    override fun stop() {
        Logger2.d(TAG, "stop")
        removeCallback(timeoutRunnable)
        if (playStatus == PlayStatus.STOP) {
            Logger2.warn(TAG, "stop, current play status is stop")
            return
        }

        playStatus = PlayStatus.STOP
        // After this, addEntity ignores entities until play sets the status back to PLAY.
        pendingEntities.clear()
        currentView?.stop()
        currentView = null
        player.removeView(this)
    }

    private fun playNext() {
        Logger2.d(TAG, "playNext")
        if (playStatus != PlayStatus.PLAY) {
            Logger2.warn(TAG, "playNext, not play status")
            return
        }

        if (currentView != null) {
            Logger2.warn(TAG, "playNext, playing")
            return
        }

        // The entry is removed even if no view matches below, so such an entity is dropped without
        // any callback.
        val entry = pendingEntities.pollFirstEntry()
        if (entry == null) {
            Logger2.warn(TAG, "playNext, effect entity is empty")
            return
        }

        val entity = entry.value
        val playerView = viewsByClass[entity.javaClass.name]
        if (playerView == null) {
            Logger2.warn(TAG, "playNext, effect view null, entity:$entity")
            return
        }

        //make visibility true
        playerView.setVisibility(true)
        for ((_, view) in viewsByClass) {
            if (view.isVisibility()) {
                if (view != playerView) {
                    view.setVisibility(false)
                }
            }
        }

        currentView = playerView
        Logger2.d(TAG, "playNext, play, entity:$entity")
        timeoutMs = entity.timeoutMs
        // Armed before play so that a callback fired during play cancels it instead of leaving a
        // stale timeout behind.
        postDelayedOnUiThread(timeoutRunnable, timeoutMs)
        playerView.play(entity, PlayCallback(entity, this, playerView))
    }

    fun addEntity(entity: EffectEntity<out VideoEffectPlayer>, owner: LifecycleOwner? = null) {
        Logger2.d(TAG, "add, entity:$entity")
        if (playStatus == PlayStatus.STOP) {
            Logger2.warn(TAG, "add, stop, entity:$entity")
            return
        }

        pendingEntities[entity.path] = entity
        val entityClassName = entity.javaClass.name

        var playerView = viewsByClass[entityClassName]
        if (playerView == null) {
            Logger2.d(TAG, "add, create view, entityClassName:$entityClassName, entity:$entity");
            playerView = entity.createView(context)
            viewsByClass[entityClassName] = playerView
            playerView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            playerView.setVisibility(false)
        }

        // Only the first Mp4EffectView use initialises its player; owner must be non-null at that
        // point or the !! throws.
        if (playerView is Mp4EffectView) {
            if (!mp4Started) {
                playerView.initPlayer(context, owner!!)
                mp4Started = true
            }
        }
        playNext()
    }

    /**
     * Both outcomes cancel the timeout and clear currentView before notifying the entity's own
     * callback, so an entity added from that callback finds the view idle and can start at once.
     */
    class PlayCallback(
        private val entity: EffectEntity<out VideoEffectPlayer>,
        private val view: EffectView,
        private val effectView: VideoEffectPlayer
    ) :
        ProgressListener {
        /**
         * Treated as a failure: the value is logged as an error and forwarded, then the queue
         * moves on.
         */
        override fun onProgress(progress: Int) {
            Logger2.error(
                TAG,
                "playNext, play error, effectView:$effectView, error:$progress, entity:$entity"
            )
            removeCallback(view.timeoutRunnable)
            view.currentView = null
            entity.callback?.onProgress(progress)
            view.playNext()
        }

        override fun onComplete() {
            Logger2.d(TAG, "playNext, play complete, entity:$entity")
            removeCallback(view.timeoutRunnable)
            view.currentView = null
            entity.callback?.onComplete()
            view.playNext()
        }
    }

    companion object {
        private const val TAG = "tag_effect_view"
    }
}
