/*
 * Runs a Facebook login for a weakly held Activity and turns the SDK's result into
 * ThirdAuthCallback calls tagged ThirdType.FB. login registers a result callback with the shared
 * LoginManager and then starts the login. The outcome arrives only after the host forwards its
 * activity result to onActivityResult, which hands it to this instance's CallbackManager.
 */
package account.login.thirdparty

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.calviren.misu.account.login.data.ThirdType
import app.account.error.LoginMethods
import app.log.Logger2
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.lang.ref.WeakReference

class FacebookAuth(private var activityRef: WeakReference<Activity>?, val callback: ThirdAuthCallback?) {
    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()
    val thirdType = ThirdType.FB

    val activity: WeakReference<Activity>?
        get() = activityRef

    fun login() {
        val currentActivity = activity?.get() ?: return
        // A new callback is registered on the shared LoginManager each time login runs, and it is
        // unregistered only on the error path.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(exception: FacebookException) {
                Logger2.error(TAG, "Facebook auth onError, $exception")
                callback?.onError(thirdType, exception.message ?: "", null)
                // On an authorization error, any current access token is logged out after the
                // error has been reported.
                if (exception is FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                }
                if (callbackManager != null) {
                    LoginManager.getInstance().unregisterCallback(callbackManager)
                }
            }

            override fun onSuccess(result: LoginResult) {
                Logger2.d(TAG, "Facebook auth onSuccess")
                // If the Activity has been collected, the result is dropped with no callback at
                // all.
                if (activity?.get() == null) {
                    return
                }
                val token: String = result.accessToken.token
                // An empty token is reported through onError instead of success.
                if (token.isEmpty()) {
                    callback?.onError(thirdType, "token null", null)
                } else {
                    callback?.onSuccess2(thirdType, token)
                }
            }

            override fun onCancel() {
                Logger2.d(TAG, "Facebook auth onCancel")
                callback?.onCancel2(thirdType)
            }
        })
        LoginManager.getInstance().logInWithReadPermissions(currentActivity, LoginMethods.SUPPORTED_LOGIN_TYPES)
    }

    fun logout() {
        // Exceptions from LoginManager are logged and swallowed, so callers never see a logout
        // failure.
        try {
            LoginManager.getInstance().logOut()
        } catch (e: java.lang.Exception) {
            Logger2.error(TAG, "logout exp:$e")
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }


    companion object {
        private const val TAG = "tag_fb_auth"
    }
}
