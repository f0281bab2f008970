package com.calviren.misu.room.share

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resource.ResourceUtils
import app.route.Router
import app.result.Result2
import app.share2.ShareModule
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.misu.StartApp
import com.calviren.frame.share.data.ShareChannel
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.shown
import com.calviren.misu.share.ui.BottomShareDialog
import com.calviren.misu.signInConnected
import com.calviren.misu.takeThisTestsDir
import profile.module.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.calviren.misu.emptyControls
import android.os.Looper
import androidx.fragment.app.Fragment
import app.room.binding.ShareItemBinding
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.room.share.data.ShareType
import com.calviren.misu.room.share.fans.RoomShareFansFragment
import com.calviren.misu.room.share.follow.RoomShareFollowingFragment
import com.calviren.misu.signIn

/**
 * The room's share button offers the in-app channel, which opens /room_share; a followed user picked there is sent the room.
 * Its outside channels share the room's dynamic link, which the app opens again through RouterDeepLinkActivity, as it opens
 * the room's link without an inviter.
 */
@RunWith(RobolectricTestRunner::class)
class RoomShareTest : RoomTestBase() {
    @Test
    fun aFollowedUserPickedInTheAppIsSentTheRoom() {
        val me = signInConnected(server)
        val friend = server.store.createUser().uid
        server.store.following.getOrPut(me) { LinkedHashMap() }[friend] = server.store.now()
        // The fetched user info must be a Result2.Success; the cast fails the test otherwise.
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data) // as the login leaves it
        val room = server.store.createRoom(me).apply { picurl = "http://media.example/cover.png" }
        val screen = openRoom(room.roomId)

        screen.get().findViewById<View>(R.id.share_btn).performClick()
        var sheet: BottomShareDialog? = null
        idleUntil {
            sheet = screen.get().supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().firstOrNull()
            // The sheet is looked up again on each try, and the wait ends only when its rv_items
            // list has a holder at position 0, the in-app channel.
            sheet?.view?.findViewById<RecyclerView>(R.id.rv_items)?.findViewHolderForAdapterPosition(0) != null
        }
        sheet!!.requireView().findViewById<RecyclerView>(R.id.rv_items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var next: android.content.Intent? = null
        idleUntil { shadowOf(screen.get()).nextStartedActivity?.also { next = it } != null }
        // The started intent is replayed into a Robolectric RoomShareActivity, so whatever extras
        // the room screen put on it reach the share screen.
        val share = Robolectric.buildActivity(RoomShareActivity::class.java, next).setup().get()
        // The pager is moved to page 1 without animation, and the following list is then awaited
        // among the share screen's fragments.
        share.findViewById<ViewPager2>(R.id.vp_content).setCurrentItem(1, false)
        var row: View? = null
        idleUntil {
            val pages = share.supportFragmentManager.fragments.filterIsInstance<com.calviren.misu.room.share.follow.RoomShareFollowingFragment>()
            row = pages.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(share.window.decorView))
        row!!.performClick()
        // The share button is waited on until it becomes enabled after the pick, and only then
        // clicked.
        idleUntil { share.findViewById<View>(R.id.share_tv).isEnabled }
        share.findViewById<View>(R.id.share_tv).performClick()
        // The share screen finishing marks the send as done before the store is read.
        idleUntil { share.isFinishing }
        // The conversation is keyed by sessionId(me, friend), and single requires that it holds
        // exactly one message.
        val card = server.store.conversations[server.store.sessionId(me, friend)]!!.single()
        assertEquals(listOf(me), room.sharedBy)
        // The card's body is JSON whose invitationId, read as a Long, must equal the room id.
        assertEquals(me to room.roomId, card.sender to com.google.gson.JsonParser.parseString(card.body).asJsonObject["invitationId"].asLong)
        screen.destroy()
    }

    @Test
    fun aUserPickedInOneListShowsPickedInTheOtherAsItLoadsAgain() {
        val me = signIn(server)
        val friend = server.store.createUser() // followed by me, and following me
        server.store.following.getOrPut(me) { LinkedHashMap() }[friend.uid] = server.store.now()
        server.store.following.getOrPut(friend.uid) { LinkedHashMap() }[me] = server.store.now()
        // The activity is built without an intent, since only its two lists are under test.
        val share = Robolectric.buildActivity(RoomShareActivity::class.java).setup().get()
        val pager = share.findViewById<ViewPager2>(R.id.vp_content)
        fun list(page: Class<out Fragment>) = share.supportFragmentManager.fragments.firstOrNull(page::isInstance)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(page: Class<out Fragment>) = list(page)?.findViewHolderForAdapterPosition(0)?.itemView?.let(ShareItemBinding::bind)
        // Whether a row is picked is read from its choose icon: the drawable's shadow gives the
        // resource id it was created from, which is compared to room_icon_ic_choose.
        fun picked(page: Class<out Fragment>) = shadowOf(row(page)!!.chooseIcon.drawable).createdFromResId == R.drawable.room_icon_ic_choose

        pager.setCurrentItem(ShareType.Following.pos, false)
        idleUntil { row(RoomShareFollowingFragment::class.java) != null && row(RoomShareFansFragment::class.java) != null }
        // The current list is captured before the click; after the change a new list is submitted,
        // so a different instance, compared by identity, shows the pick was applied.
        val shown = (list(RoomShareFollowingFragment::class.java)!!.adapter as MultiTypeListAdapter<*>).currentList
        row(RoomShareFollowingFragment::class.java)!!.root.performClick()
        idleUntil { (list(RoomShareFollowingFragment::class.java)!!.adapter as MultiTypeListAdapter<*>).currentList !== shown }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picked(RoomShareFollowingFragment::class.java))

        // the followers' list loads again while the friend is picked
        pager.setCurrentItem(ShareType.Follower.pos, false)
        // Renaming the friend on the server gives the reloaded row a text to wait for, which tells
        // the reload apart from the first load.
        friend.name = "Lina"
        (share.supportFragmentManager.fragments.single { it is RoomShareFansFragment } as RoomShareFansFragment).loadData()
        idleUntil { row(RoomShareFansFragment::class.java)?.name?.text?.toString() == "Lina" }
        assertTrue(picked(RoomShareFansFragment::class.java))
    }

    @Test
    fun aLinkSharedToAnotherAppOpensTheRoom() {
        // The object store serves a 4×4 RGB PNG, encoded with ImageIO under cover.png, so the
        // cover URL below resolves to a real image.
        server.store.objects["cover.png"] = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        val (screen, roomId) = roomScreen("http://${server.address}/cover.png")
        takeThisTestsDir("shareImagePath", "share_image", screen.get().filesDir)

        share(screen.get(), 4) // the system's share sheet
        var sent: Intent? = null
        idleUntil { shadowOf(screen.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }?.also { sent = it } != null }
        assertEquals("image/*", sent!!.type)
        // The shared text ends with the link on its last line; substringAfterLast keeps that line,
        // or the whole text if there is no newline.
        val link = sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("\n")

        // and the room's link without an inviter, as a banner, a push or a page may carry it
        val bare = Uri.parse(Router.getDeepLink("/room")).buildUpon().appendQueryParameter("room_id", "$roomId").build()
        // Both the shared link and a bare /room deep link carrying only room_id must land on
        // RoomActivity with the room id as a string extra.
        for (uri in listOf(Uri.parse(link), bare)) {
            val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
            val opened = StartApp.awaitNextActivity(deepLink)!!
            assertEquals(RoomActivity::class.java.name, opened.component?.className)
            assertEquals("$roomId", opened.getStringExtra("room_id"))
        }
        screen.destroy()
    }

    @Test
    fun aRoomWithoutACoverIsSharedAsText() {
        val (screen, _) = roomScreen("")

        share(screen.get(), 4) // the system's share sheet, with no image to attach
        var sent: Intent? = null
        idleUntil { shadowOf(screen.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }?.also { sent = it } != null }
        assertEquals("text/plain", sent!!.type)
        // With no cover the share is plain text, and its last line must still be the room's link.
        assertTrue(sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast("\n").startsWith("https://link.share.example/"))
        screen.destroy()
    }

    @Test
    fun theLinkIsCopiedAndAnAppThatIsNotInstalledIsRefused() {
        val (screen, _) = roomScreen("http://media.example/cover.png")
        val clipboard = screen.get().getSystemService(ClipboardManager::class.java)

        share(screen.get(), 3) // copy link
        // Copying sets the clipboard's primary clip, and the text of its first item is the link.
        idleUntil { clipboard.primaryClip != null }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("https://link.share.example/"))
        idleUntil { toast() == ResourceUtils.getString(com.calviren.misu.R.string.common_thanks_share) }

        share(screen.get(), 2) // WhatsApp, which no app here answers
        // The expected toast is common_no_install formatted with ShareModule's share link for
        // WHATSAPP.
        val refused = ResourceUtils.getString(com.calviren.misu.R.string.common_no_install, ShareModule.getShareLink(ShareChannel.WHATSAPP))
        idleUntil { toast() == refused }
        screen.destroy()
    }

    /** A signed-in user's room with the cover [picurl], open; the profile is kept as the login leaves it. */
    private fun roomScreen(picurl: String): Pair<ActivityController<RoomActivity>, Long> {
        val me = signInConnected(server)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data)
        val room = server.store.createRoom(me).apply { this.picurl = picurl }
        return openRoom(room.roomId) to room.roomId
    }

    /**
     * The latest toast's text when its view is a TextView, else null, so a missing toast never
     * equals an expected string.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** Taps row [row] of the share sheet that the room's share button opens. */
    private fun share(screen: RoomActivity, row: Int) {
        screen.findViewById<View>(R.id.share_btn).performClick()
        // The sheet is found among the screen's fragments, and row is clicked by its adapter
        // position in rv_items.
        clickRow(shown<BottomShareDialog> { screen.supportFragmentManager.fragments }.requireView().findViewById(R.id.rv_items), row)
    }
}
