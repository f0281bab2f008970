// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// the new display name and photo of an account.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    public final String displayName;
    public final String photoUri;

    public UserProfileChangeRequest(String displayName, String photoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
    }
}
