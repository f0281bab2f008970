package com.calviren.misu.gift

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.await
import com.calviren.misu.gift.data.GiftType
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.RoomGiftHeaderType
import com.calviren.misu.signIn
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
import profile.module.ProfileModule
import server.Gift
import server.StandInServer

/** Lucky gifts: the room gift panel's lucky header opens the lucky gift rules; the reward dialog names the ratio won and, closed, the coins it paid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LuckyGiftTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signIn(server)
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
    fun theRewardDialogNamesTheRatioAndTheCoinsWon() {
        server.store.gifts[9] = Gift(9, "clover", price = 20, type = GiftType.LUCKY.type)
        val gift = (await { getGiftManager().getGiftInfo(9) } as Result2.Success).data
        val me = (await { ProfileModule.getUserInfoByUid(uid, false) } as Result2.Success).data
        val dialog = Router.newTarget<BaseDialogFragment>("gift/lucky_gift_reward")!!
        dialog.arguments = Bundle().apply { putParcelable("extra_lucky_gift_reward", LuckyGiftLotteryNotify(me, gift, 50, 1000, 0)) }
        dialog.show(activity.supportFragmentManager)
        idleUntil { dialog.view != null }
        assertEquals(ResourceUtils.getString(com.calviren.misu.R.string.common_lucky_gift_reward, "clover", 50),
            dialog.requireView().findViewById<TextView>(R.id.tv_reward_desc).text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text == ResourceUtils.getString(com.calviren.misu.R.string.common_get_reward_coin, 1000) }
    }
}
