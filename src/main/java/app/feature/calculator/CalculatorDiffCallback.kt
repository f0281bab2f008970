package app.feature.calculator

import androidx.recyclerview.widget.DiffUtil

internal class CalculatorDiffCallback : DiffUtil.ItemCallback<CalculatorData>() {

    /**
     * Identity ignores isChecked, so a toggled copy counts as a changed item, not a
     * new one.
     */
    override fun areItemsTheSame(oldItem: CalculatorData, newItem: CalculatorData): Boolean =
            oldItem.time == newItem.time && oldItem.timeStr == newItem.timeStr

    override fun areContentsTheSame(oldItem: CalculatorData, newItem: CalculatorData): Boolean =
            oldItem.time == newItem.time && oldItem.isChecked == newItem.isChecked && oldItem.timeStr == newItem.timeStr
}
