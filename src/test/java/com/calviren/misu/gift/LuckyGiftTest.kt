package com.calviren.misu.gift

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.commonui.BaseFragment
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.data.GiftType
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.manager.walletManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.RoomGiftHeaderType
import com.calviren.misu.signInConnected
import com.calviren.misu.App
import app.network2.ResultRepository
import com.calviren.misu.emptyControls
import com.calviren.misu.gift.manager.giftManagerLazy
import com.calviren.misu.gift.luckygift.dialog.LuckGiftRewardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import server.Gift
import server.StandInServer

/** Lucky gifts: the room gift panel's lucky header opens the lucky gift rules; a lucky gift the server's draw lets win opens the reward dialog, which names the ratio won and, closed, the coins it paid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LuckyGiftTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signInConnected(server)
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLuckyHeaderOpensTheLuckyGiftRules() {
        val header = Router.newTarget<BaseFragment>("/room/common_gift_header")!!
        header.arguments = Bundle().apply { putSerializable("extra_header_type", RoomGiftHeaderType.LuckyGift) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, header).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(header.requireView()))
        header.requireView().findViewById<View>(R.id.right_button).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(UrlConstants.luckyGiftUrl, opened.getStringExtra("extra_url"))
    }

    @Test
    fun aLuckyGiftTheDrawLetsWinOpensTheRewardDialogWithTheRatioAndTheCoins() {
        server.store.gifts[9] = Gift(9, "clover", price = 20, type = GiftType.LUCKY.type)
        // The manager is one per process and subscribed to the App of the test that made it: this test's App
        // gets its listener too, as a new process's would (the network service keeps a listener once).
        val manager = giftManagerLazy.value
        App.instance.networkService.addListener(manager.javaClass.getDeclaredField("luckyGiftNotifyListener")
            .apply { isAccessible = true }.get(manager) as ResultRepository<*>)
        // the server's draw (the operator's only ratio, 50) makes this user's lucky gift to a friend win 50 times its 20 coins
        server.store.luckyRatios += 50
        server.store.coins[uid] = 20
        await { walletManager.fetchBalance(Currency.Coin) } // the balance the send checks, as the wallet shows it
        val clover = (await { manager.getGiftInfo(9) } as Result2.Success).data
        assertTrue(await { manager.sendGift(setOf(server.store.createUser().uid), clover, 1, GiftSendScene.USER_PROFILE.scene, false) } is Result2.Success)
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<LuckGiftRewardDialog>().singleOrNull()?.view }
        idleUntil { dialog() != null }
        assertEquals(ResourceUtils.getString(com.calviren.misu.R.string.common_lucky_gift_reward, "clover", 50),
            dialog()!!.findViewById<TextView>(R.id.tv_reward_desc).text.toString())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog()!!))
        dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text == ResourceUtils.getString(com.calviren.misu.R.string.common_get_reward_coin, 1000) }
        assertEquals(1000L, server.store.coins[uid])
    }
}
