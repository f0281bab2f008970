// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// where an email action link leads.
package com.google.firebase.auth;

public class ActionCodeSettings {
    public final String url;

    public ActionCodeSettings(String url) {
        this.url = url;
    }
}
