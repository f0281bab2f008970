/*
 * Binds CalculatorData rows in a MultiType list: each shows its time string, takes a pressed or
 * rounded background from isChecked, and forwards taps with the item and adapter position to the
 * listener given at construction.
 */
package app.feature.calculator.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feature.calculator.CalculatorData
import app.room.binding.TimeItemBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

class CalculatorTimeBinder(private val click: CalculatorTimeClickListener) : ItemViewBinder<CalculatorData, BindingViewHolder<TimeItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<TimeItemBinding>, item: CalculatorData) {
        holder.binding.timeTv.text = item.timeStr
        // Both branches set a background, so a recycled holder never keeps the previous row's
        // highlight.
        if (item.isChecked)
            holder.binding.timeTv.setBackgroundResource(R.drawable.calculator_item_press)
        else
            holder.binding.timeTv.setBackgroundResource(R.drawable.calculator_bg_radius12)
        holder.binding.root.setOnClickListener {
            // Position is read at tap time, not bind time; it is NO_POSITION (-1) once the holder
            // has left the adapter.
            click.onCalculatorTimeClick(item, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TimeItemBinding> {
        val binding = TimeItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
