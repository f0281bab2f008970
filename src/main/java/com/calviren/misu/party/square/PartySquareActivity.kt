/*
 * Runs a party square screen: a top banner carousel, a two-page pager with tabs, a create button
 * and a reward tip. initViewModel builds the views, initListener requests the square's top banners
 * and the official config, and initObserver feeds the banner list into the carousel. The config
 * fetch fills rewardInfo for the tip dialog, and a create click fetches the config again to decide
 * between the edit screen and a limit toast. selectedTab is filled by Router.bindObject from
 * intent extras, both at creation and on a new intent, and then moves the pager.
 */
package com.calviren.misu.party.square

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.banner.Banner
import com.calviren.frame.commonui.widget.banner.indicator.CircleIndicator
import com.calviren.misu.operation.banner.data.BannerType
import com.calviren.misu.party.R
import com.calviren.misu.party.data.PartyEditType
import com.calviren.misu.party.viewmodel.PartyViewModel
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import app.result.LazyUtils
import app.result.Result2
import app.ui.view.ViewUtils
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import app.ui.adapter.ActivityTitleAdapter
import app.ui.toast.showToast
import app.util.DisplayUtils
import app.route.Router
import app.navigation.Router as LinkNavigator
import app.operation.OperationModuleImpl
import app.operation.banner.adapter.BannerAdapter
import app.operation.banner.model.BannerItem
import app.party.module.model.PartyActivityOfficialConfigResult
import app.party.module.model.PartyActivityTypeInfo
import app.party.binding.PartySquareBinding
import party.viewmodel.PartyViewModelFactory

class PartySquareActivity :
    BaseActivity() {

    /**
     * Built on first access; NONE locking means it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartySquareBinding.inflate(layoutInflater)
    }
    /**
     * Starts with no items; updateBanners replaces them once the banner list arrives.
     */
    private val bannerAdapter by LazyUtils.lazyNone {
        BannerAdapter(emptyList())
    }
    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }
    /**
     * May be null, so every banner load and observe below goes through safe calls and is skipped
     * in that case.
     */
    private val bannerViewModel by LazyUtils.lazyNone {
        OperationModuleImpl.getBannerViewModel(this)
    }
    /**
     * Assigned in initViewModel before the tab layout is bound; reading it earlier throws.
     */
    private lateinit var partyPageAdapter: PartyPageAdapter

    /**
     * Stays null until a successful config result, and showRewardDialog does nothing while it is
     * null.
     */
    private var rewardInfo: PartyActivityTypeInfo? = null

    /**
     * Public so the route binder can write it; 0 is the square page, and null makes selectTab
     * leave the pager where it is.
     */
    var selectedTab: Int? = 0

    /**
     * An empty list hides the carousel rather than showing it blank; the adapter keeps its old
     * items while hidden.
     */
    private fun updateBanners(list: List<BannerItem>) {
        if (list.isEmpty()) {
            binding.banner.visibility = View.GONE
        } else {
            binding.banner.visibility = View.VISIBLE
            bannerAdapter.setItems(list)
        }
    }

    /**
     * Clicks on data that is not a BannerItem, or on an item with an empty bannerId, are ignored.
     */
    private fun onBannerClick(banner: Banner, any: Any?, int: Int) {
        val bannerItem = any as? BannerItem ?: return
        if (bannerItem.bannerId.isEmpty()) {
            return
        }
        val activity = ViewUtils.findActivity(banner) ?: return
        LinkNavigator.openUrl(activity, bannerItem.link)
    }

    /**
     * The progress dialog is closed in handleCreateResult, which runs for every result.
     */
    private fun onCreateClick(view: View) {
        showProgressDialog()
        partyViewModel.getPartyActivityOfficialConfig(false)
            .observe(this) { result ->
                handleCreateResult(result)
            }
    }

    /**
     * Only a success acts: if a new activity chance exists, it opens the edit screen in create
     * mode; otherwise it shows the limit toast. A failure just closes the dialog.
     */
    private fun handleCreateResult(result: Result2<PartyActivityOfficialConfigResult>) {
        dismissProgressDialog()
        if (result is Result2.Success) {
            if (result.data.hasNewActivityChance) {
                Router
                    .buildRequest(this, "/party/edit_party")
                    .withInt("extra_edit_type", PartyEditType.Create.type)
                    .navigate()
            } else {
                showToast(ResourceUtils.getString(R.string.party_create_activity_limit))
            }
        }
    }

    /**
     * Two conditions "A" and "B" give the message "title\n1.A\n2.B".
     */
    private fun showRewardDialog(view: View) {
        val rewardInfo = this.rewardInfo ?: return
        val rewardDescBuilder =
            StringBuilder(ResourceUtils.getString(R.string.party_activity_reward_title))
        rewardInfo.officialRewardConditionDescription.forEachIndexed { index, s ->
            rewardDescBuilder.append('\n').append("${index + 1}.").append(s)
        }
        val builder = CommonDialog.Builder()
            .setUrl("http://cdn.example/big_img/party_activity/party_reward_header_ic.png")
            .setTitle(rewardInfo.officialRewardTopic)
            .setTitleColor(com.calviren.misu.R.color.color_FFFE8710)
            .setMessageGravity(Gravity.START)
            .setMessage(rewardDescBuilder.toString())
            .setDismissAfterClick(false)
            .build()
        builder.show(supportFragmentManager)
    }

    /**
     * A failure keeps whatever rewardInfo was stored before.
     */
    private fun handleRewardResult(result: Result2<PartyActivityOfficialConfigResult>) {
        if (result is Result2.Success) {
            rewardInfo = result.data.defaultActivityType
        }
    }

    private fun selectTab(tab: Int?) {
        if (tab == null) {
            return
        }
        binding.viewPager.currentItem = tab
    }

    /**
     * setContentView here is the first use of binding, so it must come before any view setup
     * below.
     */
    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        binding.banner.apply {
            this.setLoopTime(3000)
            this.addBannerLifecycleObserver(this@PartySquareActivity)
            this.setBannerGalleryEffect(DisplayUtils.dp2px(12f))
            this.indicator = CircleIndicator(this.context)
            this.setAdapter(bannerAdapter)
            this.indicator.indicatorConfig.apply {
                normalWidth = DisplayUtils.dp2px(5f)
                normalColor = ResourceUtils.getColor(com.calviren.misu.R.color.color_7FFFFFFF)
                selectedWidth = DisplayUtils.dp2px(5f)
                selectedColor =
                    ResourceUtils.getColor(com.calviren.misu.R.color.white)
                itemSpacing = DisplayUtils.dp2px(6f)
            }
            this.setOnBannerListener { data, position -> onBannerClick(this, data, position) }
        }

        partyPageAdapter = PartyPageAdapter()
        binding.viewPager.apply {
            this.adapter = partyPageAdapter
            // Turning off saved state stops the pager restoring its own page, so the page shown
            // follows selectedTab through selectTab.
            this.isSaveEnabled = false
            (this.getChildAt(0) as? RecyclerView)?.let {
                RecyclerViewUtils.setup(it)
            }
        }
        // The tabs start at page 0, and selectTab then moves to the bound tab.
        binding.tabLayout.setupWithDataAdapter(binding.viewPager, partyPageAdapter, 0)
        selectTab(selectedTab)

        binding.createButton.setOnClickListener {
            onCreateClick(it)
        }
        binding.createTipText.setOnClickListener {
            showRewardDialog(it)
        }
    }

    override fun initListener() {
        super.initListener()
        // The banners arrive through the map entry observed in initObserver, not as a return
        // value.
        bannerViewModel?.loadBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
        // Loaded up front so the reward tip dialog has data before it is tapped.
        partyViewModel.getPartyActivityOfficialConfig(false).observe(this) { result ->
            handleRewardResult(result)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // If the map has no entry for this type, nothing is observed and the carousel keeps its
        // layout visibility.
        bannerViewModel?.getBannerMap()?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)?.apply {
            observe(this@PartySquareActivity) {
                updateBanners(it)
            }
        }
    }

    /**
     * Binds the launching intent's extras, such as selectedTab, into this activity.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Binds the new intent's extras, so selectedTab holds its tab, then reloads the activity
        // list.
        setIntent(intent)
        Router.bindObject(this)
        selectTab(selectedTab)
        partyViewModel.getPartyActivityList()
    }

    /**
     * Holds a fixed two pages: position 0 is the square and any other position is the subscription
     * page, for both fragments and titles.
     */
    inner class PartyPageAdapter : ActivityTitleAdapter(this@PartySquareActivity) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) PartySquareFragment() else SubscriptionPartyFragment()
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.party_square) else ResourceUtils.getString(
                R.string.party_subscription
            )
        }
    }
}
