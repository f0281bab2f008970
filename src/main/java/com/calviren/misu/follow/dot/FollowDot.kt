package com.calviren.misu.follow.dot

/**
 * A single shared FansDot, created on first use.
 */
val fansDotLazy = lazy { FansDot() }

fun getFansDot() = fansDotLazy.value
