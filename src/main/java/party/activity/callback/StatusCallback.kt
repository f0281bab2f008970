/*
 * Single-method callback that reports an Int code with a message; a lambda can implement it.
 */
package party.activity.callback

fun interface StatusCallback {
    fun onCodeResult(code: Int, message: String)
}
