/*
 * Hosts the send-gift panel. It embeds GiftPanelFragment as a child for picking a gift and wires
 * the bottom bar's balance and send buttons. A send press branches on the selected tab. Bag gifts
 * go to BagViewModel. Other gifts go to GiftViewModel, after a VIP check that may refetch the
 * profile and show a VIP dialog instead. Both activity-scoped view models expose result streams
 * whose observers refresh the balance, handle profile and IM entrances, show failures, and report
 * the stat event filled at send time. fromScene, isInRoom and entrance must be set before
 * initViews, which reads isInRoom.
 */
package com.calviren.misu.gift

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.CommonEventValue.FROM
import com.calviren.frame.statistics.CommonEventValue.Result
import app.room.RoomModule
import com.calviren.misu.bag.stat.SendBagGiftStatEvent
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.gift.components.GiftPanelBottomOperateComp
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.stat.GiftBoardOperaStatEvent
import com.calviren.misu.gift.stat.SendGiftStatEvent
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.room.constant.Room
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import com.calviren.frame.mvvm.view.viewBinding
import app.result.ApiError
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import bag.viewmodel.BagViewModelFactory
import app.url.UrlConstants
import app.gift.binding.GiftPanelBinding
import gift.listener.GiftMarker
import gift.viewmodel.GiftViewModelFactory
import profile.module.ProfileModule
import app.web.bridge.nav.PayNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendGiftPanelFragment : BaseFragment(R.layout.gift_fragment_send_gift_panel),
    GiftMarker {
    /**
     * Assigned in initComponents; the send handler and both observers dereference it, so they
     * depend on initComponents having run.
     */
    private lateinit var bottomOperateComp: GiftPanelBottomOperateComp
    /**
     * Passed unchanged into both send calls.
     */
    var fromScene = 0
    private lateinit var giftPanelFragment: GiftPanelFragment
    /**
     * Null is not treated uniformly: sends treat it as true and initViews opens tab index 0, but
     * loadData resets state as for false.
     */
    var isInRoom: Boolean? = true
    /**
     * handleProfileEntranceSendGift compares this against the profile and IM entrance codes to
     * decide whether to toast and dismiss.
     */
    var entrance = Room.SendGiftEntrance.NORMAL.entrance
    // lazy viewbinding
    private val binding by viewBinding(GiftPanelBinding::bind)

    /**
     * Activity-scoped, so selectedUids and the send results are shared with anything else in the
     * same activity using this view model.
     */
    private val giftViewModel: GiftViewModel by activityViewModels {
        GiftViewModelFactory()
    }
    private val bagViewModel: BagViewModel by activityViewModels {
        BagViewModelFactory()
    }

    /**
     * Built once on first use and reused for every send. sendNormalOrVipGift overwrites its
     * fields, and the getGiftPairs observer adds the result and reports it. The room id is read
     * only at creation, with 0 when absent.
     */
    private val sendGiftStatEvent by lazyNone {
        SendGiftStatEvent(SendGiftStatEvent.Action.SEND_GIFT).apply {
            location.withValue(SendGiftStatEvent.Location.GIFT_BOX)
            roomId.withValue(RoomModule.getRoomId() ?: 0L)
        }
    }
    /**
     * Same lifecycle as sendGiftStatEvent, but for bag sends; its location reuses
     * SendGiftStatEvent's GIFT_BOX value.
     */
    private val sendBagGiftStatEvent by lazyNone {
        SendBagGiftStatEvent(SendBagGiftStatEvent.Action.SEND_GIFT).apply {
            location.withValue(SendGiftStatEvent.Location.GIFT_BOX)
            roomId.withValue(RoomModule.getRoomId() ?: 0L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.bindObject(this)
        super.onCreate(savedInstanceState)
        // Reported once per fragment creation.
        GiftBoardOperaStatEvent.reportShow()
    }

    override fun initComponents() {
        super.initComponents()
        val comp = GiftPanelBottomOperateComp(this, binding.bottomOperate)
        comp.attach()
        bottomOperateComp = comp
    }

    override fun initViews() {
        super.initViews()

        val inRoom = isInRoom
        giftPanelFragment =
            GiftPanelFragment.createInstance().apply {
                arguments = Bundle().apply {
                    // Only an explicit false selects index 1; true or null selects 0.
                    if (inRoom == false) {
                        putInt("extra_gift_index", 1)
                    } else {
                        putInt("extra_gift_index", 0)
                    }
                }
            }
        // The child panel notifies this fragment of panel changes through this registration.
        giftPanelFragment.setOnGiftPanelChangeListener(this)

        binding.bottomOperate.currencyLayout.setOnClickListener {
            // The store page opens only while attached, but the click stat below is reported
            // either way.
            if (activity != null) {
                PayNavigation.openPay(
                    requireContext(),
                    UrlConstants.storeUrl,
                    FROM.GIFT_ENTRANCE.value
                )
            }
            GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.COINS_BALANCE)
        }

        binding.bottomOperate.sendBtn.setOnClickListener {
            // Read at press time, so the recipients are whatever is selected when the button is
            // tapped.
            val uids = giftViewModel.selectedUids
            if (!giftPanelFragment.isSelectedBagTab()) {
                val gift = giftPanelFragment.getSelectedGift()
                val selectedCount = bottomOperateComp.count
                val currentUser = ProfileModule.getCurrentUser()
                val vipLevel = currentUser?.vipLevel ?: 0
                // Cached vipLevel, or 0 with no current user, is only a first gate. For example,
                // level 2 against vipType 3 triggers a fresh profile fetch.
                if (gift?.isVipGift == true && vipLevel < gift.vipType) {
                    //大于当前VIP等级的礼物，弹出开通VIP对话框
                    CoroutineScope(Dispatcher.instance.uiDispatcher).launch {
                        val userInfoResult =
                            ProfileModule.getUserInfoByUid(ProfileModule.getCachedUid(), false)
                        when (userInfoResult) {
                            is Result2.Success -> {//成功
                                val userInfo = userInfoResult.data
                                // Re-checks with fresh data, so a user who upgraded since caching
                                // gets the gift sent instead of the dialog.
                                if (userInfo.vipLevel < gift.vipType) {
                                    // Stops silently if the fragment lost its activity while the
                                    // fetch was running.
                                    val fragmentManager = activity?.supportFragmentManager ?: return@launch
                                    val dialog = Router.newTarget("/vip_join") as BaseDialogFragment?
                                    if (dialog != null) {
                                        val args = Bundle()
                                        // The dialog receives the VIP type the gift requires.
                                        args.putInt("extra_vip_type", gift.vipType)
                                        dialog.arguments = args
                                        dialog.show(fragmentManager)
                                    }
                                } else {
                                    sendNormalOrVipGift(gift, uids, selectedCount)
                                }
                            }
                            is Result2.Failure -> {
                                showFailure(userInfoResult)
                            }
                        }
                    }
                } else {
                    sendNormalOrVipGift(gift, uids, selectedCount)
                }
            } else {
                // The bag branch ignores bottomOperateComp.count. Stats use num 1 and the
                // unmultiplied price.
                val gift = giftPanelFragment.getSelectedBagGift()
                sendBagGiftStatEvent.apply {
                    giftId.withValue(gift?.id ?: 0L)
                    currencyType.withValue(gift?.type)
                    currencyCount.withValue(gift?.price ?: 0)
                    num.withValue(1)
                    // Joins uids with commas, for example {7, 9} gives "7,9"; an empty set gives
                    // "".
                    toUid.withValue(if (uids.isEmpty()) "" else uids.joinToString(","))
                }
                bagViewModel.sendBagGift(uids, gift, fromScene, isInRoom ?: true, entrance)
            }
            // Reported for both tabs, including when only the VIP dialog results.
            GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.SEND_BTN)
        }

        // The child is attached after the listener and click handlers are set up.
        childFragmentManager.beginTransaction()
            .replace(R.id.gift_panel_fcv, giftPanelFragment)
            .commit()
    }

    private fun sendNormalOrVipGift(gift: GiftInfo?, uids: Set<Long>, selectedCount: Int) {
        sendGiftStatEvent.apply {
            giftId.withValue(gift?.id ?: 0L)
            currencyType.withValue(gift?.type)
            // Total cost is the unit price times the count, for example 10 × 3 = 30. A null gift
            // gives 0.
            currencyCount.withValue((gift?.price ?: 0) * selectedCount)
            num.withValue(selectedCount)
            toUid.withValue(if (uids.isEmpty()) "" else uids.joinToString(","))
        }
        giftViewModel.sendGift(uids, gift, selectedCount, fromScene, isInRoom ?: true, entrance)
    }


    override fun loadData() {
        super.loadData()
        // Outside a room (false or null), the loading flag is cleared and bag state is reset.
        if (isInRoom == false || isInRoom == null) {
            giftViewModel.setLoading(false)
            bagViewModel.reset()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Only the result half of the pair is used. Success refreshes the balance and runs
        // entrance handling; failure may open the store and shows the error.
        giftViewModel.getGiftPairs().observe(viewLifecycleOwner) { (result, _) ->
            val success = result is Result2.Success
            if (success) {
                bottomOperateComp.refreshBalance()
                handleProfileEntranceSendGift()
            } else if (result is Result2.Failure) {
                handleProfileEntranceSendGiftFailed(result.error)
                showFailure(result)
            }

            // Reports once per emission, using the fields written by the most recent
            // sendNormalOrVipGift call.
            sendGiftStatEvent.apply {
                this.result.withValue(if (success) Result.SUCCESS else Result.FAILED)
            }.report()
        }

        // Mirrors the gift observer for bag sends, reporting sendBagGiftStatEvent instead.
        bagViewModel.bagUserStream.observe(viewLifecycleOwner) { (result, _) ->
            val success = result is Result2.Success
            if (success) {
                bottomOperateComp.refreshBalance()
                handleProfileEntranceSendGift()
            } else if (result is Result2.Failure) {
                handleProfileEntranceSendGiftFailed(result.error)
                showFailure(result)
            }

            sendBagGiftStatEvent.apply {
                this.result.withValue(if (success) Result.SUCCESS else Result.FAILED)
            }.report()
        }
    }

    private fun handleProfileEntranceSendGift() {
        // Only these three entrances get the success toast and dismissal; other entrances leave
        // the panel open.
        if (entrance == Room.SendGiftEntrance.PROFILE_BTN.entrance
            || entrance == Room.SendGiftEntrance.PROFILE_CP.entrance
            || entrance == Room.SendGiftEntrance.IM_1V1.entrance
        ) {
            showToastRes(R.string.gift_send_success)
            if (entrance == Room.SendGiftEntrance.PROFILE_CP.entrance) {
                // PROFILE_CP also opens the couple page full screen before the enclosing dialog,
                // if any, is dismissed.
                Router.buildRequest(requireActivity(), "/web/full_screen")
                    .putExtra("extra_url", UrlConstants.coupleUrl)
                    .start()
            }
            (parentFragment as? BaseDialogFragment)?.dismiss()
        }
    }

    private fun handleProfileEntranceSendGiftFailed(error: ApiError) {
        // Only insufficient currency leads to the store, tagged with the PROFILE source whatever
        // the entrance.
        if (error is CurrencyNotSufficientError) {//余额不足
            PayNavigation.openPay(
                requireContext(),
                UrlConstants.storeUrl,
                FROM.PROFILE.value
            )
        }
    }

    fun onBagTabChange(select: Boolean) {
        if (select) { // 切换到背包tab时底部的数量置为1
            bottomOperateComp.count = 1
        }
        // The send button's enabled state is the inverse of the bag tab being selected.
        bottomOperateComp.setSendEnabled(!select)
    }
}
