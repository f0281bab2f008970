// Stand-in for play-services-auth's Identity entry point (served; the rest of com.google.android.gms.auth.api.identity
// is the real library): its one-tap sign-in client works through Google Play services, which a Robolectric run
// does not have. Here one-tap has no saved account to offer: beginSignIn fails as the real client does then
// ("Cannot find a matching credential", status 16), and the app goes on to the regular sign-in screen
// (GoogleSignInClient's stand-in), which answers.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return getSignInClient((Context) activity);
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient() {
            private ApiException noCredential() {
                return new ApiException(new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential."));
            }

            @Override
            public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
                throw noCredential();
            }

            @Override
            public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
                return Tasks.forException(noCredential());
            }

            @Override
            public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
                return Tasks.forException(noCredential());
            }

            @Override
            public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
                return Tasks.forException(noCredential());
            }

            @Override
            public Task<Void> signOut() {
                return Tasks.forResult(null);
            }

            @Override
            public String getPhoneNumberFromIntent(Intent data) throws ApiException {
                throw noCredential();
            }

            @Override
            public ApiKey<zbu> getApiKey() {
                return null;
            }
        };
    }
}
