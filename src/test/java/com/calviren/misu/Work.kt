package com.calviren.misu

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.shadows.ShadowApplication

/**
 * Gives this test's App its own WorkManager, made from the App's configuration: the library keeps one
 * per process, and the tests share one (its first App's, with that App's widgets and database).
 * work-testing, which does this, is not served.
 */
internal fun useOwnWorkManager(context: Context) {
    // WorkManager runs work at once only in the app's default process, which it tells by the process name;
    // Robolectric names none
    ShadowApplication.setProcessName(context.applicationInfo.processName)
    val config = (context.applicationContext as Configuration.Provider).workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(context.applicationContext, config, WorkManagerTaskExecutor(config.taskExecutor)))
}
