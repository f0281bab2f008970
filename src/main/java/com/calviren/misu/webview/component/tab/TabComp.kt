/*
 * Shows a horizontal strip of tabs above a web view, but only when the starting URL is in the
 * supported-tab list, and loads each tapped tab into that web view. onCreate sets up the adapter
 * and selects the starting URL. Each tap then updates currentUrl, rebuilds the list so the
 * highlight moves, and loads the page with extra query parameters. Tabs come from the cached
 * dynamic config when it lists game centers, and from a fixed local list otherwise.
 */
package com.calviren.misu.webview.component.tab

import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.lazyNone
import app.resource.ResourceUtils
import app.room.RoomModule
import app.url.UrlConstants
import app.web.bridge.tabs.TabItem
import app.web.bridge.tabs.TabItemBinder
import app.web.bridge.tabs.TabItemDiffCallback
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.webview.BaseWebView
import com.calviren.misu.R
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.webview.WebViewDialogFragment
import com.calviren.misu.webview.R as WebViewR

class TabComp(
    lifecycleOwner: LifecycleOwner,
    private val webView: BaseWebView,
    private val recyclerView: RecyclerView,
    private val url: String
) : ViewComponent(lifecycleOwner), TabItemBinder.OnTabClickListener {
    private val listAdapter by lazyNone {
        MultiTypeListAdapter<TabItem>(TabItemDiffCallback())
    }
    /**
     * Decides which tab is marked selected. It starts empty, is set to url in onCreate, and then
     * takes each tapped tab's URL.
     */
    private var currentUrl: String = ""
    /**
     * Re-checked on every read, and only an exact string match against the supported URLs counts.
     */
    private val isMixWeb get() = url in WebViewDialogFragment.getSupportTabUrls()

    override fun onTabClick(url: String) {
        currentUrl = url
        refreshTabs()
        val roomId = RoomModule.getRoomId()
        var webUrl = url
        webUrl += if (Uri.parse(webUrl).queryParameterNames.isEmpty()) "?from=center" else "&from=center"
        // The room ID is added only when it is non-null and non-zero. & is correct here because
        // the previous step always adds a query.
        if (roomId != null && roomId != 0L) webUrl += "&roomId=$roomId"
        webView.loadUrl(webUrl)
    }

    override fun onCreate() {
        super.onCreate()
        // For a non-mix URL the strip stays hidden and no adapter is attached.
        if (!isMixWeb) return
        recyclerView.isVisible = true
        listAdapter.register(
            TabItem::class.java,
            TabItemBinder(this)
        )
        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        currentUrl = url
        refreshTabs()
    }

    private fun refreshTabs() {
        val items: MutableList<TabItem> = ArrayList()
        // An empty gameCenters list falls back to the local tabs, the same as a missing config.
        if (ConfigManager.getInstance().dynamicConfig != null &&
            ConfigManager.getInstance().dynamicConfig!!.roomConfig.gameCenters.isNotEmpty()
        ) {
            ConfigManager.getInstance().dynamicConfig!!.roomConfig.gameCenters.forEach {
                // If every entry has mix false, items stays empty and no local fallback is added.
                if (!it.mix) return@forEach //接口放开了必须加mix为true 才显示，且只有mix为true 才代表是混合页面
                items += TabItem(
                    url = it.action,
                    name = it.name,
                    selected = currentUrl == it.action
                )
            }
        } else {
            //本地没有缓存到配置的时候走之前本地速度加载
            items += TabItem(
                url = UrlConstants.greedyUrl,
                name = ResourceUtils.getString(WebViewR.string.webview_lucky_fruit),
                selected = currentUrl == UrlConstants.greedyUrl
            )
            items += TabItem(
                url = UrlConstants.slotsUrl,
                name = ResourceUtils.getString(WebViewR.string.webview_slots),
                selected = currentUrl == UrlConstants.slotsUrl
            )
            items += TabItem(
                url = UrlConstants.goldenEggUrl,
                name = ResourceUtils.getString(WebViewR.string.webview_smash_golden_egg),
                selected = currentUrl == UrlConstants.goldenEggUrl
            )
            if (ConfigManager.getInstance().isGemWhite) {
                items += TabItem(
                    url = UrlConstants.greedyAnimalUrl,
                    name = ResourceUtils.getString(R.string.common_greedy_animal),
                    selected = currentUrl == UrlConstants.greedyAnimalUrl
                )
            }
        }
        listAdapter.setItems(items)

        //是否需要滚动到指定的tab
        val scrollToPosition = items.indexOfFirst { it.url == currentUrl }
        if (scrollToPosition >= 0) {
            recyclerView.layoutManager?.scrollToPosition(scrollToPosition)
        }
    }
}
