package app.common.res

import app.resource.ResourceUtils

/** The colour this colour resource id names. */
fun Int.resColor(): Int = ResourceUtils.getColor(this)
