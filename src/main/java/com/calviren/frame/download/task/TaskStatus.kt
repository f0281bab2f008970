/*
 * Lifecycle states of a download task; a Task starts at WAIT.
 */
package com.calviren.frame.download.task

enum class TaskStatus {
    WAIT,
    START,
    FINISH,
    ERROR,
    REMOVE
}
