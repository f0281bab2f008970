package com.calviren.misu.gift

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.gift.data.GiftType
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.RoomGiftHeaderType
import com.calviren.misu.signInConnected
import com.calviren.misu.App
import app.network2.ResultRepository
import com.calviren.misu.gift.manager.giftManagerLazy
import com.calviren.misu.gift.luckygift.dialog.LuckGiftRewardDialog
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Lucky gifts: the room gift panel's lucky header opens the lucky gift rules; the server's lottery push for a win opens the reward dialog, which names the ratio won and, closed, the coins it paid. */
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
        header.requireView().findViewById<View>(R.id.right_button).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(UrlConstants.luckyGiftUrl, opened.getStringExtra("extra_url"))
    }

    @Test
    fun aLuckyGiftWonOpensTheRewardDialogWithTheRatioAndTheCoins() {
        server.store.gifts[9] = Gift(9, "clover", price = 20, type = GiftType.LUCKY.type)
        // The manager is one per process and subscribed to the App of the test that made it: this test's App
        // gets its listener too, as a new process's would (the network service keeps a listener once).
        val manager = giftManagerLazy.value
        App.instance.networkService.addListener(manager.javaClass.getDeclaredField("luckyGiftNotifyListener")
            .apply { isAccessible = true }.get(manager) as ResultRepository<*>)
        // the server's lottery: this user's lucky gift won 50 times, 1000 coins
        synchronized(server.store) {
            server.socket.push(uid, "LUCKYGIFT_LOTTERY_NOTIFY", mapOf("userInfo" to server.store.userInfo(uid),
                "giftInfo" to server.store.giftInfo(server.store.gifts.getValue(9)), "lotteryRatio" to 50, "lotteryCoins" to 1000, "showPlace" to 0))
        }
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<LuckGiftRewardDialog>().singleOrNull()?.view }
        idleUntil { dialog() != null }
        assertEquals(ResourceUtils.getString(com.calviren.misu.R.string.common_lucky_gift_reward, "clover", 50),
            dialog()!!.findViewById<TextView>(R.id.tv_reward_desc).text.toString())

        dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text == ResourceUtils.getString(com.calviren.misu.R.string.common_get_reward_coin, 1000) }
    }
}
