/*
 * Shows another user's profile page, made of a collapsing header (avatar, IDs, follower and gift
 * counts, couple partner, room presence) above a list of profile cards built from view-model
 * items. initViewModel sets the content view, enlarges header views by the status bar height,
 * wires click listeners and registers item binders. initObserver subscribes to the follow, gift,
 * bag, profile, tag and decoration LiveData. onResume then asks those view models to load data for
 * uid. Observer callbacks write shared fields (userInfo, followed, blocked, profileItems) that
 * later click handlers and the more-menu read, and keep a couple card at the front of the card
 * list.
 */
package com.calviren.misu.profile.userprofile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.LazyUtils
import app.result.Result2 as Result
import app.resource.ResourceUtils
import app.route.Router
import app.core.base.support.debug.log.Log
import app.core.base.support.toast.PopupUtils
import app.core.base.util.CommonUtils
import app.util.DisplayUtils
import app.core.base.util.toCountText
import app.bag.BagModule
import app.follow.FollowModule
import app.core.feature.follow.model.FollowStats
import gift.GiftModule
import app.core.feature.gift.model.GiftWallStats
import app.navigation.ImageRouter
import profile.module.ProfileModule
import app.core.feature.profile.couple.CoupleState
import app.profile.binding.UserProfileBinding
import app.core.feature.profile.decor.model.SvgaDecorInfo
import app.profile.viewmodel2.ProfileViewModelFactory
import app.core.feature.profile.home.binder.CoupleCardBinder
import app.core.feature.profile.home.binder.DividerBinder
import app.core.feature.profile.home.binder.GiftWallBinder
import app.core.feature.profile.home.binder.PhotoBinder
import app.core.feature.profile.home.binder.ProfileInfoBinder
import app.core.feature.profile.home.binder.ProfileItemDecoration
import app.core.feature.profile.home.binder.StoreActionListener
import app.core.feature.profile.home.binder.StoreBinder
import app.profile.giftwall.TagsBinder
import app.core.feature.profile.home.binder.TitleBinder
import app.profile.giftwall.UserInfoBinder
import app.core.feature.profile.home.binder.UserSelfProvider
import app.core.feature.profile.home.item.CoupleCardData
import app.core.feature.profile.home.item.DividerData
import app.core.feature.profile.home.item.GiftWallData
import app.core.feature.profile.home.item.PhotoData
import app.profile.data.ProfileBaseData
import app.core.feature.profile.home.item.ProfileInfoData
import app.core.feature.profile.home.item.StoreData
import app.core.feature.profile.home.item.TagsData
import app.core.feature.profile.home.item.TitleData
import app.core.feature.profile.home.item.UserInfoData
import app.core.feature.profile.home.listener.CoupleActionListener
import app.core.feature.profile.home.listener.GiftWallActionListener
import app.core.feature.profile.home.listener.PhotoActionListener
import app.core.feature.profile.home.listener.ProfileActionListener
import app.core.feature.profile.home.listener.TagsActionListener
import app.core.feature.session.SessionModule
import app.store.StoreModule
import app.core.feature.vip.VipNameStyle
import app.url.UrlConstants
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.statistics.CommonEventValue.Action
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.R
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.LoverUserInfo
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.TagBaseInfo
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.viewmodel.UserDecorViewModel
import com.calviren.misu.profile.family.FamilyComp
import com.calviren.misu.profile.stat.MeTabStatEvent
import com.calviren.misu.profile.stat.ProfileStatEvent
import com.calviren.misu.profile.tags.UserTagsEditFragment
import com.calviren.misu.profile.tags.viewmodel.UserTagsViewModel
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import com.calviren.misu.room.constant.Room.SendGiftEntrance
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.drakeet.multitype.MultiTypeAdapter
import com.opensource.svgaplayer.SVGADrawable
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Implements the binders' listener interfaces so that card clicks come back here; the binders
 * registered in initViewModel receive this activity as their listener or provider.
 */
class UserProfileActivity : BaseActivity(), PhotoActionListener, ProfileActionListener,
    TagsActionListener, GiftWallActionListener, StoreActionListener, CoupleActionListener, UserSelfProvider {

    /**
     * Read only by sendGift, which passes it on to sendGiftMessage; defaults to the COMMON_IM
     * scene.
     */
    var scene: Int = FromScene.COMMON_IM.scene

    /**
     * The profile owner's id. Loads, routes and gift panels use it, and observers compare the
     * first element of incoming pairs against it so that results for other users are ignored.
     * Stays 0 unless set from outside.
     */
    var uid: Long = 0

    /**
     * Last successfully loaded UserInfo. Until the first Success arrives it is null, and the
     * ID-copy and avatar-preview clicks then do nothing.
     */
    private var userInfo: UserInfo? = null

    /**
     * Mirrors followStateData for uid. The follow button reads it to choose between follow and
     * unfollow.
     */
    private var followed = false
    /**
     * Set from blockStateData for uid; while true, showMoreMenu leaves out the Block entry.
     */
    private var blocked = false

    /**
     * Partner uid whose avatar-frame LiveData is already observed, so that repeated couple updates
     * for the same partner do not subscribe again.
     */
    private var observedLoverUid: Long? = null

    /**
     * Inflated on first access and reused afterwards; LazyThreadSafetyMode.NONE skips
     * synchronization, so the first access should come from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UserProfileBinding.inflate(layoutInflater) }

    /**
     * The view models obtained with viewModels are scoped to this activity. The module-provided
     * ones below are used through safe calls, so a null from their module turns the related loads
     * and observers into no-ops.
     */
    private val profileViewModel by viewModels<ProfileViewModel> {
        ProfileViewModelFactory()
    }

    private val followViewModel by LazyUtils.lazyNone {
        FollowModule.getFollowViewModel(this)
    }

    private val giftViewModel by LazyUtils.lazyNone {
        GiftModule.getGiftViewModel(this)
    }

    private val bagViewModel by LazyUtils.lazyNone {
        BagModule.getBagViewModel(this)
    }

    private val sessionDetailViewModel by LazyUtils.lazyNone {
        SessionModule.getSessionDetailViewModel(this)
    }

    private val userDecorViewModel by viewModels<UserDecorViewModel> {
        ProfileViewModelFactory()
    }

    private val userTagsViewModel by viewModels<UserTagsViewModel> {
        ProfileViewModelFactory()
    }

    private val storeViewModel by LazyUtils.lazyNone {
        StoreModule.getStoreViewModel(this)
    }

    /**
     * Dispatches each item to the binder registered for its class in initViewModel.
     */
    private val profileAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Four spans, but the span lookup set in initViewModel gives each item all 4, so cards stack
     * one per row.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
    }

    /**
     * Collapsed app-bar height in pixels; initViewModel adds the status bar height before the
     * offset listener uses it as the collapse threshold.
     */
    private var appBarMinHeight = ResourceUtils.getDimension(com.calviren.misu.profile.R.dimen.user_profile_app_bar_layout_min_height)

    /**
     * Backing list handed to profileAdapter. It is refilled in place, and updateHeaderItem keeps a
     * CoupleCardData at index 0.
     */
    private var profileItems: ArrayList<ProfileBaseData> = ArrayList()

    /**
     * Holds view components attached in initView.
     */
    private val viewComponents = ArrayList<ViewComponent>()

    /**
     * Calls Router.inject on this activity before the base class continues creation.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    /**
     * FamilyComp gets the header layout and the uid value current at this call; a later change to
     * uid does not reach it.
     */
    override fun initView() {
        super.initView()
        viewComponents.apply {
            add(FamilyComp(this@UserProfileActivity, binding.headerLayout, uid).attach())
        }
    }

    /**
     * Sets the content view, then makes the background, top bar and collapsing toolbar taller by
     * the status bar height and pushes their content down by the same amount, so the header
     * reaches under the status bar while its content stays below it.
     */
    override fun initViewModel() {
        setContentView(binding.root)
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        binding.headerBg.layoutParams = binding.headerBg.layoutParams.apply {
            height += statusBarHeight
        }
        binding.headerBgView.layoutParams = binding.headerBgView.layoutParams.apply {
            height += statusBarHeight
        }

        binding.commonTopBar.layoutParams = binding.commonTopBar.layoutParams.apply {
            height += statusBarHeight
        }
        binding.commonTopBar.setPadding(
            binding.commonTopBar.paddingLeft,
            binding.commonTopBar.paddingTop + statusBarHeight,
            binding.commonTopBar.paddingRight,
            binding.commonTopBar.paddingBottom
        )
        // The collapsed minimum grows by the same amount, so the toolbar still collapses to just
        // below the status bar.
        binding.collapsingToolBarLayout.minimumHeight += statusBarHeight
        (binding.headerLayout.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        // Keeps the alpha threshold in the offset listener consistent with the taller collapsed
        // bar.
        appBarMinHeight += statusBarHeight.toFloat()
        binding.appBarLayout.layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The top bar starts white with alpha 0, so it is invisible over the expanded header until
        // the offset listener raises its alpha.
        binding.commonTopBar.setTitleTextColor(R.color.color_553E3E)
        binding.commonTopBar.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        binding.commonTopBar.background.alpha = 0
        binding.commonTopBar.setRightDrawable(com.calviren.misu.profile.R.drawable.profile_icon_ic_more_white)
        binding.commonTopBar.getRightView().setOnClickListener {
            showMoreMenu()
        }

        // verticalOffset is 0 when expanded and negative while collapsing. With an app bar height
        // of 800 and appBarMinHeight of 200, the divisor is -600: an offset of -300 gives alpha
        // 0.5 (background alpha 127), and -600 gives 1. The result is clamped to 0..1. A height at
        // or below the minimum yields 0, which also avoids dividing by zero.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange: Float = appBarLayout?.height?.toFloat() ?: return@OnOffsetChangedListener
            val alpha = if (totalScrollRange <= appBarMinHeight) 0f else (verticalOffset / (appBarMinHeight - totalScrollRange)).coerceIn(0f, 1f)
            binding.commonTopBar.setTitleAlpha(alpha)
            binding.commonTopBar.background.alpha = (255 * alpha).toInt()
            // In the example above, alpha reaches 0.7 at an offset of -420. From there the bar is
            // mostly white, so the status bar switches to light mode and the icons to black; below
            // it they stay white on a dark status bar.
            if (alpha >= 0.7) {
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                binding.commonTopBar.binding.backIcon.setImageResource(R.drawable.commonui_icon_ic_back_black)
                binding.commonTopBar.binding.right.setImageResource(com.calviren.misu.profile.R.drawable.profile_icon_ic_more_black)
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                binding.commonTopBar.binding.backIcon.setImageResource(R.drawable.commonui_icon_ic_back_white)
                binding.commonTopBar.binding.right.setImageResource(com.calviren.misu.profile.R.drawable.profile_icon_ic_more_white)
            }
        })
        // This page hides the owner-only layout and shows the chat button. The medal view starts
        // hidden and is shown by onMedalsChanged when the tag list is not empty.
        binding.headerLayout.layoutOwnerOnly.visibility = View.GONE
        binding.chatCl.visibility = View.VISIBLE
        binding.headerLayout.medalView.visibility = View.GONE
        // The LiveData returned by follow or unfollow is observed with an empty body, so its
        // result is ignored here. The button text changes only when followStateData reports a new
        // state for uid.
        binding.followCl.setOnClickListener {
            if (followed) {
                followViewModel?.unfollow(uid, FollowOpFrom.PROFILE)?.observe(this) {
                }
            } else {
                followViewModel?.follow(uid, FollowOpFrom.PROFILE)
                    ?.observe(this) {
                    }
            }
            // Reads followed right after the request is issued, so the event names the action just
            // taken unless the state observer changed followed in between.
            ProfileStatEvent(Action.BTN_CLICK).apply {
                btn.update(if (followed) ProfileStatEvent.Btn.UN_FOLLOW else ProfileStatEvent.Btn.FOLLOW)
                send()
            }
        }
        // Opens the session list for uid with the COMMON_IM scene.
        binding.chatIcon.setOnClickListener {
            Router.buildRequest(this, "/session_list")
                .withLong("extra_to_uid", uid)
                .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                .navigate()
        }
        // Router.newTarget may return null, and then nothing is shown. The PROFILE_BTN entrance
        // set here is the one value sendGift forwards as a chat gift message.
        binding.giftIv.setOnClickListener {
            val dialog = Router.newTarget("/room/gift/panel") as BottomDialogFragment?
            if (dialog != null) {
                dialog.arguments = Bundle().apply {
                    putLong("extra_uid", uid)
                    putBoolean("extra_is_in_room", false)
                    putInt("extra_gift_entrance", SendGiftEntrance.PROFILE_BTN.entrance)
                    putInt("extra_from_scene", GiftSendScene.USER_PROFILE.scene)
                }
                dialog.show(supportFragmentManager)
            }
        }

        // The binders must be registered before items reach the adapter, because an item whose
        // class has no binder here cannot be bound. The activity is passed as the listener and as
        // the UserSelfProvider.
        profileAdapter.register(UserInfoData::class.java, UserInfoBinder(this, this, this))
        profileAdapter.register(DividerData::class.java, DividerBinder())
        profileAdapter.register(GiftWallData::class.java, GiftWallBinder(this, this))
        profileAdapter.register(PhotoData::class.java, PhotoBinder(this))
        profileAdapter.register(TitleData::class.java, TitleBinder(null))
        profileAdapter.register(TagsData::class.java, TagsBinder(this))
        profileAdapter.register(StoreData::class.java, StoreBinder(this))
        profileAdapter.register(ProfileInfoData::class.java, ProfileInfoBinder(this))
        profileAdapter.register(CoupleCardData::class.java, CoupleCardBinder(this, false))
        // Returns the full 4 spans for any position, whatever the item type.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // every item takes the full row
                profileAdapter.items.getOrNull(position)
                return 4
            }
        }
        binding.profileRv.run {
            layoutManager = gridLayoutManager
            adapter = profileAdapter
            addItemDecoration(ProfileItemDecoration())
        }

        // Copies the good id when one exists and the short id otherwise, the same value
        // bindUserInfo shows in tvId. If userInfo is still null, nothing is copied; the toast
        // appears only when copyText returns true.
        binding.headerLayout.tvId.setOnClickListener {
            // copy id
            ProfileStatEvent(Action.BTN_CLICK).apply {
                btn.update(ProfileStatEvent.Btn.COPY_ID)
                send()
            }
            val sid = if (userInfo?.goodIdInfo != null) userInfo?.goodIdInfo!!.goodId.toString() else userInfo?.shortId?.toString()
            if (sid?.let { CommonUtils.copyText(sid, sid) } == true) {
                PopupUtils.showToastResWithDuration(com.calviren.misu.profile.R.string.profile_id_copied, 0)
            }
        }
        // Opens a one-image preview at index 0 only when the loaded user has an avatar url.
        binding.headerLayout.ivAvatar.setOnClickListener {
            ProfileStatEvent(Action.BTN_CLICK).apply {
                btn.update(ProfileStatEvent.Btn.AVATAR)
                send()
            }
            userInfo?.url?.let {
                ImageRouter.openPreviewFromContext(
                    this,
                    arrayListOf(it),
                    0,
                    uid
                )
            }

        }
        // Relationship page with key_index 0, paired with the FAN statistic; the follow layout
        // below uses index 1 with the FOLLOW statistic.
        binding.headerLayout.layoutFans.setOnClickListener {
            MeTabStatEvent(Action.BTN_CLICK).apply {
                btn.update(MeTabStatEvent.Btn.FAN)
                send()
            }
            Router.buildRequest(this, "/relationship")
                .withInt("key_index", 0)
                .withLong("uid", uid)
                .navigate()
        }
        binding.headerLayout.layoutFollow.setOnClickListener {
            MeTabStatEvent(Action.BTN_CLICK).apply {
                btn.update(MeTabStatEvent.Btn.FOLLOW)
                send()
            }
            Router.buildRequest(this, "/relationship")
                .withInt("key_index", 1)
                .withLong("uid", uid)
                .navigate()
        }
        // Gift wall page with key_index 0 for the gift count and 1 for the collection count,
        // matching the two counters set in onFollowCountsChanged.
        binding.headerLayout.layoutGiftWall.setOnClickListener {
            Router.buildRequest(this, "gift/wall")
                .withInt("key_index", 0)
                .withLong("uid", uid)
                .navigate()
        }
        binding.headerLayout.layoutGiftCollection.setOnClickListener {
            Router.buildRequest(this, "gift/wall")
                .withInt("key_index", 1)
                .withLong("uid", uid)
                .navigate()
        }

        // Opens the badge page only once currentUser holds a Success, and passes the loaded
        // UserInfo as a parcelable.
        binding.headerLayout.medalView.setOnClickListener {
            if (profileViewModel.currentUser.value == null) {
                return@setOnClickListener
            }
            val userInfo = profileViewModel.currentUser.value
            if (userInfo is Result.Success) {
                Router.buildRequest(this, "/badge")
                    .withLong("extra_uid", uid)
                    .withParcelable("user_info", userInfo.data)
                    .navigate()
            }
        }
    }

    /**
     * Registers lifecycle-bound observers once. The data they receive comes from the loads started
     * in onResume.
     */
    override fun initObserver() {
        Log.i("giftViewModelInstance a :$giftViewModel")
        // Gift-wall statistics arrive as a pair of uid and stats; onFollowCountsChanged fills the
        // header's gift and collection counters from them.
        giftViewModel?.giftWallStatsData()?.observe(this) { onFollowCountsChanged(this, it) }
        profileViewModel.profileItemsLiveData.observe(this) { onProfileItemsChanged(this, it) }

        // Couple state updates both the partner section of the header and the couple card at the
        // top of the list.
        profileViewModel.profileState.observe(this) { onCpInfoChanged(this, it) }

        profileViewModel.tagList.observe(this) { onMedalsChanged(this, it) }

        profileViewModel.currentUser.observe(this) { onUserInfoChanged(this, it) }
        followViewModel?.followStatsData()?.observe(this) { onUserStatsChanged(this, it) }
        followViewModel?.followStateData()?.observe(this) { onFollowStateChanged(this, it) }

        // userIdMap maps user ids to a Long that bindUserInfo treats as a room id.
        profileViewModel.userIdMap.observe(this) { onUserLevelChanged(this, it) }

        // Only updates the flag; the more-menu reads it the next time it is opened.
        followViewModel?.blockStateData()?.let {
            it.observe(this) {
                if (it is Result.Success) {
                    if (it.data.first == uid) {
                        blocked = it.data.second
                    }
                }
            }
        }

        // Any emission reloads the profile for uid; the payload is ignored.
        userTagsViewModel.updateSignal.observe(this) { onRefreshRequested(this, it) }
        observeAvatarFrame()

        // The gift panel and the bag report sends separately, and their gift models supply the
        // image from iconUrl and pic respectively. Only a Success first element is forwarded to
        // sendGift.
        giftViewModel?.sendGiftEvent()?.observeEvent(this) {
            if (it.first is Result.Success) {
                val data = it.second
                sendGift(data.entrance, data.giftInfo?.iconUrl, data.giftInfo?.price, data.count)
            }
        }
        bagViewModel?.sendGiftEvent()?.observeEvent(this) {
            if (it.first is Result.Success) {
                val data = it.second
                sendGift(data.entrance, data.giftInfo?.pic, data.giftInfo?.price, data.count)
            }
        }
    }

    /**
     * Opens the couple page URL in a full-screen web view.
     */
    override fun onCoupleArrowClick() {
        Router.buildRequest(this, "/web/full_screen")
            .withString("extra_url", UrlConstants.getCoupleUrl())
            .navigate()
    }

    /**
     * Does nothing when anotherUid equals ProfileModule.getCachedUid(); otherwise opens that
     * user's profile.
     */
    override fun onCoupleClick(anotherUid: Long) {
        if (anotherUid == ProfileModule.getCachedUid()) return
        Router.buildRequest(this, "/userProfile")
            .withLong("extra_uid", anotherUid)
            .navigate()
    }

    override fun onCoupleRuleClick() {
        Router.buildRequest(this, "/web/full_screen")
            .withString("extra_url", UrlConstants.getCoupleRulesUrl())
            .navigate()
    }

    /**
     * Same target as the header's gift-wall counter: index 0 for uid.
     */
    override fun onGiftWallClick() {
        Router.buildRequest(this, "gift/wall")
            .withInt("key_index", 0)
            .withLong("uid", uid)
            .navigate()
    }

    /**
     * Opens the edit-profile route without passing uid.
     */
    override fun onProfileClick() {
        Router.buildRequest(this, "/editProfile").navigate()
    }

    override fun onProfilePhotoClick() {
        Router.buildRequest(this, "/photos")
            .withLong("extra_uid", uid)
            .navigate()
    }

    /**
     * Binders that consult this provider treat the page as another user's, never the viewer's own.
     */
    override fun isUserSelf(): Boolean {
        return false
    }

    /**
     * Runs on every resume, so returning from another screen reloads the profile, room presence,
     * follow stats and state, block state, couple data and gift-wall stats for uid. It also
     * records a visit and sends a GUEST page-show event each time.
     */
    override fun onResume() {
        super.onResume()

        profileViewModel.loadProfile(uid)
        profileViewModel.loadUserInRoom(uid)
        followViewModel?.loadFollowStats(uid)
        followViewModel?.loadFollowState(uid)
        ProfileStatEvent(Action.SHOW).apply {
            page.update(ProfileStatEvent.Page.GUEST)
            send()
        }
        followViewModel?.loadBlockState(uid)
        profileViewModel.loadCoupleData(uid)
        profileViewModel.getVisitUserHome(uid)
        giftViewModel?.loadGiftWallStats(uid)
        App.getInstance().sendWidgetUpdateBroadcast()
    }

    /**
     * Same panel as the gift button, but the PROFILE_CP entrance means sendGift does not forward
     * these sends as chat messages.
     */
    override fun onSendCPGift() {
        val dialog = Router.newTarget("/room/gift/panel") as BottomDialogFragment?
        if (dialog != null) {
            dialog.arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putBoolean("extra_is_in_room", false)
                putInt("extra_gift_entrance", SendGiftEntrance.PROFILE_CP.entrance)
                putInt("extra_from_scene", GiftSendScene.USER_PROFILE.scene)
            }
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * Creates UserTagsEditFragment by reflection with extra_from 0 and shows it on this activity's
     * fragment manager.
     */
    override fun onTagsClick() {
        val fm = supportFragmentManager
        val bundle = Bundle().apply {
            putInt("extra_from", 0)
        }
        val sceneFragment = UserTagsEditFragment::class.java.newInstance().apply {
            arguments = bundle
        }
        sceneFragment.show(fm)
    }

    override fun onStoreClick(type: Int) {
    }

    /**
     * Ignores stats for other uids; counts are formatted with toCountText, unlike the plain
     * toString used for fan and follow counts.
     */
    private fun onFollowCountsChanged(activity: UserProfileActivity, it: Result<Pair<Long, GiftWallStats>>) {
        if (it is Result.Success) {
            if (it.data.first == activity.uid) {
                activity.binding.headerLayout.tvGiftCount.text = it.data.second.giftCount.toCountText()
                activity.binding.headerLayout.tvCollectCount.text = it.data.second.collectCount.toCountText()
            }
        }
    }

    /**
     * Copies the new items into the shared list and then calls updateHeaderItem before the adapter
     * refresh, so the couple card stays first even though the incoming list has none.
     */
    private fun onProfileItemsChanged(activity: UserProfileActivity, items: List<ProfileBaseData>) {
        activity.profileItems.clear()
        activity.profileItems.addAll(items)
        activity.updateHeaderItem()
        activity.profileAdapter.items = activity.profileItems
        activity.profileAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a fresh CoupleCardData, with coupleData taken from the current profileState when one
     * exists. An empty list becomes [couple]; a list starting with a couple card has it replaced;
     * otherwise the card is inserted at 0. For example, [Title, Photo] becomes [Couple, Title,
     * Photo], and a later call leaves the size at 3 instead of adding a second card.
     */
    private fun updateHeaderItem() {
        val value = profileViewModel.profileState.value
        val coupleCard = CoupleCardData()
        if (value != null) coupleCard.coupleData = value.coupleData
        if (profileItems.isEmpty()) {
            profileItems.add(coupleCard)
        } else {
            if (profileItems[0] is CoupleCardData) profileItems[0] = coupleCard else profileItems.add(0, coupleCard)
        }
    }

    /**
     * Can run before profile items arrive, in which case the list shows only the couple card.
     */
    private fun onCpInfoChanged(activity: UserProfileActivity, it: CoupleState?) {
        activity.updateLoverInfo(it)
        activity.updateHeaderItem()
        activity.profileAdapter.items = activity.profileItems
        activity.profileAdapter.notifyDataSetChanged()
    }

    /**
     * Hides the partner section for null state or an empty user list. Otherwise it takes the last
     * entry whose uid differs from the page uid: [uid, partner] yields partner. If every entry has
     * the page uid, the section is hidden.
     */
    private fun updateLoverInfo(it: CoupleState?) {
        if (it == null || it.coupleInfo.userInfos.isNullOrEmpty()) {
            binding.headerLayout.layoutCouple.visibility = View.GONE
            return
        }
        var loverInfo: LoverUserInfo? = null
        it.coupleInfo.userInfos.forEach {
            if (it.uid != uid) {
                loverInfo = it
            }
        }
        if (loverInfo == null) {
            binding.headerLayout.layoutCouple.visibility = View.GONE
        } else {
            binding.headerLayout.layoutCouple.visibility = View.VISIBLE
        }
        loverInfo?.let { info ->
            binding.headerLayout.ivLoverAvatar.setImageURI(info.url)
            // cpDay is formatted into the love-days string; cpExp is shown as a plain number.
            binding.headerLayout.tvLoveDays.text = ResourceUtils.getString(com.calviren.misu.profile.R.string.profile_love_days, it.coupleInfo.cpDay)
            binding.headerLayout.tvCpExp.text = it.coupleInfo.cpExp.toString()
            // The observer is added once per partner, so repeated updates for the same partner do
            // not stack observers on the returned LiveData.
            if (observedLoverUid != info.uid) {
                observedLoverUid = info.uid
                userDecorViewModel.getDecorations(info.uid, DecorType.AVATAR_FRAME, false)
                    .observe(this) { onLoverEffectChanged(this, it) }
            }

            // The listener is replaced on each couple update. It does nothing when the partner is
            // the cached uid and otherwise opens the partner's profile.
            binding.headerLayout.ivLoverAvatar.setOnClickListener {
                if (loverInfo?.uid == ProfileModule.getCachedUid()) {
                    return@setOnClickListener
                }
                Router.buildRequest(this, "/userProfile")
                    .withSerializable("extra_uid", loverInfo?.uid)
                    .navigate()
            }
        }
    }

    /**
     * Stores the state before updating the button, so the next follow click picks the opposite
     * action.
     */
    private fun onFollowStateChanged(activity: UserProfileActivity, it: Result<Pair<Long, Boolean>>) {
        if (it is Result.Success) {
            if (it.data.first == activity.uid) {
                activity.followed = it.data.second
                activity.updateFollowButton(it.data.second)
            }
        }
    }

    /**
     * Ignores stats for other uids and writes fan and follow counts as plain numbers.
     */
    private fun onUserStatsChanged(activity: UserProfileActivity, it: Result<Pair<Long, FollowStats>>) {
        if (it is Result.Success) {
            if (it.data.first == activity.uid) {
                activity.binding.headerLayout.tvFansCount.text = it.data.second.fansCount.toString()
                activity.binding.headerLayout.tvFollowCount.text = it.data.second.followCount.toString()
            }
        } else if (it is Result.Failure) {
        }
    }

    /**
     * Passes null user info so that bindUserInfo touches only the room section. A missing key
     * gives null, which leaves the room layout unchanged.
     */
    private fun onUserLevelChanged(activity: UserProfileActivity, it: Result<Map<Long, Long>>) {
        if (it is Result.Success) {
            activity.bindUserInfo(null, it.data[activity.uid])
        }
    }

    /**
     * An empty list hides the medal view, and any other list shows it and hands the list to
     * setMedalList.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onMedalsChanged(activity: UserProfileActivity, it: List<*>) {
        activity.binding.headerLayout.medalView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        activity.binding.headerLayout.medalView.setMedalList(it as ArrayList<TagBaseInfo>)
    }

    /**
     * Stores the user for the ID-copy, avatar and other click handlers before binding the header.
     */
    private fun onUserInfoChanged(activity: UserProfileActivity, it: Result<UserInfo>) {
        if (it is Result.Success) {
            activity.userInfo = it.data
            activity.bindUserInfo(it.data)
        } else if (it is Result.Failure) {
        }
    }

    /**
     * Anchors a list popup to the top bar's right icon, using the top activity as its context; it
     * does nothing when there is none. Block appears only while not blocked, and Report always
     * appears. Clicks are matched by the displayed string, so the two resource strings must
     * differ. ObjectRef lets the click listener dismiss a popup that is created in the same
     * expression.
     */
    private fun showMoreMenu() {
        val activity = AppUtil.getTopActivity() ?: return
        val selectItems = ArrayList<String>()
        if (!blocked) {
            selectItems.add(ResourceUtils.getString(R.string.common_block))
        }
        selectItems.add(ResourceUtils.getString(R.string.common_report))
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            activity, com.calviren.misu.profile.R.layout.profile_layout_profile_more, selectItems)
        val mPopup = Ref.ObjectRef<QMUIPopup>()
        mPopup.element = QMUIPopups.listPopup(
            activity, QMUIDisplayHelper.dp2px(activity, 115),
            QMUIDisplayHelper.getScreenWidth(activity) / 2,
            adapter, AdapterView.OnItemClickListener { parent, view, position, id ->
                when (selectItems[position]) {
                    getString(R.string.common_block) -> {
                        blockUser()
                    }
                    getString(R.string.common_report) -> {
                        showReportDialog()
                    }
                }
                mPopup.element?.dismiss()
            }).arrow(false).animStyle(3).preferredDirection(1).
            shadow(true).offsetX(QMUIDisplayHelper.dp2px(activity, -50))
            .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, -10))
            .skinManager(QMUISkinManager.defaultInstance(activity))
            .onDismiss(this::onPopupDismissed)
            .show(binding.commonTopBar.getRightView())
    }

    private fun onPopupDismissed() {

    }

    /**
     * Shows a success or failure toast from the block result. The blocked flag itself changes only
     * through blockStateData.
     */
    private fun blockUser() {
        followViewModel?.block(uid)
            ?.observe(this) {
                showResultToast(it)
            }
    }

    /**
     * If the report route yields no dialog, nothing is shown.
     */
    private fun showReportDialog() {
        val userReportDialog = Router.newTarget("/common_report") as BaseDialogFragment?
        userReportDialog?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putInt("extra_report_from", ReportFrom.USER_PROFILE.scene)
            }
            show(supportFragmentManager)
        }
    }

    /**
     * A Success shows the common success text and a Failure the failed text; any other result
     * shows nothing.
     */
    private fun showResultToast(it: Result<*>) {
        if (it is Result.Success<*>) {
            PopupUtils.showToast(ResourceUtils.getString(R.string.common_success))
        } else if (it is Result.Failure) {
            PopupUtils.showToast(ResourceUtils.getString(R.string.common_failed))
        }
    }

    /**
     * Makes the button visible on the first state received. When followed, it shows the unfollow
     * text without an icon. Otherwise it shows the follow text with an add icon on the
     * reading-start side: the right in RTL and the left otherwise, since this setter takes
     * absolute left and right positions.
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        binding.followCl.visibility = (View.VISIBLE)
        if (isFollowed) {
            binding.followTv.text = ResourceUtils.getString(R.string.common_unfollow)
            binding.followTv.setCompoundDrawables(null, null, null, null)
        } else {
            binding.followTv.text = ResourceUtils.getString(R.string.common_follow)
            if (DisplayUtils.isRtl()) {
                binding.followTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourceUtils.getDrawable(com.calviren.misu.profile.R.drawable.profile_icon_ic_add),
                    null
                )
            } else {
                binding.followTv.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(com.calviren.misu.profile.R.drawable.profile_icon_ic_add),
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Its two halves run independently: onUserInfoChanged passes only userInfo, and
     * onUserLevelChanged passes only the room id. So either can arrive first without clearing the
     * other's views.
     */
    private fun bindUserInfo(userInfo: UserInfo?, userLevelInfo: Long? = null) {
        userInfo?.apply {
            binding.commonTopBar.setTitle(name)
            binding.headerLayout.ivAvatar.setImageUrl(url)
            binding.headerBg.setImageUrl(url, 10)
            binding.headerLayout.tvName.text = name
            VipNameStyle.render(svipLevel, vipLevel, binding.headerLayout.tvName)
            binding.headerLayout.tvId.visibility = View.VISIBLE
            // Only ever shows the official badge; nothing here hides it again.
            if (isOfficial) {
                binding.headerLayout.ivOfficial.visibility = (View.VISIBLE)
            }
            val idText = binding.headerLayout.tvId
            // The good id gets its own colour, background, copy icon and 24dp start padding, while
            // the short id uses the default styling and 6dp. In both cases the text matches what
            // the tvId click copies.
            if (goodIdInfo != null) {
                idText.text = goodIdInfo!!.goodId.toString()
                idText.setTextColor(ResourceUtils.getColor(R.color.color_FFFE4A00))
                idText.setBackgroundResource(R.drawable.label_good_id_bg)
                CommonUtils.setEndDrawable(idText, com.calviren.misu.profile.R.drawable.profile_good_id_copy_ic)
                idText.setPaddingRelative(DisplayUtils.dp(24f), idText.paddingTop, idText.getPaddingEnd(), idText.paddingBottom)
            } else {
                idText.setTextColor(ResourceUtils.getColor(R.color.white))
                idText.setBackgroundResource(com.calviren.misu.profile.R.drawable.profile_sid_bg)
                CommonUtils.setEndDrawable(idText, com.calviren.misu.profile.R.drawable.profile_copy_ic)
                idText.setPaddingRelative(DisplayUtils.dp(6f), idText.paddingTop, idText.getPaddingEnd(), idText.paddingBottom)
                idText.text = ResourceUtils.getString(com.calviren.misu.profile.R.string.profile_short_id, shortId)
            }

            // Any gender value other than FEMALE gets the male background and icon.
            if (gender == Gender.FEMALE.gender) {
                binding.headerLayout.layoutGenderAge.setBackgroundResource(R.drawable.common_sex_female_bg)
                binding.headerLayout.ivGender.setImageResource(R.drawable.common_icon_ic_dating_age_female)
            } else {
                binding.headerLayout.layoutGenderAge.setBackgroundResource(R.drawable.common_sex_male_bg)
                binding.headerLayout.ivGender.setImageResource(R.drawable.common_icon_ic_dating_age_male)
            }
            // A birthday of 0 or less hides the age; otherwise the age is computed by
            // CommonUtils.getAge.
            binding.headerLayout.tvAge.visibility = if (birthday > 0) View.VISIBLE else View.GONE
            if (birthday > 0) {
                binding.headerLayout.tvAge.text = CommonUtils.getAge(birthday).toString()
            }

            binding.headerLayout.userLabelView.setLevel(level)
                .setVipLevel(vipLevel)
                .setSeller(currencySeller, merchant)
                .setFamilyTaillight(familyTaillight, familyTaillightUrl)
                .setIndividualTaillights(individualTaillights)
                .setSvipLevel(svipLevel)
                .setNewUser(isNew)

            // approvalHost 0 hides the verified view; any other value shows it with the reason.
            if (approvalHost == 0) {
                binding.headerLayout.verifiedView.visibility = View.GONE
            } else {
                binding.headerLayout.verifiedView.visibility = View.VISIBLE
                binding.headerLayout.verifiedView.setVerifiedReason(approvalHostReason)
            }
        }

        // A room id of 0 hides the layout and sets a click that only shows a not-in-room toast.
        // Any other id shows the layout, starts the live animation and makes a click enter that
        // room. The listener is replaced on each emission, so it uses the latest id.
        userLevelInfo?.let { roomId ->
            if (roomId == 0L) {
                binding.headerLayout.layoutInRoom.visibility = View.GONE
                binding.headerLayout.layoutInRoom.setOnClickListener { view ->
                    onNoRoomClick(view)
                }
                return@let
            }
            binding.headerLayout.layoutInRoom.visibility = View.VISIBLE
            binding.headerLayout.livingView.startAnim()
            binding.headerLayout.layoutInRoom.setOnClickListener { view ->
                onEnterRoomClick(this, roomId, view)
            }
        }
    }

    /**
     * Sends the ENTER_ROOM statistic, then opens the room with a PROFILE join source.
     */
    private fun onEnterRoomClick(activity: UserProfileActivity, it: Long, v: View) {
        ProfileStatEvent(Action.BTN_CLICK).apply {
            btn.update(ProfileStatEvent.Btn.ENTER_ROOM)
            send()
        }
        val roomInfo = EnterRoomInfo(it, JoinRoomFrom.PROFILE.from)
        Router.buildRequest(activity, "/room")
            .withParcelable("extra_enter_room_info", roomInfo)
            .navigate()
    }

    /**
     * Only gifts sent from the profile gift button are posted as a message to uid, with scene,
     * image, price and count.
     */
    private fun sendGift(entrance: Int, stringUrl: String?, price: Int?, count: Int) {
        if (entrance == SendGiftEntrance.PROFILE_BTN.entrance) {
            sessionDetailViewModel?.sendGiftMessage(uid, 5, null, scene, stringUrl, price, count)
        }
    }

    private fun onNoRoomClick(view: View) {
        PopupUtils.showToastResWithDuration(com.calviren.misu.profile.R.string.profile_enter_room_no_in_room, 0)
    }

    /**
     * Acts only on a Success whose data is an SvgaDecorInfo. A null videoEntity hides the
     * partner's frame; otherwise the frame is shown and its SVGA animation started.
     */
    private fun onLoverEffectChanged(activity: UserProfileActivity, it: Result<*>) {
        if (it is Result.Success<*>) {
            val giftEffect = it.data
            if (giftEffect is SvgaDecorInfo) {
                if (giftEffect.videoEntity == null) {
                    activity.binding.headerLayout.svgaLoverAvatarFrame.visibility = View.GONE
                } else {
                    activity.binding.headerLayout.svgaLoverAvatarFrame.visibility = View.VISIBLE
                    val sVGAVideoEntity = giftEffect.videoEntity!!
                    val sVGADrawable = SVGADrawable(sVGAVideoEntity)
                    activity.binding.headerLayout.svgaLoverAvatarFrame.setImageDrawable(sVGADrawable)
                    activity.binding.headerLayout.svgaLoverAvatarFrame.startAnimation()
                }
            }
        }
    }

    private fun onRefreshRequested(activity: UserProfileActivity, it: Any?) {
        activity.profileViewModel.loadProfile(activity.uid)
    }

    /**
     * Subscribed once from initObserver; onResume does not request the frame again.
     */
    private fun observeAvatarFrame() {
        userDecorViewModel.getDecorations(uid, DecorType.AVATAR_FRAME, false)
            .observe(this) { this.onAvatarFrameEffectChanged(this, it) }
    }

    /**
     * Same handling as onLoverEffectChanged, applied to the profile owner's own avatar frame.
     */
    private fun onAvatarFrameEffectChanged(activity: UserProfileActivity, it: Result<*>) {
        if (it is Result.Success<*>) {
            val decorInfo = it.data
            if (decorInfo is SvgaDecorInfo) {
                if (decorInfo.videoEntity == null) {
                    activity.binding.headerLayout.svgaAvatarFrame.visibility = View.GONE
                } else {
                    activity.binding.headerLayout.svgaAvatarFrame.visibility = View.VISIBLE
                    val sVGAVideoEntity = decorInfo.videoEntity!!
                    val sVGADrawable = SVGADrawable(sVGAVideoEntity)
                    activity.binding.headerLayout.svgaAvatarFrame.setImageDrawable(sVGADrawable)
                    activity.binding.headerLayout.svgaAvatarFrame.startAnimation()
                }
            }
        }
    }

    companion object {

        val entranceHolder = EntranceHolder
    }
}
