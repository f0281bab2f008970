/*
 * Runs Google sign-in for an Activity and reports an ID token, a cancel or an error to
 * ThirdAuthCallback. auth() checks Play services, then tries one-tap sign-in with previously
 * authorized accounts, falls back to one-tap sign-up with any account, and finally to the classic
 * sign-in screen. Each path starts a UI under a request code, so the host must forward its
 * onActivityResult here; that method routes by code to credential reading or handleSignInResult.
 * Both clients are created lazily and cached, so the one that started a flow also reads its
 * result.
 */
package com.calviren.misu.account.login.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.core.app.ActivityCompat
import app.log.Logger2
import account.login.thirdparty.ThirdAuthCallback
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.calviren.misu.account.login.data.ThirdType
import java.lang.ref.WeakReference

/**
 * The Activity is held weakly and may be null, so each public method quietly does nothing once the
 * Activity is gone.
 */
class GoogleAuth(
    val activityRef: WeakReference<Activity>?,
    val callback: ThirdAuthCallback?
) {
    companion object {
        /**
         * The two request codes must differ, because onActivityResult picks the parsing path by
         * code alone.
         */
        private const val RC_ONE_TAP_SIGN_IN = 1001
        private const val RC_SIGN_IN = 1002
    }

    private val thirdType = ThirdType.GOOGLE

    /**
     * Used in both one-tap requests and the classic sign-in options, so every path asks for an ID
     * token for the same server client.
     */
    private val serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

    /**
     * The cached clients are filled on first use by getGoogleSignInClient and getOneTapClient.
     */
    private var signInClient: com.google.android.gms.auth.api.signin.GoogleSignInClient? = null
    private var oneTapClient: com.google.android.gms.auth.api.identity.SignInClient? = null

    private var oneTapEnabled = true

    fun auth() {
        // If the Activity is gone, this returns without calling the callback at all.
        val activity = activityRef?.get() ?: return
        val isSupportedGms = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS
        if (!isSupportedGms) {
            // No status code exists here, so null is passed as the error code.
            callback?.onError(thirdType, "google service no support", null)
            return
        }

        // Local helper that captures this activity; the result arrives as RC_SIGN_IN.
        fun launchSignInIntent() {
            val signInIntent = getGoogleSignInClient(activity).signInIntent
            activity.startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        // One-tap sign-in first; on failure one-tap sign-up, then the regular sign-in screen.
        beginOneTapSignIn(activity, signInFailed = {
            beginOneTapSignUp(activity) { launchSignInIntent() }
        }, sendIntentFailed = {
            launchSignInIntent()
        })

    }

    private fun beginOneTapSignIn(
        activity: Activity,
        signInFailed: () -> Unit,
        sendIntentFailed: () -> Unit
    ) {
        // Filtering to authorized accounts limits this first try to accounts already used with
        // this app.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            ).setAutoSelectEnabled(true)
            .build()
        getOneTapClient(activity).beginSignIn(signInRequest).addOnSuccessListener { result ->
            try {
                // The chosen credential returns through onActivityResult with RC_ONE_TAP_SIGN_IN.
                ActivityCompat.startIntentSenderForResult(
                    activity,
                    result.pendingIntent.intentSender, RC_ONE_TAP_SIGN_IN,
                    null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                Logger2.error(
                    "tag_google_auth",
                    "oneTapSignIn, SendIntentException, e:${e.localizedMessage}"
                )
                // If the UI cannot be launched, sign-up is skipped and the classic screen is used
                // directly.
                sendIntentFailed.invoke()
            }
        }.addOnFailureListener { e ->
            Logger2.error(
                "tag_google_auth",
                "oneTapSignIn, start one tap ui failed, e:${e.localizedMessage}"
            )
            // Failing to start, for example with no matching account, leads to the sign-up
            // attempt.
            signInFailed.invoke()
        }
    }

    private fun beginOneTapSignUp(activity: Activity, failed: () -> Unit) {
        // Unlike sign-in, this request offers all accounts on the device and leaves auto-select
        // off.
        val signUpRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            ).build()
        getOneTapClient(activity).beginSignIn(signUpRequest).addOnSuccessListener { result ->
            try {
                ActivityCompat.startIntentSenderForResult(
                    activity,
                    result.pendingIntent.intentSender, RC_ONE_TAP_SIGN_IN,
                    null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                Logger2.error(
                    "tag_google_auth",
                    "oneTapSignUp, SendIntentException, e:${e.localizedMessage}"
                )
                // Both failure kinds in sign-up end at the classic sign-in screen, the last
                // fallback.
                failed.invoke()
            }
        }.addOnFailureListener { e ->
            Logger2.error(
                "tag_google_auth",
                "oneTapSignUp, start one tap ui failed, e:${e.localizedMessage}"
            )
            failed.invoke()
        }
    }


    private fun getGoogleSignInClient(activity: Activity): com.google.android.gms.auth.api.signin.GoogleSignInClient {
        // Returns the cached client so the same instance serves launching and sign-out.
        signInClient?.let { return it }
        // requestIdToken makes the returned account carry an ID token, which handleSignInResult
        // requires.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail().build()
        val client: com.google.android.gms.auth.api.signin.GoogleSignInClient =
            GoogleSignIn.getClient(activity, gso)
        this.signInClient = client
        return client
    }

    private fun getOneTapClient(activity: Activity): com.google.android.gms.auth.api.identity.SignInClient {
        oneTapClient?.let { return it }
        val client = Identity.getSignInClient(activity)
        this.oneTapClient = client
        return client
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in failed, which the catch below maps to
            // cancel or error.
            val account = completedTask.getResult(ApiException::class.java)
            Logger2.debug("tag_google_auth", "handleSignInResult, account.id:${account.id}")
            val idToken = account.idToken
            // An expired account or missing token is reported to the callback as an error.
            if (account.isExpired || idToken.isNullOrEmpty()) {
                Logger2.error("tag_google_auth", "handleSignInResult, expired account or no ID token")
                // 10002 is the error code this class uses for a missing ID token on both paths.
                callback?.onError(thirdType, "no id token", 10002)
                return
            }
            callback?.onSuccess2(thirdType, idToken)
        } catch (e: ApiException) {
            Logger2.error(
                "tag_google_auth",
                "signInResult:failed code=${e.statusCode}, errorMsg:${e.message}"
            )
            // A user cancel goes to onCancel2; every other status goes to onError with its code.
            if (GoogleSignInStatusCodes.SIGN_IN_CANCELLED == e.statusCode) {
                callback?.onCancel2(thirdType)
            } else {
                callback?.onError(thirdType, e.message ?: "", e.statusCode)
            }
        }
    }

    fun signOut() {
        val activity = activityRef?.get() ?: return
        // Signs out of both clients, creating either one first if it was not built yet.
        getOneTapClient(activity).signOut()
        getGoogleSignInClient(activity).signOut()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RC_ONE_TAP_SIGN_IN -> {
                try {
                    // If this instance never built oneTapClient, credential is null and the
                    // no-token error below is reported.
                    val credential = oneTapClient?.getSignInCredentialFromIntent(data)
                    val idToken = credential?.googleIdToken
                    if (idToken != null) {
                        callback?.onSuccess2(thirdType, idToken)
                    } else {
                        Logger2.error("tag_google_auth", "No ID token")
                        callback?.onError(thirdType, "no id token", 10002)
                    }
                } catch (e: ApiException) {
                    Logger2.error(
                        "tag_google_auth",
                        "Get ID Token Exception, e:${e.localizedMessage}"
                    )
                    when (e.statusCode) {
                        CommonStatusCodes.CANCELED -> {
                            oneTapEnabled = false
                            callback?.onCancel2(thirdType)
                        }
                        CommonStatusCodes.NETWORK_ERROR -> {
                            callback?.onError(thirdType, e.message ?: "", e.statusCode)
                        }
                        else -> {
                            callback?.onError(thirdType, e.message ?: "", e.statusCode)

                        }
                    }
                }
            }
            RC_SIGN_IN -> {
                // The Intent is turned into a Task, which handleSignInResult reads for the account
                // or an ApiException.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }
        }

    }

}
