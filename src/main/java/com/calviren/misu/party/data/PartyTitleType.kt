/*
 * Names four party title kinds, which carry no values, so only their names and ordinals tell them
 * apart.
 */
package com.calviren.misu.party.data

enum class PartyTitleType {
    Running, ToStart, Mine, HasSub
}
