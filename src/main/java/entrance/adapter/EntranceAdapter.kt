/*
 * Shows a list of game entrances as inflated rows. Each row gets its icon, and then the Entrance
 * subtype decides which of the title and description texts appear. The two overrides plug into
 * BaseBindingAdapter: one inflates a row and the other fills it from the entry at that position.
 */
package entrance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.room.binding.GameEntranceItemBinding
import app.ui.adapter.BindingViewHolder
import j.m.a.d.p.l.adapter.BaseBindingAdapter
import app.resource.ResourceUtils
import com.calviren.misu.R
import entrance.model.ChatMatchEntrance
import entrance.model.Entrance
import entrance.model.LuckyFruitEntrance
import entrance.model.RechargePackageEntrance
import entrance.model.RouletteEntrance

/**
 * The list goes straight to the base adapter, and this class keeps no copy of its own.
 */
class EntranceAdapter(entrances: List<Entrance>) :
    BaseBindingAdapter<Entrance, BindingViewHolder<GameEntranceItemBinding>>(entrances) {
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<GameEntranceItemBinding> {
        // Inflating with attachToParent false leaves the row unattached, so the list can add it
        // itself.
        return BindingViewHolder(
            GameEntranceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(
        holder: BindingViewHolder<GameEntranceItemBinding>,
        data: Entrance,
        position: Int,
        viewType: Int
    ) {

        with(holder.binding) {
            // The icon is set before the type switch, so an entry of any subtype gets its image,
            // even one with no matching branch.
            icon.setImageUrl(data.icon)
            // Each handled branch sets the visibility of both title and desc, so a reused row
            // never keeps another subtype's text. LuckyFruit shows only its title, ChatMatch shows
            // only its count, and RechargePackage and Roulette show neither.
            when (data) {
                is LuckyFruitEntrance -> {
                    title.isVisible = true
                    title.text = data.title
                    desc.isGone = true
                }

                is RechargePackageEntrance -> {
                    title.isGone = true
                    desc.isGone = true
                }

                is RouletteEntrance -> {
                    title.isGone = true
                    desc.isGone = true
                }

                is ChatMatchEntrance -> {
                    title.isGone = true
                    desc.isVisible = true
                    // Fills the message_times resource with the count; for example, remainTimes 3
                    // is formatted into the string's placeholder.
                    desc.text = ResourceUtils.getString(R.string.message_times, data.remainTimes)
                }

                else -> {}
            }
        }
    }
}
