/*
 * Holds one process-wide WPRoomService, on which create() is called once at first access.
 */
@file:JvmName("WPRoomServiceKt")

package com.calviren.misu.room.sdk.service

val roomService by lazy {
    WPRoomService().also {
        it.create()
    }
}

val WPRoomServiceInstance: WPRoomService
    get() = roomService
