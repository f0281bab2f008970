/*
 * Integer game-state codes that the seat decor listeners compare incoming values against.
 */
package com.calviren.misu.room.micseat.decor

enum class GameStatus(val status: Int) {

    JOIN(1),

    GAMING(2),

    NORMAL(0)
}
