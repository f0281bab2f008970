/*
 * Keeps the two common game event names as private strings and exposes them through read-only
 * getters on the companion object.
 */
package app.room.game.constants

/**
 * Common game event names
 * */
class GameCommonConstants {
    companion object {
        private val GAME_STATE_EVENT = "mg_common_game_state"
        private val ADD_AI_PLAYERS_EVENT = "mg_common_game_add_ai_players"

        val addAiPlayersEvent
            get() = ADD_AI_PLAYERS_EVENT

        val gameStateEvent
            get() = GAME_STATE_EVENT
    }
}
