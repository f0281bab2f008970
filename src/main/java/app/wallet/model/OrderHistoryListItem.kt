/*
 * Sealed root for order history rows, so a when over its subclasses can be exhaustive.
 */
package app.wallet.model

sealed class OrderHistoryListItem
