/*
 * Binds BottomActionItem entries of a MultiType list to game center rows. Each row shows an icon
 * and a name, and a click reports the item to the listener. The owner lifecycle is used only to
 * observe the greedy animal dot for the one item that has it. Every other row stops observing and
 * hides the dot.
 */
package game.item.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import app.feature.bottomsheet.BottomActionItem
import app.feature.bottomsheet.BottomActionListener
import app.room.binding.GameCenterBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.profile.dot.getGreedyAnimalDot
import com.drakeet.multitype.ItemViewBinder

class GameItemAdapter(
    private val owner: LifecycleOwner,
    val listener: BottomActionListener?
) :
    ItemViewBinder<BottomActionItem, BindingViewHolder<GameCenterBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GameCenterBinding> {
        return BindingViewHolder(GameCenterBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GameCenterBinding>, item: BottomActionItem) {
        // A non-empty iconUrl takes priority, and the local resource icon is used only when the
        // URL is empty.
        if (item.iconUrl.isNotEmpty()) {
            holder.binding.gameIv.setImageUrl(item.iconUrl)
        } else {
            holder.binding.gameIv.setActualImageResource(item.icon)
        }
        holder.binding.gameName.text = item.name
        // Only the item with id 6 shows the greedy animal dot
        if (item.id == 6) {
            holder.binding.dotView.isVisible = true
            holder.binding.dotView.observe2(owner, getGreedyAnimalDot())
        } else {
            // Unobserving before hiding matters because holders are reused: a row that earlier
            // showed item 6 would otherwise keep observing the dot.
            holder.binding.dotView.unobserve()
            holder.binding.dotView.isVisible = false
        }
        holder.binding.root.setOnClickListener {
            // A null listener makes the click do nothing; otherwise the listener receives the
            // bound item itself.
            listener?.onBottomAction(item)
        }
    }
}
