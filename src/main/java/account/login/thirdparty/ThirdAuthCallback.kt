/*
 * Receives each sign-in outcome tagged with its provider: a token, a cancellation, or an error
 * with an optional code.
 */
package account.login.thirdparty

import com.calviren.misu.account.login.data.ThirdType

interface ThirdAuthCallback {
    fun onSuccess2(thirdType: ThirdType, token: String)

    fun onCancel2(thirdType: ThirdType)

    fun onError(thirdType: ThirdType, errorMsg: String, responseCode: Int?)
}
