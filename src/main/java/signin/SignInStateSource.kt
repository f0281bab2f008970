package signin

import androidx.lifecycle.LiveData

/**
 * Daily sign-in: signIn() reports true once today's sign-in is recorded.
 */
interface SignInStateSource {
    fun signIn(): LiveData<Boolean>
}
