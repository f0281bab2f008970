package com.calviren.misu.message.dot

import com.calviren.frame.dot.Dot

/**
 * The unread-message dot, one per process, shared by the room list and the room's bottom bar.
 */
private val messageDotDelegate = lazy { Dot(arrayListOf(), "MessageDot") }

val messageDot: Dot by messageDotDelegate
