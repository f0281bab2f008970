/*
 * Sealed root of bag list states; BagListErrorEmptyData is one subtype.
 */
package app.bag.data

sealed class BagListState
