/*
 * Shows the signed-in user's own profile screen: a collapsing header with avatar, frames, IDs,
 * counts, lover and room status, above a grid list of profile sections. Profile, couple, room,
 * gift-wall and follow data come from view models as LiveData, and each observer rewrites the
 * matching header views or rebuilds the shared item list behind one MultiTypeAdapter. onResume
 * starts every reload, and the observers set up in observeViewModel apply the results. A child
 * toolbar fragment in the tool_bar container also receives header and club-role updates. Header
 * backgrounds are grown by fixed dp amounts, and flags make sure each kind of growth happens at
 * most once.
 */
package com.calviren.misu.profile.me

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.opensource.svgaplayer.SVGADrawable
import app.resource.ResourceUtils
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import app.result.Result2 as Result
import app.result.lazyNone
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.mvvm.view.ViewComponent
import app.route.Router
import com.calviren.frame.statistics.CommonEventValue
import app.util.DisplayUtils
import app.util.FormatUtils
import app.util.UiHelper
import com.calviren.frame.mvvm.view.viewBinding as bindView
import app.ui.toast.showResultToast
import app.ui.toast.showToastResWithDuration
import app.level.view.SvipViewHelper
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.follow.dot.fansDot
import gift.GiftModule
import app.navigation.ImageRouter
import app.profile.viewmodel.ProfileEditViewModel
import app.profile.viewmodel.ProfileViewModelFactory as ProfileEditViewModelFactory
import app.store.StoreModuleImpl
import store.goods.model.UserGoodInfo
import profile.module.ProfileModule
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.ClubRole
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.LoverUserInfo
import com.calviren.misu.profile.data.UserInfo
import app.profile.binding.ProfileAppBarBinding
import profile.decor.model.SVGAAvatarFrameDecor as SvgaAvatarFrameDecor
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.viewmodel.UserDecorViewModel
import com.calviren.misu.profile.dot.familyDot
import com.calviren.misu.profile.dot.hostManageDot
import com.calviren.misu.profile.dot.invitationDot
import app.profile.viewmodel2.ProfileViewModelFactory
import com.calviren.misu.profile.family.FamilyComp
import app.profile.dto.ClubMemberInfo
import app.profile.dto.CoupleDataResult
import com.calviren.misu.profile.stat.MeTabStatEvent
import com.calviren.misu.profile.stat.ProfileStatEvent
import com.calviren.misu.profile.tags.UserTagsEditFragment
import com.calviren.misu.profile.tags.viewmodel.UserTagsViewModel
import app.profile.giftwall.AvatarFrameGroupAdapter
import app.profile.giftwall.CarGroupAdapter
import app.profile.giftwall.CoupleGroupAdapter
import app.profile.giftwall.EmptyStateBinder
import app.profile.giftwall.GiftWallAdapter2
import app.profile.giftwall.GiftWallListener
import app.profile.giftwall.GiftWallSpacingDecoration
import app.profile.giftwall.PhotoWallBinder
import app.profile.giftwall.ProfileMenuBinder
import app.profile.giftwall.ProfilePhotoListener
import app.profile.giftwall.TagsBinder
import app.profile.giftwall.UserInfoBinder
import app.profile.data.ProfileAvatarFrameData
import app.profile.data.ProfileBaseData
import app.profile.data.ProfileCarData
import app.profile.data.ProfileCoupleData
import app.profile.data.ProfileGiftWallData
import app.profile.data.ProfileMoreInfoData
import app.profile.data.ProfilePhotoWallData
import app.profile.data.ProfileSectionData
import app.profile.data.ProfileSectionEmptyData
import app.profile.data.ProfileTagsData
import j.m.c.o0.t.listener.CoupleListener
import j.m.c.o0.t.listener.ProfileClickListener
import j.m.c.o0.t.listener.ProfileMarker
import j.m.c.o0.t.listener.TagsClickListener
import j.m.c.o0.t.listener.UserInfoProvider
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import app.follow.FollowModule
import app.room.RoomModule
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.room.listener2.OwnerChangeListener
import com.calviren.misu.store.data.GoodUseStatus
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.UserGoodOpType
import app.url.UrlConstants
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The fragment acts as its own listener for every adapter binder it registers. Its coroutine scope
 * runs on the UI dispatcher with a SupervisorJob, so one failing child coroutine does not cancel
 * the others.
 */
class MeFragment: BaseFragment(R.layout.profile_fragment_me), ProfileMarker, TagsClickListener,
    UserInfoProvider, ProfileClickListener, CoupleListener, GiftWallListener, ProfilePhotoListener, CoroutineScope by CoroutineScope(
    SupervisorJob() + Dispatcher.uiDispatcher) {

    /**
     * Taken from the cached uid when the fragment is built, and passed to every load call in
     * onResume, so this screen always loads the signed-in user.
     */
    var userUid = ProfileModule.cachedUid
    /**
     * Guards expandBackground so the conditional 55dp growth is applied at most once; the
     * unconditional call in initViews does not set it.
     */
    private var isExpandBackground = false
    /**
     * Same guard for the 48dp badge growth, which the tag-list observer requests every time the
     * list is non-empty.
     */
    private var isExpandBadgeBackground = false
    private var isInBlackList: Boolean = false

    private val binding by bindView(ProfileAppBarBinding::bind)
    /**
     * Latest successful user from currentUser; the ID-copy and avatar-preview clicks read it and
     * do nothing while it is still null.
     */
    private var userInfo: UserInfo? = null

    /**
     * Shared at activity scope, so other screens in the same activity see the same profile,
     * couple, room and club state.
     */
    private val profileViewModel by activityViewModels<ProfileViewModel> {
        ProfileViewModelFactory()
    }
    private val followViewModel by lazyNone {
        FollowModule.getFollowViewModel(this)
    }

    /**
     * Starts as the bare resource dimension and is replaced in initViews with the status bar
     * height added, so the collapse ratio matches the padded top bar.
     */
    private var appBarMinHeight = ResourceUtils.getDimension(R.dimen.user_profile_app_bar_layout_min_height)
    private val userDecorViewModel by viewModels<UserDecorViewModel> {
        ProfileViewModelFactory()
    }

    /**
     * Kept so the next getAvatarFrame call can detach the previous observer before it attaches a
     * new one.
     */
    private var avatarFrameLiveData: LiveData<*>? = null
    private var loverFrameLiveData: LiveData<*>? = null

    /**
     * Loads the user's avatar-frame decoration and shows it as an SVGA animation. It is called
     * from observeViewModel, from onResume and after a frame is put on, and each call drops the
     * earlier LiveData's observers first. Only a success holding an SVGA frame changes the view: a
     * null video hides the frame, any other result leaves it as it was.
     */
    private fun getAvatarFrame() {
        avatarFrameLiveData?.removeObservers(this)
        userDecorViewModel.getDecorations(userUid, DecorType.AVATAR_FRAME, false).also { avatarFrameLiveData = it }.observe(this) { result ->
            if (result is Result.Success) {
                val decor = result.data
                if (decor is SvgaAvatarFrameDecor) {
                    if (decor.videoEntity == null) {
                        binding.headerLayout.avatarFrame.visibility = View.GONE
                    } else {
                        binding.headerLayout.avatarFrame.visibility = View.VISIBLE
                        binding.headerLayout.avatarFrame.setImageDrawable(SVGADrawable(decor.videoEntity!!))
                        binding.headerLayout.avatarFrame.startAnimation()
                    }
                }
            }
        }
    }

    private val userTagsViewModel by viewModels<UserTagsViewModel>({ requireActivity() }) {
        ProfileViewModelFactory()
    }

    private val storeViewModel by lazyNone {
        StoreModuleImpl.instance.getViewModel(this)
    }

    private val giftViewModel by lazyNone {
        GiftModule.getGiftViewModel(requireActivity())
    }

    private val profileAdapter by lazy { MultiTypeAdapter() }
    /**
     * Backing list that is handed to the adapter. Both profile observers and onUseBtnClick change
     * it in place and then reset the adapter items, so item order and contents are the same object
     * everywhere.
     */
    private var dataList = arrayListOf<ProfileBaseData>()

    /**
     * Keeps exactly one couple item at index 0. An existing couple item there is replaced,
     * otherwise a new one is inserted in front. For example [Tags, Photos] becomes [Couple, Tags,
     * Photos], and calling it again keeps the length the same. When profileState has no value yet,
     * the item keeps its default couple list.
     */
    private fun addCoupleItem() {
        val coupleData = profileViewModel.profileState.value
        val coupleItem = ProfileCoupleData()
        if (coupleData != null) {
            coupleItem.coupleList = coupleData.couples
        }
        if (dataList.isEmpty()) {
            dataList.add(coupleItem)
        } else {
            if (dataList[0] is ProfileCoupleData) {
                dataList[0] = coupleItem
            } else {
                dataList.add(0, coupleItem)
            }
        }
    }

    private val mainViewModel by activityViewModels<ProfileEditViewModel> {
        ProfileEditViewModelFactory()
    }

    /**
     * Holds the components attached in initComponents.
     */
    private val compList = arrayListOf<ViewComponent>()

    /**
     * Picks the lover as the last entry in userInfos whose uid differs from the cached uid,
     * because forEach overwrites res on every match. For example [self, A] gives A and [A, B]
     * gives B. The lover block is hidden when the list is null or empty, or when only the user's
     * own entry is present. Otherwise it fills in avatar, days and exp, loads the lover's frame,
     * and sets a click that opens that lover's profile.
     */
    private fun bindLoverUI(data: CoupleDataResult?) {
        if (data != null && !data.lover.userInfos.isNullOrEmpty()) {
            var res: LoverUserInfo? = null
            data.lover.userInfos?.forEach {
                if (it.uid != ProfileModule.cachedUid) {
                    res = it
                }
            }
            val lover = res
            if (lover == null) {
                binding.headerLayout.loverCl.visibility = View.GONE
            } else {
                binding.headerLayout.loverCl.visibility = View.VISIBLE
            }
            if (lover == null) return
            binding.headerLayout.loveAvatarIv.setImageURI(lover.url)
            binding.headerLayout.loveDateTv.text = ResourceUtils.getString(
                R.string.profile_love_days, data.lover.cpDay
            )
            binding.headerLayout.loveExpTv.text = data.lover.cpExp.toString()
            // The observer on the previous lover frame is removed first, so repeated profile-state
            // updates do not stack observers bound to this fragment's lifecycle.
            loverFrameLiveData?.removeObservers(this)
            userDecorViewModel.getDecorations(lover.uid, DecorType.AVATAR_FRAME, false).also { loverFrameLiveData = it }.observe(this) { result ->
                if (result is Result.Success) {
                    val decor = result.data
                    if (decor is SvgaAvatarFrameDecor) {
                        if (decor.videoEntity == null) {
                            binding.headerLayout.loveAvatarFrame.visibility = View.GONE
                        } else {
                            binding.headerLayout.loveAvatarFrame.visibility = View.VISIBLE
                            binding.headerLayout.loveAvatarFrame.setImageDrawable(
                                SVGADrawable(decor.videoEntity!!)
                            )
                            binding.headerLayout.loveAvatarFrame.startAnimation()
                        }
                    }
                }
            }
            binding.headerLayout.loveAvatarIv.setOnClickListener {
                Router.instance.buildRequest(requireActivity(), "/userProfile")
                    .putSerializable("extra_uid", lover.uid).navigate()
            }
            return
        }
        binding.headerLayout.loverCl.visibility = View.GONE
    }

    /**
     * Grows both the header mask and the header background by 55dp. With noCheck the growth always
     * happens and the flag is left alone; without it the growth happens only the first time. So
     * initViews plus any later flagged calls add at most 110dp in total.
     */
    private fun expandBackground(noCheck: Boolean = false) {
        if (!noCheck && isExpandBackground) return
        val expandPixel = DisplayUtils.dp2px(55f)
        var lp = binding.headerMask.layoutParams
        lp.height += expandPixel
        binding.headerMask.layoutParams = lp
        lp = binding.headerBg.layoutParams
        lp.height += expandPixel
        binding.headerBg.layoutParams = lp
        if (!noCheck) isExpandBackground = true
    }

    /**
     * Same pattern as expandBackground, with a 48dp step and its own flag. Badge growth and the
     * 55dp growth add up independently.
     */
    private fun expandBadgeBackground(noCheck: Boolean = false) {
        if (!noCheck && isExpandBadgeBackground) return
        val expandPixel = DisplayUtils.dp2px(48f)
        var lp = binding.headerMask.layoutParams
        lp.height += expandPixel
        binding.headerMask.layoutParams = lp
        lp = binding.headerBg.layoutParams
        lp.height += expandPixel
        binding.headerBg.layoutParams = lp
        if (!noCheck) isExpandBadgeBackground = true
    }

    /**
     * The family component binds to the header layout here, before initViews, and is kept in
     * compList.
     */
    override fun initComponents() {
        super.initComponents()
        compList += FamilyComp(this, binding.headerLayout).attach()
    }

    /**
     * Four spans per row; the span lookup below makes every item fill all four.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Uid of the room owner currently shown in the header; 0 means no room. It is written only by
     * the room branch of updateHeaderInfo and by the leave callback.
     */
    private var currentJoinRoomId: Long? = 0L

    private val roomListener = object : OwnerChangeListener {

        // Leaving a room clears the room map only when the event uid matches the room shown now.
        override fun onOwnerLeave(uid: Long) {
            super.onOwnerLeave(uid)
            if (currentJoinRoomId == uid) {
                // Posts an empty room map, which the userIdMap observer then turns into a hidden
                // in-room block.
                profileViewModel.postEmptyRoomMap(userUid)
                currentJoinRoomId = 0L
            }
        }

        override fun onOwnerEnter(uid: Long) {
            super.onOwnerEnter(uid)
        }

    }

    /**
     * Registers the room listener, which onDestroyView removes, and puts the toolbar fragment into
     * tool_bar. commit is asynchronous, so lookups of tool_bar made before the transaction runs
     * find nothing, and those callers return without acting. Every status-bar adjustment below
     * adds to the current sizes, so each view is shifted once per call.
     */
    override fun initViews() {
        RoomModule.addListener(roomListener)
        childFragmentManager.beginTransaction().replace(R.id.tool_bar, MeToolbarFragment()).commit()
        // Applies the base 55dp growth unconditionally, leaving the flag unset so a role- or
        // club-driven expansion can still add its own 55dp later.
        expandBackground(true)
        activity?.let { act ->
            val statusBarHeight = DisplayUtils.getStatusBarHeight(act)
            binding.headerBg.layoutParams.run {
                height += statusBarHeight
                binding.headerBg.layoutParams = this
            }
            binding.headerMask.layoutParams.run {
                height += statusBarHeight
                binding.headerMask.layoutParams = this
            }
            binding.commonTopBar.layoutParams.run {
                height += statusBarHeight
                binding.commonTopBar.layoutParams = this
            }
            // The top bar's height and its top padding both grow by the status bar height, so its
            // content sits just below the status bar.
            binding.commonTopBar.setPadding(
                binding.commonTopBar.paddingLeft,
                binding.commonTopBar.paddingTop + statusBarHeight,
                binding.commonTopBar.paddingRight,
                binding.commonTopBar.paddingBottom
            )
            binding.collapsingToolbarLayout.setMinimumHeight(
                binding.collapsingToolbarLayout.minimumHeight
                        + statusBarHeight
            )
            (binding.headerLayout.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin += statusBarHeight
            }

            appBarMinHeight = ResourceUtils.getDimension(R.dimen.user_profile_app_bar_layout_min_height) + statusBarHeight

            binding.commonTopBar.getRightViewTwo().visibility = View.VISIBLE
            binding.commonTopBar.getRightViewTwo().setImageResource(R.drawable.edit_white_icon)
            val padding = DisplayUtils.dp2px(2f)
            binding.commonTopBar.getRightViewTwo().setPadding(padding, padding, padding, padding)
            binding.commonTopBar.getRightViewTwo().setOnClickListener {
                onProfileClick()
            }

            binding.commonTopBar.setTitleTextColor(com.calviren.misu.R.color.color_553E3E)
            binding.commonTopBar.setBackgroundColor(ResourceUtils.getColor(com.calviren.misu.R.color.white))
            binding.commonTopBar.background.alpha = 0
            // Fades the top bar in as the header collapses. verticalOffset runs from 0 down to
            // negative values, and dividing by the negative (appBarMinHeight - total) gives a
            // ratio from 0 to 1. Example: total 600 and min 200 give -400, so an offset of -280
            // gives 0.7, which switches to light status bar mode and dark icons. At 0.69 the white
            // icons and dark mode stay.
            binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val total = appBarLayout?.height ?: return@OnOffsetChangedListener
                val scrolled = (verticalOffset).toFloat()
                // A bar no taller than its collapsed height cannot scroll, so the ratio is pinned
                // at 0 and the division is never done with a zero or positive denominator.
                val visibleRatio = if (total <= appBarMinHeight) {
                    0f
                } else {
                    (scrolled / (appBarMinHeight - total))
                }.coerceIn(0f, 1f)
                binding.commonTopBar.setTitleAlpha(visibleRatio)
                binding.commonTopBar.background.alpha = (255 * visibleRatio).toInt()
                if (visibleRatio >= 0.7) {
                    QMUIStatusBarHelper.setStatusBarLightMode(activity)
                    binding.commonTopBar.setRightDrawable(R.drawable.profile_icon_ic_settings_filled_dark)
                    binding.commonTopBar.getRightViewTwo().setImageResource(R.drawable.edit_icon)
                } else {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity)
                    binding.commonTopBar.setRightDrawable(R.drawable.profile_icon_ic_settings_filled)
                    binding.commonTopBar.getRightViewTwo()
                        .setImageResource(R.drawable.edit_white_icon)
                }
            })
            binding.commonTopBar.setRightDrawable(R.drawable.profile_icon_ic_settings_filled)
            binding.commonTopBar.setBackDisable()
            // Hidden until the tag-list observer delivers a non-empty list.
            binding.headerLayout.medalListView.visibility = View.GONE
            binding.commonTopBar.getRightView().setOnClickListener {
                Router.instance.buildRequest(act, "/setting").navigate()
            }

            binding.headerLayout.fansDotView.observe2(act, fansDot)
            binding.headerLayout.familyLayout.familyDotView.observe2(act, familyDot)
            binding.headerLayout.medalListView.setOnClickListener {
                Router.instance.buildRequest(requireActivity(), "/badge")
                    .putLong("extra_uid", ProfileModule.cachedUid)
                    .putParcelable("user_info", ProfileModule.getCurrentUser())
                    .navigate()
            }

            // Copies the good ID when one exists, else the short ID. The toast appears only when
            // the clipboard helper reports success, and nothing happens while userInfo or both IDs
            // are null.
            binding.headerLayout.tvId.setOnClickListener {
                val statEvent = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
                statEvent.btnStat.setValue(ProfileStatEvent.Btn.COPY_ID)
                statEvent.report()
                val text = if (userInfo?.goodIdInfo != null) {
                    userInfo?.goodIdInfo!!.goodId.toString()
                } else {
                    userInfo?.shortId?.toString()
                }
                if (text != null && UiHelper.copyToClipboard(text, text)) {
                    showToastResWithDuration(
                        R.string.profile_id_copied, Toast.LENGTH_SHORT
                    )
                }
            }

            // Opens a one-image preview of the current avatar only when both the user and the
            // avatar URL are known.
            binding.headerLayout.ivAvatar.setOnClickListener {
                val statEvent = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
                statEvent.btnStat.setValue(ProfileStatEvent.Btn.AVATAR)
                statEvent.report()
                userInfo?.let { info ->
                    info.url?.let { url ->
                        ImageRouter.openPreview(
                            act, imageUriList = listOf(url),
                            index = 0,
                            ownerUid = userUid,
                            fromPhoto = false
                        )
                    }
                }
            }

            // key_index 0 opens the relationship screen on the fans tab and 1 on the follow tab,
            // matching the two click areas.
            binding.headerLayout.fansClickArea.setOnClickListener {
                val statEvent = MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                statEvent.btnStat.setValue(MeTabStatEvent.Btn.FAN)
                statEvent.report()
                Router.instance.buildRequest(act, "/relationship")
                    .putInt("key_index", 0).navigate()
            }
            binding.headerLayout.followClickArea.setOnClickListener {
                val statEvent = MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                statEvent.btnStat.setValue(MeTabStatEvent.Btn.FOLLOW)
                statEvent.report()
                Router.instance.buildRequest(act, "/relationship")
                    .putInt("key_index", 1).navigate()
            }
            // The same gift/wall route opens with index 0 from the received area and index 1 from
            // the contributed area, always for userUid.
            binding.headerLayout.receivedClickArea.setOnClickListener {
                Router.instance.buildRequest(requireActivity(), "gift/wall")
                    .putInt("key_index", 0)
                    .putLong("uid", userUid)
                    .navigate()
            }
            binding.headerLayout.contributedClickArea.setOnClickListener {
                Router.instance.buildRequest(requireActivity(), "gift/wall")
                    .putInt("key_index", 1)
                    .putLong("uid", userUid)
                    .navigate()
            }
        }

        // Registers one binder per data class; items whose class is not registered here cannot be
        // shown by the adapter.
        profileAdapter.register(
            ProfileSectionData::class.java, ProfileMenuBinder(
                this,
                this,
                this
            )
        )
        profileAdapter.register(ProfileMoreInfoData::class.java, UserInfoBinder())
        profileAdapter.register(ProfileTagsData::class.java, TagsBinder(this, this))
        profileAdapter.register(ProfilePhotoWallData::class.java, PhotoWallBinder(this))
        profileAdapter.register(ProfileSectionEmptyData::class.java, EmptyStateBinder(this))
        profileAdapter.register(ProfileGiftWallData::class.java, GiftWallAdapter2(this))
        profileAdapter.register(ProfileCarData::class.java, CarGroupAdapter(this))
        profileAdapter.register(ProfileAvatarFrameData::class.java, AvatarFrameGroupAdapter(this))
        profileAdapter.register(ProfileCoupleData::class.java, CoupleGroupAdapter(this, showArrow = true))
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                profileAdapter.items.getOrNull(position)
                // Every item spans the full row.
                return 4
            }
        }

        binding.profileRecyclerView.run {
            layoutManager = gridLayoutManager
            adapter = profileAdapter
            addItemDecoration(GiftWallSpacingDecoration())
        }
    }

    /**
     * Every observer uses this fragment as the lifecycle owner. Uid checks against the cached uid
     * stop results for other users, which can share these view models, from touching this header.
     */
    override fun observeViewModel() {
        giftViewModel?.getGiftWall()?.observe(this) { result ->
            if (result is Result.Success) {
                val data = result.data
                // The gift wall result is a pair of uid and values; only the signed-in user's
                // received and sent totals are formatted into the header.
                if (data.first == ProfileModule.cachedUid) {
                    binding.headerLayout.tvReceivedNum.text =
                        FormatUtils.formatNumber(data.second.receiveValue.toLong())
                    binding.headerLayout.tvContributedNum.text =
                        FormatUtils.formatNumber(data.second.sendValue.toLong())
                }
            }
        }

        // A new item list replaces the whole data list, and then the couple item is put back in
        // front, because the incoming list does not carry it.
        profileViewModel.profileItemsLiveData.observe(this) {
            dataList.clear()
            dataList.addAll(it)
            addCoupleItem()
            profileAdapter.items = dataList
            profileAdapter.notifyDataSetChanged()
        }

        // A profile-state change refreshes the lover header and rebuilds only the couple item at
        // index 0. The rest of dataList stays as the last item delivery left it.
        profileViewModel.profileState.observe(this) {
            bindLoverUI(it)
            addCoupleItem()
            profileAdapter.items = dataList
            profileAdapter.notifyDataSetChanged()
        }

        profileViewModel.currentUser.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // The fresh user is stored in the module as well as locally, so later reads of
                    // the current user see it.
                    ProfileModule.setUserInfo(result.data)
                    userInfo = result.data
                    updateHeaderInfo(result.data)
                }
                is Result.Failure -> {
                }
                else -> Unit
            }
        }

        followViewModel?.followCountState?.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // Counts for any other uid are ignored; the first pair element is the uid the
                    // counts belong to.
                    if (result.data.first == ProfileModule.cachedUid) {
                        binding.headerLayout.tvFollowingNum.text =
                            result.data.second.followerNum.toString()
                        binding.headerLayout.tvFansNum.text =
                            result.data.second.followedNum.toString()
                    }
                }
                is Result.Failure -> {
                }
                else -> Unit
            }
        }

        profileViewModel.userIdMap.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // A map without an entry for userUid yields null, which skips the room branch
                    // and leaves the in-room block as it was.
                    updateHeaderInfo(roomUid = result.data[userUid])
                }
                else -> Unit
            }
        }

        profileViewModel.tagList.observe(this) { list ->
            val tagList = ArrayList(list.orEmpty())
            binding.headerLayout.medalListView.visibility =
                if (tagList.isEmpty()) View.GONE else View.VISIBLE
            binding.headerLayout.medalListView.setMedalList(tagList)
            if (tagList.isNotEmpty()) {
                expandBadgeBackground()
            }
        }

        // Only changes for the uid shown here update the blacklist flag, from the pair's second
        // element.
        followViewModel?.unfollowChanges?.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    if (result.data.first == userUid) {
                        isInBlackList = result.data.second
                    }
                }
                else -> {
                }
            }
        }

        // Any tag update signal triggers a full profile reload, which arrives again through
        // profileItemsLiveData.
        userTagsViewModel.updateSignal.observe(this) {
            profileViewModel.loadProfile(userUid)
        }

        // A non-null avatar URL from the edit view model opens the tag editor dialog through
        // onTagsClick, which skips it if the dialog is already showing.
        mainViewModel.avatarUrl.observe(this) { avatarUrl ->
            if (avatarUrl != null) {
                onTagsClick()
            }
        }

        profileViewModel.clubMemberLiveData.observe(this) {
            refreshClubRole(it)
        }

        // The first frame load happens here, after the observers above are in place; onResume asks
        // again later.
        getAvatarFrame()
    }

    /**
     * Needs the toolbar fragment to be attached. Null data removes the host manager entry. The
     * admin or manager role grows the header once and adds the entry, and any other role removes
     * it.
     */
    private fun refreshClubRole(data: ClubMemberInfo?) {
        val toolBarFragment = childFragmentManager.findFragmentById(R.id.tool_bar) ?: return
        if (toolBarFragment !is MeToolbarFragment) {
            return
        }

        if (data == null) {
            toolBarFragment.tryRemoveHostManager()
            return
        }

        if (data.role == ClubRole.ADMIN.getRole() || data.role == ClubRole.MANAGER.getRole()) {
            expandBackground()
            toolBarFragment.tryAddHostManager()
        } else {
            toolBarFragment.tryRemoveHostManager()
        }
    }

    override fun isUserSelf(): Boolean = true

    /**
     * Has two independent parts: user fields are applied when user is non-null, and the room block
     * when roomUid is non-null. Observers pass only one of the two, so one update never clears the
     * other's views.
     */
    private fun updateHeaderInfo(user: UserInfo? = null, roomUid: Long? = null) {
        user?.let {
            binding.commonTopBar.setTitle(it.name)
            binding.headerLayout.ivAvatar.setImageUrl(it.url)
            binding.headerBg.setImageUrl(it.url, 10)
            binding.headerLayout.tvName.text = it.name

            val svipLevel = it.svipLevel
            val vipLevel = it.vipLevel
            SvipViewHelper.applyNameGradient(svipLevel, vipLevel, binding.headerLayout.tvName)

            binding.headerLayout.tvId.visibility = View.VISIBLE

            if (it.isOfficial) {
                binding.headerLayout.vipIcon.visibility = View.VISIBLE
            }

            val idTextView = binding.headerLayout.tvId
            // A good ID gets its own colour, background and copy icon, and 24dp start padding to
            // clear that icon. The plain short ID uses white text, its own background and 6dp
            // padding.
            if (it.goodIdInfo != null) {
                val idText = it.goodIdInfo!!.goodId.toString()
                idTextView.text = idText
                idTextView.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FFFE4A00))
                idTextView.setBackgroundResource(com.calviren.misu.R.drawable.label_good_id_bg)
                UiHelper.setDrawableAtStart(
                    idTextView,
                    drawableRes = R.drawable.profile_good_id_copy_ic
                )
                idTextView.setPaddingRelative(
                    DisplayUtils.dp2px(24f),
                    idTextView.paddingTop,
                    idTextView.paddingEnd,
                    idTextView.paddingBottom
                )
            } else {
                idTextView.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.white))
                idTextView.setBackgroundResource(R.drawable.profile_sid_bg)
                UiHelper.setDrawableAtStart(
                    idTextView,
                    drawableRes = R.drawable.profile_copy_ic
                )
                idTextView.setPaddingRelative(
                    DisplayUtils.dp2px(6f),
                    idTextView.paddingTop,
                    idTextView.paddingEnd,
                    idTextView.paddingBottom
                )
                idTextView.text = ResourceUtils.getString(
                    R.string.profile_short_id, it.shortId
                )
            }

            if (it.gender == Gender.FEMALE.gender) {
                binding.headerLayout.clTvSex.setBackgroundResource(com.calviren.misu.R.drawable.common_sex_female_bg)
                binding.headerLayout.icSex.setImageResource(com.calviren.misu.R.drawable.common_icon_ic_dating_age_female)
            } else {
                binding.headerLayout.clTvSex.setBackgroundResource(com.calviren.misu.R.drawable.common_sex_male_bg)
                binding.headerLayout.icSex.setImageResource(com.calviren.misu.R.drawable.common_icon_ic_dating_age_male)
            }
            // A birthday of 0 or less hides the age; otherwise the age is derived from it by the
            // helper.
            binding.headerLayout.tvAge.isVisible = it.birthday > 0
            if (it.birthday > 0) {
                binding.headerLayout.tvAge.text = UiHelper.calculateAge(it.birthday).toString()
            }

            binding.headerLayout.tailLightView
                .setLevel(it.level)
                .setVipLevel(it.vipLevel)
                .setMerchantText(merchant = it.merchant, misu = it.currencySeller)
                .setFamily(it.familyTaillight, it.familyTaillightUrl)
                .setSvipLevel(it.svipLevel)
                .setCustomTailLights(
                    it.individualTaillights
                ).setCrownVisible(it.isNew)

            // Any non-zero approvalHost shows the verified label with its reason.
            if (it.approvalHost == 0) {
                binding.headerLayout.tvVerified.visibility = View.GONE
            } else {
                binding.headerLayout.tvVerified.visibility = View.VISIBLE
                binding.headerLayout.tvVerified.setVerifiedReason(it.approvalHostReason)
            }

            val toolBarFragment = childFragmentManager.findFragmentById(R.id.tool_bar)
            if (toolBarFragment is MeToolbarFragment) {
                toolBarFragment.updateHeaderInfo(it)
            }
            // All three branches call expandBackground, so the header grows when clubId is
            // positive in any coin-seller or president combination, or when a coin seller without
            // a club is not president. The other cases leave it unchanged. The flag means repeated
            // user updates add the 55dp only once.
            if (it.isCoinSeller && it.clubId > 0 && it.isClubPresident) {
                expandBackground()
            } else if ((it.isCoinSeller && it.clubId > 0 && !it.isClubPresident)
                || (!it.isCoinSeller && it.clubId > 0 && it.isClubPresident)
            ) {
                expandBackground()
            } else if ((it.isCoinSeller && it.clubId <= 0 && !it.isClubPresident)
                || (!it.isCoinSeller && it.clubId > 0 && !it.isClubPresident)
            ) {
                expandBackground()
            }
        }

        // A non-zero uid shows the in-room block, starts its animation and sets a click into that
        // room from the profile. Zero stops the animation if it is running and hides the block.
        // Either value is recorded so the leave callback can match it.
        roomUid?.let { uid ->
            if (uid != 0L) {
                binding.headerLayout.inRoomCl.visibility = View.VISIBLE
                binding.headerLayout.roomLottie.playAnimation()
                binding.headerLayout.inRoomCl.setOnClickListener {
                    val statEvent = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statEvent.btnStat.setValue(ProfileStatEvent.Btn.ENTER_ROOM)
                    statEvent.report()
                    context?.let { ctx ->
                        Router.instance.buildRequest(ctx,
                            "/room"
                        )
                            .putParcelable(
                                "extra_enter_room_info",
                                EnterRoomInfo(uid, JoinRoomFrom.PROFILE.from)
                            )
                            .navigate()
                    }
                }
            } else {
                if (binding.headerLayout.roomLottie.isAnimating) {
                    binding.headerLayout.roomLottie.cancelAnimation()
                }
                binding.headerLayout.inRoomCl.visibility = View.GONE
            }
            currentJoinRoomId = uid
        }
    }

    override fun onCoupleArrowClick() {
        Router.instance.buildRequest(requireActivity(), "/web/full_screen")
            .putString("extra_url", UrlConstants.coupleUrl)
            .navigate()
    }

    override fun onCoupleClick(uid: Long) {
        Router.instance.buildRequest(requireActivity(), "/userProfile")
            .putLong("extra_uid", uid).navigate()
    }

    override fun onCoupleRuleClick() {
        Router.instance.buildRequest(requireActivity(), "/web/full_screen")
            .putString("extra_url", UrlConstants.coupleRulesUrl)
            .navigate()
    }

    /**
     * Pairs with the registration in initViews, so the room module no longer calls back into a
     * view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RoomModule.removeListener(roomListener)
    }

    override fun onGiftWallClick() {
        Router.instance.buildRequest(requireActivity(), "gift/wall")
            .putInt("key_index", 0)
            .putLong("uid", ProfileModule.cachedUid)
            .navigate()
    }

    override fun onProfileClick() {
        activity?.let {
            Router.instance.buildRequest(it, "/editProfile").navigate()
        }
    }

    override fun onProfilePhotoClick() {
        Router.instance.buildRequest(requireActivity(), "/photos")
            .putLong("extra_uid", ProfileModule.cachedUid)
            .navigate()
    }

    /**
     * Triggers every reload on each resume: profile, room presence, follow counts, fans dot,
     * frame, couple data, gift totals and club role. The results come back through the observers
     * set up in observeViewModel. The status bar is reset to dark mode to match the expanded
     * header.
     */
    override fun onResume() {
        super.onResume()
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        profileViewModel.loadProfile(userUid)
        profileViewModel.loadUserInRoom(userUid)
        val statEvent = ProfileStatEvent(CommonEventValue.Action.SHOW)
        statEvent.pageStat.setValue(ProfileStatEvent.Page.MASTER)
        statEvent.report()
        followViewModel?.refresh()
        fansDot.refreshDot()
        getAvatarFrame()
        profileViewModel.loadCoupleData(userUid)
        giftViewModel?.selectGift(userUid)
        profileViewModel.getClubMemberInfo(userUid)
        // When the toolbar has no remote config, the invitation and host-manage dots are refreshed
        // directly; updateRemoteFunc runs in either case.
        childFragmentManager.findFragmentById(R.id.tool_bar)?.let {
            if (it is MeToolbarFragment) {
                if (!it.hasRemoteConfig()) {
                    invitationDot.refreshDot()
                    hostManageDot.refreshDot()
                }
                it.updateRemoteFunc()
            }
        }
        ConfigManager.getInstance().fetchUserGemWhite()
    }

    override fun onSendCPGift() {
        Router.instance.buildRequest(requireActivity(), "/web/full_screen")
            .putString("extra_url", UrlConstants.coupleUrl)
            .navigate()
    }

    override fun onStoreClick(tabIndex: Int) {
        Router.instance.buildRequest(requireActivity(), "/store")
            .putInt("extra_index", tabIndex).navigate()
    }

    /**
     * Last tag editor shown, kept so onTagsClick can tell whether one is still on screen.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Opens a new tag editor unless the previous one still has a showing dialog. A dismissed
     * dialog, or one whose dialog was never created, lets a fresh fragment be shown on the parent
     * fragment manager.
     */
    override fun onTagsClick() {
        if (dialogFragment == null || dialogFragment?.dialog == null || !dialogFragment!!.dialog!!.isShowing) {
            val fragmentManager: FragmentManager = this.parentFragmentManager
            val bundle = Bundle()
            bundle.putInt("extra_from", 0)
            val fragment =
                UserTagsEditFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(fragmentManager)
            dialogFragment = fragment
        }
    }

    /**
     * Toggles the chosen car or frame. A good whose status is UN_UNS is put on with USE, and any
     * other status takes it off with NO_USE. Every result shows a toast. On success the local list
     * is patched in place rather than reloaded: putting on demotes the first IN_USE item and
     * promotes the chosen one, and for frames the header frame is reloaded.
     */
    fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        val useStatus = userGoodInfo.status == GoodUseStatus.UN_UNS.status
        val type = if (useStatus) UserGoodOpType.USE else UserGoodOpType.NO_USE
        var deselectedItem: UserGoodInfo? = null
        var selectedItem: UserGoodInfo? = null
        storeViewModel?.operateUserGood(userGoodInfo.goodsId, type, userGoodInfo.goodsType)
            ?.observe(this) { result ->
                showResultToast(result)
                if (result is Result.Success) {
                    var isFrame = false
                    val goodsList = when (userGoodInfo.goodsType) {
                        StoreGoodType.CAR.type -> {
                            // Finds the first car section in the current list; when there is none,
                            // goodsList is null and the status changes below are skipped, though
                            // the adapter is still refreshed.
                            val item = dataList.firstOrNull { it is ProfileCarData } as? ProfileCarData
                            item?.carList
                        }
                        StoreGoodType.FRAME.type -> {
                            val item = dataList.firstOrNull { it is ProfileAvatarFrameData } as? ProfileAvatarFrameData
                            isFrame = true
                            item?.frameList
                        }
                        else -> null
                    }
                    if (useStatus) {
                        deselectedItem =
                            goodsList?.firstOrNull { it.status == GoodUseStatus.IN_USE.status }
                        deselectedItem?.status = GoodUseStatus.UN_UNS.status

                        selectedItem = goodsList?.firstOrNull { it.goodsId == userGoodInfo.goodsId }
                        selectedItem?.status = GoodUseStatus.IN_USE.status

                        if (isFrame) {
                            getAvatarFrame()
                        }
                    } else {
                        selectedItem = goodsList?.firstOrNull { it.goodsId == userGoodInfo.goodsId }
                        selectedItem?.status = GoodUseStatus.UN_UNS.status
                    }
                    profileAdapter.items = dataList
                    profileAdapter.notifyDataSetChanged()
                }
            }
    }
}
