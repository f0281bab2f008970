/*
 * Holds one lazily created ApplyDot, exposed through a top-level property.
 */
package com.calviren.misu.room.operate

import app.feature.dot.ApplyDot

private val applyDotDelegate = lazy { ApplyDot() }
val applyDot: ApplyDot by applyDotDelegate
