package com.calviren.frame.commonui.model.action

import androidx.annotation.StringRes

/**
 * One row of a text action sheet: its id, its text and whether it can be chosen.
 */
data class TextAction(
    val id: Int,
    @StringRes val textRes: Int,
    val enabled: Boolean = true
)
