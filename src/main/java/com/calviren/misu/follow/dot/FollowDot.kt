/*
 * Holds one shared FansDot. It is built on first access through either fansDot or getFansDot,
 * which also starts its first check.
 */
package com.calviren.misu.follow.dot

val fansDotLazy = lazy { FansDot() }

@get:JvmName("fansDotValue")
val fansDot by fansDotLazy

fun getFansDot() = fansDotLazy.value
