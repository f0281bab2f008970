package com.calviren.misu.rank

import android.os.Looper
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import app.route.Router
import com.calviren.misu.await
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.texts
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Gift
import server.StandInServer

/** Leaderboards (/rank): the top gifters board puts today's sender first, with the coins sent. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RankTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theGiftersBoardListsTodaysSender() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val sender = signIn(server)
        server.store.user(sender).name = "Lina"
        server.store.coins[sender] = 100
        // Gift 5 costs 30, so the two sent below come to 60, the figure the board must show.
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        val wallet = WalletViewModel() // the balance the gift send checks first
        wallet.getMyCurrencyList()
        await(wallet.userCurrencyLiveData)
        val gift = (await { getGiftManager().getGiftInfo(5) } as Result2.Success).data
        val gifts = GiftViewModel()
        // The receiver is a fresh user from the store; the count of 2 gives the 60 coins.
        gifts.sendGift(setOf(server.store.createUser().uid), gift, 2, GiftSendScene.USER_PROFILE.scene, false, 0)
        await(gifts.getGiftPairs())

        // FLAG_ACTIVITY_NEW_TASK is needed because the request starts from the application
        // context, not an activity.
        Router.buildRequest(app, "/rank").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(RankActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The test expects the gifters board behind tab index 1.
        screen.findViewById<TabLayout>(R.id.type_tab_layout).getTabAt(1)!!.select()
        idleUntil { texts(screen.window.decorView).containsAll(listOf("Lina", "60")) }
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the last images and texts settle before checking for controls left
        // empty.
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView))
    }
}
