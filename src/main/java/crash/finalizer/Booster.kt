/*
 * A one-action contract: the implementer does its work when boost is called.
 */
package crash.finalizer

interface Booster {
    fun boost()
}
