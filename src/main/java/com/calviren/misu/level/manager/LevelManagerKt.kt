/*
 * Exposes one lazily created `LevelManager`, shared through `levelManager()`.
 */
package com.calviren.misu.level.manager

val levelManagerHolder = lazy { LevelManager() }

fun levelManager(): app.level.manager.LevelManager = levelManagerHolder.value
