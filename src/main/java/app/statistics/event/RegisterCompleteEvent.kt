package app.statistics.event

/**
 * 注册完成
 */
class RegisterCompleteEvent : CustomStatEvent("register_complete")
