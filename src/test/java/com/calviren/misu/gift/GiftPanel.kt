package com.calviren.misu.gift

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.route.Router
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.room.constant.Room
import gift.viewmodel.GiftViewModelFactory
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The gift panel (gift/send_panel) a user's profile opens from [entrance], for [receiver], in a host the test destroys. */
internal fun openProfileGiftPanel(receiver: Long, entrance: Room.SendGiftEntrance):
    Pair<ActivityController<AppCompatActivity>, SendGiftPanelFragment> {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    val panel = Router.newTarget<SendGiftPanelFragment>("gift/send_panel")!!
    panel.arguments = bundleOf(
        "extra_is_in_room" to false,
        "extra_gift_entrance" to entrance.entrance,
        "extra_from_scene" to GiftSendScene.USER_PROFILE.scene,
    )
    host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
    // the members selector above the panel picks the profile's user
    ViewModelProvider(host.get(), GiftViewModelFactory())[GiftViewModel::class.java].loadGifts(setOf(receiver))
    return host to panel
}
