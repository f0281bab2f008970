package app.stats.callback

/**
 * The server report manager: start sets it going, report sends the app's analytics ids.
 */
interface Callback {

    fun start()

    fun report()
}
