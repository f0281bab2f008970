/*
 * Lists the party edit modes, each with an integer code: Create is 0 and Edit is 1.
 */
package com.calviren.misu.party.data

enum class PartyEditType(val type: Int) {
    Create(0), Edit(1)
}
