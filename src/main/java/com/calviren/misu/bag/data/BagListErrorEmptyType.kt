/*
 * Two constants without codes, naming a bag list's error or empty state.
 */
package com.calviren.misu.bag.data

enum class BagListErrorEmptyType{
    NetError,
    ListEmpty
}
