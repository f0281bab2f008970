package app.common.res

import android.graphics.drawable.Drawable
import app.resource.ResourceUtils

/** The text this string resource id names. */
fun Int.resString(): String = ResourceUtils.getString(this)

/** The drawable this drawable resource id names. */
fun Int.resDrawable(): Drawable? = ResourceUtils.getDrawable(this)
