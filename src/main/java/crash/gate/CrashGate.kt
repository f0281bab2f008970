/*
 * A two-call switch contract: isOpen reports the state and close is its only state-changing call.
 */
package crash.gate

interface CrashGate {
    fun isOpen(): Boolean
    fun close()
}
