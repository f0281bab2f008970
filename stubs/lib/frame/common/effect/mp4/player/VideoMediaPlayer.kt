// Stand-in for the MediaPlayer-based decoder that Mp4EffectView hands to AlphaPlayer's controller (a
// decoder of a GL renderer, not runnable here): the controller stand-in (com/ss/ugc/android/alpha_player)
// renders nothing and asks nothing of its decoder, so this one only keeps its context.
package lib.frame.common.effect.mp4.player

import android.content.Context
import com.ss.ugc.android.alpha_player.player.IMediaPlayer

class VideoMediaPlayer(val context: Context) : IMediaPlayer
