package com.calviren.misu

import app.network2.ConnectStateListener
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.network.ISocket
import com.calviren.frame.network.util.postTask
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.message.manager.messageManager
import kotlinx.coroutines.runBlocking
import profile.module.ProfileModule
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
    ProfileModule.reset() // so did the process-wide profile, as a sign-out clears it (an earlier test's level let a level-3 emotion through)
    return uid
}

/** Signs a new user up with [phone] (country code included, a US number) by its SMS code, as the login manager does; the new uid. */
internal fun signUpByPhone(server: StandInServer, phone: String): Long = runBlocking {
    getLoginManager().getVerifyCode(phone, GetVerifyCodeReason.REGISTER)
    getLoginManager().loginWithPhoneCode(phone, server.store.smsCodes.getValue(phone), "US")
    AppPref.uid
}

/**
 * [signIn], then the room's socket connects, as a sign-in does. When the test stops [server], the app closes the
 * socket first, as the end of its process would: a socket the server drops fails and is retried three times, and
 * each of these reports a stat on the process-wide background thread while Robolectric resets between tests
 * (a stat's prefs write then met the emptied prefs cache and ended that thread).
 */
internal fun signInConnected(server: StandInServer, uid: Long = server.store.createUser().uid): Long {
    signIn(server, uid)
    var state = ISocket.ConnectState.DISCONNECT
    val service = App.instance.networkService
    service.addConnectStateListener(object : ConnectStateListener {
        override fun onConnectStateChanged(connectState: ISocket.ConnectState) {
            state = connectState
        }
    })
    service.connect()
    idleUntil { state == ISocket.ConnectState.CONNECTED }
    server.beforeShutdown {
        service.close(ISocket.CloseCode.NORMAL)
        idleUntil { state == ISocket.ConnectState.DISCONNECT && !server.socket.isConnected(uid) }
        // the close's stats go from the network thread to the background thread: both have run them once this has
        var reported = false
        postTask(Runnable { Dispatcher.postTask { reported = true } })
        idleUntil { reported }
    }
    return uid
}
