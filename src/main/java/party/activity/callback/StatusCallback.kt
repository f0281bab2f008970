package party.activity.callback

interface StatusCallback {
    /**
     * Reports an outcome as a numeric code with a message.
     */
    fun onCodeResult(code: Int, message: String)
}
