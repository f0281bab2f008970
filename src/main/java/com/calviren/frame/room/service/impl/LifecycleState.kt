package com.calviren.frame.room.service.impl

/**
 * Whether a room flow has registered its flows (CREATE) or not (DESTROY).
 */
enum class LifecycleState {
    CREATE,
    DESTROY,
}
