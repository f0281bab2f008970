/*
 * Wires the game toolbar: it places the icon row for right-to-left layouts and attaches handlers
 * for the record dialog, the rules dialog and a sound toggle. The toggle keeps its on/off state in
 * this component and passes each new value to the activity-scoped game view model after swapping
 * the icon.
 */
package com.calviren.misu.room.sud.comp

import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.activityViewModels
import com.calviren.misu.room.R
import com.calviren.misu.room.sud.SudGameViewModel
import app.route.Router
import app.util.DisplayUtils
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory

class RoomGameToolBarComp(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    private val sudGameViewModel: SudGameViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * Starts true, so the first tap on the mute icon turns sound off and shows the off icon.
     */
    private var volumeOn = true

    override fun onCreate() {
        super.onCreate()

        initListeners()
        initData()
        initObservers()
    }

    private fun initData() {
    }

    private fun initObservers() {
    }

    private fun initListeners() {

        // A bias of 1 in right-to-left layouts and 0 otherwise keeps the icons packed toward the
        // start side.
        binding.roomGameToolBar.flow.setHorizontalBias(if (DisplayUtils.isRtl()) 1f else 0f)

        binding.roomGameToolBar.ivRecord.setOnClickListener {
            (Router.navigation("/room/teen_pattie_record") as BaseDialogFragment?)?.show(
                activity?.supportFragmentManager ?: return@setOnClickListener
            )
        }
        binding.roomGameToolBar.muteIcon.setOnClickListener {
            volumeOn = !volumeOn
            binding.roomGameToolBar.muteIcon.setImageResource(
                if (volumeOn) R.drawable.icon_ic_volume_on else R.drawable.ic_volume_off
            )
            sudGameViewModel.setSoundEnabled(volumeOn)
        }
        binding.roomGameToolBar.ivRules.setOnClickListener {
            (Router.navigation("/room/teen_pattie_rules_dialog") as BaseDialogFragment?)?.show(
                activity?.supportFragmentManager ?: return@setOnClickListener
            )
        }
    }
}
