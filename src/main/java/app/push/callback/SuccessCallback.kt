package app.push.callback

/**
 * Callback for obtaining a push token; exactly one of the two methods is expected per request.
 */
interface SuccessCallback {
    fun onSuccess(token: String)
    fun onError()
}
