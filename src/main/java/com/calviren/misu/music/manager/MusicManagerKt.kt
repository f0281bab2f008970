/*
 * Exposes one process-wide music player, built by MusicManager on first access.
 */
package com.calviren.misu.music.manager

import music.player.listener.MusicPlayer

val musicManager: MusicPlayer by lazy {
    MusicManager()
}
