/*
 * Bottom dialog for editing the room name. It loads the current name into the text field, and
 * RoomNameTextWatcher enables save only for a changed, non-empty name. On save, the trimmed name
 * goes through RoomAttrViewModel. Success dismisses the dialog and failure shows the error. In
 * both cases an edit statistic is reported with the result and the failure reason.
 */
package com.calviren.misu.room.attr.setting

import androidx.fragment.app.viewModels
import app.result.Result2
import app.room.binding.RoomNameEditBinding
import app.room.factory.RoomViewModelFactory
import app.ui.toast.showFailure
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.widget.KeyboardBottomDialogFragment
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.stat.RoomSettingStatEvent

class RoomNameEditFragment: KeyboardBottomDialogFragment(R.layout.room_fragment_room_name_edit) {

    internal val binding: RoomNameEditBinding by viewBinding(RoomNameEditBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * The watcher compares the typed text against this name to decide whether saving is allowed.
     */
    internal var currentRoomName = ""

    companion object {
        const val TAG = "RoomNameEditFragment"
    }

    override fun initViews() {
        binding.editText.addTextChangedListener(RoomNameTextWatcher(this))
        binding.saveButton.setOnClickListener {
            val name = binding.editText.text.toString().trim()
            // Each click observes a new LiveData tied to the view lifecycle.
            attrViewModel.updateRoomName(name).observe(viewLifecycleOwner) { res ->
                var result = CommonEventValue.Result.SUCCESS
                var reason = ""
                if (res is Result2.Success<*>) {
                    dismiss()
                } else if (res is Result2.Failure) {
                    showFailure(res)
                    result = CommonEventValue.Result.FAILED
                    reason = res.error.statError
                }

                RoomSettingStatEvent.reportEdit(RoomSettingStatEvent.Action.EDIT_ROOM_NAME, result, reason)
            }

        }
    }

    override val fgTag: String
        get() = TAG

    override fun loadData() {
        super.loadData()
        attrViewModel.getRoomInfo()?.let { roomInfo ->
            updateRoomName(roomInfo.name)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    private fun updateRoomName(name: String) {
        // This is set before setText, so the watcher fired by setText sees the loaded name as
        // unchanged and keeps save disabled.
        this.currentRoomName = name
        binding.editText.setText(name)
    }
}
