/*
 * Shows a bottom-sheet panel with three room types in a grid and switches the current room to the
 * one the user taps. A tap turns the item id into a room type and game scene pair. If that pair
 * equals the stored current selection, nothing is sent. Otherwise the change goes to the room
 * attribute view model, after a confirm dialog if a game is playing. On success the stored
 * selection and the activity-wide game state are updated and the panel closes. The selection lives
 * in companion fields, which initViews seeds from the view model and getChooseScene exposes.
 */
package com.calviren.misu.room.type

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.bottomsheet.BottomActionItem
import app.feature.bottomsheet.BottomActionListener
import app.feature.bottomsheet.BottomDiffCallback
import app.feature.bottomsheet.Diffable
import app.room.binding.RoomTypeBinding
import app.room.factory.RoomViewModelFactory
import app.room.micseat.superroom.SuperRoomErrorTips
import room.type.ui.RoomTypeAdapter
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2 as Result
import app.ui.toast.showToastRes
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.sud.SudGameViewModel

class RoomTypePanelFragment : BottomDialogFragment(R.layout.room_fragment_room_type_panel) {

  val binding by viewBinding(RoomTypeBinding::bind)

  /**
   * Diffed with BottomDiffCallback, so submitList only rebinds items that changed.
   */
  val listAdapter by lazy { MultiTypeListAdapter<Diffable>(BottomDiffCallback()) }

  private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

  /**
   * Scoped to the activity, so game start and stop calls made here affect the game state shared
   * with the host screen, not just this panel.
   */
  private val sudGameViewModel by activityViewModels<SudGameViewModel> { RoomViewModelFactory() }

  /**
   * Companion fields are shared by every instance of the panel and keep their values after it is
   * dismissed.
   */
  companion object {
    // 0 = chat room, 1 = game room
    private var chooseIndex = 0
    // game scene of the room, 0 for a chat room
    private var chooseScene = 0

    /**
     * Returns the scene last read from attrViewModel in initViews or last confirmed by a
     * successful update.
     */
    fun getChooseScene(): Int {
      return chooseScene
    }
  }

  override fun initViews() {
    super.initViews()

    val activity = this.activity ?: return
    // Three spans, so the three items built in loadData fill a single row.
    val layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
    binding.roomTypeRecycler.apply {
      adapter = listAdapter
      this.layoutManager = layoutManager
    }
    listAdapter.register(
      BottomActionItem::class.java,
      RoomTypeAdapter(object : BottomActionListener {
        override fun onBottomAction(info: BottomActionItem) {
          // These ids must match those given to the items in loadData. Any other id changes
          // nothing but still triggers the refresh below.
          when (info.id) {
            1 -> {
              chooseChatRoom()
            }
            2 -> {
              chooseLudoRoom()
            }
            3 -> {
              chooseTeenPattiRoom()
            }
          }
          // Rebinds the whole list after every tap, including taps on the already active type.
          listAdapter.notifyDataSetChanged()
        }
      })
    )
    // Refreshes the shared selection from the view model each time the views are built, so the
    // no-op checks compare against the room's current state.
    chooseIndex = attrViewModel.getRoomState()
    chooseScene = attrViewModel.getRoomSubState()
    loadData()
  }

  override fun loadData() {
    super.loadData()
    val commonItemList = mutableListOf<BottomActionItem>()
    commonItemList.add(
      BottomActionItem(
        R.drawable.img_roomtype_chat, getString(R.string.room_chat_type), 1
      )
    )
    commonItemList.add(
      BottomActionItem(
        R.drawable.img_roomtype_ludo, getString(R.string.room_ludo_type), 2
      )
    )
    commonItemList.add(
      BottomActionItem(
        R.drawable.img_roomtype_teen, getString(R.string.room_teen_type), 3
      )
    )
    listAdapter.submitList(commonItemList)
  }

  private fun chooseChatRoom() {
    // Tapping the type already in effect is ignored. For example, with index 1 and scene 6, a Ludo
    // tap returns here.
    if (chooseIndex == 0 && chooseScene == 0) {
      return
    }
    showRoomTypeConfirmDialog(0, 0)
  }

  private fun chooseLudoRoom() {
    if (chooseIndex == 1 && chooseScene == 6) {
      return
    }
    showRoomTypeConfirmDialog(1, 6)
  }

  private fun chooseTeenPattiRoom() {
    if (chooseIndex == 1 && chooseScene == 12) {
      return
    }
    showRoomTypeConfirmDialog(1, 12)
  }

  private fun showRoomTypeConfirmDialog(type: Int, scene: Int) {
    // With no game running, the switch is sent at once without asking.
    if (!sudGameViewModel.isGamePlaying()) {
      updateRoomTypeResult(type, scene)
      return
    }
    val builder = CommonDialog.CommonDialogBuilder()
    builder.setTitleText(getString(R.string.room_type_dialog_title))
      .setContentText(getString(R.string.room_type_dialog_content))
    builder.setCommonDialogListener(object : CommonDialog.CommonDialogListener {
      override fun onConfirm(dialog: CommonDialog) {
        updateRoomTypeResult(type, scene)
      }

      // Cancelling leaves the room type and stored selection unchanged.
      override fun onCancel() {
      }
    })
    val commonDialog = builder.build()
    commonDialog.show(childFragmentManager, "roomTypeDialog")
  }

  private fun updateRoomTypeResult(type: Int, scene: Int) {
    showLoading()
    // Observed with viewLifecycleOwner, so results arriving after the view is destroyed are not
    // delivered.
    attrViewModel.updateRoomType(type, scene)
      .observe(viewLifecycleOwner) { result ->
        dismissLoading()
        when (result) {
          is Result.Success -> {
            // Chat type stops and then releases the game. Type 1 loads the game for the requested
            // scene.
            when (type) {
              0 -> {
                chooseIndex = 0
                sudGameViewModel.stopGame()
                sudGameViewModel.releaseGame()
              }

              1 -> {
                chooseIndex = 1
                sudGameViewModel.loadGame(scene)
              }
            }
            chooseScene = scene
            dismiss()
          }
          is Result.Failure -> {
            // Three known server codes get their own toast, and every other code goes to
            // SuperRoomErrorTips. On failure the panel stays open and the selection is not
            // changed.
            when (result.error.serverCode) {
              ServerCode.CALCULATOR_ERROR_UPDATE_LUDO.code -> {
                showToastRes(R.string.room_calculator_mode_cannot_switch_type)
              }
              ServerCode.UPDATE_ROOM_TYPE_ERROR_PK.code -> {
                showToastRes(R.string.room_pk_mode_tips)
              }
              ServerCode.UPDATE_ROOM_TYPE_ERROR_COMBAT.code -> {
                showToastRes(R.string.room_combat_mode_tips)
              }
              else -> {
                SuperRoomErrorTips.showSuperRoomError(result.error.serverCode)
              }
            }
          }
        }
      }
  }

}
