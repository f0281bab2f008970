/*
 * Runs as a WorkManager coroutine job that fetches all global config, and reports success on
 * Result2.Success while asking WorkManager to retry on any other outcome.
 */
package com.calviren.misu.config.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.result.Result2
import com.calviren.misu.config.globalConfigManager

class FetchGlobalConfigWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val globalConfigManager = globalConfigManager
        return when (globalConfigManager.suspendGetAllGlobalConfig()) {
            is Result2.Success -> Result.success()
            else -> Result.retry()
        }
    }
}
