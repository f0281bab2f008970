package com.calviren.misu

import app.network2.ConnectStateListener
import com.calviren.frame.network.ISocket
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.message.manager.messageManager
import server.StandInServer

/**
 * Signs [uid] (a new user when none is given) in as the login manager leaves a session: the session's
 * token and uid in AppPref, stored and in their cached copies (the request headers read the cached ones).
 */
internal fun signIn(server: StandInServer, uid: Long = server.store.createUser().uid): Long {
    val session = server.store.openSession(uid)
    AppPref.token = session.token
    AppPref.uid = uid
    AppPref.isLogin = true
    AppPref.cachedLogin = true
    AppPref.cachedUid = uid
    AppPref.cachedToken = session.token
    messageManager.clear() // the process-wide session list held the user signed in before (an earlier test's too)
    return uid
}

/** [signIn], then the room's socket connects, as a sign-in does. */
internal fun signInConnected(server: StandInServer, uid: Long = server.store.createUser().uid): Long {
    signIn(server, uid)
    var connected = false
    App.instance.networkService.addConnectStateListener(object : ConnectStateListener {
        override fun onConnectStateChanged(connectState: ISocket.ConnectState) {
            if (connectState == ISocket.ConnectState.CONNECTED) connected = true
        }
    })
    App.instance.networkService.connect()
    idleUntil { connected }
    return uid
}
