// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// a sign-in that needs more from the user: its status, the email and the pending credential details.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public final class zzsc {
    public final Status status;
    public final String email;
    public final String tenantId;
    public final String pendingToken;

    public zzsc(Status status, String email, String tenantId, String pendingToken) {
        this.status = status;
        this.email = email;
        this.tenantId = tenantId;
        this.pendingToken = pendingToken;
    }
}
