/*
 * Holds one shared GreedyAnimalDot, created lazily, so its first refresh starts on first access.
 */
@file:JvmName("GreedyAnimalDotKt")

package com.calviren.misu.profile.dot

@get:JvmName("greedyAnimalDotValue")
val greedyAnimalDot by lazy {
    GreedyAnimalDot()
}

fun getGreedyAnimalDot(): GreedyAnimalDot{
    return greedyAnimalDot
}
