/*
 * Exposes one MessageManager as the shared SessionRepository, created lazily on first access.
 */
package com.calviren.misu.message.manager

import app.message.session.repository.SessionRepository

val messageManager: SessionRepository by lazy {
    MessageManager()
}
