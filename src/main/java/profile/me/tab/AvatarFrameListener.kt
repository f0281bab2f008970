/*
 * Callback that loads a given user's avatar frame into an SVGA view.
 */
package profile.me.tab

import com.opensource.svgaplayer.SVGAImageView

interface AvatarFrameListener {
    fun onLoadAvatarFrame(userId: Long, view: SVGAImageView)
}
