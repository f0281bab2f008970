/*
 * Binds blacklisted-user rows in a multitype RecyclerView list. Each row shows the user's avatar
 * and name. Taps on the remove icon are passed to an optional listener as the row's adapter
 * position. A tap on the row opens that user's profile and reports an avatar-click statistic, and
 * this binder never changes the list itself.
 */
package app.setting.blacklist.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.view.ViewUtils
import app.route.Router
import app.setting.binding.BlackListItemBinding
import app.setting.blacklist.data.BlackListItem
import app.ui.adapter.BindingViewHolder
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.setting.stat.BlackListStatEvent
import com.drakeet.multitype.ItemViewBinder

class BlackListAvatarDelegate(val listener: OnItemClickListener?) : ItemViewBinder<BlackListItem, BindingViewHolder<BlackListItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<BlackListItemBinding>, item: BlackListItem) {
        val mAvatarIv: NetworkImageView = holder.binding.ivAvatar
        mAvatarIv.setImageUrl(item.userInfo.url)
        holder.binding.tvName.text = item.userInfo.name
        // Both listeners are set again on every bind because a recycled holder may have shown a
        // different item before.
        holder.binding.removeIv.setOnClickListener { v ->
            notifyItemClick(holder, v)
        }
        holder.binding.root.setOnClickListener { v ->
            openUserProfile(item, v)
        }
    }

    private fun notifyItemClick(holder: BindingViewHolder<BlackListItemBinding>, v: View) {
        // The position is read at tap time, so it reflects moves made since binding, and it can be
        // RecyclerView.NO_POSITION when the holder is detached or waiting for layout; with a null
        // listener the tap is ignored.
        listener?.onItemClick(holder.adapterPosition)
    }

    private fun openUserProfile(item: BlackListItem, v: View) {
        val context: Activity? = ViewUtils.getActivity(v)
        if (context != null) {
            Router.build(context, "/userProfile").withLong("extra_uid", item.userInfo.uid).navigate()
            val stat =
                BlackListStatEvent(CommonEventValue.Action.BTN_CLICK)
            stat.btn.setValue(BlackListStatEvent.Btn.AVATAR)
            stat.report()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BlackListItemBinding> {
        return BindingViewHolder(BlackListItemBinding.inflate(inflater, parent, false))
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
