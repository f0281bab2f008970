/*
 * Bottom dialog for sending gifts in a room. It embeds the routed gift send panel as a child
 * fragment and attaches a header component and an on-mic member selector to its view binding.
 * Router.bindObject fills the uid, isInRoom, entrance and scene fields from arguments in onCreate.
 * These fields are then read when the child panel's arguments are built and when the selector is
 * created. Gift, bag and chat view models come from the activity scope, and any chat user-name
 * update closes the panel.
 */
package com.calviren.misu.room.gift

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.result.LazyUtils
import app.route.Router
import app.room.factory.RoomViewModelFactory
import app.locale.LocaleManager
import com.calviren.frame.mvvm.view.FragmentViewBindings
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.constant.Room
import app.room.binding.RoomPanelsBinding
import com.calviren.misu.room.gift.header.RoomGiftPanelHeaderComp
import com.calviren.misu.room.micseat.view.select.HMicOnMembersSelectorComp
import app.bag.BagModule
import bag.viewmodel.BagViewModelContract
import gift.GiftModule
import gift.viewmodel.GiftViewModelContract

class RoomGiftPanelFragment :
    BottomDialogFragment(R.layout.room_fragment_room_gift_panel) {
    companion object {
        const val TAG: String = "RoomGiftPanelFragment"
    }

    /**
     * Nullable field. A null isInRoom is treated as true wherever it is read below, and uid is
     * handed to the selector as is.
     */
    var uid: Long? = 0

    var isInRoom: Boolean? = true

    var entrance: Int = Room.SendGiftEntrance.NORMAL.entrance

    var scene: Int = FromScene.IN_ROOM.scene

    override val fgTag = TAG

    private val binding: RoomPanelsBinding by FragmentViewBindings.viewBinding(this, RoomPanelsBinding::bind)

    private val giftViewModel: GiftViewModelContract? by LazyUtils.lazyNone {
        GiftModule.getGiftViewModel(requireActivity())
    }
    private val bagViewModel: BagViewModelContract? by LazyUtils.lazyNone {
        BagModule.provideViewModel(requireActivity())
    }

    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }

    override fun dismiss() {
        super.dismiss()
        // Clears the shared gift loading flag each time the dialog is dismissed through this
        // method.
        giftViewModel?.setLoading(false)
    }

    override fun initViews() {
        super.initViews()
        val languageManager = getLanguageManager();
        // Only when the current language is the configured right-to-left one is the selector's
        // profile background turned 180 degrees to mirror it.
        if (languageManager.currentLanguage == LocaleManager.CONSTANTS.rtlLanguage) {
            binding.micOnMembersSelector.profileBk.rotation = 180F
        }
        (Router.newTarget("gift/send_panel") as BaseFragment?)?.let { fragment ->
            val args = Bundle().apply {
                // These are the same extra keys this fragment's own binder reads, so scene, room
                // flag and entrance pass through unchanged, with a null isInRoom sent as true. If
                // the router yields no fragment, the container stays empty.
                putInt("extra_from_scene", scene)
                putBoolean("extra_is_in_room", isInRoom ?: true)
                putInt("extra_gift_entrance", entrance)
            }
            fragment.arguments = args
            // The child fragment manager ties the send panel to this dialog. Replace drops any
            // panel already in send_gift_panel_fcv.
            childFragmentManager.beginTransaction()
                .replace(R.id.send_gift_panel_fcv, fragment)
                .commit()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any user-name update, whatever its value, dismisses the panel. The observer is bound to
        // the view lifecycle.
        chatMessageViewModel.userNameUpdates.observeLambda(viewLifecycleOwner) {
            dismiss()
        }

    }

    private var hMicOnMembersSelectorComp: HMicOnMembersSelectorComp? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created once the view exists, so it can use the binding. The selector reference is kept,
        // while the header component is attached and not stored. isInRoom is passed as isHost,
        // with null meaning true.
        hMicOnMembersSelectorComp = HMicOnMembersSelectorComp(
            lifecycleOwner = this,
            binding = binding.micOnMembersSelector,
            targetUid = uid,
            isHost = isInRoom ?: true,
        ).also {
            it.attach()
        }
        RoomGiftPanelHeaderComp(this, binding, binding.headerPanel).attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding arguments here runs before onActivityCreated reads uid and isInRoom.
        Router.bindObject(this)
    }

}
