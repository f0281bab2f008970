/*
 * DiffUtil callback that compares recharge package configs by data class equality in both checks.
 */
package app.core.feature.operation.recharge.diff

import androidx.recyclerview.widget.DiffUtil
import app.core.feature.operation.recharge.model.RechargePackageConfigResult

/**
 * Packages are the same row when fully equal.
 */
class RechargePackageDiffCallback : DiffUtil.ItemCallback<RechargePackageConfigResult>() {

    /**
     * Identity is full equality, so any field change makes DiffUtil remove and insert the row
     * rather than rebind it.
     */
    override fun areItemsTheSame(oldItem: RechargePackageConfigResult, newItem: RechargePackageConfigResult): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RechargePackageConfigResult, newItem: RechargePackageConfigResult): Boolean {
        return oldItem == newItem
    }
}
