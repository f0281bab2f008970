// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// the error for a message that can't be parsed.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

public class zzacf extends IOException {
    public zzacf(String message) {
        super(message);
    }
}
