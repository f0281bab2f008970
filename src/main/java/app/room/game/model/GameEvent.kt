package app.room.game.model

/**
 * Root of the game events. Being sealed, every subclass has to live in this module and package.
 */
sealed class GameEvent
