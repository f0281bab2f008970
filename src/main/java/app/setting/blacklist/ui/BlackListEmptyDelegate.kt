package app.setting.blacklist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.setting.binding.BlackListEmptyErrorBinding
import app.setting.blacklist.data.BlackListEmptyErrorData
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.setting.R
import com.calviren.misu.setting.data.BlackListEmptyErrorType
import j.d.a.c

/**
 * Binds a BlackListEmptyErrorData row into the shared empty/error view; the layout is inflated
 * once per holder in l.
 */
class BlackListEmptyDelegate : c<BlackListEmptyErrorData, BindingViewHolder<BlackListEmptyErrorBinding>>() {
    override fun d(holder: BindingViewHolder<BlackListEmptyErrorBinding>, item: BlackListEmptyErrorData) {
        // Types other than BlackListEmpty and NetError leave the view as it was, so a recycled
        // holder keeps its previous content.
        with(item.type) {
            when (this) {
                BlackListEmptyErrorType.BlackListEmpty -> {
                    holder.binding.emptyErrorView.showState(
                        R.drawable.setting_ic_blacklist_empty,
                        null, R.string.setting_blacklist_empty
                    )
                }
                // NetError currently shows the same drawable and text as BlackListEmpty, so the
                // two states look identical on screen.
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

    override fun l(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<BlackListEmptyErrorBinding> {
        return BindingViewHolder(BlackListEmptyErrorBinding.inflate(inflater, parent, false))
    }

}
