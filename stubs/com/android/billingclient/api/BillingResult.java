// Stand-in for Play Billing 7 (com.android.billingclient:billing): the real client needs the Play Store,
// which a Robolectric run does not have, so it can never connect. See BillingClient.
// BillingResult: a response code and its message.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
