/*
 * Seeds one user's received gifts (giftWall) and sent gifts (sentWall) in the server store, then
 * starts GiftWallActivity with that uid as its extra. page() finds the GiftWallFragment whose
 * key_index argument matches and polls until its adapter list is non-empty. It then reduces each
 * entry to id, count and name. The test reads page 0 first, then moves the view pager to page 1
 * and reads that page.
 */
package com.calviren.misu.gift.wall

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import gift.wall.GiftWallData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Gift
import server.StandInServer

/** A user's gift wall lists the gifts the user received, each with its count, and on its contributed page those the user sent. */
@RunWith(RobolectricTestRunner::class)
class GiftWallTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theWallListsTheGiftsTheUserReceivedAndSent() {
        // The sign-in is the viewer's. The wall shown is that of the separately created user.
        signIn(server)
        val user = server.store.createUser().uid
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        server.store.gifts[6] = Gift(6, "ring", price = 90)
        server.store.giftWall[user] = linkedMapOf(5L to 2)
        server.store.sentWall[user] = linkedMapOf(6L to 1)
        val intent = Intent(ApplicationProvider.getApplicationContext(), GiftWallActivity::class.java)
            .putExtra("uid", user)
        val activity = Robolectric.buildActivity(GiftWallActivity::class.java, intent).setup().get()

        // Gift 5, received twice, is named from the store's gift 5.
        assertEquals(listOf(Triple(5L, 2, "rose")), page(activity, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
        // the contributed page lists the gifts the user sent
        activity.binding.viewPager.currentItem = 1
        // page() keeps polling until the fragment with key_index 1 has a view and a non-empty
        // list, so it also covers the time that page takes to appear.
        assertEquals(listOf(Triple(6L, 1, "ring")), page(activity, 1))
    }

    /** The gifts [index]'s page lists, once it lists any: id, count and name. */
    private fun page(activity: GiftWallActivity, index: Int): List<Triple<Long, Int, String?>> {
        var wall: List<GiftWallData> = emptyList()
        // The last value assigned to wall is the list that satisfied the condition, and that value
        // is returned.
        idleUntil {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<GiftWallFragment>()
                .firstOrNull { it.arguments?.getInt("key_index") == index }
            @Suppress("UNCHECKED_CAST")
            wall = if (page?.view == null) emptyList()
            else (page.binding.recyclerView.adapter as MultiTypeListAdapter<GiftWallData>).currentList
            wall.isNotEmpty()
        }
        // giftInfo can be null, which makes the name nullable.
        return wall.map { Triple(it.giftId, it.giftCount, it.giftInfo?.name) }
    }
}
