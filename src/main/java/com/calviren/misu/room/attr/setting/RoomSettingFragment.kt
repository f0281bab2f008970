/*
 * A bottom-sheet dialog for editing a room's cover, title, notice and seat-entry mode, plus its
 * public chat and super-mic switches. RoomAttrViewModel's room info fills the form when data loads
 * and again whenever its roomInfo LiveData emits; chat status and the super-mic config come from
 * the other two view models. Picking an image only updates roomCoverPath and the preview, and
 * nothing else is sent until Save. Save submits cover, name, notice and mic status first, then
 * sends the chat switch state once that answers, and dismisses the dialog after the chat call
 * answers.
 */
package com.calviren.misu.room.attr.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.commonui.widget.switchbutton.SwitchButton
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.room.data.RoomMicStatus
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.stat.RoomSettingStatEvent
import app.result.Result2 as Result
import app.result.lazyNone
import app.ui.toast.showFailure
import app.route.Router
import app.room.model.isActiveStatus
import app.room.model.isIdleStatus
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.room.binding.RoomSettingBinding
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.data.model.WpRoomInfo

class RoomSettingFragment : BottomDialogFragment(R.layout.room_fragment_room_setting) {

    override val fgTag = "RoomSettingFragment"

    companion object {
        private const val TAG = "RoomSettingFragment"
    }

    private val binding: RoomSettingBinding by viewBinding(RoomSettingBinding::bind)

    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }
    private val roomSeatViewModel by viewModels<SeatsViewModel> { RoomViewModelFactory() }

    /**
     * Built lazily on first use in initViews, because it needs the activity's result registry;
     * each picked image is passed on to onImageSelectResult.
     */
    private val selectImageObserver by lazyNone {
        object : SelectImageLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onImageSelected(source: String, resultCode: Int, path: String?, url: String?) {
                onImageSelectResult(path, url)
            }
        }
    }

    /**
     * Stays empty until an image result with both path and URL arrives, and Save sends whatever
     * value it holds at that moment.
     */
    private var roomCoverPath: String = ""

    private fun onImageSelectResult(path: String?, url: String?) {
        // A result missing either the local path or the display URL is dropped, so the previous
        // preview and roomCoverPath stay unchanged.
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) return
        roomCoverPath = path
        binding.roomCover.setImageUrl(url)
    }

    private fun showRoomInfo(roomInfo: WpRoomInfo?) {
        roomInfo ?: return
        binding.roomCover.setImageUrl(roomInfo.picUrl)
        binding.roomNameLayout.content.setText(roomInfo.name)
        binding.roomNoticeLayout.content.setText(roomInfo.notice)

        // The seated switch is off only when micStatus equals REQUIRED's status; a null or any
        // other value turns it on. For example, REQUIRED gives unchecked and NORMAL gives checked.
        if (null != roomInfo.micStatus) {
            if (roomInfo.micStatus == RoomMicStatus.REQUIRED.status) {
                binding.seatedSwitchBtn.isChecked = false
            } else {
                binding.seatedSwitchBtn.isChecked = true
            }
        } else {
            binding.seatedSwitchBtn.isChecked = true
        }

        // A room type that is neither active nor idle leaves the seated controls' visibility as it
        // was.
        if (isActiveStatus(roomInfo.type)) {
            binding.seatedSwitchBtn.visibility = View.GONE
            binding.roomSeatedAutoTv.visibility = View.GONE
        } else if (isIdleStatus(roomInfo.type)) {
            binding.seatedSwitchBtn.visibility = View.VISIBLE
            binding.roomSeatedAutoTv.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the password dialog through the router and does nothing if the route yields null; the
     * boolean argument tells the dialog whether an existing password is being changed.
     */
    private fun showSetRoomPasswordDialog(isChangePwd: Boolean = false) {
        (Router.newTarget("/room/set_room_password") as BaseDialogFragment?)?.let { dialogFragment ->
            dialogFragment.arguments = Bundle().apply {
                putBoolean("extra_is_change_password", isChangePwd)
            }

            dialogFragment.show(parentFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RoomSettingStatEvent.reportShow()
    }

    override fun initViews() {
        super.initViews()

        binding.roomCoverLayout.setOnClickListener {
            selectImageObserver.startSelectImage()

            RoomSettingStatEvent.reportSwitchClick(RoomSettingStatEvent.Btn.ROOM_COVER)
        }
        lifecycle.addObserver(selectImageObserver)

        binding.roomNameLayout.title.text = ResourceUtils.getString(R.string.room_title)
        binding.roomNoticeLayout.title.text = ResourceUtils.getString(R.string.room_notice)
        binding.chatSwitchBtn.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
                // Only changes flagged fromUser are reported, so setting isChecked from loaded
                // chat status does not add a statistic here unless the widget passes fromUser as
                // true.
                if (fromUser) {
                    RoomSettingStatEvent.reportSwitchClick(RoomSettingStatEvent.Btn.PUBLIC_SCREEN, if (isChecked) CommonEventValue.Switch.OPEN else CommonEventValue.Switch.CLOSE)
                }
            }
        }
        // No immediate action here; the seated switch's state is only read when Save is pressed.
        binding.seatedSwitchBtn.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
            }
        }
        binding.superMicSwitchBtn.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
                // Super-mic is saved at once rather than on Save. If the call fails or returns
                // false, the switch flips back, so turning it on leaves it off again.
                if (fromUser) roomSeatViewModel.updateVipMicConfig(isChecked).observe(viewLifecycleOwner) {
                    if (it !is Result.Success || !it.data) binding.superMicSwitchBtn.isChecked = !isChecked
                }
            }
        }
        binding.saveTv.setOnClickListener {
            showLoading()
            // Captured before the request so that a failed update can put the switch back to this
            // value.
            val seatedChecked = binding.seatedSwitchBtn.isChecked
            attrViewModel.updateRoomInfo(roomCoverPath, binding.roomNameLayout.content.editableText.toString(),
                    binding.roomNoticeLayout.content.editableText.toString(),
                    (if (seatedChecked) RoomMicStatus.NORMAL else RoomMicStatus.REQUIRED).status)
                    .observe(viewLifecycleOwner) {
                        var result = CommonEventValue.Result.SUCCESS
                        var statError = ""
                        // A failure shows the error, keeps its text for the statistic and restores
                        // the seated switch, but the flow still goes on to the chat call below.
                        if (it is Result.Failure) {
                            it.showFailure()
                            statError = it.error.statError
                            result = CommonEventValue.Result.FAILED
                            binding.seatedSwitchBtn.isChecked = seatedChecked
                        }
                        // The action reported is EDIT_ROOM_COVER whichever fields were edited,
                        // with SUCCESS unless the update returned a Failure.
                        RoomSettingStatEvent.reportEdit(RoomSettingStatEvent.Action.EDIT_ROOM_COVER, result, statError)
                        dismissLoading()
                        val chatChecked = binding.chatSwitchBtn.isChecked
                        // Chained inside the first observer, so the chat call starts only after
                        // the room update answers, and dismiss runs after this second answer, on
                        // success or failure alike.
                        chatMessageViewModel.roomChatOperate(binding.chatSwitchBtn.isChecked)
                                .observe(viewLifecycleOwner) {
                                    if (it is Result.Failure) {
                                        //失败回滚
                                        binding.chatSwitchBtn.isChecked = chatChecked
                                    }
                                    dismiss()
                                }
                    }
        }
    }

    override fun loadData() {
        super.loadData()
        // This shows any cached room info at once. roomInfo in observeViewModel refreshes
        // it later, and showRoomInfo ignores null.
        attrViewModel.getRoomInfo()?.let(::showRoomInfo)
        // Nothing is observed here; the answer is picked up through chatStatus in
        // observeViewModel.
        chatMessageViewModel.getRoomChatStatus()
        roomSeatViewModel.getVipMicConfig()
                .observe(viewLifecycleOwner) { result ->
                    if (result is Result.Success) {
                        // Only a success sets the switch, so on failure it keeps the layout's
                        // initial state.
                        binding.superMicSwitchBtn.isChecked = result.data
                    }
                }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.chatStatus.observe(viewLifecycleOwner,
                { status ->
                    if (status is Result.Success) {
                        binding.chatSwitchBtn.isChecked = status.data
                    }
                })

        // Each emission replaces the cover, title, notice and seated switch with the emitted
        // values.
        attrViewModel.roomInfo.observe(viewLifecycleOwner, ::showRoomInfo)
    }
}
