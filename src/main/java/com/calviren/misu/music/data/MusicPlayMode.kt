/*
 * Declares three play modes; their declaration order sets each constant's ordinal.
 */
package com.calviren.misu.music.data

enum class MusicPlayMode{ORDER,CYCLE,RANDOM}
