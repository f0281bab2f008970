/*
 * Shows a user's honor showcase (noble status, badges, vehicles, frames, gift wall) as one list
 * and routes taps on each section. initViews registers one row adapter per item class before
 * invalidate pushes items; invalidate rebuilds the whole list from the activity-scoped
 * UserDetailViewModel state on each call. Click handlers read the same state and compare uid with
 * ProfileModule's cached uid to tell whether the viewer owns the profile, which decides whether a
 * tap navigates and to where.
 */
package com.calviren.misu.profile.user.honor

import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.profile.R
import com.calviren.misu.profile.user.UserDetailViewModel
import com.calviren.frame.mvvm.view.viewBinding
import app.profile.binding.RecyclerViewBinding
import app.profile.diff.DiffItem
import app.profile.model.UserBadgeData
import app.profile.model.UserFrameData
import app.profile.model.UserGiftData
import app.profile.model.UserNobleData
import app.profile.model.UserVehicleData
import app.profile.showcase.BadgeAdapter
import app.profile.showcase.BadgeClickListener
import app.profile.showcase.FrameAdapter
import app.profile.showcase.FrameClickListener
import app.profile.showcase.GiftWallAdapter
import app.profile.showcase.GiftWallClickListener
import app.profile.showcase.NobelAdapter
import app.profile.showcase.NobelClickListener
import app.profile.showcase.VehicleAdapter
import app.profile.showcase.VehicleClickListener
import app.route.Router
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import profile.module.ProfileModule
import user.detail.state.UserDetailDiffCallback

class UserHonorFragment :
    BaseFragment(R.layout.profile_fragment_user_honor),
    MavericksView, BadgeClickListener, FrameClickListener, GiftWallClickListener,
    NobelClickListener,
    VehicleClickListener {
    private val binding by viewBinding(RecyclerViewBinding::bind)

    /**
     * Scoped to the activity, so this fragment reads the same state instance as other fragments of
     * that activity.
     */
    private val viewModel: UserDetailViewModel by activityViewModel()
    private val listAdapter = MultiTypeListAdapter<DiffItem>(
        UserDetailDiffCallback()
    )

    /**
     * Read from the fragment arguments; it is handed to every row adapter and compared against the
     * cached uid in invalidate and the click handlers.
     */
    private val uid: Long by args()

    override fun initViews() {
        super.initViews()

        // Each item class is bound to its own adapter, and this fragment serves as the click
        // listener for every row type.
        listAdapter.register(UserBadgeData::class.java, BadgeAdapter(uid, this))
        listAdapter.register(UserFrameData::class.java, FrameAdapter(uid, this))
        listAdapter.register(UserGiftData::class.java, GiftWallAdapter(uid, this))
        listAdapter.register(UserNobleData::class.java, NobelAdapter(uid, this))
        listAdapter.register(UserVehicleData::class.java, VehicleAdapter(uid, this))

        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun invalidate() = withState(viewModel) { state ->

        val dataList: MutableList<DiffItem> = mutableListOf()

        // The noble row is shown on one's own profile, or on another user's profile only when
        // their vipLevel is above 0. Own profile with null userInfo still adds
        // UserNobleData(null); another user at vipLevel 0 gets a four-row list.
        if (uid == ProfileModule.getCachedUid() || (state.userInfo != null) && state.userInfo.vipLevel > 0) {
            dataList.add(UserNobleData(state.userInfo))
        }

        // These four rows are added in this fixed order every time, even when their data is null
        // or empty.
        dataList.add(UserBadgeData(state.badges))
        dataList.add(UserVehicleData(state.carList))
        dataList.add(UserFrameData(state.frames))
        dataList.add(UserGiftData(state.giftWallData))

        // The full list is replaced on each state change; UserDetailDiffCallback decides which
        // rows actually update.
        listAdapter.setItems(dataList)
    }

    override fun onBadgeClick() {

        // Without userInfo nothing opens. On one's own profile the badge page opens even with no
        // badges.
        withState(viewModel) { state ->

            if (state.userInfo == null) return@withState
            // 其他人仅在有徽章数据的时候才能跳转
            if (uid != ProfileModule.getCachedUid() && state.badges.isNullOrEmpty()) {
                return@withState
            }

            Router.instance
                .buildRequest(requireActivity(), "/badge")
                .withLong("extra_uid", uid)
                .withObject("user_info", state.userInfo)
                .navigate()
        }
    }

    override fun onFrameClick() {

        // Frame taps do nothing on another user's profile.
        if (ProfileModule.getCachedUid() != uid) return

        withState(viewModel) { state ->

            if (state.frames.isNullOrEmpty()) {
                // 跳转到商城的头像框界面
                Router.instance
                    .buildRequest(requireActivity(), "/store")
                    .withInt("extra_index", 1)
                    .navigate()
            } else {
                // 跳转到背包的头像框界面
                Router.instance
                    .buildRequest(requireActivity(), "/bag")
                    .withInt("extra_index", 1)
                    .navigate()
            }
        }
    }

    override fun onGiftWallClick() {

        withState(viewModel) { state ->

            if (ProfileModule.getCachedUid() != uid && state.giftWallData.isEmpty()) return@withState

            Router.instance
                .buildRequest(requireActivity(), "gift/wall")
                .withInt("key_index", 0)
                .withLong("uid", uid)
                .navigate()
        }
    }

    override fun onNobelClick() {
        // Opens the VIP pay page regardless of uid or state.
        PayNavigation.openPay(requireContext(), UrlConstants.vipUrl)
    }

    override fun onVehicleClick() {

        // Same owner-only gate as frame taps.
        if (ProfileModule.getCachedUid() != uid) return

        withState(viewModel) { state ->

            if (state.carList.isNullOrEmpty()) {
                // 跳转到商城的座驾界面
                Router.instance
                    .buildRequest(requireActivity(), "/store")
                    .withInt("extra_index", 0)
                    .navigate()
            } else {
                // 跳转到背包的座驾界面
                Router.instance
                    .buildRequest(requireActivity(), "/bag")
                    .withInt("extra_index", 0)
                    .navigate()
            }
        }
    }
}
