// Stand-in for a Firebase Auth internal (firebase-auth is not served) that app/auth/request uses:
// the tokens of a signed-in account (refresh token, access token, lifetime, type), kept as JSON.
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzyq {
    private final String refreshToken;
    private final String accessToken;
    private final Long expiresIn;
    private final String tokenType;
    private final long issuedAt;

    public zzyq(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this(refreshToken, accessToken, expiresIn, tokenType, System.currentTimeMillis());
    }

    private zzyq(String refreshToken, String accessToken, Long expiresIn, String tokenType, long issuedAt) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.issuedAt = issuedAt;
    }

    /** Reads tokens written by {@link #toString()}. */
    public static zzyq zzd(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new zzyq(o.optString("refresh_token", null), o.optString("access_token", null),
                    o.has("expires_in") ? o.getLong("expires_in") : null, o.optString("token_type", null),
                    o.optLong("issued_at", 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse token data", e);
        }
    }

    /** Whether the access token is still valid for at least five more minutes. */
    public boolean zzj() {
        return accessToken != null && expiresIn != null
                && System.currentTimeMillis() + 300_000 < issuedAt + expiresIn * 1000;
    }

    public String zze() {
        return accessToken;
    }

    public String zzf() {
        return refreshToken;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("refresh_token", refreshToken).put("access_token", accessToken)
                    .put("expires_in", expiresIn).put("token_type", tokenType).put("issued_at", issuedAt).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
