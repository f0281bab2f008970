/*
 * Shows the room's entry-fee card with the elementary level's name, coin count and background, and
 * lets only the room owner tap it to open the level picker. Ownership is re-checked whenever the
 * role LiveData emits, which adds or clears the tap handler. The room's current coin value is then
 * matched to a level and handed to the game view model.
 */
package com.calviren.misu.room.sud.comp

import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData
import app.resource.ResourceUtils
import app.ui.view.hide
import app.ui.view.show
import app.route.Router
import profile.module.ProfileModule
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import app.room.api2.RoomMemberApi
import app.room.flow.listener.RoomTimerListener

class RoomEnterFeeComp(
    private val lifecycleOwner: LifecycleOwner,
    val binding: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    private val memberController: RoomMemberApi<RoomTimerListener> by lazy { roomService.getBroadcastFlow() }

    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val sudGameViewModel: SudGameViewModel by viewModels { RoomViewModelFactory() }


    /**
     * Order matters: initView draws the defaults and first visibility, observeRole keeps
     * visibility current, and syncRoomLevel runs last so a matched level is selected after the
     * defaults are drawn.
     */
    override fun onCreate() {
        super.onCreate()

        initView()

        observeRole()


        syncRoomLevel()
    }

    /**
     * 初始化入场费用
     */
    private fun initView() {
        // 设置初始等级：简单模式
        val level = RoomTeenPattieLevelData.ELEMENTARY

        binding.roomEnterFee.cardGameLevelText.setText(ResourceUtils.getString(level.levelName))
        binding.roomEnterFee.coinCountText.setText(level.levelCoin.toString())

        binding.roomEnterFee.root.background = ResourceUtils.getDrawable(R.drawable.enter_fee_mask_elementary)

        updateChangeLevelVisibility()
    }

    /**
     * 同步房间等级
     */
    private fun syncRoomLevel() {
        // With no room info, nothing is selected and the elementary defaults from initView stay on
        // screen.
        val roomInfo = attrViewModel.refreshRoomInfo() ?: return
        val coins = roomInfo.coins

        // 直接查找是否有匹配的等级
        val matchedLevel = listOf(
            RoomTeenPattieLevelData.ELEMENTARY,
            RoomTeenPattieLevelData.INTERMEDIATE,
            RoomTeenPattieLevelData.MASTER
        ).find { it.levelCoin == coins }

        matchedLevel?.also { levelData ->
            sudGameViewModel.selectLevel(levelData)
        }
    }

    /**
     * 观察角色变化
     */
    private fun observeRole() {
        // The emitted role value is ignored; ownership is recomputed from the cached user id on
        // each emission.
        attrViewModel.myRole.observe(getLifecycleOwner()) { role ->
            updateChangeLevelVisibility()
        }
    }

    /**
     * 更新更改等级按钮的可见性
     */
    private fun updateChangeLevelVisibility() {
        val canChangeLevel =
            memberController.isOwner(ProfileModule.getCachedUid())

        if (canChangeLevel) {
            binding.roomEnterFee.ivChangeLevel.show()
            binding.roomEnterFee.root.setOnClickListener {
                // A tap during a running game does nothing, so the level cannot change mid-game;
                // if the route yields no dialog, nothing is shown either.
                if (sudGameViewModel.isGamePlaying()) return@setOnClickListener

                // 只有未开局时才能展示选择弹框
                (Router.navigation("/room/teen_pattie_change") as BaseDialogFragment?)
                    ?.show(getFragmentManager())
            }
        } else {
            // The click listener set for an owner is removed here, so a demoted owner's tap
            // no longer opens the picker.
            binding.roomEnterFee.ivChangeLevel.hide()
            binding.roomEnterFee.root.setOnClickListener(null)
        }
    }
}
