// Stand-in for Play Billing 7 (com.android.billingclient:billing): the real client needs the Play Store,
// which a Robolectric run does not have, so it can never connect. See BillingClient.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
