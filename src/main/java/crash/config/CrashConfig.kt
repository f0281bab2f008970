/*
 * An empty marker type that CrashGuard.install accepts as its configuration.
 */
package crash.config

interface CrashConfig
