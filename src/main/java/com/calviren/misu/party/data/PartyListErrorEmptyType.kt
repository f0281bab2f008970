/*
 * Names two empty-list cases, SquareEmpty and SubscriberEmpty, which carry no values.
 */
package com.calviren.misu.party.data

enum class PartyListErrorEmptyType {
    SquareEmpty,SubscriberEmpty
}
