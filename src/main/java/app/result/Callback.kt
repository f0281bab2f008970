/*
 * Declares a single-method callback that receives one result value.
 */
package app.result

fun interface Callback<T> {
    fun accept(result: T)
}
