/*
 * Hosts the store's tabbed pager, whose adapter supplies titled pages that are each a store
 * fragment, linked to a tab layout. The starting page is read in onPreCreate from the extra_index
 * key. The int form is read first, then replaced by the string form when that parses.
 * initViewModel applies whatever pageIndex holds when it runs, as both the pager's current item
 * and the tab layout's selected index.
 */
package com.calviren.misu.store

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.route.Router
import app.ui.adapter.ActivityTitleAdapter
import app.wallet.WalletModuleProxy
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.store.bubble.BubbleStoreFragment
import com.calviren.misu.store.card.CarStoreFragment
import com.calviren.misu.store.frame.FrameStoreFragment
import com.calviren.misu.store.theme.ThemeStoreFragment
import store.binding.StoreActivityBinding
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import com.calviren.frame.commonui.recycler.RecyclerViewUtils

class StoreActivity : BaseActivity() {

    /**
     * Page to open; 0, the cars tab, unless the intent says otherwise.
     */
    private var pageIndex = 0
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        StoreActivityBinding.inflate(layoutInflater)
    }

    private lateinit var storePageAdapter: StorePageAdapter
    private var indexExtra: String? = null

    override fun initViewModel() {
        ActivityInitHelper.setup(this)

        setContentView(binding.root)

        storePageAdapter = StorePageAdapter()
        binding.storeViewPage.adapter = storePageAdapter
        // 禁用 SaveFragment
        binding.storeViewPage.isSaveEnabled = false
        binding.storeViewPage.currentItem = pageIndex
        (binding.storeViewPage.getChildAt(0) as? RecyclerView)?.apply { RecyclerViewUtils.setup(this) }
        binding.storeViewPage.currentItem = pageIndex
        // Given the same pageIndex, so the selected tab matches the page the pager opens on.
        binding.tabLayout.setupWithDataAdapter(
            binding.storeViewPage,
            storePageAdapter,
            pageIndex
        )
    }

    override fun initListener() {
        super.initListener()
        WalletModuleProxy.instance.reset()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)

        // getIntExtra returns 0 when the extra is missing or not stored as an int, which leaves
        // the string read below to decide.
        pageIndex = intent.getIntExtra("extra_index", 0)

        readIndexFromIntent()
    }

    fun readIndexFromIntent() {
        // index = 0 - car, 1 - framework, 2 - theme, 3 - bubble
        indexExtra = intent.getStringExtra("extra_index")
        // A missing or non-numeric string keeps the int-extra value, because parseInt throws and
        // the catch leaves pageIndex unchanged. For example, "1" gives 1 and "5" is capped to 2.
        try {
            pageIndex =
                indexExtra?.let {
                    Integer.parseInt(it).coerceAtMost(2)
                } ?: pageIndex
        } catch (ex: Exception) {
        }
    }

    inner class StorePageAdapter: ActivityTitleAdapter(this@StoreActivity) {

        override fun getItemCount() = 3

        /**
         * Titles follow the same position order as createFragment.
         */
        override fun getPageTitle(position: Int): String {
            return when (position) {
                0 -> ResourceUtils.getString(R.string.store_cars)
                1-> ResourceUtils.getString(R.string.store_frames)
                2-> ResourceUtils.getString(R.string.store_themes)
                else -> ResourceUtils.getString(R.string.store_bubble)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> CarStoreFragment()
                1 -> FrameStoreFragment()
                2 -> ThemeStoreFragment()
                else -> BubbleStoreFragment()
            }
        }
    }
}
