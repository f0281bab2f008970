/*
 * Exposes one lazily created RouletteManager as the shared RouletteRepository.
 */
package com.calviren.misu.game.roulette.manager

import app.roulette.repository.RouletteRepository

private val rouletteManagerLazy = lazy { RouletteManager() }

fun getRouletteManager(): RouletteRepository {
    return rouletteManagerLazy.value
}
