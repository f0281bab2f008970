@file:JvmName("InvitationDotKt")

package com.calviren.misu.profile.dot

/**
 * Single lazy instance, so every caller shares one dot and its state.
 */
private val invitationDot = lazy {
    InvitationDot()
}

fun getInvitationDot() : InvitationDot{
    return invitationDot.value
}
