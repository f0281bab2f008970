package signin

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

/**
 * Daily sign-in: signIn() reports true once today's sign-in is recorded; tryShowSignInDialog shows
 * today's sign-in dialog over the activity.
 */
interface SignInStateSource {
    fun signIn(): LiveData<Boolean>

    fun tryShowSignInDialog(activity: FragmentActivity)
}
