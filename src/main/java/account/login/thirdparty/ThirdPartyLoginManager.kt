/*
 * Routes third-party login and sign-out to a Facebook or Google helper. Each helper is created on
 * first use and reused afterwards, and activity results are forwarded to whichever helpers exist.
 */
package account.login.thirdparty

import android.app.Activity
import android.content.Intent
import com.calviren.misu.account.login.auth.GoogleAuth
import com.calviren.misu.account.login.data.ThirdType
import java.lang.ref.WeakReference

class ThirdPartyLoginManager(private val authCallback: ThirdAuthCallback?) {
    private var facebookAuth: FacebookAuth? = null
    private var googleAuth: GoogleAuth? = null


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookAuth?.onActivityResult(requestCode, resultCode, data)
        googleAuth?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the first call builds the helper, so an Activity passed later is ignored and the weak
     * reference keeps pointing at the first one.
     */
    private fun initFacebook(activity: Activity) {
        if (facebookAuth == null) {
            facebookAuth = FacebookAuth(WeakReference(activity), authCallback)
        }
    }

    private fun initGoogle(activity: Activity) {
        if (googleAuth == null) {
            googleAuth = GoogleAuth(WeakReference(activity), authCallback)
        }
    }

    /** Signs out of the provider whose type value matches [authType]. */
    fun loginByType(authType: String, activity: Activity) {
        // The raw string is matched against each type's value, and an unmatched string does
        // nothing.
        if (authType == ThirdType.FB.value) {
            initFacebook(activity)
            facebookAuth?.logout()
        } else if (authType == ThirdType.GOOGLE.value) {
            initGoogle(activity)
            googleAuth?.signOut()
        }
    }

    fun login(authType: ThirdType, activity: Activity) {
        // Types other than FB and GOOGLE are ignored without any callback.
        when (authType) {
            ThirdType.FB -> {
                initFacebook(activity)
                facebookAuth?.login()
            }

            ThirdType.GOOGLE -> {
                initGoogle(activity)
                googleAuth?.auth()
            }

            else -> {}
        }
    }
}
