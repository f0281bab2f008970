package app.room.game.model

/**
 * Root of the game events (records, results, the error or empty row).
 */
abstract class GameEvent
