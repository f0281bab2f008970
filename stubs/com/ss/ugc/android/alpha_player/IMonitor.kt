// Stand-in for AlphaPlayer's IMonitor (com.ss.ugc.android.alpha_player, not served): told how each play went.
package com.ss.ugc.android.alpha_player

interface IMonitor {
    fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String)
}
