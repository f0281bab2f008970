/*
 * Single-method callback that reports a Long id with a message; a lambda can implement it.
 */
package party.activity.callback

fun interface IdCallback {
    fun onIdResult(id: Long, message: String)
}
