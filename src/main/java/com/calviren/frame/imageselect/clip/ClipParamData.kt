/*
 * Parcelable clip settings. Padding and ratio have defaults, but useHighQuality must always be
 * given.
 */
package com.calviren.frame.imageselect.clip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClipParamData(
    val clipViewHorizontalPadding : Int = 0,
    val clipWidthHeightRatio : Double = 1.0,
    val useHighQuality : Boolean
) : Parcelable
