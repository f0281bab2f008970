package party.activity.callback

interface IdCallback {
    /**
     * Reports an outcome as an id with a message.
     */
    fun onIdResult(id: Long, message: String)
}
