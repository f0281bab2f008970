/*
 * Holds one shared HostManageDot, created lazily on first access.
 */
@file:JvmName("HostManageDotKt")

package com.calviren.misu.profile.dot

@get:JvmName("hostManageDotValue")
val hostManageDot by lazy {
    HostManageDot()
}

fun getHostManageDot(): HostManageDot{
    return hostManageDot
}
