package app.util

import androidx.annotation.StringRes
import app.resource.ResourceUtils

/** The string resource this id names, in the app's current language. */
fun @receiver:StringRes Int.getResString(): String = ResourceUtils.getString(this)
