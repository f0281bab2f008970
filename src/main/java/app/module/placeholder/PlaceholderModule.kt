/*
 * Implements CrashConfig without a body, inheriting all its members unchanged.
 */
package app.module.placeholder

import crash.config.CrashConfig

class PlaceholderModule : CrashConfig
