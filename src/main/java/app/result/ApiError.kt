package app.result

import androidx.annotation.StringRes
import app.resource.ResourceUtils

/**
 * Why a call failed. msg is the text for the user (empty when there is none), serverCode the
 * server's result code or a local one (-1 when nothing set it), data what came with the failure.
 */
open class ApiError(
    open val msg: String = "",
    code: Int = -1,
    var data: Any? = null,
) {
    constructor(@StringRes msgRes: Int) : this(ResourceUtils.getString(msgRes))

    open val serverCode: Int = code

    open val exception: Throwable? = null

    /**
     * How stat events name the error: its class and code.
     */
    val statError: String
        get() = "${javaClass.simpleName}:$serverCode"

    override fun toString(): String {
        return "${javaClass.simpleName}(serverCode=$serverCode, msg=$msg, data=$data)"
    }
}
