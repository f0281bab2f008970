// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// an immutable byte string, empty by default.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public final class zzaau {
    public static final zzaau zzb = new zzaau(new byte[0]);

    private final byte[] bytes;

    public zzaau(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzaau && Arrays.equals(bytes, ((zzaau) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
