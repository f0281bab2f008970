package com.calviren.misu

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Android's runtime gives every process a default handler for uncaught exceptions; a test JVM has
 * none. Crashlytics, which App starts, hands an uncaught exception on to the default handler and,
 * with none, ends the JVM. This handler prints it, as the JVM does with no handler, so a failure in
 * a test's background work ends only that work. (Robolectric finds it through META-INF/services.)
 */
class DefaultExceptionHandlerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }
}
