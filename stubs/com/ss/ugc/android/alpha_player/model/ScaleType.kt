// Stand-in for AlphaPlayer's ScaleType: how a video is fitted into its view.
package com.ss.ugc.android.alpha_player.model

enum class ScaleType { ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill, TopFit, BottomFit, LeftFit, RightFit }
