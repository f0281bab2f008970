// Stand-in for AlphaPlayer's Configuration: the context, lifecycle and view type a controller is built with.
package com.ss.ugc.android.alpha_player.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class Configuration(val context: Context, val lifecycleOwner: LifecycleOwner) {
    var alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW
}
