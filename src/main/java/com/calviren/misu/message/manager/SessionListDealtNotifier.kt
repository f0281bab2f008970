/*
 * Holds a dealt result and a refresh flag, then forwards both to each SessionListListener it is
 * invoked with, through onSessionListDealt.
 */
package com.calviren.misu.message.manager

import app.message.session.listener.SessionListListener
import j.m.c.h0.session.SessionListDealtResult

class SessionListDealtNotifier(private val sessionListDealtResult: SessionListDealtResult,
                               private val refresh: Boolean) : (SessionListListener) -> Unit {
    override fun invoke(it: SessionListListener) {
        it.onSessionListDealt(sessionListDealtResult, refresh)
    }
}
