package com.app.base.util.resource

import androidx.annotation.StringRes
import app.resource.ResourceUtils

/**
 * The text of a string resource.
 */
fun @receiver:StringRes Int.res2String(): String = ResourceUtils.getString(this)
