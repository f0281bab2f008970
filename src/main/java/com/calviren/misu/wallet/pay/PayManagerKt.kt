/*
 * Exposes one shared BillingManager, a PayManager created lazily on first access.
 */
package com.calviren.misu.wallet.pay

import app.wallet.billing.BillingManager

val payManager: BillingManager by lazy { PayManager() }
