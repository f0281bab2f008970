/*
 * Binds each FindMeTag into an avatar image. Every item after the first gets a -12dp left margin,
 * so it overlaps the avatar before it. Tapping any avatar opens the "/room/find/me" dialog and
 * reports a click event.
 */
package com.calviren.misu.room.findme.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import app.ui.adapter.BindingViewHolder
import app.ui.util.setOnThrottledClickDelayed
import app.route.Router
import com.calviren.frame.statistics.CommonEventValue
import app.util.DisplayUtils
import app.room.binding.FindMeUserBinding
import com.calviren.misu.room.findme.data.FindMeTag
import app.room.stat.PartyFindmeClickEvent
import com.drakeet.multitype.ItemViewBinder

class FindMeFloatItemViewBinder(val activity: FragmentActivity?) :
    ItemViewBinder<FindMeTag, FindMeFloatItemViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: FindMeUserBinding
    ) : BindingViewHolder<FindMeUserBinding>(binding) {

        init {
            binding.imageView.setOnThrottledClickDelayed {
                // With no activity the dialog is not shown, but the event below is still reported.
                activity?.let {
                    val ft = Router.newTarget<BaseDialogFragment>("/room/find/me")
                    (ft as BaseDialogFragment?)?.show(it.supportFragmentManager)
                }
                PartyFindmeClickEvent(CommonEventValue.Action.BTN_CLICK).report()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FindMeUserBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FindMeTag) {
        holder.binding.apply {
            imageView.setImageUrl(item.avatarUrl)
            // Margins are changed only when the root's layout params support them.
            if (root.layoutParams is ViewGroup.MarginLayoutParams) {
                val lp = root.layoutParams as ViewGroup.MarginLayoutParams
                // The first position is set back to zero because a reused holder may still carry
                // the -12dp margin.
                if (holder.layoutPosition == 0) {
                    lp.setMargins(0, 0, 0, 0)
                } else {
                    lp.setMargins(-DisplayUtils.dp2px(12f), 0, 0, 0)
                }
            }
        }
    }

}
