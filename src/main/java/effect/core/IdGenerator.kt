package effect.core

import java.util.Locale

object IdGenerator {
    private var counter = 0
    // Zero-padded sequential id, ten digits wide
    @Synchronized
    fun nextId(): String {
        // Counter increments per call, so ids stay unique and sort in creation order within one
        // process.
        return String.format(Locale.ENGLISH, "%010d", counter++)
    }
    /**
     * Fixed ten-character prefix plus ten digits gives a constant-length twenty-character key.
     */
    fun createKey(): String = "zzzzzzzzzz" + nextId()
}
