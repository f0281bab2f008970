package com.calviren.misu.message.sessiondetail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.binding.MessageActivityChatDetailBinding
import app.message.list.ImagePreviewViewBinder
import app.message.list.MessageAdapter
import app.message.list.OfficialInvitationViewBinder
import app.follow.FollowModule
import app.message.viewmodel.MessageViewModelFactory
import app.result.Result2
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showResultToast
import app.ui.toast.showToast
import com.calviren.frame.data.json.gson
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.datasource.MessageInvitationStatus
import com.calviren.misu.message.datasource.MessageInvitationType
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.profile.dialog.SellCoinsDialog
import com.calviren.misu.profile.dialog.showReportUserActionDialog
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.constant.Room.SendGiftEntrance
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.drakeet.multitype.MultiTypeAdapter
import message.MessageListAdapter
import profile.module.ProfileModule

/**
 * The one-to-one chat with targetUid (route /session_list): the session's messages in time order,
 * the user's own on the right, gift, invitation and room cards in their own rows, and the input that
 * sends a text message; the gift button opens the gift panel for targetUid; the follow button and tip follow them
 * while one does not, the more button reports (/im_report) or blocks them, the feedback button opens /feedback,
 * and the sell-coins button is a coin seller's (UserInfo.isCoinSeller). The official session (its
 * row's targetUid is the user's own: it has no other user) shows the operator's cards, pictures and agency invitations.
 */
class SessionDetailActivity : BaseActivity(), MessageListAdapter.MessageActionListener {

    var targetUid: Long = 0L
    var fromScene: Int = 0
    var titleText: String? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MessageActivityChatDetailBinding.inflate(layoutInflater)
    }

    private val viewModel: SessionDetailViewModel by viewModels { MessageViewModelFactory() }

    private val followViewModel by lazy(LazyThreadSafetyMode.NONE) { FollowModule.getFollowViewModel(this) }

    private var blocked = false

    private val adapter = MultiTypeAdapter()

    override fun initViewModel() {
        super.initViewModel()
        SessionDetailActivity_IBinder().bind(this)
        setContentView(binding.root)
        binding.titleTv.text = titleText
        val mine = MessageItemMineViewBinder(this).setListener(this)
        val other = MessageItemViewBinder(this, targetUid).setListener(this)
        // gifts (MessageBody type 5), family invitations (8) and room cards (9) have rows of their own
        val cards = listOf(
            MessageItemGiftMineViewBinder(this, targetUid), MessageItemGiftReceiverViewBinder(this, targetUid),
            MessageItemInvitationMineViewBinder(this), MessageItemInvitationReceiverViewBinder(this, targetUid),
            MessageItemRoomShareMineViewBinder(this), MessageItemRoomShareReceiverViewBinder(this, targetUid),
        ).onEach { it.setListener(this) }
        // the official session's rows: agency invitations, pictures (opening the image preview), cards with a link
        val official = listOf(OfficialInvitationViewBinder(this), ImagePreviewViewBinder(this), MessageAdapter(this)).onEach { it.setListener(this) }
        adapter.register(MessageContent::class).to(mine, other, *cards.toTypedArray(), *official.toTypedArray()).withKotlinClassLinker { _, item ->
            val body = item.parseMessageBody
            if (targetUid == ProfileModule.getCachedUid()) return@withKotlinClassLinker when {
                body?.invitationType != null -> OfficialInvitationViewBinder::class
                body?.imageUrl != null && body.title == null -> ImagePreviewViewBinder::class
                else -> MessageAdapter::class
            }
            val own = if (item.sender == ProfileModule.getCachedUid()) 0 else 1
            when (item.parseMessageBody?.type) {
                5 -> cards[own]::class
                8 -> cards[2 + own]::class
                9 -> cards[4 + own]::class
                else -> if (own == 0) MessageItemMineViewBinder::class else MessageItemViewBinder::class
            }
        }
        binding.rvMessageList.layoutManager = LinearLayoutManager(this)
        binding.rvMessageList.adapter = adapter
    }

    override fun initObserver() {
        viewModel.getSessionMessages().observe(this) { messages ->
            adapter.items = messages.toList()
            adapter.notifyDataSetChanged()
            if (messages.isNotEmpty()) binding.rvMessageList.scrollToPosition(messages.size - 1)
        }
        viewModel.getSingleMessage().observe(this) {
            if (it is Result2.Success) binding.etMsg.setText("")
        }
        // loadRelationship and the follow calls post (uid, followed) here; the blacklist calls post to followChanges.
        followViewModel?.unfollowChanges?.observe(this) {
            if (it is Result2.Success && it.data.first == targetUid) {
                binding.btnFollow.isVisible = !it.data.second
                binding.llFollowTip.isVisible = !it.data.second
            }
        }
        followViewModel?.followChanges?.observe(this) {
            if (it is Result2.Success && it.data.first == targetUid) blocked = it.data.second
        }
        viewModel.getActionResult().observe(this) { showResultToast(it) }
        // an agency invitation answered: its card shows it resolved (OfficialInvitationViewBinder), here and in the stored chat
        viewModel.getInvitationResult().observe(this) {
            if (it is Result2.Success && it.data.first) {
                val message = it.data.second
                message.messageBody = gson.toJson(message.parseMessageBody?.apply { invitationStatus = MessageInvitationStatus.RESOLVED.getStatus() })
                viewModel.updateLocalMessage(message)
                adapter.notifyItemChanged(adapter.items.indexOf(message))
            } else showFailure(it)
        }
        viewModel.getSendResult().observe(this) {
            if (it !is Result2.Success) showFailure(it) else if (it.data.second.isNotEmpty()) showToast(it.data.second)
        }
    }

    override fun initListener() {
        binding.backIv.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener {
            val text = binding.etMsg.text.toString()
            if (text.isNotBlank()) viewModel.sendMessage(targetUid, 0, text, fromScene, null, null, null)
        }
        binding.ivGift.setOnClickListener {
            (Router.newTarget("/room/gift/panel") as BottomDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", targetUid)
                    putBoolean("extra_is_in_room", false)
                    putInt("extra_gift_entrance", SendGiftEntrance.IM_1V1.entrance)
                    putInt("extra_from_scene", GiftSendScene.IM_1V1.scene)
                }
            }?.show(supportFragmentManager)
        }
        binding.btnFollow.setOnClickListener { followViewModel?.followFrom(targetUid, FollowOpFrom.MESSAGE_DETAIL) }
        binding.tvTipFollow.setOnClickListener { followViewModel?.followFrom(targetUid, FollowOpFrom.MESSAGE_DETAIL) }
        binding.ivTipClose.setOnClickListener { binding.llFollowTip.isVisible = false }
        binding.moreIv.setOnClickListener {
            showReportUserActionDialog(supportFragmentManager, targetUid, blocked,
                { followViewModel?.addBlacklist(targetUid) }, { followViewModel?.removeBlacklist(targetUid) },
                ReportType.IM_CHAT, ReportFrom.SESSION_DETAIL)
        }
        binding.btnFeedback.setOnClickListener { Router.buildRequest(this, "/feedback").navigate() }
        binding.ivSellCoins.setOnClickListener {
            loadUserInfo(targetUid) { buyer ->
                SellCoinsDialog.Builder().setBuyerUserInfo(buyer).setListener(object : SellCoinsDialog.SellCoinsListener {
                    override fun onSellCoins(uid: Long, name: String, count: Int) = viewModel.sellCoin(uid, count)
                }).build().show(supportFragmentManager)
            }
        }
    }

    override fun initData() {
        // the form that adds the stored and pulled messages to the list the screen shows
        viewModel.loadLocalAndNewMessages(targetUid, MutableLiveData())
        viewModel.getRemoteBubble(targetUid)
        binding.btnFollow.isVisible = false
        binding.llFollowTip.isVisible = false
        binding.ivSellCoins.isVisible = false
        loadUserInfo(ProfileModule.getCachedUid()) { binding.ivSellCoins.isVisible = it.isCoinSeller }
        if (targetUid != ProfileModule.getCachedUid()) {
            followViewModel?.loadRelationship(targetUid)
            followViewModel?.loadBlacklistState(targetUid)
        }
    }

    /** An agency invitation of the official session was answered: [locInAdapter] is the answer (MessageInvitationHandleType). */
    override fun onMessageItemClick(message: MessageContent, locInAdapter: Int) {
        if (message.parseMessageBody?.invitationType == MessageInvitationType.CLUB.getType()) viewModel.handleClubInvitation(message, locInAdapter)
    }

    override fun onAvatarClick(view: View, message: MessageContent) {}

    override fun loadUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        viewModel.getUserInfo(uid).observe(this) { if (it is Result2.Success) callback(it.data) }
    }

    override fun onResendClick(message: MessageContent) {
        viewModel.resendMessage(message, fromScene)
    }

    /** A room card was tapped: [sessionId] is its room. */
    override fun onSessionOpen(sessionId: Long) {
        Router.buildRequest(this, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(sessionId, JoinRoomFrom.MESSAGE_ROOM_SHARE.from))
            .start()
    }

    override fun getMessageAt(position: Int): MessageContent = adapter.items[position] as MessageContent

    /** The family invitation card's accept button hands its answer ([pos]) here. */
    override fun onMessageLongClick(message: MessageContent, pos: Int) {
        if (message.parseMessageBody?.type == 8) viewModel.handleFamilyInvitation(message, pos)
    }
}
