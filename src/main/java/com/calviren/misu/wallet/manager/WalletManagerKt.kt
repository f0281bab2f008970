/*
 * Exposes one lazily created WalletManager as the shared WalletRepository.
 */
package com.calviren.misu.wallet.manager

import app.wallet.repository.WalletRepository

val walletManager: WalletRepository by lazy { WalletManager() }
