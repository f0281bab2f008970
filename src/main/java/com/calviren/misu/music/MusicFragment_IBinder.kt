/*
 * Sets MusicFragment.source from the "extra_source" argument, read as an Int or parsed from a
 * String, and otherwise keeps the current value.
 */
package com.calviren.misu.music

import app.route.RouteBinder

class MusicFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val musicFragment = target as MusicFragment
        // An Int entry is returned by getInt. A String such as "1" makes getInt fall back to the
        // default, which parses it to 1. With no entry, the default is the current source or 0. A
        // non-numeric String makes toInt throw.
        musicFragment.source = if (musicFragment.arguments != null) musicFragment.arguments?.getInt(
            "extra_source",
            musicFragment.arguments?.getString("extra_source")?.toInt()
                ?: (musicFragment.source
                    ?: 0)
        )
            ?: musicFragment.source else musicFragment.source
    }
}
