/*
 * Turns gift-related notifications from the gift and bag view models into room chat messages, and
 * for gift sends also into animations on the room's gift effect view. onCreate sets up the gift
 * roll list and registers the observers. Each notification is routed to a handler that adds chat
 * messages through ChatMessageViewModel and then, unless ToolMenuRegistry.isGiftEffectEnabled()
 * returns true, picks an effect entity by the gift's animType. onStart and onStop play and stop
 * the effect view, and onNewIntent restarts it and empties the roll list. The component also acts
 * as a MemberInfoSource, loading room member data through RoomMemberViewModel, and it hands itself
 * to the roll list's item binder.
 */
package com.calviren.misu.room.gift.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.effect.mp4.data.Mp4PathType
import com.calviren.frame.effect.svga.data.PathType
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.mvvmViewModel
import com.calviren.misu.gift.data.GiftAnimType
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.gift.adapter.SendGiftInfoRollViewBinder
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import app.result.lazyNone
import app.result.Result2
import app.util.ViewLocationUtils
import app.util.formatCountTruncated
import app.util.DisplayUtils as PopupUtils
import app.resource.ResourceUtils
import app.anim.vap.effect.VideoEffectEntity
import effect.mp4.Mp4EffectEntity
import effect.svga.SVGAEffectEntity
import app.room.binding.RoomActivityBinding
import app.room.diff.ItemDiffCallback
import app.room.factory.RoomViewModelFactory
import app.room.tool.ToolMenuRegistry
import app.operation.OperationModuleImpl
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import app.wallet.WalletModuleProxy
import app.wallet2.WalletSource
import app.bag.BagModule
import app.gift.model.NewerSendFirstGiftNotify
import app.gift.model.SendGiftItem
import app.gift.model.SendGiftNotify
import app.bag.data.NewerSendFirstBagGiftNotify
import app.bag.data.SendBagGiftNotify
import bag.viewmodel.BagViewModelContract
import chat.message.content.BagGiftMessage
import chat.message.content.ChatMessage
import chat.message.content.GiftMessage
import chat.message.content.LuckyGiftContent
import chat.message.content.SystemMsgContent
import gift.effect.CommonGiftEffectEntity
import gift.viewmodel.GiftViewModelContract
import gift.GiftModule
import room.member.action.MemberInfoSource
import room.operate.provider.MemberViewProvider
import room.reward.luckygift.LuckyGiftRewardEffectFactory
import profile.module.ProfileModule
import kotlinx.coroutines.launch
import java.io.File

/**
 * 房间礼物动画组件
 * 负责监听各类礼物通知并播放动画，同时维护礼物滚动列表
 */
class RoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomActivityBinding,
    private val memberViewProvider: MemberViewProvider
) : ViewComponent(lifecycleOwner), MemberInfoSource {

    // 礼物业务 ViewModel，承接送礼通知
    private val giftViewModel: GiftViewModelContract? by lazyNone {
        // The type is nullable, and every use goes through ?. or ?.let, so a null from GiftModule
        // means no gift observers are registered and setLoading is skipped.
        GiftModule.getGiftViewModel(getViewModelStoreOwner())
    }

    // 背包业务 ViewModel，用于承接背包赠送礼物通知
    private val bagViewModel: BagViewModelContract? by lazyNone {
        // Nullable like giftViewModel; if it is null, bag gift notifications are never observed
        // and reset() in onCreate is skipped.
        BagModule.provideViewModel(getViewModelStoreOwner())
    }

    // 礼物展示列表适配器
    private val adapter: MultiTypeListAdapter<SendGiftItem> by lazyNone {
        // Registered with a SendGiftItem binder in setupRecyclerView; onNewIntent passes it the
        // emptied items list.
        MultiTypeListAdapter<SendGiftItem>(ItemDiffCallback())
    }

    // 礼物展示数据集合
    private val items = ArrayList<SendGiftItem>()

    // 成员管理ViewModel
    private val memberViewModel: RoomMemberViewModel by mvvmViewModel(
        key = this,
        clazz = RoomMemberViewModel::class,
        storeProducer = { getFragment()?.viewModelStore ?: requireActivity().viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    // 聊天消息ViewModel，用于添加聊天消息
    private val chatMessageViewModel: ChatMessageViewModel by mvvmViewModel(
        key = this,
        clazz = ChatMessageViewModel::class,
        storeProducer = { getFragment()?.viewModelStore ?: requireActivity().viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    // 充值套餐ViewModel
    private val rechargePackageViewModel: RechargePackageViewModelApi? by lazyNone {
        // Only used once, for refresh() in onCreate; it is skipped when the module returns null.
        OperationModuleImpl.instance.getRechargeViewModel(getViewModelStoreOwner())
    }

    // 钱包余额刷新ViewModel
    private val walletViewModel: WalletSource? by lazyNone {
        // Refreshed only when the current user wins a lucky gift.
        WalletModuleProxy.instance.getWalletViewModel(getViewModelStoreOwner())
    }

    /**
     * Prefers the member's on-seat view from memberViewProvider. When the uid has no seat view, a
     * sender falls back to giftNoSeatStartView and a receiver to giftNoSeatEndView, so an image
     * animation always has start and end anchors.
     */
    private fun getSeatView(uid: Long, isSender: Boolean): View {
        return memberViewProvider.findMemberView(uid)
            ?: if (isSender) binding.giftNoSeatStartView else binding.giftNoSeatEndView
    }

    /**
     * The handler does up to three things: it refreshes the wallet, it may show a banner effect,
     * and it always adds one LUCKY_GIFT_REWARD chat message.
     */
    private fun handleLuckyGiftRewardNotify(event: LuckyGiftLotteryNotify) {
        // 当前用户中奖时刷新钱包余额
        if (event.userInfo.uid == ProfileModule.cachedUid) {
            // Compared against ProfileModule.cachedUid, so other users' wins in the room do not
            // trigger a balance refresh.
            walletViewModel?.refresh()
        }

        // showPlace 为 1 时在横幅位置展示中奖特效
        if (event.showPlace == 1) {
            // The banner effect is added only when showPlace equals 1. For any other value only
            // the chat message below is added.
            binding.bannerEffectView.addEntity(
                LuckyGiftRewardEffectFactory(
                    path = "",
                    rewardNotify = event
                )
            )
        }
        // 添加幸运礼物中奖消息
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(
                    type = MessageType.LUCKY_GIFT_REWARD,
                    body = LuckyGiftContent(event),
                )
            )
        )
    }

    private fun handleNewerSendFirstBagGiftNotify(event: NewerSendFirstBagGiftNotify) {
        // The arguments go in the order receiverName, then senderName, and the placeholders in
        // room_newer_first_send_gift must follow that order.
        val content = ResourceUtils.getFormattedString(
            R.string.room_newer_first_send_gift,
            event.receiverName,
            event.senderName
        )
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(
                    type = MessageType.SYSTEM,
                    body = SystemMsgContent(content),
                )
            )
        )
        // The returned user info is not used here. The coroutine runs in the owner's
        // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
        getLifecycleOwner().lifecycleScope.launch {
            ProfileModule.getUserInfoByUid(event.sender, false)
        }
    }

    // 处理首次赠送通知
    private fun handleNewerSendFirstGiftNotify(event: NewerSendFirstGiftNotify) {
        // This is the same as the bag first-gift handler but for a different event type, so a
        // change to one should be made to the other too.
        val content = ResourceUtils.getFormattedString(
            R.string.room_newer_first_send_gift,
            event.receiverName,
            event.senderName
        )
        chatMessageViewModel.addMessages(
            listOf(
                ChatMessage.create(
                    type = MessageType.SYSTEM,
                    body = SystemMsgContent(content),
                )
            )
        )
        getLifecycleOwner().lifecycleScope.launch {
            ProfileModule.getUserInfoByUid(event.sender, false)
        }
    }

    // 处理背包礼物赠送通知
    private fun handleSendBagGiftNotify(event: SendBagGiftNotify) {
        // One BAG_GIFT message is added per receiver, each with a single-uid set. For toUidSet {5,
        // 9} two messages are added, one with {5} and one with {9}. An empty set adds no messages.
        for (uid in event.toUidSet) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.create(
                        type = MessageType.BAG_GIFT,
                        body = BagGiftMessage(
                            event.roomId,
                            event.fromUid,
                            hashSetOf(uid),
                            event.bagGiftInfo,
                            event.count,
                            event.ts
                        )
                    )
                )
            )
        }
        // The early return happens after the chat messages are added, so messages still appear
        // when no animation is queued.
        if (ToolMenuRegistry.isGiftEffectEnabled()) {
            return
        }
        // The branches compare against the GiftAnimType type values. An animType that matches none
        // of them queues no animation.
        if (event.bagGiftInfo.animType == GiftAnimType.IMAGE.type) {
            // The start and end views and the window positions are passed as lambdas. The seat
            // lookups and coordinates are therefore computed whenever the entity calls them, not
            // when the notification arrives. The image size is 80 dp, converted to px.
            binding.giftEffectView.addEntity(
                CommonGiftEffectEntity(
                    path = event.bagGiftInfo.pic,
                    giftImgSizePx = PopupUtils.dpToPx(80),
                    fromUid = event.fromUid,
                    toUidSet = event.toUidSet,
                    startView = { getSeatView(it, true) },
                    endViews = { it.map { getSeatView(it, false) }.toSet() },
                    windowLocation = { ViewLocationUtils.getLocationInWindow(binding.giftEffectView) },
                    windowCenterLocation = { ViewLocationUtils.getCenterInWindow(binding.giftEffectView) },
                )
            )
        } else if (event.bagGiftInfo.animType == GiftAnimType.SVGA.type) {
            val path = event.bagGiftInfo.effectSavePath
            // 本地文件不存在或为空时改用网络地址，空文件会被删除
            val needUrlFallback = path == null || run {
                val file = File(path)
                if (file.exists()) {
                    if (file.length() <= 0L) {
                        file.delete()
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            if (needUrlFallback) {
                binding.giftEffectView.addEntity(SVGAEffectEntity(
                    path = event.bagGiftInfo.effect,
                    pathType = PathType.URL
                ))
            } else {
                // This branch is reached only when path was non-null, so the !! on effectSavePath
                // holds.
                binding.giftEffectView.addEntity(SVGAEffectEntity(
                    path = event.bagGiftInfo.effectSavePath!!,
                    pathType = PathType.FILE
                ))
            }
        } else if (event.bagGiftInfo.animType == GiftAnimType.MP4.type) {
            val path = event.bagGiftInfo.effectSavePath
            // A null or empty saved path streams the effect from its URL. Otherwise the entity
            // gets the parent directory of the saved file, not the file itself. For example,
            // "a/b/gift.mp4" becomes "a/b". A path with no directory part makes parent null, and
            // the !! then throws.
            if (path.isNullOrEmpty()) {
                binding.giftEffectView.addEntity(
                    Mp4EffectEntity(
                        path = event.bagGiftInfo.effect,
                        pathType = Mp4PathType.URL,
                        ""
                    ),
                    getLifecycleOwner()
                )
            } else {
                binding.giftEffectView.addEntity(
                    Mp4EffectEntity(
                        path = File(path).parent!!,
                        pathType = Mp4PathType.FILE,
                        ""
                    ),
                    getLifecycleOwner()
                )
            }
        }  else if (event.bagGiftInfo.animType == GiftAnimType.NEW_MP4.type) {
            // NEW_MP4 has no URL fallback. When the saved path is null or empty, nothing plays.
            // Unlike the MP4 branch, no lifecycle owner is passed to addEntity here.
            event.bagGiftInfo.effectSavePath?.let {
                if (it.isNotEmpty()) {
                    binding.giftEffectView.addEntity(VideoEffectEntity(path = it))
                }
            }
        }
    }

    // 处理送礼通知
    private fun handleSendGiftNotify(event: SendGiftNotify) {
        // The rank text is updated first, so it changes even when effects are disabled and no
        // animation is queued.
        binding.roomRank.valueText.text = formatCountTruncated(event.amount)
        // As with bag gifts, one GIFT message is added per receiver uid, each carrying a
        // single-element uid set.
        for (uid in event.toUidSet) {
            chatMessageViewModel.addMessages(
                listOf(
                    ChatMessage.create(
                        type = MessageType.GIFT,
                        body = GiftMessage(
                            event.roomId,
                            event.fromUid,
                            hashSetOf(uid),
                            event.gitInfo,
                            event.count,
                            event.ts
                        )
                    )
                )
            )
        }
        // Same rule as for bag gifts: the chat messages are already added before this return.
        if (ToolMenuRegistry.isGiftEffectEnabled()) {
            return
        }
        // The animType dispatch mirrors the bag handler, but reads iconUrl and resourceUrl from
        // gitInfo instead of pic and effect.
        if (event.gitInfo.animType == GiftAnimType.IMAGE.type) {
            binding.giftEffectView.addEntity(
                CommonGiftEffectEntity(
                    path = event.gitInfo.iconUrl,
                    giftImgSizePx = PopupUtils.dpToPx(80),
                    fromUid = event.fromUid,
                    toUidSet = event.toUidSet,
                    startView = { getSeatView(it, true) },
                    endViews = { it.map { getSeatView(it, false) }.toSet() },
                    windowLocation = { ViewLocationUtils.getLocationInWindow(binding.giftEffectView) },
                    windowCenterLocation = { ViewLocationUtils.getCenterInWindow(binding.giftEffectView) },
                )
            )
        } else if (event.gitInfo.animType == GiftAnimType.SVGA.type) {
            val path = event.gitInfo.effectSavePath
            // 本地文件不存在或为空时改用网络地址，空文件会被删除
            val needUrlFallback = path == null || run {
                // This is the same null, missing and empty check as the bag SVGA branch, including
                // deleting a zero-length file before falling back to resourceUrl.
                val file = File(path)
                if (file.exists()) {
                    if (file.length() <= 0L) {
                        file.delete()
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            if (needUrlFallback) {
                binding.giftEffectView.addEntity(SVGAEffectEntity(
                    path = event.gitInfo.resourceUrl,
                    pathType = PathType.URL
                ))
            } else {
                binding.giftEffectView.addEntity(SVGAEffectEntity(
                    path = event.gitInfo.effectSavePath!!,
                    pathType = PathType.FILE
                ))
            }
        } else if (event.gitInfo.animType == GiftAnimType.MP4.type) {
            val path = event.gitInfo.effectSavePath
            // An empty or null saved path uses resourceUrl. Otherwise the parent directory of the
            // file is passed, with the same !! precondition as the bag MP4 branch.
            if (path.isNullOrEmpty()) {
                binding.giftEffectView.addEntity(
                    Mp4EffectEntity(
                        path = event.gitInfo.resourceUrl,
                        pathType = Mp4PathType.URL,
                        ""
                    ),
                    getLifecycleOwner()
                )
            } else {
                binding.giftEffectView.addEntity(
                    Mp4EffectEntity(
                    path = File(path).parent!!,
                    pathType = Mp4PathType.FILE,
                    ""
                ),
                    getLifecycleOwner()
                )
            }
        }  else if (event.gitInfo.animType == GiftAnimType.NEW_MP4.type) {
            // A missing local path means no animation for this type.
            event.gitInfo.effectSavePath?.let {
                if (it.isNotEmpty()) {
                    binding.giftEffectView.addEntity(VideoEffectEntity(path = it))
                }
            }
        }
    }

    /**
     * 配置并初始化礼物滚动列表
     */
    private fun setupRecyclerView() {
        binding.sendGiftsRollRv.apply {
            // The list is vertical and not reversed.
            layoutManager = LinearLayoutManager(this@RoomGiftComp.getContext(), LinearLayoutManager.VERTICAL, false)
            // Registering the SendGiftItem binder before setting the adapter means the type is
            // known before any item is bound. The binder receives this component.
            this@RoomGiftComp.adapter.register(SendGiftItem::class.java, SendGiftInfoRollViewBinder(this@RoomGiftComp))
            setAdapter(this@RoomGiftComp.adapter)
        }
    }

    /**
     * 监听礼物相关的业务通知
     */
    private fun observeViewModels() {
        // Null values from the three gift LiveData streams are skipped through return@observe.
        // Note that the SendGiftNotify stream is the one returned by getFirstChargeState and the
        // first-gift stream by getGiftResult.
        giftViewModel?.let { vm ->
            vm.getFirstChargeState().observe(getLifecycleOwner()) { sendGiftNotify ->
                handleSendGiftNotify(sendGiftNotify ?: return@observe)
            }
            vm.getGiftResult().observe(getLifecycleOwner()) { newerSendFirstGiftNotify ->
                handleNewerSendFirstGiftNotify(newerSendFirstGiftNotify ?: return@observe)
            }
            vm.getGiftLuckyNotify().observe(getLifecycleOwner()) { luckyGiftRewardNotify ->
                handleLuckyGiftRewardNotify(luckyGiftRewardNotify ?: return@observe)
            }
        }
        // The bag streams pass values straight to their handlers without a null check.
        bagViewModel?.let { vm ->
            vm.bagSnapshot.observe(getLifecycleOwner()) { sendBagGiftNotify ->
                handleSendBagGiftNotify(sendBagGiftNotify)
            }
            vm.bagStatus.observe(getLifecycleOwner()) { newerSendFirstBagGiftNotify ->
                handleNewerSendFirstBagGiftNotify(newerSendFirstBagGiftNotify)
            }
        }
    }

    override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {
        // Each call observes a fresh LiveData from getRoomMembersInfo. The callback runs only for
        // Result2.Success, so failures and other states never reach the caller. It can run more
        // than once if that LiveData emits several successes.
        memberViewModel.getRoomMembersInfo(uidSet).observe(getLifecycleOwner()) { result ->
            if (result is Result2.Success) {
                callback(result.data)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Calling stop then play restarts the effect view for the new intent.
        binding.giftEffectView.stop()
        binding.giftEffectView.play()
        // The shared items list is cleared and resubmitted, so the roll list shows nothing after a
        // new intent.
        items.clear()
        adapter.submitItems(items)
    }

    override fun onCreate() {
        super.onCreate()
        // The list is configured before the observers are registered, so it has its layout manager
        // and adapter before any notification handler runs.
        setupRecyclerView()
        observeViewModels()
        rechargePackageViewModel?.refresh()
        giftViewModel?.setLoading(false)
        bagViewModel?.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The roll list is released after the superclass teardown.
        binding.sendGiftsRollRv.release()
    }

    override fun onStart() {
        super.onStart()
        // Effects play only while the component is started; onStop stops them again.
        binding.giftEffectView.play()
    }

    override fun onStop() {
        super.onStop()
        binding.giftEffectView.stop()
    }
}
