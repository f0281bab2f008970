/*
 * Provides a shared avatar clip setting with a square ratio, 20 dp side padding in pixels and high
 * quality, built once on first read.
 */
@file:JvmName("ClipImageContractKt")

package com.calviren.frame.imageselect.clip

import app.util.DisplayUtils

private val avatarClipParamLazy = lazy { ClipParamData(clipViewHorizontalPadding = DisplayUtils.dpToPx(20f), clipWidthHeightRatio = 1.0, useHighQuality = true) }

val avatarClipParam : ClipParamData
    get() = avatarClipParamLazy.value
