/*
 * Shows a room's chat messages in a RecyclerView, choosing a view binder from each message's
 * content type, and keeps the list pinned to the newest message unless the user has scrolled away.
 * In that case a tip bar appears instead. The flag isAudoScroll2Bottom links the parts: the
 * idle-scroll listener sets it, the chatMessages observer reads it to choose between a delayed
 * scroll and the tip, and both tip methods check it. The fragment is also the listener handed to
 * every binder: it answers member lookups, role checks and bubble-path requests, and handles
 * avatar clicks, mentions and the report popup. loadData fills the list from messages already held
 * by the view model, and onNewIntent clears and reloads them.
 */
package com.calviren.misu.room.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.adapter.BagGiftViewBinder
import com.calviren.misu.room.chat.adapter.ChatImageViewBinder
import com.calviren.misu.room.chat.adapter.EmotionResultViewBinder
import com.calviren.misu.room.chat.adapter.GiftViewBinder
import com.calviren.misu.room.chat.adapter.GrabRedPacketResultViewBinder
import com.calviren.misu.room.chat.adapter.MentionMessageViewBinder
import com.calviren.misu.room.chat.adapter.MicViewBinder
import com.calviren.misu.room.chat.adapter.TextMessageViewBinder
import com.calviren.misu.room.chat.adapter.WelcomeViewBinder
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.data.RoomMember
import app.room.binding.RoomMessageListBinding
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import app.route.Router
import message.MessageServiceModule
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import app.room.message.adapter.AnnouncementAdapter
import app.room.message.adapter.HighlightTextAdapter
import app.room.message.adapter.LuckyGiftAdapter
import app.room.message.adapter.MemberAdapter
import app.room.message.adapter.MessageDiffCallback
import app.room.message.adapter.OnTakeMicListener
import app.room.message.adapter.PartyCardAdapter
import app.room.message.adapter.PlaceholderAdapter
import chat.message.content.ChatMessage
import chat.message.content.TextMsgContent
import chat.message.listener.ChatEventListener
import chat.message.listener.ChatItemTag
import chat.message.listener.MessageActionListener
import app.anchor.AnchorModule
import app.anchor.callback.AnchorObserver
import app.anchor.viewmodel.AnchorViewModelContract
import app.bag.BagModule
import bag.viewmodel.BagViewModelContract
import app.message.sync.callback.SessionMessageCallback
import app.result.Result2
import app.result.lazyNone as unsafeLazy
import app.room.factory.RoomViewModelFactory
import profile.module.ProfileModule
import app.ui.view.hide
import app.ui.view.show
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding

class ChatMessageFragment : BaseFragment(R.layout.room_fragment_chat_message), MessageActionListener,
    ChatEventListener, ChatItemTag, MemberInfoSource, AnchorObserver,MemberRoleChecker,OnTakeMicListener {
    private val binding by viewBinding(RoomMessageListBinding::bind)

    /**
     * Created on first use and kept for the fragment's lifetime; MessageDiffCallback decides which
     * rows change when a new list is submitted.
     */
    private val adapter: MultiTypeListAdapter<ChatMessage> by unsafeLazy {
        MultiTypeListAdapter(
            MessageDiffCallback(),
        )
    }
    /**
     * Scoped to the host activity, so fragments of the same activity share this instance and its
     * message list.
     */
    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = {
        RoomViewModelFactory()
    })
    /**
     * May be null; every use goes through a safe call, so a null result turns the anchor check
     * into a no-op.
     */
    private val anchorViewModel: AnchorViewModelContract? by unsafeLazy {
        AnchorModule.getAnchorViewModel(
            this
        )
    }

    /**
     * Resolved against the activity on first access, which happens in observeViewModel, so the
     * fragment must be attached by then.
     */
    private val sessionDetailViewModel: SessionMessageCallback? by unsafeLazy {
        MessageServiceModule.getSessionDetailViewModel(
            requireActivity()
        )
    }
    private val bagViewModel: BagViewModelContract? by unsafeLazy {
        BagModule.provideViewModel(
            this.requireActivity()
        )
    }

    /**
     * Holds a single entry, and its index 0 is the only position popupMessageOpWindow acts on.
     */
    private val messageOpItems: List<String> = arrayListOf(
        ResourceUtils.getString(com.calviren.misu.R.string.common_report)
    )

    /**
     * Maps a sender uid to a bubble resource path. The session result observer fills it, a newer
     * result for the same uid overwrites the old one, and getUserBubblePath reads it.
     */
    private val userBubbles = hashMapOf<Long, String>()
    /**
     * Built once so that removeCallback can cancel exactly the instance that was posted. Running
     * it jumps to the last item, hides the tip, clears pending messages and turns auto-scroll back
     * on.
     */
    private val scrollToBottomRunnable: Runnable by unsafeLazy {
        Runnable {
            binding.messageRecyclerView.scrollToPosition(adapter.getDataCount() - 1)
            showNewMessageTip(false)
            chatMessageViewModel.clearMessages()
            isAudoScroll2Bottom=true
        }
    }
    private var isAudoScroll2Bottom = true

    /**
     * Each call adds another observer tied to the fragment's lifecycle, and the callback fires
     * only on a Success result.
     */
    override fun checkState(callback: (Boolean) -> Unit) {
        super<AnchorObserver>.checkState(callback)
        anchorViewModel?.checkIsAnchor()?.observe(this) {
            if (it is Result2.Success) {
                callback(it.data)
            }
        }
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember) -> Unit) {
        // Bound to the view lifecycle, so the callback stops once the view is destroyed, even if
        // the lookup has not finished.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            // Only a successful result reaches the callback.
            if (it is Result2.Success) {
                callback(it.data)
            }
        }
    }

    /**
     * The checks are substring tests, and "zip" is tested first, so a path containing both
     * substrings takes the first branch. If a path contains neither, or the uid has no entry, the
     * callback is never invoked.
     */
    override fun getUserBubblePath(uid: Long, callback: (bubbleDir: String, uid: Long) -> Unit) {
        if (userBubbles[uid]?.contains("zip") == true) {
            val path = userBubbles[uid] ?: "" //获取到的是 .../xxx.zip 文件路径
            // Keeps everything up to and including the last slash. For example, "/a/b/x.zip"
            // yields "/a/b/".
            val bubbleDir = path.substring(0,path.lastIndexOf('/')+1)
            callback(bubbleDir, uid)
        } else if (userBubbles[uid]?.contains("png") == true) {
            callback(userBubbles[uid] ?: "", uid)
        }
    }

    override fun initViews() {
        binding.messageRecyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        // Every binder that takes listeners receives this fragment, so clicks, lookups and role
        // checks all come back to the methods below.
        adapter.register(ChatMessage::class).to(
            TextMessageViewBinder(
                requireActivity(),
                this,
                this,
                this
            ),
            WelcomeViewBinder(
                requireActivity(),
                this,
                this,
                this
            ),
            EmotionResultViewBinder(this, this, this, chatMessageViewModel.scope),
            AnnouncementAdapter(this),
            MemberAdapter(
                this,
                this,
                this
            ),
            GrabRedPacketResultViewBinder(this, this, this),
            HighlightTextAdapter(),
            ChatImageViewBinder(this, this, this, this),
            PartyCardAdapter(),
            GiftViewBinder(this, this, this),
            BagGiftViewBinder(this, this, this),
            MentionMessageViewBinder(
                requireActivity(),
                this,
                this,
                this
            ),
            MicViewBinder(callback = this),
            LuckyGiftAdapter(),
            PlaceholderAdapter(listener = this)
        ).withKotlinClassLinker { _, data ->
            when (data.contentType) {
                // Each content type maps to one binder registered above. Any type not listed falls
                // through to PlaceholderAdapter, so every item always resolves to a view.
                MessageType.TEXT -> TextMessageViewBinder::class
                MessageType.WELCOME -> WelcomeViewBinder::class
                MessageType.SYSTEM -> AnnouncementAdapter::class
                MessageType.EMOTION_RESULT -> EmotionResultViewBinder::class
                MessageType.ENTER_NOTIFICATION -> MemberAdapter::class
                MessageType.GRAB_RED_PACKET_RESULT -> GrabRedPacketResultViewBinder::class
                MessageType.ROULETTE -> HighlightTextAdapter::class
                MessageType.IMAGE -> ChatImageViewBinder::class
                MessageType.MY_ACTIVITY -> PartyCardAdapter::class
                MessageType.GIFT -> GiftViewBinder::class
                MessageType.BAG_GIFT -> BagGiftViewBinder::class
                MessageType.MENTION -> MentionMessageViewBinder::class
                MessageType.MIC-> MicViewBinder::class
                MessageType.LUCKY_GIFT_REWARD -> LuckyGiftAdapter::class
                else -> PlaceholderAdapter::class
            }
        }
        binding.messageRecyclerView.adapter = adapter
        binding.messageRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling stops. With 50 items, a last visible position of 49
                // re-enables auto-scroll and hides the tip, while 45 leaves it off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm =
                        binding.messageRecyclerView.layoutManager as LinearLayoutManager
                    val lastVisible = lm.findLastVisibleItemPosition()
                    isAudoScroll2Bottom = lastVisible==adapter.getDataCount() - 1
                    if (isAudoScroll2Bottom){
                        chatMessageViewModel.clearMessages()
                        showNewMessageTip(false)
                    }
                    // Runs on every idle state, whether or not the user is at the bottom, and
                    // passes the item at the last visible position.
                    chatMessageViewModel.removeMessagesBefore(adapter.getItem(lastVisible))
                }
            }

        })

        // The tip has two modes. If the new-message text is showing, a tap clears pending messages
        // and posts one scroll to the bottom after 200 ms, cancelling any earlier post. Otherwise
        // the mention tip is showing, and the tap scrolls to the index returned by
        // removeOldestMatch.
        binding.messageTipLayout.setOnClickListener {
            if (binding.newMessageText.visibility == View.VISIBLE){
                chatMessageViewModel.clearMessages()
                removeCallback(scrollToBottomRunnable)
                postDelayedOnUiThread(block = scrollToBottomRunnable, delayMillis = 200)
            }else{
                val indexToScroll = chatMessageViewModel.removeOldestMatch()
                scroll2Pos(indexToScroll)
            }
        }
    }

    /**
     * Role checks are answered directly from the fragment-scoped member view model.
     */
    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomHost(uid: Long): Boolean {
        return memberViewModel.isMember(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }



    override fun loadData() {
        super.loadData()


        // Restores messages the activity-scoped view model already holds, so the list is filled
        // again after the view is recreated.
        adapter.submitItems(chatMessageViewModel.getMessages())
    }

    override fun mentionUser(uid: Long, name: String) {
        super<MemberInfoSource>.mentionUser(uid, name)
        // Mentioning yourself is ignored, judged against the cached uid.
        if (uid == ProfileModule.getCachedUid()) {
            return
        }
        // Adds "@" and a trailing space, so the name "Ana" is passed as "@Ana ".
        chatMessageViewModel.updateUserName(uid, "@$name ")
    }

    override fun observeViewModel() {
        chatMessageViewModel.chatMessages.observe(viewLifecycleOwner) { list ->
            adapter.submitItems(list)
            if (list.isNotEmpty()) {
                // Removing before posting means a burst of updates within 200 ms leads to a single
                // scroll. When auto-scroll is off, the tip appears instead.
                if (isAudoScroll2Bottom) {
                    removeCallback(scrollToBottomRunnable)
                    postDelayedOnUiThread(block = scrollToBottomRunnable, delayMillis = 200)
                } else {
                    showNewMessageTip(true)
                }
            }
        }
        // A Success result carries a uid and a bubble path. The path is cached, and then every row
        // sent by that uid is redrawn so its binder asks getUserBubblePath again. Failures change
        // nothing.
        sessionDetailViewModel?.resultLiveData?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Failure -> {

                }
                is Result2.Success -> {
                    userBubbles[it.data.first] = it.data.second
                    // Indices are collected in one pass over the items and notified afterwards,
                    // one notifyItemChanged per matching row.
                    val items = mutableListOf<Int>()
                    adapter.items.forEachIndexed { index, item ->
                        if (item is ChatMessage) {
                            if (item.senderUid == it.data.first) {
                                items.add(index)
                            }
                        }
                    }
                    items.forEach { index ->
                        adapter.notifyItemChanged(index)
                    }
                }
                else -> {}
            }

        }

        // Every room id change is passed on to the session view model.
        chatMessageViewModel.currentRoomIdLive.observe(viewLifecycleOwner) {
            sessionDetailViewModel?.onOffsetChanged(it)
        }
        // Observed with the view lifecycle, like the other observers here.
        chatMessageViewModel.filteredMessages.observe(viewLifecycleOwner) {
            showMentionTips(it)
        }
    }

    /**
     * Creates the member-info dialog by reflection and passes the uid under "extra_uid". The
     * dialog is shown on the child fragment manager.
     */
    override fun onAvatarClick(uid: Long) {
        val args = Bundle()
        args.putLong("extra_uid", uid)
        val roomMembers =
            RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
        roomMembers.setArguments(args)
        roomMembers.show(childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending scroll so it cannot touch the binding after the view is gone.
        removeCallback(scrollToBottomRunnable)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing first means loadData submits only what the view model holds after the clear.
        chatMessageViewModel.clearMessages()
        loadData()
    }

    override fun onTakeMic() {
        chatMessageViewModel.onMicOn()
    }

    override fun popupMessageOpWindow(view: View, message: ChatMessage) {
        // Returns without a popup if the fragment is detached.
        val ctx = context ?: return
        // Declared before the click listener so the listener can dismiss the popup, which is
        // assigned only once listPopup has been built.
        var popupWindow: QMUIPopup? = null
        val listAdapter = ArrayAdapter(
            ctx,
            com.calviren.misu.R.layout.item_popup_list_big,
            messageOpItems
        )
        val onItemClick =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        // open report fragment
                        (Router.instance.newTarget("/common_report") as BaseDialogFragment?)?.let { report: BaseDialogFragment ->
                            report.setArguments(Bundle().also {
                                it.putLong("extra_uid", message.senderUid)
                                it.putInt(
                                    "extra_report_from",
                                    ReportFrom.CHAT_MESSAGE.scene
                                )
                                it.putSerializable(
                                    "extra_report_type",
                                    ReportType.ROOM_CHAT
                                )
                                (message.content as? TextMsgContent)?.let { content ->
                                    it.putStringArrayList("extra_report_items", arrayListOf(content.text))
                                }
                            })
                            report.show(childFragmentManager)
                        }
                    }
                }

                // Runs for any tapped position, not only the report entry.
                popupWindow?.dismiss()
            }

        popupWindow =
            QMUIPopups.listPopup(
                ctx,
                QMUIDisplayHelper.dp2px(ctx, 78),
                QMUIDisplayHelper.dp2px(ctx, 180),
                listAdapter,
                onItemClick
            )
                .animStyle(3)
                .preferredDirection(0)
                .shadow(true)
                .skinManager(QMUISkinManager.defaultInstance(ctx))
                .show(view)
    }

    private fun scroll2Pos(i: Int) {
        // A negative index, such as no matching message from removeOldestMatch, means there is
        // nothing to scroll to.
        if (i < 0) {
            return
        }
        postDelayedOnUiThread(delayMillis = 200, block = Runnable {
            val lm =
                binding.messageRecyclerView.layoutManager as LinearLayoutManager
            // After a 200 ms delay, places item i 30 pixels below the top edge of the list.
            lm.scrollToPositionWithOffset(
                i,
                30
            )
        })

    }

    private fun showMentionTips(it: List<ChatMessage>) {
        // The mention tip wins only while the user is scrolled away from the bottom. Otherwise the
        // layout is handed to showNewMessageTip, driven by mentionVisible.
        if (it.isNotEmpty() && !isAudoScroll2Bottom) {
            binding.notificationImage.show()
            binding.notificationText.show()
            binding.newMessageText.hide()
        } else {
            showNewMessageTip(chatMessageViewModel.mentionVisible.value == true)
        }
    }

    private fun showNewMessageTip(it: Boolean) {
        // Passing false, or being in auto-scroll mode, always hides the whole tip. When the tip is
        // shown, pending mentions take precedence over the plain new-message text.
        if (it && !isAudoScroll2Bottom) {
            binding.messageTipLayout.show()
           if (chatMessageViewModel.filteredMessages.value?.isNotEmpty() == true){
               binding.notificationImage.show()
               binding.notificationText.show()
               binding.newMessageText.hide()
           }else{
               binding.notificationImage.hide()
               binding.notificationText.hide()
               binding.newMessageText.show()
           }
        } else {
            binding.messageTipLayout.hide()
        }
    }
}
