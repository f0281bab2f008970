/*
 * Lists a user's badges in a three-column grid and lets the owner choose which to wear.
 * Router.bindObject fills userId and userInfo before the views are set up. The badge list LiveData
 * resets each badge's edit and choice flags whenever it emits. Taps either toggle a choice locally
 * or open a preview, and save sends the chosen badges and closes the page when the update
 * succeeds.
 */
package com.calviren.misu.profile.badge

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.badge.ui.BadgeAdapter
import app.profile.binding.ProfileBadgeBinding
import app.profile.viewmodel2.ProfileViewModelFactory
import app.route.Router
import app.util.DisplayUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import com.drakeet.multitype.MultiTypeAdapter
import profile.module.ProfileModule

/**
 * The badge page at "/badge"; its route binder fills the user id and user from the intent. It lists
 * the badges on offer, those the user has in colour; a tap previews one (BadgePreviewFragment). On
 * one's own page the badges one has are chosen by a tap, and save wears the chosen ones.
 */
class BadgeActivity : BaseActivity(), BadgeAdapter.OnBadgeClickListener {

    /**
     * Stays null if the route carries no id. In that case isMine is false and the list is
     * requested for uid 0.
     */
    var userId: Long? = null

    var userInfo: UserInfo? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileBadgeBinding.inflate(layoutInflater)
    }

    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

    private val listAdapter = MultiTypeAdapter()

    /**
     * Compared on each read, so it reflects userId as bound.
     */
    private val isMine get() = userId == ProfileModule.getCachedUid()

    override fun onPreCreate() {
        super.onPreCreate()
        // Runs in onPreCreate so that userId is set before initViews and initObserver read isMine.
        Router.bindObject(this)
    }

    override fun initViews() {
        setContentView(binding.root)
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
        listAdapter.register(BadgeData::class.java, BadgeAdapter(this))
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = listAdapter
        binding.saveTv.visibility = if (isMine) android.view.View.VISIBLE else android.view.View.GONE
        binding.saveTv.setOnClickListener {
            // Since isChoose starts from isWear, badges already worn stay in the list unless the
            // user untoggles them.
            val chosen = listAdapter.items.filterIsInstance<BadgeData>().filter { it.isChoose }
            profileViewModel.updateWearBadge(chosen).observe(this) { if (it) finish() }
        }
    }

    override fun initObserver() {
        // Every emission resets isChoose to isWear, which discards unsaved choices.
        profileViewModel.badgeListLiveData.observe(this) { (badges, _, _) ->
            badges.forEach {
                it.isEditMode = isMine
                it.isChoose = it.isWear
            }
            // Counts badges the user owns, not those on offer or worn.
            binding.badgeCountTv.text = badges.count { it.ifHave }.toString()
            listAdapter.items = badges
            listAdapter.notifyDataSetChanged()
        }
        profileViewModel.getBadgeList(1, userId ?: 0L)
    }

    override fun onBadgeClick(badge: BadgeData) {
        // Only owned badges on one's own page toggle. Every other tap, including one on another
        // user's page, opens the preview.
        if (isMine && badge.ifHave) {
            badge.isChoose = !badge.isChoose
            listAdapter.notifyItemChanged(listAdapter.items.indexOf(badge))
            return
        }
        BadgePreviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable("extra_badge", badge)
                // The status bar height lets the preview place itself below the status bar.
                putInt("extra_status_height", DisplayUtils.getStatusBarHeight(this@BadgeActivity))
            }
        }.show(supportFragmentManager)
    }
}
