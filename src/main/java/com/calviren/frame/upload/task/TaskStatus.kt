package com.calviren.frame.upload.task

/**
 * 任务状态
 */
enum class TaskStatus {
    /**
     * Nothing in these files sets status, so each task stays at WAIT unless other code changes it.
     */
    WAIT,   //未开始
    START, //已开始
    FINISH, //上传结束
    ERROR,  //上传失败
    REMOVE //移除任务
}
