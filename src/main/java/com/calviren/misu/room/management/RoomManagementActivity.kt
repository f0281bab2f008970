/*
 * Hosts a four-tab pager for managing a room (admins, hosts, kicked-out members, blacklist) and
 * keeps each tab title suffixed with a count. The titles live in four string fields that
 * PageAdapter.getPageTitle returns by position. Each update rewrites a field and then notifies the
 * adapter. Admin and host counts are read from the room info inside updateTitles, while the
 * blacklist and kick-out counts arrive later through attrViewModel LiveData observed in
 * initObserver. initViewModel builds the layout, computes the first titles, then attaches the
 * adapter and tab layout at tabIndex.
 */
package com.calviren.misu.room.management

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.management.fragment.RoomAdminFragment
import com.calviren.misu.room.management.fragment.RoomBlacklistFragment
import com.calviren.misu.room.management.fragment.RoomHostFragment
import com.calviren.misu.room.management.fragment.RoomKickOutFragment
import app.room.binding.ManagementBinding
import app.room.factory.RoomViewModelFactory
import app.route.Router
import app.locale.LocaleManager
import app.ui.adapter.ActivityTitleAdapter
import app.common.res.resString as toResString
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class RoomManagementActivity : BaseActivity() {
    /**
     * Starting tab position; it is read only in initViewModel, so it must be assigned before that
     * runs, and it is public so the route binder can write it from the key_index extra.
     */
    var tabIndex = 0

    private val binding: ManagementBinding by lazy(LazyThreadSafetyMode.NONE) {
        ManagementBinding.inflate(layoutInflater)
    }

    private val attrViewModel: RoomAttrViewModel by viewModels {
        RoomViewModelFactory()
    }

    /**
     * These start as bare strings; the count suffixes are appended only once an update method
     * rewrites them.
     */
    private var adminTitle = R.string.common_room_admin.toResString()

    private var hostTitle = R.string.common_room_host.toResString()

    private var blacklistTitle = R.string.common_room_blacklist.toResString()

    private var kickOutTitle = R.string.common_room_kickout.toResString()

    private val pageAdapter by lazy { PageAdapter() }

    private fun updateBlacklistTitle(blacklistCount: Int) {
        // For a count of 3 the title becomes the blacklist string followed by "(3)", with no limit
        // part, unlike the admin and host titles.
        blacklistTitle = "${R.string.common_room_blacklist.toResString()}($blacklistCount)"
        pageAdapter.notifyDataSetChanged()
    }

    fun updateKickOutTitle(count: Int) {
        kickOutTitle = "${R.string.common_room_kickout.toResString()}($count)"
        pageAdapter.notifyDataSetChanged()
    }

    /**
     * Re-reads the current room, publishing its admin and host lists to the tabs, and requests the
     * blacklist count asynchronously; its result arrives later through the blacklistCount
     * observer, not here.
     */
    private fun updateTitles() {
        attrViewModel.refreshRoomInfo()?.let {
            attrViewModel.getRoomBlacklistCount(it.roomId)
        }

        // Missing room info falls back to 0 members and a limit of 5, so two admins with no stored
        // limit render as the admin string followed by "(2/5)".
        val adminCount = attrViewModel.getRoomInfo()?.adminIds?.size ?: 0
        val hostCount = attrViewModel.getRoomInfo()?.hostIds?.size ?: 0
        val adminLimit = attrViewModel.getRoomInfo()?.adminLimit ?: 5
        val hostLimit = attrViewModel.getRoomInfo()?.hostLimit ?: 5

        adminTitle = "${R.string.common_room_admin.toResString()}($adminCount/$adminLimit)"
        hostTitle = "${R.string.common_room_host.toResString()}($hostCount/$hostLimit)"
    }

    override fun initViewModel() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)

        with(binding) {
            topBar.setRightDrawable(com.calviren.misu.room.R.drawable.icon_ic_faq)
            topBar.getRightView().setOnClickListener { onRuleClick(it) }
            // Rotation is reset only for the right-to-left language; other languages keep whatever
            // rotation the top bar applies.
            if (getLanguageManager().currentLanguage() == LocaleManager.CONSTANTS.rtlLanguage()) {
                topBar.getRightView().rotationY = 0F
            }
        }

        // Runs before the adapter is attached, so the first titles already carry counts;
        // updateTitles itself never notifies the adapter.
        updateTitles()

        with(binding) {
            vpContent.adapter = pageAdapter
            commonTabLayout.setupWithDataAdapter(vpContent, pageAdapter, tabIndex)
            // With only four pages, a limit of 4 lets every page other than the current one be
            // kept offscreen.
            vpContent.offscreenPageLimit = 4
            vpContent.setCurrentItem(tabIndex, false)
        }
    }

    override fun initObserver() {
        super.initObserver()
        /**最前面有管理员进行数量更新*/
        attrViewModel.listChanged.observe(this) {
            onAdminFlagChanged(it)
        }
        /**都进行黑名单数量更新*/
        attrViewModel.blacklistCount.observe(this) {
            onBlacklistCountChanged(it)
        }

        // The kick-out title count is simply the size of each emitted members list.
        attrViewModel.members.observe(this) {
            onKickOutListChanged(it)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    fun onRuleClick(view: View) {
        Router.instance.buildRequest(this, "/room/management/rule").navigate()
    }

    fun onAdminFlagChanged(canManage: Boolean) {
        // The notify is needed here because updateTitles only rewrites the fields; the canManage
        // value is not used.
        updateTitles()
        pageAdapter.notifyDataSetChanged()
    }

    fun onBlacklistCountChanged(count: Int) {
        updateBlacklistTitle(count)
    }

    fun onKickOutListChanged(list: List<*>) {
        updateKickOutTitle(list.size)
    }

    inner class PageAdapter() :
        ActivityTitleAdapter(this@RoomManagementActivity) {
        /**
         * Positions must match createFragment: 0 admin, 1 host, 2 kick-out, and any other position
         * falls to the blacklist.
         */
        override fun getPageTitle(position: Int): String {
            if (position == 0) {
                return adminTitle
            } else if (position == 1) {
                return hostTitle
            } else if (position == 2) {
                return kickOutTitle
            } else {
                return blacklistTitle
            }
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                RoomAdminFragment()
            } else if (position == 1) {
                RoomHostFragment()
            } else if (position == 2) {
                RoomKickOutFragment()
            } else {
                RoomBlacklistFragment()
            }
        }

        override fun getItemCount() = 4
    }
}
