/*
 * Shows the room's daily experience progress and links to a room level web page. Level info comes
 * from RoomLevelViewModel in two ways: a request made on create and on each new intent, or updates
 * pushed to the listener it keeps registered between onCreate and onDestroy. observeLevel turns
 * every emission into the label and reveals the container.
 */
package com.calviren.misu.room.level

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.match.data.GetRoomLevelInfoResult
import app.room.RoomModule
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import app.route.Router
import app.ui.view.ViewUtils
import app.url.UrlConstants
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels

/**
 * 直播间等级 exp 组件
 */
class LevelComp(private val lifecycleOwner: LifecycleOwner, val binding: RoomActivityBinding) :
    ViewComponent(lifecycleOwner) {

    private val roomLevelViewModel: RoomLevelViewModel by viewModels {
        RoomViewModelFactory()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The container is hidden before reloading, so the old label stays out of sight until the
        // new result reaches showExp.
        ViewUtils.hide(binding.roomLevelCl)
        loadLevel()
    }

    override fun onCreate() {
        super.onCreate()

        // Registered here and released in onDestroy, so pushed updates reach levelInfo only while
        // this component is alive.
        roomLevelViewModel.registerExpListener()
        ViewUtils.hide(binding.roomLevelCl)
        loadLevel()
        observeLevel()

        binding.roomLevelCl.setOnClickListener {
            var url = UrlConstants.roomUrl
            val roomId = RoomModule.getRoomId()
            // A null or 0 room id keeps the bare URL, while room 42 yields roomUrl?room_id=42.
            if (roomId != null && roomId != 0L) {
                url = "${url}?room_id=$roomId"
            }
            activity?.also { act ->
                Router.instance.buildRequest(act, "/web/full_screen")
                    .withString("extra_url", url)
                    .navigate()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        roomLevelViewModel.unregisterExpListener()
    }

    private fun loadLevel() {
        roomLevelViewModel.getRoomLevelInfo()
    }

    private fun showExp(info: GetRoomLevelInfoResult) {
        ViewUtils.show(binding.roomLevelCl)
        val total = info.todayTotalExp
        val reward = info.dailyTotalExpLimit
        "Exp.$total/$reward >".also {
            binding.roomLevelTv.text = it
        }
    }

    private fun observeLevel() {
        roomLevelViewModel.levelInfo.observe(getLifecycleOwner()) {
            showExp(it)
        }
    }
}
