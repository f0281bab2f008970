package com.calviren.misu

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

/**
 * Gives this test's App its own WorkManager, made from the App's configuration: the library keeps one
 * per process, and the tests share one (its first App's, with that App's widgets and database).
 * work-testing, which does this, is not served.
 */
internal fun useOwnWorkManager(context: Context) {
    val config = (context.applicationContext as Configuration.Provider).workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(context.applicationContext, config, WorkManagerTaskExecutor(config.taskExecutor)))
}
