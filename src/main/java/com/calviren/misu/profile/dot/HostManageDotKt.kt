@file:JvmName("HostManageDotKt")

package com.calviren.misu.profile.dot

/**
 * First access creates the instance and starts its refresh; later calls reuse it.
 */
private val hostManageDot = lazy {
    HostManageDot()
}

fun getHostManageDot(): HostManageDot{
    return hostManageDot.value
}
