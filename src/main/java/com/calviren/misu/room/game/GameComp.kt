/*
 * Builds the room's top and bottom banners of tappable entry points and opens the matching dialog,
 * web page or route when one is tapped. onCreate first sets up both banners and their adapters,
 * then subscribes to several view models; each emission adds an entry to topEntries or
 * bottomEntries, or removes one, through the add/remove helpers. Those helpers share entranceMap,
 * which blocks a second entry of the same type across both lists, and they also switch the
 * banners, their indicators and gameLayout between visible and gone as the lists fill and empty. A
 * one-time owner tip popup points at the roulette entry; it is dismissed after a delay or in
 * onDestroy.
 */
package com.calviren.misu.room.game

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.facebook.common.util.UriUtil
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.banner.Banner
import com.calviren.frame.mvvm.view.ViewComponent
import androidx.lifecycle.ViewModelLazy
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.operation.rechargepackage.data.EntranceType
import com.calviren.misu.operation.roomactivity.data.RechargeGuideTagResult
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.datasource.local.RoomLocalService
import com.calviren.misu.room.game.data.GameEntranceType
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.stat.RoomBaseStatEvent
import app.result.lazyNone
import app.result.Result2
import app.network.model.ApiResponse
import app.room.RoomModule
import app.room.binding.BannerGameBinding
import app.room.binding.RouletteTipBinding
import app.room.factory.RoomViewModelFactory
import app.util.DisplayUtils
import app.route.Router as RouteRouter
import app.navigation.Router
import app.url.UrlConstants
import app.web.bridge.UrlShowable
import app.web.bridge.WebPageBuilder
import app.web.bridge.nav.PayNavigation.PayRouter
import app.operation.OperationModuleImpl
import app.game.GameModule
import app.game.data.LuckyFruitShowResult
import app.game.data.RouletteGameInfo
import app.model.RoomActivityEntranceInfo
import profile.module.ProfileModule
import app.room.model.isActiveStatus
import app.room.model.isIdleStatus
import app.room.model.isNeverActive
import entrance.adapter.EntranceAdapter
import entrance.model.ChatMatchEntrance
import entrance.model.Entrance
import entrance.model.FirstChargeEntrance
import entrance.model.FrozenCoinEntrance
import entrance.model.LuckyFruitEntrance
import entrance.model.RechargePackageEntrance
import entrance.model.RemoteConfigEntrance
import entrance.model.RouletteEntrance
import entrance.model.TopActivityEntrance
import gift.statistics.FirstRechargeShowEvent
import message.MessageServiceModule
import app.resource.ResourceUtils
import app.core.feature.operation.recharge.model.RechargePackageConfigResult

class GameComp(
    lifecycleOwner: LifecycleOwner,
    val binding: BannerGameBinding,
    private val autoShowRecharge: Boolean?
) : ViewComponent(lifecycleOwner) {

    /**
     * Lifecycle owner kept so initViews can attach it to both banners.
     */
    val owner: LifecycleOwner = lifecycleOwner

    private val gameViewModel by lazyNone { GameModule.getGameViewModel(getViewModelStoreOwner()) }
    private val rechargePackageViewModel by lazyNone { OperationModuleImpl.instance.getRechargeViewModel(activity!!) }
    private val rouletteViewModel by lazyNone { GameModule.getRouletteViewModel(getViewModelStoreOwner()) }
    /**
     * Scoped to the hosting fragment's ViewModelStore when there is a fragment, otherwise to the
     * activity's; with neither, the activity!! call throws on first access.
     */
    private val memberViewModel by ViewModelLazy(
        RoomMemberViewModel::class,
        { (getFragment() ?: activity!!).viewModelStore },
        { RoomViewModelFactory() })
    private val chatMatchViewModel by lazyNone { MessageServiceModule.getChatMatchViewModel(getViewModelStoreOwner()) }
    private val roomActivityViewModel by lazyNone {
        OperationModuleImpl.instance.getRoomActivityViewModel(
            getViewModelStoreOwner()
        )
    }
    private val attrViewModel by ViewModelLazy(
        RoomAttrViewModel::class,
        { (getFragment() ?: activity!!).viewModelStore },
        { RoomViewModelFactory() })

    /**
     * Holds the roulette info only while the one-time owner tip is pending, so checkRouletteTip
     * has data to show.
     */
    private var rouletteGameInfo: RouletteGameInfo? = null
    private var tipPopup: PopupWindow? = null

    /**
     * Set by the first onFirstChargeChanged call, so loadBottomEntries runs at most once per
     * component.
     */
    private var configLoaded = false
    /**
     * Last floating web dialog created; showFloatingDialog reads it so it does not open a second
     * copy while this one is visible.
     */
    private var floatingDialog: UrlShowable? = null

    /**
     * These two lists back the adapters and are handed back to them after every change; their
     * order is the order the banners show.
     */
    private val bottomEntries = ArrayList<Entrance>()
    private val topEntries = ArrayList<Entrance>()
    /**
     * Keyed by entrance type for both banners together, so a type already present in either list
     * cannot be added again; REMOTE_CONFIG and TOP_ACTIVITY entries are never put in it.
     */
    private val entranceMap = HashMap<GameEntranceType?, Entrance>()
    private val bottomAdapter by lazyNone { EntranceAdapter(ArrayList()) }
    private val topAdapter by lazyNone { EntranceAdapter(ArrayList()) }

    /**
     * Views must be set up before the observers start, because the observers call setItems on the
     * adapters that initViews attaches.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeBottomEntries()
        observeTopEntries()
    }

    /**
     * Both banners get the same setup: an interval of 6000, lifecycle binding, an indicator view
     * and a click listener. Root visibility is set once from the current mic state, with 0 when
     * none is loaded yet, and is updated later by the micConfig observer.
     */
    private fun initViews() {
        binding.bottomBanner.apply {
            interval = 6000
            setLifecycleOwner(owner)
            setIndicator(binding.bottomIndicator, false)
            adapter = bottomAdapter
            setOnItemClickListener { item, _ ->
                onBottomBannerClick(this, item)
            }
        }
        binding.topBanner.apply {
            interval = 6000
            setLifecycleOwner(owner)
            setIndicator(binding.topIndicator, false)
            adapter = topAdapter
            setOnItemClickListener { item, _ ->
                onTopBannerClick(item)
            }
        }
        updateRootVisibility(attrViewModel.micConfig.value?.first ?: 0)
        if (autoShowRecharge == true) {
            OperationModuleImpl.instance.hideNewComer()
        }
    }

    /**
     * Picks the action by the concrete entrance type. A first-charge tap opens the payment page
     * and reports a SHOW event from the room entry. A chat-match tap with zero remaining times
     * shows an info dialog whose positive button does nothing; any other count opens the routed
     * intent dialog.
     */
    private fun onTopBannerClick(item: Any?) {
        if (item is FirstChargeEntrance) {
            activity?.let {
                PayRouter.openPay(it, UrlConstants.firstTopupUrl)
                FirstRechargeShowEvent(CommonEventValue.Action.SHOW).apply {
                    fromParam.value = CommonEventValue.FROM.ROOM_ENTRY
                }.report()
            }
        } else if (item is RouletteEntrance) {
            showRouletteDialog()
        } else if (item is ChatMatchEntrance) {
            if (item.remainTimes == 0) {
                CommonDialog.Builder()
                    .setUrl("http://cdn.example/big_img/match_chat/match_no_time_dialog_head_ic.png")
                    .setTitle(ResourceUtils.getString(com.calviren.misu.R.string.message_come_again_tomorrow))
                    .setMessage(ResourceUtils.getString(com.calviren.misu.R.string.message_run_out_match))
                    .setOnPositive {
                    }
                    .build()
                    .show(getFragmentManager(), "ChatMatchOverDialog")
            } else {
                val dialogFragment = RouteRouter.newTarget(
                    "/chat_match/intent_select_dialog"
                ) as BaseDialogFragment?
                dialogFragment?.show(getFragmentManager())
            }
        } else if (item is TopActivityEntrance) {
            // Only the first config entry whose id matches the tapped entry is used; if none
            // matches, the tap does nothing.
            val entranceList = ArrayList<RoomActivityEntranceInfo>()
            ConfigManager.getInstance().getEntranceList().forEach {
                if (it.id == item.id) {
                    entranceList.add(it)
                }
            }
            if (entranceList.isNotEmpty()) {
                val entrance = entranceList[0]
                activity
                // screenType 1 opens the action as an in-room web dialog whose height argument is
                // four fifths of the screen width (for example 864 on a 1080 wide screen), 100
                // opens the red packet dialog, and any other value hands the raw action to the
                // router.
                if (entrance.screenType == 1) {
                    // Everything before the first "http" in the action is dropped; an action
                    // without "http" is used whole.
                    val url = entrance.action.substring(entrance.action.indexOf("http").coerceAtLeast(0), entrance.action.length)
                    // If the builder returns no fragment, the method returns and nothing is shown.
                    val webDialog = (WebPageBuilder().withHeight(DisplayUtils.screenWidth() * 4 / 5)
                        .createFragment() ?: return)
                    webDialog.showUrl(getFragmentManager(), url)
                } else if (entrance.screenType == 100) {
                    showRedPacketDialog()
                } else {
                    Router.openUrl(activity, entrance.action)
                }
            }
        }
    }

    /**
     * The specific subtypes are checked before the plain Entrance branch; since they are Entrance
     * types too, moving that branch up would route them through the remote-config path instead.
     */
    private fun onBottomBannerClick(banner: Banner, item: Any?) {
        if (item is LuckyFruitEntrance) {
            (WebPageBuilder().withHeight(DisplayUtils.screenWidth() * 4 / 5).createFragment())?.let {
                it.showUrl(getFragmentManager(), UrlConstants.greedyUrl)
            }
            RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).apply {
                btn.value = RoomBaseStatEvent.Btn.LUCK_FRUIT
                report()
            }
        } else if (item is RechargePackageEntrance) {
            (RouteRouter.newTarget("operation/recharge_package") as BaseDialogFragment?)?.apply {
                val bundle = Bundle()
                bundle.putInt("extra_source", 1)
                arguments = bundle
                show(this@GameComp.getFragmentManager())
            }
        } else if (item is FrozenCoinEntrance) {
            showFloatingDialog()
        } else if (item is Entrance) {
            // Only remote-config entries with a non-empty action react; an action starting with
            // "http" opens in a web dialog, anything else goes to the router with the banner's
            // context.
            if (item.type == GameEntranceType.REMOTE_CONFIG && !item.action.isNullOrEmpty()) {
                if (item.action!!.startsWith("http")) {
                    (WebPageBuilder().withHeight(DisplayUtils.screenWidth() * 4 / 5).createFragment())?.let {
                        it.showUrl(getFragmentManager(), item.action!!)
                    }
                } else {
                    Router.openUrl(banner.context, item.action)
                }
            }
        }
    }

    /**
     * Apart from the roulette observer and the recharge refresh, most of what this wires feeds the
     * bottom banner. The roulette info is requested only when a room id is known.
     */
    private fun observeTopEntries() {
        gameViewModel?.gameInfo?.observe(getLifecycleOwner()) { result -> onLuckyFruitChanged(result) }
        rechargePackageViewModel?.refresh()
        RoomModule.getRoomId()?.let {
            rouletteViewModel?.getSuperWinnerInfo(it)?.observe(getLifecycleOwner()) { result ->
                onRouletteInfoChanged(result)
            }
        }
        chatMatchViewModel?.resetMatch()
        val widget = ConfigManager.getInstance().dynamicConfig?.roomConfig?.widgetPos4
        // A widget with id 1 adds nothing and removes nothing; a missing widget removes the
        // remote-config entry.
        if (widget != null) {
            if (widget.id != 1) {
                addBottomEntry(RemoteConfigEntrance(widget.icon, 2, widget.action))
            }
        } else {
            removeBottomEntry(GameEntranceType.REMOTE_CONFIG)
        }
    }

    /**
     * Connects recharge package config, chat-match countdown, mic state, first-charge state,
     * recharge-guide tag and the loading flag to their handlers. Apart from the mic state, which
     * drives root visibility, and the loading flag, which opens the floating dialog, each handler
     * adds or removes a banner entry.
     */
    private fun observeBottomEntries() {
        rechargePackageViewModel?.getEntranceData()?.get(EntranceType.ROOM_OPERATION)
            ?.observe(getLifecycleOwner()) { configResult ->
                onRechargePackageChanged(configResult)
            }
        chatMatchViewModel?.getMatchCountdown()?.observe(getLifecycleOwner()) { countDown ->
            onChatMatchCountChanged(countDown)
        }
        attrViewModel.micConfig.observe(getLifecycleOwner()) { status ->
            onRoomStatePairChanged(status)
        }
        rechargePackageViewModel?.getRechargeResultState()?.observe(getLifecycleOwner()) { result ->
            onFirstChargeChanged(result)
        }
        roomActivityViewModel?.tagInfo?.observe(getLifecycleOwner()) { result ->
            onRechargeGuideChanged(result)
        }
        roomActivityViewModel?.loadingState?.observe(getLifecycleOwner()) {
            onFloatingFlagChanged(it)
        }
    }


    /**
     * One shared Runnable instance, so onDestroy can cancel the same callback that showRouletteTip
     * posts.
     */
    private val dismissTipRunnable = Runnable { dismissTipPopup() }
    /**
     * The tip is shown only while the mic state is idle, and only if roulette info was stored. The
     * work is posted to the top banner, so it runs after what is already queued on the main
     * thread, such as the pending layout, and root.left and root.right are then read from a
     * laid-out view.
     */
    private fun checkRouletteTip() {
        if (!isIdleStatus(attrViewModel.micConfig.value?.first)) {
            return
        }
        val currentGameInfo = rouletteGameInfo ?: return
        binding.topBanner.post { showRouletteTip(currentGameInfo) }
    }

    private fun showRouletteTip(info: RouletteGameInfo) {
        // Searches for the last roulette entry; the indices of topEntries line up with the
        // adapter's items because the adapter is always given that same list. With no roulette
        // entry, no tip is shown.
        val position = topEntries.indices.lastOrNull {
            topAdapter.getItem(it).type == GameEntranceType.ROULETTE
        } ?: return
        binding.topBanner.setCurrentItem(position)

        val rtl = DisplayUtils.isRtl()
        // xOffset is the gap between the root and the screen edge on the reading-start side, minus
        // the tip margin. For example, in right-to-left with a screen 1080 wide, root.right 1000
        // and a margin of 16, it is 1080 - 1000 - 16 = 64.
        val xOffset = if (rtl) {
            DisplayUtils.screenWidth() - binding.root.right
        } else {
            binding.root.left
        }.minus(ResourceUtils.getDimension(R.dimen.room_roulette_tip_margin_start).toInt())
        val bottomMargin =
            ResourceUtils.getDimension(R.dimen.room_roulette_tip_min_height).toInt()
        val tips = RouletteTipBinding.inflate(LayoutInflater.from(activity), null, false)
        // The owner rebate is multiplied by 100 before formatting, so a rebate of 0.05 is passed
        // as 5.
        tips.root.text = ResourceUtils.getString(
            R.string.room_owner_roulette_tip, info.configInfo.ownerRebate * 100
        )
        // xOffset also serves as the popup's width.
        tipPopup = PopupWindow(
            tips.root,
            xOffset,
            WindowManager.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            animationStyle = R.style.RoomRouletteOwnerTipAnim
        }
        // The same offset is positive in right-to-left and negated in left-to-right. The popup is
        // lifted by bottomMargin so that it overlaps the banner.
        if (rtl) {
            tipPopup?.showAsDropDown(
                binding.topBanner, xOffset,
                -bottomMargin, Gravity.START
            )
        } else {
            tipPopup?.showAsDropDown(
                binding.topBanner, -xOffset,
                -bottomMargin, Gravity.START
            )
        }
        // Auto-dismisses the tip after 5000 ms; onDestroy removes this callback if the component
        // goes away first.
        postDelayedOnUiThread(dismissTipRunnable, 5000)
    }

    private fun dismissTipPopup() {
        tipPopup?.dismiss()
    }

    /**
     * The whole component is hidden while the room state is active or has never been active, and
     * shown in every other state.
     */
    private fun updateRootVisibility(state: Int) {
        if (isActiveStatus(state) || isNeverActive(state)) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Cancels the pending dismiss and closes any open tip, so neither outlives the component.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeCallback(dismissTipRunnable)
        dismissTipPopup()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on create.
        rechargePackageViewModel?.checkIsFirstCharge()
    }

    private fun onChatMatchCountChanged(count: Int) {
    }

    /**
     * The entry is added only on a success whose data says show. A false flag, null data or a
     * failure removes it, and other result states leave it as it is.
     */
    private fun onLuckyFruitChanged(result: Result2<ApiResponse<LuckyFruitShowResult>>) {
        when (result) {
            is Result2.Success -> {
                // A success result with null data hides the entry.
                result.data.data?.let { info ->
                    if (info.show) {
                        val luckyInfo = LuckyFruitEntrance(
                            UriUtil.getUriForResourceId(R.drawable.lucky_fruit_entry_new_ic).toString(),
                            ""
                        )
                        addBottomEntry(luckyInfo)
                    } else {
                        removeBottomEntry(GameEntranceType.LUCKY_FRUIT)
                    }
                } ?: removeBottomEntry(GameEntranceType.LUCKY_FRUIT)
            }
            is Result2.Failure -> {
                removeBottomEntry(GameEntranceType.LUCKY_FRUIT)
            }
            else -> {
            }
        }
    }

    /**
     * Only successes are handled. Whenever a success reports show, the roulette entry is added
     * (repeats are ignored by the type map), and the roulette dialog opens on every such emission
     * that carries at least one player.
     */
    private fun onRouletteInfoChanged(result: Result2<RouletteGameInfo>) {
        when (result) {
            is Result2.Success -> {
                result.data.let { info ->
                    if (info.show) {
                        addRouletteEntry()
                        val service = RoomLocalService
                        // The owner tip is shown only once
                        if (!service.hasShownRouletteOwnerTip && memberViewModel.isSelfOwner()) {
                            // The flag is stored before the tip is attempted, so it counts as
                            // shown even if checkRouletteTip returns early.
                            service.hasShownRouletteOwnerTip = true
                            rouletteGameInfo = info
                            checkRouletteTip()
                        }
                        if (info.playerInfoList.size > 0) {
                            showRouletteDialog()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * A null config removes the entry. While an entry of this type is present, a later config with
     * a different icon changes nothing, because addBottomEntry returns early for a type already in
     * entranceMap.
     */
    private fun onRechargePackageChanged(configResult: RechargePackageConfigResult?) {
        if (configResult == null) {
            removeBottomEntry(GameEntranceType.RECHARGE_PACKAGE)
        } else {
            addBottomEntry(RechargePackageEntrance(configResult.icon))
        }
    }

    private fun addIceCoinEntry() {
        addBottomEntry(
            FrozenCoinEntrance(
                UriUtil.getUriForResourceId(R.drawable.btn_ice_coin).toString(),
                ""
            )
        )
    }

    /**
     * Despite its name, this fills the top banner with activity entries from the config list.
     */
    private fun loadBottomEntries() {
        if (ConfigManager.getInstance().getEntranceList().isNotEmpty()) {
            ConfigManager.getInstance().getEntranceList().forEach {
                // Skip entries limited to other countries or regions
                if ((ProfileModule.getCurrentUser()?.country != null && it.countryCodes != null) &&
                    (!it.countryCodes!!.contains(ProfileModule.getCurrentUser()?.country)) &&
                    (!it.countryCodes!!.contains(ProfileModule.getCurrentUser()?.region)) &&
                    (!it.countryCodes!!.contains("ALL"))
                ) {
                    return@forEach
                }
                val topActivityEntrance =
                    TopActivityEntrance(it.pic, it.position, it.id)
                addTopEntry(topActivityEntrance)
            }
        }
    }

    /**
     * A success with show adds the first-charge entry using the given image; a success without
     * show, or a failure, removes it. Any result, including states that are otherwise ignored,
     * triggers the one-time load of activity entries.
     */
    private fun onFirstChargeChanged(result: Result2<Pair<Boolean, String>>) {
        when (result) {
            is Result2.Success -> {
                result.data.let { (show, image) ->
                    if (show) {
                        val entrance = FirstChargeEntrance(image)
                        addTopEntry(entrance)
                    } else {
                        removeTopEntry(GameEntranceType.FIRST_CHARGE)
                    }
                }
            }
            is Result2.Failure -> {
                removeTopEntry(GameEntranceType.FIRST_CHARGE)
            }
            else -> {
            }
        }
        if (!configLoaded) {
            configLoaded = true
            loadBottomEntries()
        }
    }

    private fun onRechargeGuideChanged(result: RechargeGuideTagResult) {
        if (result.isTag) {
            addIceCoinEntry()
        } else {
            removeBottomEntry(GameEntranceType.FROZEN_COIN)
        }
    }

    /**
     * Only a true flag opens the floating dialog; false is ignored.
     */
    private fun onFloatingFlagChanged(result: Boolean) {
        if (!result) {
            return
        }
        showFloatingDialog()
    }

    /**
     * The new dialog's size argument is the larger of half the screen width and 420 dp in pixels.
     * For example, on a 1080 pixel wide screen at density 3, that is max(540, 1260) = 1260.
     */
    private fun showFloatingDialog() {
        val dialogFragment = floatingDialog
        val showing =
            (dialogFragment is Fragment && dialogFragment.isVisible)
        if (showing) {
            return
        }
        val halfScreenWidth = DisplayUtils.screenWidth() / 2
        val minWidth = DisplayUtils.dpToPx(420f)
        val width = if (halfScreenWidth < minWidth) minWidth else halfScreenWidth
        floatingDialog = WebPageBuilder().withHeight(width).createFragment()
        floatingDialog?.showUrl(getFragmentManager(), UrlConstants.rechargeGuidanceUrl)
    }

    /**
     * Only the first value of the pair is read, and it is converted to Int for the visibility
     * check.
     */
    private fun onRoomStatePairChanged(status: Pair<Number, *>) {
        updateRootVisibility(status.first.toInt())
    }

    /**
     * If no room id is known, the dialog gets 0 as the room id.
     */
    private fun showRouletteDialog() {
        (RouteRouter.newTarget("/game/roulette") as BaseDialogFragment?)?.apply {
            val bundle = Bundle()
            bundle.putLong("extra_room_id", RoomModule.getRoomId() ?: 0L)
            arguments = bundle
            show(this@GameComp.getFragmentManager())
        }
    }

    /**
     * Same argument setup as the roulette dialog, but the routed target is cast to a bottom dialog
     * fragment.
     */
    private fun showRedPacketDialog() {
        (RouteRouter.newTarget("/game/send_red_packet") as BottomDialogFragment?)?.apply {
            val bundle = Bundle()
            bundle.putLong("extra_room_id", RoomModule.getRoomId() ?: 0L)
            arguments = bundle
            show(this@GameComp.getFragmentManager())
        }
    }

    /**
     * The layout and the bottom banner become visible before the duplicate check, so even an
     * ignored duplicate shows them.
     */
    private fun addBottomEntry(item: Entrance) {
        binding.gameLayout.visibility = View.VISIBLE
        setBottomVisible(true)
        if (entranceMap[item.type] != null) {
            return
        }
        // Remote config entries are not tracked by type and go to their configured position
        if (item.type != GameEntranceType.REMOTE_CONFIG) {
            entranceMap[item.type] = item
            bottomEntries.add(item)
        } else if (item.position in 0..bottomEntries.size) {
            bottomEntries.add(item.position, item)
        } else {
            bottomEntries.add(item)
        }
        if (bottomEntries.size > 1) {
            bottomEntries.sortBy { it.position }
        }
        bottomAdapter.setItems(bottomEntries)
    }

    /**
     * Entries not tracked in entranceMap, such as remote-config ones, are not found here and stay
     * in the list. Visibility is then rechecked for both banners and for the outer layout.
     */
    private fun removeBottomEntry(entranceType: GameEntranceType) {
        entranceMap.remove(entranceType)?.let {
            bottomEntries.remove(it)
            bottomAdapter.setItems(bottomEntries)
        }
        if (topEntries.isEmpty()) {
            setTopVisible(false)
        }
        if (bottomEntries.isEmpty()) {
            setBottomVisible(false)
        }
        if (topEntries.isEmpty() && bottomEntries.isEmpty()) {
            binding.gameLayout.visibility = View.GONE
        }
    }

    /**
     * Non-activity entries are keyed by type and appended. Activity entries are inserted at their
     * position when it lies within 0 to the list size and are appended otherwise.
     */
    private fun addTopEntry(item: Entrance) {
        binding.gameLayout.visibility = View.VISIBLE
        setTopVisible(true)
        if (entranceMap[item.type] != null) {
            return
        }
        if (item.type != GameEntranceType.TOP_ACTIVITY) {
            entranceMap[item.type] = item
            topEntries.add(item)
        } else {
            if (item.position <= topEntries.size && item.position >= 0) {
                topEntries.add(item.position, item)
            } else {
                topEntries.add(item)
            }
            // Renumber positions so the sort below keeps the insertion order
            topEntries.forEachIndexed { index, value -> value.position = index }
        }
        if (topEntries.size > 1) {
            topEntries.sortBy { it.position }
        }
        topAdapter.setItems(topEntries)
    }

    /**
     * Same visibility rules as removeBottomEntry: each banner hides when its own list is empty,
     * and gameLayout hides only when both lists are empty.
     */
    private fun removeTopEntry(entranceType: GameEntranceType) {
        entranceMap.remove(entranceType)?.let {
            topEntries.remove(it)
            topAdapter.setItems(topEntries)
        }
        if (topEntries.isEmpty()) {
            setTopVisible(false)
        }
        if (bottomEntries.isEmpty()) {
            setBottomVisible(false)
        }
        if (topEntries.isEmpty() && bottomEntries.isEmpty()) {
            binding.gameLayout.visibility = View.GONE
        }
    }

    /**
     * The roulette entry uses a bundled drawable turned into a resource URI as its image.
     */
    private fun addRouletteEntry() {
        val entrance = RouletteEntrance(
            UriUtil.getUriForResourceId(R.drawable.room_game_roulette_ic).toString()
        )
        addTopEntry(entrance)
    }

    /**
     * The banner and its indicator are always shown or hidden together, and so are the top pair
     * below.
     */
    private fun setBottomVisible(visible: Boolean) {
        binding.bottomBanner.visibility = if (visible) View.VISIBLE else View.GONE
        binding.bottomIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setTopVisible(visible: Boolean) {
        binding.topBanner.visibility = if (visible) View.VISIBLE else View.GONE
        binding.topIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
