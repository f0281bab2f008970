/*
 * Holds one shared InvitationDot, created lazily on first access.
 */
@file:JvmName("InvitationDotKt")

package com.calviren.misu.profile.dot

/**
 * The renamed getter avoids a JVM clash with getInvitationDot.
 */
@get:JvmName("invitationDotValue")
val invitationDot by lazy {
    InvitationDot()
}

fun getInvitationDot() : InvitationDot{
    return invitationDot
}
