package com.base.core.aab.listener

/**
 * Hears how a feature module's install ends, and its download progress.
 */
interface ModuleListener {
    fun onInstalled()

    fun onFailed(errorCode: Int)

    fun onProgress(progressBytes: Long, totalBytes: Long)
}
