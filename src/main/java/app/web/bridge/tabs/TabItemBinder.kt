/*
 * MultiType binder that inflates a WebviewTabBinding for each tab row and binds a TabItem into it:
 * the name text, a click that reports the tab's URL to OnTabClickListener, and the selected
 * styling. A selected tab shows its divider and white text. An unselected tab hides the divider
 * and uses the color_80FFFFFF text color.
 */
package app.web.bridge.tabs

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.webview.binding.WebviewTabBinding
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

/**
 * WebView的TabBinder
 */
class TabItemBinder(
    private val callBack: OnTabClickListener,
) : ItemViewBinder<TabItem, BindingViewHolder<WebviewTabBinding>>() {
    
    /**
     * Builds a fresh white rounded rectangle on each call, so every bind gets its own drawable
     * instance.
     */
    fun createSelectedBackground(): Drawable {
        return DrawableBuilder().rectangle()
            .solidColor(ContextCompat.getColor(AppUtil.getAppContext(), R.color.white))
            .cornerRadius(DisplayUtils.dp(2f)).build()
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<WebviewTabBinding>,
        item: TabItem
    ) {
        holder.binding.tabNameText.text = item.name

        holder.binding.root.setOnClickListener { callBack.onTabClick(item.url) }

        holder.binding.divider.visibility = if (item.selected) View.VISIBLE else View.GONE

        // The background is set even when the divider is hidden, so a recycled holder always
        // carries it.
        holder.binding.divider.background = createSelectedBackground()

        if (item.selected) {
            holder.binding.tabNameText.setTextColor(ResourceUtils.getColor(R.color.white))
        } else {
            holder.binding.tabNameText.setTextColor(
                ResourceUtils.getColor(R.color.color_80FFFFFF)
            )
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<WebviewTabBinding> {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding: WebviewTabBinding = WebviewTabBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    interface OnTabClickListener {
        fun onTabClick(url: String)
    }
}
