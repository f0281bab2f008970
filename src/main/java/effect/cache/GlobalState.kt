/*
 * Holds one process-wide mutable lock object and a boolean flag.
 */
package effect.cache

internal object GlobalState {
    var lock = Object()
    var flag = false
}
