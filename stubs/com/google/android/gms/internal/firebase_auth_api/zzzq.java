// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// the parcelled assertion that signs a user in with a provider (fields 2 to 17, as AuthRequestCreator reads them).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzzq {
    public final String[] strings;
    public final boolean[] flags;
    private boolean returnSecureToken;

    public zzzq(String f2, String f3, String f4, String f5, String f6, String f7, String f8, String f9,
                boolean f10, boolean f11, String f12, String f13, String f14, String f15, boolean f16, String f17) {
        strings = new String[] {f2, f3, f4, f5, f6, f7, f8, f9, f12, f13, f14, f15, f17};
        flags = new boolean[] {f10, f11, f16};
    }

    /** Whether the server should hand back a secure token. */
    public void zzd(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
    }

    public boolean returnsSecureToken() {
        return returnSecureToken;
    }
}
