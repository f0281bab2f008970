/*
 * Renders the blacklist empty or error row by mapping the row's BlackListEmptyErrorType to an icon
 * and message on the shared empty-error view. The state is chosen again on every bind, so a
 * recycled holder is redrawn for the type it now holds.
 */
package app.setting.blacklist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.setting.binding.BlackListEmptyErrorBinding
import app.setting.blacklist.data.BlackListEmptyErrorData
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.setting.R
import com.calviren.misu.setting.data.BlackListEmptyErrorType
import com.drakeet.multitype.ItemViewBinder

/**
 * Binds a BlackListEmptyErrorData row into the shared empty/error view; the layout is inflated
 * once per holder in onCreateViewHolder.
 */
class BlackListEmptyDelegate :
    ItemViewBinder<BlackListEmptyErrorData, BindingViewHolder<BlackListEmptyErrorBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<BlackListEmptyErrorBinding>,
        item: BlackListEmptyErrorData
    ) {
        with(item.type) {
            // Types other than BlackListEmpty and NetError make no call, so the view keeps
            // whatever state it last showed.
            when (this) {
                BlackListEmptyErrorType.BlackListEmpty -> {
                    holder.binding.emptyErrorView.showState(
                        R.drawable.setting_ic_blacklist_empty,
                        null, R.string.setting_blacklist_empty
                    )
                }
                // NetError passes the same drawable and string as the empty case, so the two
                // states look identical on screen.
                BlackListEmptyErrorType.NetError -> {
                    holder.binding.emptyErrorView.showState(
                        R.drawable.setting_ic_blacklist_empty,
                        null, R.string.setting_blacklist_empty
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BlackListEmptyErrorBinding> {
        return BindingViewHolder(BlackListEmptyErrorBinding.inflate(inflater, parent, false))
    }

}
