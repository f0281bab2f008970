package app.network.model

import j.g.d.s.e

/**
 * Server envelope. GsonResponseBodyConverter treats code 200 as success and any other code as
 * failure.
 */
open class ApiResponse<T> {
    @e("code")
    private var code: Int = 0

    @e("message")
    private var message: String? = null

    @e("data")
    @get:JvmName("data")
    var data: T? = null

    open fun getCode(): Int {
        return code
    }

    fun getData(): T? {
        return data
    }

    open fun getMessage(): String? {
        return message
    }

    open fun setCode(code: Int) {
        this.code = code
    }

    override fun toString(): String {
        return "code:${getCode()}, message:${getMessage()}, data:$data"
    }

}
