/*
 * Shows the seat-count options from the fragment arguments as a three-column grid, marks the one
 * whose count matches the room's current seat number, and switches the room to a tapped option
 * through SuperRoomViewModel. initViews fills currentMicNumber and superRoomData, which loadData
 * needs before it builds the checked copies for the adapter. A tap goes from onSuperRoomClick,
 * sometimes through a confirmation, to updateRoomMicCount, whose LiveData result ends in
 * updateSuperRoomData.
 */
package com.calviren.misu.room.micseat.superroom

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.result.lazyNone
import app.ui.toast.showToast
import app.room.micseat.superroom.SuperRoomAdapter
import app.room.micseat.superroom.SuperRoomClickListener
import app.room.micseat.superroom.SuperRoomDiffCallback
import app.room.micseat.superroom.SuperRoomErrorTips
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.room.R
import app.room.binding.ModeListBinding
import com.calviren.misu.room.sdk.service.roomService

class SuperRoomDialog : BottomDialogFragment(R.layout.room_fragment_super_room),
    SuperRoomClickListener {

    val binding by viewBinding(ModeListBinding::bind)

    private val superRoomViewModel by activityViewModels<SuperRoomViewModel>()

    private val listAdapter by lazyNone {
        MultiTypeListAdapter(SuperRoomDiffCallback())
    }

    /**
     * Stays 0 when the room service has no roomInfo, so then only an option with count 0 would be
     * checked.
     */
    var currentMicNumber = 0

    var superRoomData: List<SuperRoomData>? = null

    override fun initViews() {
        super.initViews()
        listAdapter.register(SuperRoomData::class.java, SuperRoomAdapter(this))
        binding.recycler.run {
            layoutManager = GridLayoutManager(this@SuperRoomDialog.context, 3, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }

        val roomInfo = roomService.stateFlow.roomInfo
        if (roomInfo != null) {
            currentMicNumber = roomInfo.micNum
        }

        superRoomData = arguments?.getParcelableArrayList("extraSuperRoomData")
        // Closes at once whether the argument is missing or holds an empty list.
        if (superRoomData.isNullOrEmpty()) {
            dismiss()
        }

        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    fun isSupport(data: SuperRoomData): Boolean {
        return data.flag
    }

    override fun loadData() {
        super.loadData()
        val newListData = mutableListOf<SuperRoomData>()
        superRoomData?.forEach {
            // With currentMicNumber 8 and options of count 5, 8 and 10, only the copy for 8 gets
            // isChecked true.
            if (currentMicNumber == it.count) {
                newListData.add(it.copy(isChecked = true))
            } else {
                newListData.add(it.copy(isChecked = false))
            }
        }
        listAdapter.submitList(newListData)
    }

    override fun onSuperRoomClick(data: SuperRoomData) {
        // Checks run in order: the current count does nothing, a locked option with flag false
        // only shows a toast, a lower count asks for confirmation and a higher one is applied at
        // once; with 10 seats, tapping 8 asks first and tapping 12 does not.
        if (data.count == currentMicNumber) return

        if (data.flag.not()) {
            showToast(ResourceUtils.getString(R.string.room_super_switch_unlock))
            return
        }

        // Lowering the seat count asks for confirmation first
        if (data.count < currentMicNumber) {
            val switchDialog = CommonDialog.CommonDialogBuilder().run {
                setTitleText("")
                    .setContentText(ResourceUtils.getString(R.string.room_super_switch_mic_desc))
                    .disableCancelBtn()
                    .setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                        // Closes the confirmation, then sends the option that was tapped.
                        override fun onConfirm(dialog: CommonDialog) {
                            dialog.dismiss()
                            updateRoomMicCount(data)
                        }

                        override fun onCancel() {

                        }
                    })
                build()
            }
            switchDialog.show(childFragmentManager, "updateRoomMicCountDialog")
        } else {
            updateRoomMicCount(data)
        }
    }

    private fun updateRoomMicCount(data: SuperRoomData) {
        showLoading()
        // The loading indicator is hidden only in updateSuperRoomData, once a code is posted;
        // observing with viewLifecycleOwner stops delivery after the view is gone.
        superRoomViewModel.updateRoomMicCount(data.count).observe(viewLifecycleOwner) {
            updateSuperRoomData(it, data)
        }
    }

    private fun updateSuperRoomData(code: Int, data: SuperRoomData) {
        dismissLoading()
        // The view model posts 200 on success and the server's code on failure, so any other value
        // goes to the error tips and the dialog stays open.
        if (code != 200) {
            SuperRoomErrorTips.showSuperRoomError(code)
            return
        }
        // Re-marks the list against the new count in the same way as loadData before closing.
        currentMicNumber = data.count
        val newListData = mutableListOf<SuperRoomData>()
        superRoomData?.forEach {
            if (currentMicNumber == it.count) {
                newListData.add(it.copy(isChecked = true))
            } else {
                newListData.add(it.copy(isChecked = false))
            }
        }
        listAdapter.submitList(newListData)
        dismiss()
    }
}
