/*
 * Hosts a three-page ViewPager2 of room lists, following, popular and match, bound to a tab strip
 * and opened on the popular page. initViews wires the pager, a search button and a header button
 * that enters an existing room or opens room creation. It then starts a background device check
 * that may raise a warning dialog. A shared activity view model's signature string selects tabs
 * from outside, and onResume reports a tab-shown event and refreshes messages.
 */
package com.calviren.misu.room.roomlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.room.data.RoomNoExistError
import com.calviren.frame.security.securityService
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.App
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.message.dot.messageDot
import com.calviren.misu.room.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import app.room.binding.RoomTabsBinding
import com.calviren.misu.room.findme.viewcomponent.FindMeViewComp
import com.calviren.misu.room.roomlist.follow.FollowRoomListFragment
import com.calviren.misu.room.roomlist.match.RoomMatchFragment
import com.calviren.misu.room.roomlist.popular.PopularRoomListFragment
import com.calviren.misu.room.roomlist.stat.RoomTabStatEvent
import com.calviren.misu.room.sud.SudManager
import app.profile.viewmodel.ProfileEditViewModel
import message.MessageServiceModule
import app.operation.OperationModuleImpl
import profile.module.ProfileModule
import app.room.RoomModule
import app.room.stat.RoomCreateEvent
import app.room.banner.match.RoomMatchStatEvent
import app.stat.spamdetect.SpamDetectEvent
import app.statistics.event.StatEventTrigger
import com.calviren.frame.mvvm.view.viewBinding
import app.dot.NumDot
import app.locale.region.RegionHelper
import app.result.Result2
import app.result.lazyNone
import app.route.buildRequest
import app.route.Router
import app.ui.adapter.FragmentTitleAdapter
import app.resource.ResourceUtils
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomListFragment : BaseFragment(R.layout.room_fragment_room_list) {

    private val binding by viewBinding(RoomTabsBinding::bind)

    /**
     * Built on first use from the host activity; onResume null-checks it before refreshing.
     */
    private val messageViewModel by lazy {
        MessageServiceModule.getMessageViewModel(
            requireActivity()
        )
    }

    private lateinit var roomListPageAdapter: RoomPageAdapter
    /**
     * May yield null, in which case the header button's click does nothing.
     */
    private val roomAttrViewModel by lazyNone { RoomModule.getRoomDialogModel(requireActivity()) }
    /**
     * Scoped to the activity, so its signature value can be changed by other screens in the same
     * activity.
     */
    private val mainViewModel by activityViewModels<ProfileEditViewModel>()

    override fun initComponents() {
        super.initComponents()
        FindMeViewComp(this, binding.findMeLayout).attach()
    }

    override fun initViews() {
        (binding.roomClRoot.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ActivityInitHelper.getStatusBarHeight(context)
        roomListPageAdapter = RoomPageAdapter()
        binding.roomListViewPage.apply {
            adapter = roomListPageAdapter
            // With state saving off, a recreated pager does not restore its old page and starts
            // from the item set below.
            isSaveEnabled = false
            registerOnPageChangeCallback(PageChangeListener())
            (getChildAt(0) as? RecyclerView)?.let {
                RecyclerViewUtils.setup(it)
            }
        }
        binding.commonTabLayout.setupWithAdapter(
            binding.roomListViewPage,
            roomListPageAdapter,
            1
        )
        // Index 1 is TAB_INDEX_POPULAR; false jumps there without a scroll animation.
        binding.roomListViewPage.setCurrentItem(1, false)
        binding.ivSearch.setOnClickListener {
            activity?.let { act ->
                act.buildRequest("/search").navigate()
            }
        }
        binding.ivMessage.setOnClickListener {
            activity?.let { act ->
                val createResult = roomAttrViewModel?.observeItems(false)
                createResult?.observe(viewLifecycleOwner) { it ->
                    when (it) {
                        is Result2.Success -> {
                            val roomEnterInfo = it.data
                            // An existing room is entered with HOME_TAB as the join source, then a
                            // click event carrying that room's type and id is reported.
                            act.buildRequest("/room")
                                .putExtra(
                                    "extra_enter_room_info",
                                    EnterRoomInfo(roomEnterInfo.roomId, JoinRoomFrom.HOME_TAB.from)
                                )
                                .navigate()
                            RoomCreateEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                typeField.value = roomEnterInfo.type
                                roomIdField.value = roomEnterInfo.roomId
                            }.report()
                        }
                        is Result2.Failure -> {
                            // Only RoomNoExistError leads anywhere, to room creation; any other
                            // failure, and any result that is neither success nor failure, is
                            // ignored.
                            when (it.error) {
                                is RoomNoExistError -> {
                                    act.buildRequest("/room_create").navigate()
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        SudManager.instance.initSdk(true)
        /**
         * 检查安全服务
         */
        checkDevice()
        val appPrf = AppPref
        // The flag is cleared before the region test, so the dialog is offered at most once: with
        // the flag true, non-empty languages and country "US", the flag becomes false and no
        // dialog ever appears.
        if (appPrf.showContentChoose && !ConfigManager.getInstance().contentLanguages.isEmpty()) {
            appPrf.showContentChoose = false
            if (RegionHelper.countryCode == "IN") {
                val dialogFragment = Router.newTarget<BaseDialogFragment>("/language_select_dialog")
                dialogFragment?.show(childFragmentManager)
            }
        }
        StatEventTrigger.reportAccountEnterHome()
    }

    private fun checkDevice() {
        // Both security calls run on the IO dispatcher in a scope not tied to the fragment; the
        // outcome is applied on the UI dispatcher.
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            val isVirtualApk = securityService.checkPermission()
            val isEmulator = securityService.requestPermission()
            withContext(Dispatcher.uiDispatcher) {
                // The fragment may have been detached while the checks ran; then neither the
                // dialog nor SpamDetectEvent.isDetected is touched.
                if (!isAdded) return@withContext
                if (isVirtualApk || isEmulator) {
                    //多开或模拟器环境下弹出安全提示
                    showSecurityServiceDialog()
                    SpamDetectEvent.isDetected = true
                } else {
                    SpamDetectEvent.isDetected = false
                }
            }
        }
    }

    /**
     * Cancel and outside-touch dismissal are off, so confirm, which only dismisses, closes it;
     * shown on the child manager under tag securityService.
     */
    internal fun showSecurityServiceDialog() {
        val builder = CommonDialog.CommonDialogBuilder()
        builder.setTitleText(ResourceUtils.getString(R.string.safety_warning_title))
            .setContentText(ResourceUtils.getString(R.string.safety_warning_content))
        builder.apply {
            disableCancelBtn()
            canceledOnTouchOutsideValue = false
            setCommonDialogListener(object : CommonDialog.CommonDialogListener {

                override fun onConfirm(dialog: CommonDialog) {
                    dialog.dismiss()
                }

                override fun onCancel() {
                }

            })
        }
        val dialog = builder.build()
        dialog.show(childFragmentManager, "securityService")
    }


    private fun updateMsgUnread(msgCount: Int) {
        messageDot.update(NumDot(msgCount))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The string is parsed as a tab index: "1" selects popular, "2" selects match and sends
        // the match first-view event. A non-numeric value throws, is swallowed, and leaves the tab
        // unchanged.
        mainViewModel.signature.observe(this) {
            try {
                binding.commonTabLayout.selectTab(it.toInt())
                if (it.toInt() == 2) {
                    RoomMatchStatEvent.sendMatchFirstView()
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Runs on every resume: re-applies activity setup, reports the tab SHOW event, refreshes
     * messages when that model exists, then calls showNewComer and clearUserData.
     */
    override fun onResume() {
        super.onResume()
        ActivityInitHelper.initActivity(requireActivity())
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            page.value = RoomTabStatEvent.Page.ROOM_TAB
        }.report()
        val messageViewModel = messageViewModel
        if (null != messageViewModel) {
            messageViewModel.refresh()
        }
        OperationModuleImpl.showNewComer(requireActivity())
        ProfileModule.clearUserData()
    }

    /**
     * Maps pager positions to titles and fragments through the companion indices; positions
     * outside them fall back to the match title and a RoomMatchFragment.
     */
    inner class RoomPageAdapter : FragmentTitleAdapter(this@RoomListFragment) {
        override fun getPageTitle(position: Int): String {
            return when (position) {
                TAB_INDEX_FOLLOW -> {
                    ResourceUtils.getString(R.string.room_list_tab_following)
                }
                TAB_INDEX_POPULAR -> {
                    ResourceUtils.getString(R.string.room_list_tab_popular)
                }
                TAB_INDEX_MATCH -> {
                    ResourceUtils.getString(R.string.room_match)
                }
                else -> {
                    ResourceUtils.getString(R.string.room_match)
                }
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_INDEX_FOLLOW -> {
                    FollowRoomListFragment()
                }
                TAB_INDEX_POPULAR -> {
                    PopularRoomListFragment()
                }
                TAB_INDEX_MATCH -> {
                    RoomMatchFragment()
                }
                else -> {
                    RoomMatchFragment()
                }
            }
        }

        /**
         * Must stay in step with the three companion indices and the literal 1 and 2 used for the
         * initial page and signature tabs.
         */
        override fun getItemCount(): Int = 3

    }

    /**
     * Asks the app's network service to connect on each page selection, whichever page it is.
     */
    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            App.getInstance().networkService.connect()
        }
    }

    /**
     * Pager positions of the three pages; changing them also changes which signature values select
     * which tab.
     */
    companion object {
        const val TAB_INDEX_FOLLOW = 0
        const val TAB_INDEX_POPULAR = 1
        const val TAB_INDEX_MATCH = 2
    }
}
