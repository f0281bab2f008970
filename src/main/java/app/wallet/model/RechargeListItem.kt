/*
 * Sealed root for recharge list rows, so a when over its subclasses can be exhaustive.
 */
package app.wallet.model

sealed class RechargeListItem
