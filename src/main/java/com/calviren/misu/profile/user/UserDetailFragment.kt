/*
 * Shows one user's profile as a two-row list, a header and a pager, built from the activity-wide
 * UserDetailViewModel on each Mavericks invalidate. Follow and blacklist state reach the page as
 * LiveData posts filtered by uid and are mirrored in two local flags, which the follow button and
 * the report dialog read. Another user's page also gets a more menu, a chat button and a gift
 * panel, and loadData requests relationship, blacklist and visit data for it. Avatar frames are
 * loaded on request from the header and shown as SVGA drawables.
 */
package com.calviren.misu.profile.user

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.follow.FollowModule
import app.profile.binding.ProfileFragmentBinding
import app.profile.diff.DiffItem
import app.profile.diff.UserViewPagerData
import app.profile.viewmodel2.ProfileViewModelFactory
import app.resource.ResourceUtils
import app.result.LazyUtils
import app.result.Result2
import app.route.Router
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.R
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.profile.family.FamilyViewModel
import com.calviren.misu.profile.user.view.UserViewPagerBinder
import com.calviren.misu.room.constant.Room.SendGiftEntrance
import gift.GiftModule
import profile.module.ProfileModule
import user.detail.state.UserDetailDiffCallback
import app.profile.diff.UserBaseData
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportType
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.viewmodel.UserDecorViewModel
import com.calviren.misu.profile.dialog.showReportUserActionDialog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import profile.decor.model.SVGAAvatarFrameDecor
import profile.me.tab.AvatarFrameListener
import profile.me.tab.ProfileHeaderDelegate

/**
 * The user page at "/userDetail": the "Me" tab, and the page UserDetailActivity hosts with the
 * routed user id as the "extra_uid" argument. Its list holds the profile and honor pages
 * (UserViewPagerBinder), which read the same UserDetailViewModel; another user's page also has
 * the follow, chat and gift bar.
 */
class UserDetailFragment : BaseFragment(com.calviren.misu.profile.R.layout.profile_fragment_profile), MavericksView,
    AvatarFrameListener {
    private val binding by viewBinding(ProfileFragmentBinding::bind)

    /**
     * Scoped to the activity, so the header and pager binders see the same state as this fragment.
     */
    private val viewModel by activityViewModel(UserDetailViewModel::class)

    /**
     * The module may return null, so every use goes through a safe call.
     */
    private val followViewModel by LazyUtils.lazyNone {
        FollowModule.getFollowViewModel(this)
    }

    private val giftViewModel by LazyUtils.lazyNone {
        GiftModule.getGiftViewModel(this)
    }

    private val familyViewModel by viewModels<FamilyViewModel> { ProfileViewModelFactory() }

    private val userDecorViewModel by viewModels<UserDecorViewModel> { ProfileViewModelFactory() }

    private val listAdapter = MultiTypeListAdapter<DiffItem>(UserDetailDiffCallback())

    /**
     * Both flags start false and change only when a matching post arrives.
     */
    private var followed = false

    private var blocked = false

    /**
     * The value is 0 when no arguments are set.
     */
    val uid: Long
        get() = arguments?.getLong("extra_uid") ?: 0L

    override fun initViews() {
        super.initViews()
        binding.topBar.backCallback = {
            activity?.onBackPressed()
        }
        // The fragment passes itself in as the AvatarFrameListener, so the header's frame requests
        // reach onLoadAvatarFrame.
        listAdapter.register(UserBaseData::class.java, ProfileHeaderDelegate(requireActivity(), uid, this, this))
        listAdapter.register(UserViewPagerData::class.java, UserViewPagerBinder(requireActivity(), uid))
        binding.profileRecyclerView.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            // Each state change hands the list in again: a change animation would move the pager row to
            // a second holder, which UserViewPagerBinder never gives its adapter.
            itemAnimator = null
        }
        // The follow, chat and gift bar is for another user's page only.
        binding.bottomOpLayout.isVisible = uid != ProfileModule.getCachedUid()
        if (uid != ProfileModule.getCachedUid()) {
            binding.topBar.setRightDrawable(com.calviren.misu.profile.R.drawable.profile_icon_ic_more_black)
            binding.topBar.getRightView().setOnClickListener {
                // The dialog receives the current blocked flag, so it can offer block or unblock
                // accordingly.
                showReportUserActionDialog(parentFragmentManager, uid, blocked,
                    { followViewModel?.addBlacklist(uid) }, { followViewModel?.removeBlacklist(uid) },
                    ReportType.OTHER, ReportFrom.USER_PROFILE)
            }
        }
        binding.followLayout.setOnClickListener {
            // The follow or unfollow call is picked from the last posted state, not from the
            // server.
            if (followed) {
                followViewModel?.unfollowFrom(uid, FollowOpFrom.PROFILE)
            } else {
                followViewModel?.followFrom(uid, FollowOpFrom.PROFILE)
            }
        }
        binding.chatIcon.setOnClickListener {
            // Builds the same chat request as openChat. The title is null until userInfo has
            // loaded.
            Router.buildRequest(requireActivity(), "/session_list")
                .withLong("extra_to_uid", uid)
                .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                .withString("extra_title", withState(viewModel) { it.userInfo?.name })
                .navigate()
        }
        binding.giftIcon.setOnClickListener {
            // If the route gives no target, the tap does nothing.
            val dialog = Router.newTarget("/room/gift/panel") as BottomDialogFragment?
            if (dialog != null) {
                dialog.arguments = Bundle().apply {
                    putLong("extra_uid", uid)
                    putBoolean("extra_is_in_room", false)
                    putInt("extra_gift_entrance", SendGiftEntrance.PROFILE_BTN.entrance)
                    putInt("extra_from_scene", GiftSendScene.USER_PROFILE.scene)
                }
                dialog.show(parentFragmentManager)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // followUser, unfollowFrom and loadRelationship all post (uid, followed) here.
        followViewModel?.unfollowChanges?.observe(viewLifecycleOwner) {
            // Posts for other uids are ignored.
            if (it is Result2.Success && it.data.first == uid) {
                followed = it.data.second
                binding.followText.text = ResourceUtils.getString(
                    if (followed) R.string.common_unfollow else R.string.common_follow
                )
            }
        }
        // The blacklist state: loadBlacklistState, addBlacklist and removeBlacklist post here.
        followViewModel?.followChanges?.observe(viewLifecycleOwner) {
            if (it is Result2.Success && it.data.first == uid) {
                blocked = it.data.second
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The other view models are handed in, so getData can read follow, gift and family data
        // through them.
        viewModel.getData(uid, followViewModel, giftViewModel, familyViewModel)
        // On one's own page there is no relationship, blacklist or visit to load.
        if (uid != ProfileModule.getCachedUid()) {
            followViewModel?.loadRelationship(uid)
            followViewModel?.loadBlacklistState(uid)
            viewModel.visitUserHome(uid)
        }
    }

    override fun onLoadAvatarFrame(userId: Long, view: SVGAImageView) {
        // Each call observes a new LiveData for that user's frame.
        userDecorViewModel.getDecorations(userId, DecorType.AVATAR_FRAME, false).observe(viewLifecycleOwner) { result ->
            val decor = (result as? Result2.Success)?.data as? SVGAAvatarFrameDecor ?: return@observe
            // The frame view is hidden when the decor has no video entity.
            view.isVisible = decor.videoEntity != null
            decor.videoEntity?.let { view.setImageDrawable(SVGADrawable(it)) }
        }
    }

    /**
     * Mavericks calls this on every state change, and the title updates whenever a user is
     * present.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.userInfo?.let { binding.topBar.setTitle(it.name) }
        // The header binds the user once; later changes reach it as payloads without userInfo.
        if (state.userInfo == null) return@withState
        // The wear badges are copied into a new ArrayList, so the submitted item does not share
        // the state's list.
        listAdapter.submitList(listOf(UserBaseData(state.userInfo, state.inRoomId, state.lover,
            state.wearBadges?.let { ArrayList(it) }, state.followingNum, state.followers,
            state.giftReceivedNum, state.giftContributedNum, state.time, state.updateWearTime), UserViewPagerData()))
    }
}
