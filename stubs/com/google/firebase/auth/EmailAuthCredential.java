// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// an email credential, holding a password or, when it came from an email link, a token (zzh()/zzc()).
package com.google.firebase.auth;

public class EmailAuthCredential {
    private final String email;
    private final String password;
    private final String idToken;

    public EmailAuthCredential(String email, String password, String idToken) {
        this.email = email;
        this.password = password;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    /** Whether this credential carries a token. */
    public boolean zzh() {
        return idToken != null;
    }

    public String zzc() {
        return idToken;
    }
}
