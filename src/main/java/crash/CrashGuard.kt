/*
 * Builds a CrashProtector from the given config and runs its boost step.
 */
package crash

import com.calviren.frame.crash.CrashProtector
import crash.config.CrashConfig

object CrashGuard {
    fun install(config: CrashConfig) {
        CrashProtector(config).boost()
    }
}
