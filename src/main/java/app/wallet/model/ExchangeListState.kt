/*
 * Sealed root of the exchange-list states, which lets a when over its subclasses be exhaustive.
 */
package app.wallet.model

sealed class ExchangeListState {
}
