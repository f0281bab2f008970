/*
 * A function object that calls onUploadStart for its task on each observer it is applied to.
 */
package com.calviren.frame.upload.task

import upload.observer.UploadObserver

class TaskNotifyStart(private val task: Task) : (UploadObserver) -> Unit {
    override fun invoke(listener: UploadObserver) {
        listener.onUploadStart(task)
    }
}
