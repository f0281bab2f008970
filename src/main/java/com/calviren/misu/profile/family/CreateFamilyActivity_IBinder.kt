/*
 * Copies three intent extras of a CreateFamilyActivity into its mode, familyId and coinCost
 * fields, keeping each field's current value when the extra is absent. Each value may arrive
 * either as a string, which is parsed, or as a native int or long.
 */
package com.calviren.misu.profile.family

import app.route.RouteBinder

class CreateFamilyActivity_IBinder: RouteBinder {
    override fun bind(target: Any) {
        // Any other target type makes this cast throw ClassCastException.
        target as CreateFamilyActivity

        fun bindType() {
            val defaultType = target.mode
            val intent = target.intent
            val intValue = if (intent == null) {
                defaultType
            } else {
                // For a string extra "5", intentValue is 5 and getIntExtra returns that fallback
                // because the stored value is not an int; a native int extra wins directly. A
                // non-numeric string throws NumberFormatException.
                val intentValue = target.intent.getStringExtra("extra_type")?.toInt()
                target.intent.getIntExtra("extra_type", intentValue ?: defaultType)
            }
            target.mode = intValue
        }
        bindType()

        fun bindFamilyId() {
            val defaultFamilyId = target.familyId
            val intent = target.intent
            val longValue = if (intent == null) {
                defaultFamilyId
            } else {
                val intentValue = target.intent.getStringExtra("extra_family_id")?.toLong()
                target.intent.getLongExtra("extra_family_id", intentValue ?: defaultFamilyId)
            }
            target.familyId = longValue
        }
        bindFamilyId()

        fun bindFamilyCreatePrice() {
            val defaultFamilyCreatePrice = target.coinCost
            val intent = target.intent
            val longValue = if (intent == null) {
                defaultFamilyCreatePrice
            } else {
                val intentValue = target.intent.getStringExtra("extra_family_create_price")?.toLong()
                target.intent.getLongExtra("extra_family_create_price", intentValue ?: defaultFamilyCreatePrice)
            }
            target.coinCost = longValue
        }
        bindFamilyCreatePrice()
    }
}
