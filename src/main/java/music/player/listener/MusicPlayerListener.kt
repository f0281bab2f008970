/*
 * Callbacks from a music player. They report play state changes with a reason and a possibly null
 * item, per-item progress, and play mode changes. Playlist changes are split into reset, add,
 * insert, shuffle, remove and update events, each passing the affected items.
 */
package music.player.listener

import app.music.model.MusicItem
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason
import com.calviren.misu.music.data.MusicPlayMode

interface MusicPlayerListener {
    fun onPlayStateChanged(
        item: MusicItem?,
        playState: MediaMusicPlayState,
        reason: MediaMusicReason
    )

    fun onItemProgressUpdated(item: MusicItem, progress: Float)

    fun onPlayModeChanged(mode: MusicPlayMode)

    fun onQueueReset(items: List<MusicItem>)

    fun onItemsAdded(items: List<MusicItem>)

    fun onItemsInserted(items: List<MusicItem>)

    fun onItemsShuffled(items: List<MusicItem>)

    fun onItemsRemoved(items: List<MusicItem>)

    fun onPlaylistUpdated(items: List<MusicItem>)
}
