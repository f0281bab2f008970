package app.base.frame.media

import app.base.frame.media.listener.MusicEventListener
import com.calviren.frame.media.data.MediaMusicPlayState

/**
 * The music side of the media service: one track mixed into the voice channel at a time. Its
 * events reach the listener given to attach.
 */
interface MusicMediaService {
    fun attach(listener: MusicEventListener)

    fun playItem(filePath: String)

    fun stop()

    fun pause()

    fun resume()

    fun getPlayState(): MediaMusicPlayState

    /** Length of the current track, in milliseconds. */
    fun getPlayIndex(): Int

    /** Moves the current track to the position, in milliseconds. */
    fun setPlayIndex(value: Int)

    /** Position in the current track, in milliseconds. */
    fun getQueueSize(): Int

    /** Position in the current track, in milliseconds. */
    fun getCurrentPosition(): Int

    /** Sets the mixing volume, 0 to 100. */
    fun seekTo(value: Int)
}
