package app.res

import app.resource.ResourceUtils

/** The string resource this id names. */
val Int.resource_string: String get() = ResourceUtils.getString(this)

/** The dimension resource this id names, in pixels. */
val Int.resource_dimension: Float get() = ResourceUtils.getDimension(this)

/** The colour resource this id names. */
val Int.color: Int get() = ResourceUtils.getColor(this)
