// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// the request that changes an account's email: the ID token and the new email.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzps {
    public final String idToken;
    public final String email;

    public zzps(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }
}
