// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// a request that links a credential to the signed-in account.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzyj {
}
