// Stand-in for AlphaPlayer's IMediaPlayer: the decoder a PlayerController is given; the stand-in
// controller renders nothing, so it asks nothing of it.
package com.ss.ugc.android.alpha_player.player

interface IMediaPlayer
