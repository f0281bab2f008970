package app.feature.calculator

import androidx.recyclerview.widget.DiffUtil

internal class CalculatorDiffCallback : DiffUtil.ItemCallback<CalculatorData>() {

    /**
     * Data class equality includes isChecked, so a toggled copy counts as a new item, not a
     * changed one.
     */
    override fun areItemsTheSame(oldItem: CalculatorData, newItem: CalculatorData): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: CalculatorData, newItem: CalculatorData): Boolean =
            oldItem.time == newItem.time && oldItem.isChecked == newItem.isChecked && oldItem.timeStr == newItem.timeStr
}
