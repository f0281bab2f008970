@file:JvmName("GreedyAnimalDotKt")

package com.calviren.misu.profile.dot

/**
 * Built on first access only, so its initial refresh runs then, not at startup.
 */
private val greedyAnimalDot = lazy{
    GreedyAnimalDot()
}

fun getGreedyAnimalDot(): GreedyAnimalDot{
    return greedyAnimalDot.value
}
