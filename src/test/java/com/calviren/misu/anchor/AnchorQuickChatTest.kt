package com.calviren.misu.anchor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.anchor.impl.AnchorModuleImpl
import app.message.data.MessageBody
import app.result.Result2
import com.calviren.frame.data.json.toJson
import com.calviren.misu.await
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** A host's quick chat (/anchor_quick_chat): one text goes to each user picked. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AnchorQuickChatTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aQuickChatReachesEveryUserPicked() {
        ApplicationProvider.getApplicationContext<android.content.Context>() // App starts, pointed at the server
        val host = server.store.createUser().uid
        val fans = listOf(server.store.createUser().uid, server.store.createUser().uid)
        signIn(server, host)
        val store = ViewModelStore()
        val model = AnchorModuleImpl().getAnchorViewModel(ViewModelStoreOwner { store })

        val body = MessageBody(0, "hi there").toJson()!!
        await(model.quickChat(fans, body)) as Result2.Success
        for (fan in fans) {
            assertEquals(listOf(body), server.store.conversations[server.store.sessionId(host, fan)]?.map { it.body })
        }
    }
}
