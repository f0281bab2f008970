/*
 * Records one pending socket request: its sequence id, its uri and the callback that receives the
 * reply string, plus an optional Runnable that callers can attach and read back. Equality covers
 * the id, uri and callback but not the Runnable, so setting the Runnable changes neither equals
 * nor hashCode.
 */
package app.network.model

import app.result.Callback

class SocketRequestInfo(
        private val seqId: Long,
        private val uri: String,
        private val callback: Callback<String?>) {

    private var runnable: Runnable? = null

    fun getCallback(): Callback<String?> {
        return callback
    }

    fun getRunnable(): Runnable? {
        return runnable
    }

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SocketRequestInfo) return false

        if (seqId != other.seqId) return false
        if (uri != other.uri) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }

    override fun toString(): String {
        return "SocketReqInfo(seqId=$seqId, uri=$uri, callback=$callback)"
    }

}
