/*
 * Holds one shared FamilyDot, created lazily on first access.
 */
@file:JvmName("FamilyDotKt")

package com.calviren.misu.profile.dot

/**
 * The renamed getter avoids a JVM clash with getFamilyDot.
 */
@get:JvmName("familyDotValue")
val familyDot by lazy {
    FamilyDot()
}

fun getFamilyDot():FamilyDot{
    return familyDot
}
