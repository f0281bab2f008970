/*
 * Lets the user choose people from four tabs and share a room with them. Each tab page is built by
 * PageAdapter from its ShareType position. The chosen user ids live in the activity-scoped
 * RoomShareViewModel.selectedUids. This activity observes that list to relabel and enable the
 * share button. On click it passes roomId and the list to doShare, then finishes on success or
 * stays open on failure.
 */
package com.calviren.misu.room.share

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.route.Router
import app.ui.adapter.ActivityTitleAdapter
import app.ui.toast.showToast
import app.resource.ResourceUtils
import message.MessageServiceModule
import app.room.binding.RoomShareActivityBinding
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.R
import com.calviren.misu.room.share.chat.RoomShareChatFragment
import com.calviren.misu.room.share.data.ShareType
import com.calviren.misu.room.share.family.RoomShareFamilyMemberFragment
import com.calviren.misu.room.share.fans.RoomShareFansFragment
import com.calviren.misu.room.share.follow.RoomShareFollowingFragment
import com.calviren.misu.ui.home.EmptyFragment

class RoomShareActivity : BaseActivity() {

    /**
     * Stays 0 unless something sets it before sharing. RoomShareActivity_IBinder sets it from the
     * room_id extra, given as either a long or a numeric string.
     */
    var roomId = 0L

    /**
     * The binding is only touched on the main thread, so no lock is needed. It is first inflated
     * by setContentView in initViewModel.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        RoomShareActivityBinding.inflate(layoutInflater)
    }

    private val pageAdapter by lazy { PageAdapter() }
    /**
     * The view model is scoped to this activity, so the selection survives configuration changes.
     */
    val viewModel by viewModels<RoomShareViewModel>()

    private val messageViewModel by lazy {
        MessageServiceModule.getMessageViewModel(this)
    }

    private val sessionViewModel by lazy {
        MessageServiceModule.getSessionDetailViewModel(this)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener { onBackClick(it) }
        binding.contentPager.adapter = pageAdapter
        // Tab titles come from PageAdapter.getPageTitle, and tab 0 starts selected.
        binding.tabLayout.setupWithDataAdapter(binding.contentPager, pageAdapter, 0)

        // There are 4 pages, so a limit of 4 keeps every tab's fragment alive and no tab is
        // rebuilt when the user switches.
        binding.contentPager.offscreenPageLimit = 4
        binding.contentPager.setCurrentItem(0, false)
        binding.shareText.setOnClickListener { onShareClick(it) }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.selectedUids.observe(this) {
            onSelectedListChanged(it)
        }
    }

    /**
     * An empty list shows a disabled, grey plain label. Three ids give an enabled button reading
     * "(3)" followed by the share text.
     */
    private fun updateShareButton(it: List<Long>) {
        if (it.isEmpty()) {
            binding.shareText.text = ResourceUtils.getString(com.calviren.misu.R.string.common_share)
            binding.shareText.isEnabled = false
            binding.shareText.setBackgroundResource(R.drawable.room_share_title_btn_disable_bg)
            binding.shareText.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593d3d))
        } else {
            binding.shareText.text = "(${it.size}" + ")" + ResourceUtils.getString(com.calviren.misu.R.string.common_share)
            binding.shareText.isEnabled = true
            binding.shareText.setBackgroundResource(R.drawable.room_share_title_btn_bg)
            binding.shareText.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_303030))
        }
    }

    private fun onSelectedListChanged(it: List<Long>) {
        updateShareButton(it)
    }

    private fun onShareClick(it: View?) {
        val list = viewModel.selectedUids.value
        // This also covers a null value, which occurs when nothing has been selected yet.
        if (list.isNullOrEmpty()) {
            return
        }
        showProgressDialog()
        // The progress dialog stays up until doShare's LiveData emits a result to this observer.
        viewModel.doShare(roomId, list).observe(this) {
            onShareResult(it, list)
        }
    }

    private fun onShareResult(it: Boolean, list: List<Long>) {
        onShareFinished(list, it)
    }

    private fun onShareFinished(list: List<Long>, it: Boolean) {
        dismissProgressDialog()
        // On failure the activity stays open with the selection kept, so the user can tap share
        // again.
        if (it) {
            showToast(ResourceUtils.getString(R.string.room_share_success))
            finish()
        } else {
            showToast(ResourceUtils.getString(R.string.room_share_fail))
        }
    }

    private fun onBackClick(it: View?) {
        onBackPressed()
    }

    interface UserInfoFetcher {
        fun getUserInfo(uid: Long, onFinish: (UserInfo) -> Unit) {

        }
    }

    private inner class PageAdapter :
        ActivityTitleAdapter(this) {
        /**
         * A position that matches no ShareType gets an empty title.
         */
        override fun getPageTitle(position: Int): String {
            return if (position == ShareType.Chat.pos) {
                ResourceUtils.getString(R.string.create_room_chat)
            } else if (position == ShareType.Following.pos) {
                ResourceUtils.getString(R.string.room_list_tab_following)
            } else if (position == ShareType.Follower.pos) {
                ResourceUtils.getString(R.string.room_followers)
            } else if (position == ShareType.FamilyMember.pos) {
                ResourceUtils.getString(R.string.room_share_to_family_members)
            } else {
                ""
            }
        }

        /**
         * There are 4 pages, one per ShareType case. createFragment returns EmptyFragment for any
         * position that matches none of them.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return if (position == ShareType.Chat.pos) {
                RoomShareChatFragment()
            } else if (position == ShareType.Following.pos) {
                RoomShareFollowingFragment()
            } else if (position == ShareType.Follower.pos) {
                RoomShareFansFragment()
            } else if (position == ShareType.FamilyMember.pos) {
                RoomShareFamilyMemberFragment()
            } else {
                EmptyFragment()
            }
        }
    }
}
