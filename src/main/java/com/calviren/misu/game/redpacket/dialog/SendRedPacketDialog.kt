/*
 * A bottom dialog for sending a red packet: the user picks a coin amount and a number of grabbers
 * from preset lists, then sends. initViews builds one row of buttons for each list. Button taps
 * update curSelectNum and curSelectPeopleNum, and the send button passes both to
 * RedPacketViewModel. The dialog closes on success and opens the wallet's insufficient-funds
 * dialog when currency runs short. isSending is set on each send and cleared by the first result,
 * so repeated taps in between send nothing.
 */
package com.calviren.misu.game.redpacket.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.result.Result2
import app.route.Router
import app.ui.toast.showResultToast
import app.util.DisplayUtils
import com.calviren.misu.game.R
import app.game.binding.RedPacketSendBinding
import app.game.binding.RedPacketSelectBtnBinding
import redpacket.data.coinValues
import redpacket.data.grabNums
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import app.viewmodel.RouletteViewModelFactory
import app.room.RoomModule
import app.wallet.WalletModuleProxy
import com.calviren.misu.wallet.data.CurrencyNotSufficientError

class SendRedPacketDialog : BottomDialogFragment(R.layout.game_dialog_send_red_packet) {

    companion object {

        private const val SPAN_COUNT = 4
        /**
         * Splits the screen width, minus 44dp of padding, into four equal columns, so each preset
         * button takes a quarter of the usable width. The value is computed once, when the
         * companion object is initialised.
         */
        private val itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(44f)) / SPAN_COUNT
        private val itemHeight = DisplayUtils.dpToPx(32f)
    }

    override val fgTag: String = "SendRedPacketDialog"
    private val binding: RedPacketSendBinding by viewBinding(RedPacketSendBinding::bind)
    private var roomId: Long = 0L
    /**
     * Set when a send starts and cleared on the first result of any kind; while true, further send
     * taps are ignored.
     */
    private var isSending = false

    /**
     * Each list holds its bindings in the same order as its presets, so a click index selects both
     * the button and its value.
     */
    private val coinsSelectBindings = ArrayList<RedPacketSelectBtnBinding>()
    private val peopleNumSelectBindings = ArrayList<RedPacketSelectBtnBinding>()

    private val redPacketViewModel: RedPacketViewModel by viewModels {
        RouletteViewModelFactory()
    }

    // In RTL layouts the presets are shown reversed, so the default sits at the end
    private val coins = if (DisplayUtils.isRtl()) {
        coinValues.reversed()
    } else {
        coinValues
    }
    private val peopleNum = if (DisplayUtils.isRtl()) {
        grabNums.reversed()
    } else {
        grabNums
    }

    /**
     * In RTL the list is reversed, so its last index holds the same value as index 0 in LTR: the
     * first entry of coinValues is the default either way.
     */
    private var curSelectNum = coins[if (DisplayUtils.isRtl()) coins.lastIndex else 0]
    private var curSelectPeopleNum = peopleNum[if (DisplayUtils.isRtl()) peopleNum.lastIndex else 0]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument the id is 0. This value is only passed on to the history page.
        roomId = arguments?.getLong("extra_room_id") ?: 0
    }

    override fun initViews() {
        super.initViews()
        addCoins()
        addSendNumOfPeople()
        binding.tvRecord.setOnClickListener {
            activity ?: return@setOnClickListener
            Router.instance.buildRequest(activity!!, "/game/red_packet_history")
                .putExtra("extra_room_id", roomId)
                .start()
        }
        binding.tvSend.setOnClickListener {
            // The send request uses the room id from RoomModule, not the roomId argument, and does
            // nothing when there is no current room.
            val roomId = RoomModule.getRoomId() ?: return@setOnClickListener
            if (isSending) {
                return@setOnClickListener
            }
            isSending = true
            // The result is observed with viewLifecycleOwner, so the callback stops once the
            // dialog's view is destroyed.
            redPacketViewModel.sendRedPacket(roomId, curSelectNum, curSelectPeopleNum).observe(viewLifecycleOwner) { result ->
                isSending = false
                when (result) {
                    is Result2.Success -> {
                        showResultToast(result)
                        dismiss()
                    }
                    is Result2.Failure -> {
                        // A CurrencyNotSufficientError opens the wallet dialog instead of a toast.
                        // Every other failure is shown as a toast.
                        if (result.error is CurrencyNotSufficientError) {
                            showCoinNoEnoughDialog()
                        } else {
                            showResultToast(result)
                        }
                    }
                }
            }
        }
    }

    private fun addCoins() {
        // Clearing first keeps the binding indices aligned with coins if the buttons are built
        // again.
        coinsSelectBindings.clear()
        coins.forEachIndexed { index, i ->
            val selectBtn = RedPacketSelectBtnBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            selectBtn.apply {
                btnSelect.text = i.toString()
                btnSelect.isSelected = i == curSelectNum
            }
            binding.flCoins.addView(
                selectBtn.root,
                ViewGroup.LayoutParams(itemWidth, itemHeight)
            )
            coinsSelectBindings.add(selectBtn)
            // Captures the list index, not the value; onCoinsSelect resolves it back to
            // coins[index].
            selectBtn.root.setOnClickListener {
                onCoinsSelect(index)
            }
        }
    }

    private fun addSendNumOfPeople() {
        peopleNumSelectBindings.clear()
        peopleNum.forEachIndexed { index, i ->
            val selectBtn = RedPacketSelectBtnBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            selectBtn.apply {
                btnSelect.text = i.toString()
                root.isSelected = i == curSelectPeopleNum
            }
            binding.flPeople.addView(
                selectBtn.root,
                ViewGroup.LayoutParams(itemWidth, itemHeight)
            )
            peopleNumSelectBindings.add(selectBtn)
            selectBtn.root.setOnClickListener {
                onPeopleNumSelect(index)
            }
        }
    }

    private fun onCoinsSelect(index: Int) {
        // Marks only the tapped button as selected and stores its preset as the amount to send.
        coinsSelectBindings.forEachIndexed { i, selectBtn ->
            selectBtn.btnSelect.isSelected = index == i
            curSelectNum = coins[index]
        }
    }

    private fun onPeopleNumSelect(index: Int) {
        // Same pattern as onCoinsSelect, applied to the grabber-count buttons and peopleNum.
        peopleNumSelectBindings.forEachIndexed { i, selectBtn ->
            selectBtn.btnSelect.isSelected = index == i
            curSelectPeopleNum = peopleNum[index]
        }
    }

    private fun showCoinNoEnoughDialog() {
        // Returns silently when the fragment is detached. Otherwise the wallet dialog is shown
        // through childFragmentManager.
        val activity = this.activity ?: return
        WalletModuleProxy.instance.showWalletNotSufficientDialog(activity, childFragmentManager)
    }
}
