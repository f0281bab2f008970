/*
 * Binds a header row with two tabs, default and online. Each bind installs click listeners on both
 * tabs. A click restyles both tabs, giving the chosen one the selected color and background and
 * the other the unselected pair, and then notifies the FollowTabCallback.
 */
package app.follow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.follow.binding.RelationTitleBinding
import app.follow.data.FollowListPlaceholder
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

class FollowTabAdapter(
    val callback: FollowTabCallback
) : ItemViewBinder<FollowListPlaceholder, BindingViewHolder<RelationTitleBinding>>() {
    
    /**
     * Receives tab choices only after the tab styling has already been applied.
     */
    interface FollowTabCallback {
        fun onDefaultClick()
        fun onOnlineClick()
    }
    
    /**
     * Both tabs are always set together, so exactly one looks selected after a click, and the
     * callback runs last.
     */
    private fun selectDefaultTab(holder: BindingViewHolder<RelationTitleBinding>, v: View) {
        holder.binding.defaultTabTv.setTextColor(ResourceUtils.getColor(R.color.color_593d3d))
        holder.binding.defaultTabTv.setBackgroundResource(com.calviren.misu.follow.R.drawable.follow_tab_selected_bg)
        holder.binding.onlineTabTv.setTextColor(ResourceUtils.getColor(R.color.color_303030))
        holder.binding.onlineTabTv.setBackgroundResource(com.calviren.misu.follow.R.drawable.follow_tab_unselected_bg)
        callback.onDefaultClick()
    }
    
    /**
     * Mirror of selectDefaultTab with the colors and backgrounds swapped.
     */
    private fun selectOnlineTab(holder: BindingViewHolder<RelationTitleBinding>, v: View) {
        holder.binding.defaultTabTv.setTextColor(ResourceUtils.getColor(R.color.color_303030))
        holder.binding.defaultTabTv.setBackgroundResource(com.calviren.misu.follow.R.drawable.follow_tab_unselected_bg)
        holder.binding.onlineTabTv.setTextColor(ResourceUtils.getColor(R.color.color_593d3d))
        holder.binding.onlineTabTv.setBackgroundResource(com.calviren.misu.follow.R.drawable.follow_tab_selected_bg)
        callback.onOnlineClick()
    }
    
    /**
     * Binding sets no tab style, so the look comes from the layout or from the last click on this
     * holder's views.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<RelationTitleBinding>, item: FollowListPlaceholder) {
        holder.binding.defaultTabTv.setOnClickListener { v -> selectDefaultTab(holder, v) }
        holder.binding.onlineTabTv.setOnClickListener { v -> selectOnlineTab(holder, v) }
    }
    
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RelationTitleBinding> {
        val binding = RelationTitleBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
