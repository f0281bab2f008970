// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// the provider credential that came back with a sign-in.
package com.google.firebase.auth;

public class zze {
    public final String providerId;
    public final String idToken;
    public final String accessToken;

    public zze(String providerId, String idToken, String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
