package com.calviren.misu.gift.wall

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import gift.wall.GiftWallData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Gift
import server.StandInServer

/** A user's gift wall lists the gifts the user received, each with its count. */
@RunWith(RobolectricTestRunner::class)
class GiftWallTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theWallListsTheGiftsTheUserReceived() {
        signIn(server)
        val receiver = server.store.createUser().uid
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        server.store.gifts[6] = Gift(6, "ring", price = 90)
        server.store.giftWall[receiver] = linkedMapOf(5L to 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), GiftWallActivity::class.java)
            .putExtra("uid", receiver)
        val activity = Robolectric.buildActivity(GiftWallActivity::class.java, intent).setup().get()

        var wall: List<GiftWallData> = emptyList()
        idleUntil {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<GiftWallFragment>()
                .firstOrNull { it.arguments?.getInt("key_index") == 0 }
            @Suppress("UNCHECKED_CAST")
            wall = if (page?.view == null) emptyList()
            else (page.binding.recyclerView.adapter as MultiTypeListAdapter<GiftWallData>).currentList
            wall.isNotEmpty()
        }
        assertEquals(listOf(Triple(5L, 2, "rose")), wall.map { Triple(it.giftId, it.giftCount, it.giftInfo?.name) })
    }
}
