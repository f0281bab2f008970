/*
 * Shows one user's profile as a single RecyclerView whose rows are rebuilt from the shared
 * UserDetailViewModel state each time Mavericks calls invalidate, and turns row clicks into
 * navigation. The row binders must be registered in initViews before invalidate submits a list,
 * because the adapter picks a binder by each item's class. Several handlers compare uid with
 * ProfileModule.cachedUid so that editing, the tag editor and the store open only on the viewer's
 * own profile.
 */
package com.calviren.misu.profile.user.profile

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.profile.R
import app.profile.binding.RecyclerViewContainerBinding
import com.calviren.misu.profile.family.FamilyViewModel
import com.calviren.misu.profile.tags.UserTagsEditFragment
import com.calviren.misu.profile.user.UserDetailViewModel
import com.calviren.misu.profile.user.profile.binder.UserFamilyViewBinder
import com.calviren.misu.room.constant.Room
import app.profile.diff.DiffItem
import app.profile.user.adapter.CoupleAdapter
import app.profile.user.adapter.PhotosAdapter
import app.profile.user.adapter.TagsAdapter
import app.profile.user.adapter.UserProfileAdapter
import app.profile.user.data.UserCoupleData
import app.profile.user.data.UserFamilyData
import app.profile.user.data.UserPhotosData
import app.profile.user.data.UserProfileData
import app.profile.user.data.UserTagsData
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.mvvm.view.viewBinding
import j.m.c.o0.t.listener.CoupleListener
import j.m.c.o0.t.listener.ProfileClickListener
import j.m.c.o0.t.listener.TagsClickListener
import app.profile.giftwall.ProfilePhotoListener
import profile.module.ProfileModule
import user.detail.state.UserDetailDiffCallback
import app.profile.viewmodel2.ProfileViewModelFactory

class UserProfileFragment :
        BaseFragment(R.layout.profile_fragment_user_profile),
        MavericksView,
        CoupleListener,
        ProfileClickListener,
        TagsClickListener,
        ProfilePhotoListener {

    private val binding by viewBinding(RecyclerViewContainerBinding::bind)

    /**
     * Scoped to the host activity, so this fragment reads the same state instance as the
     * activity's other views.
     */
    private val viewModel by activityViewModel(UserDetailViewModel::class)

    /**
     * Items are diffed with UserDetailDiffCallback, so resubmitting an unchanged row does not
     * redraw it.
     */
    private val listAdapter = MultiTypeListAdapter<DiffItem>(UserDetailDiffCallback())

    /**
     * Scoped to this fragment and built by ProfileViewModelFactory; it is handed only to the
     * family row binder.
     */
    private val familyViewModel by viewModels<FamilyViewModel> { ProfileViewModelFactory() }

    /**
     * Read from the fragment arguments; it is the id of the profile being shown, not necessarily
     * the viewer.
     */
    private val uid: Long by args()

    /**
     * Holds the last tag editor that was opened, so a second tap while it is showing does not
     * stack another dialog.
     */
    private var dialogFragment: DialogFragment? = null

    override fun initViews() {
        super.initViews()
        // Each binder gets uid plus this fragment as its click listener, and it is used for rows
        // whose data class matches.
        listAdapter.register(UserFamilyData::class.java, UserFamilyViewBinder(this, uid, familyViewModel))
        listAdapter.register(UserCoupleData::class.java, CoupleAdapter(uid, this))
        listAdapter.register(UserProfileData::class.java, UserProfileAdapter(uid, this))
        listAdapter.register(UserTagsData::class.java, TagsAdapter(uid, this))
        listAdapter.register(UserPhotosData::class.java, PhotosAdapter(uid, this))
        binding.recyclerView.run {
            isNestedScrollingEnabled = false
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * A fresh list is built on every state change, with rows in the order family, couple, profile,
     * tags (optional), photos.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val listData = mutableListOf<DiffItem>()
        listData.add(UserFamilyData(state.familyInfo))
        listData.add(UserCoupleData(state.couples))
        listData.add(UserProfileData(state.userInfo))
        // 标签为空时，只有本人主页才显示标签栏
        if (state.tags.isNotEmpty() || ProfileModule.cachedUid == uid) {
            listData.add(UserTagsData(state.tags))
        }
        listData.add(UserPhotosData(state.photos))

        // submitList diffs the new list against the current one instead of replacing every row.
        listAdapter.submitList(listData)
    }

    /**
     * 点击配对对象，进入其个人主页
     */
    override fun onCoupleClick(userId: Long) {
        Router.buildRequest(requireActivity(), "/userProfile")
                .withLong("extra_uid", userId)
                .navigate()
    }

    /**
     * 点击cp箭头，打开h5页面
     */
    override fun onCoupleArrowClick() {
        Router.buildRequest(requireActivity(), "/web/full_screen")
                .withString("extra_url", UrlConstants.coupleUrl)
                .navigate()
    }

    /**
     * 查看cp规则
     */
    override fun onCoupleRuleClick() {
        Router.buildRequest(requireActivity(), "/web/full_screen")
                .withString("extra_url", UrlConstants.coupleRulesUrl)
                .navigate()
    }

    override fun onSendCPGift() {
        withState(viewModel) { state ->
            if (uid != ProfileModule.cachedUid && state.couples.isEmpty()) {
                // If the route yields no target, the null-safe calls below skip the arguments and
                // show, so nothing appears.
                val panel = Router.newTarget("/room/gift/panel") as BottomDialogFragment?
                panel?.arguments = bundleOf(
                        "extra_uid" to uid,
                        "extra_is_in_room" to false,
                        "extra_gift_entrance" to Room.SendGiftEntrance.PROFILE_CP.entrance,
                        "extra_from_scene" to GiftSendScene.USER_PROFILE.scene
                )
                panel?.show(parentFragmentManager)
            } else {
                Router.buildRequest(requireActivity(), "/web/full_screen")
                        .withString("extra_url", UrlConstants.coupleUrl)
                        .navigate()
            }
        }
    }

    /**
     * 点击编辑个人信息
     */
    override fun onProfileClick() {
        // Visitors tapping the profile row get no response; only the owner reaches the edit
        // screen.
        if (uid != ProfileModule.cachedUid) {
            return
        }
        Router.buildRequest(requireActivity(), "/editProfile")
                .navigate()
    }

    /**
     * 点击编辑自己标签
     */
    override fun onTagsClick() {
        if (uid != ProfileModule.cachedUid) {
            return
        }

        val localDialogFragment = dialogFragment

        // Returns while the earlier editor's dialog is still showing; a dismissed or never-created
        // dialog lets a new one open.
        if (localDialogFragment != null &&
                localDialogFragment.dialog != null && localDialogFragment.dialog!!.isShowing
        ) {
            return
        }
        val fragment: BaseDialogFragment = UserTagsEditFragment().apply {
            arguments = bundleOf(
                    "extra_from" to 0
            )
        }
        fragment.show(parentFragmentManager)
        // Stored only after show, so the next tap can test whether this instance is still showing.
        dialogFragment = fragment
    }

    /**
     * 点击个人相册
     */
    override fun onProfilePhotoClick() {
        Router.buildRequest(requireActivity(), "/photos")
                .withLong("extra_uid", uid)
                .navigate()
    }

    /**
     * 点击进入商店对应页
     */
    override fun onStoreClick(storeIndex: Int) {
        // The store opens only on the owner's profile, at the tab index passed in by the row.
        if (uid != ProfileModule.cachedUid) {
            return
        }
        Router.buildRequest(requireActivity(), "/store")
                .withInt("extra_index", storeIndex)
                .navigate()
    }
}
