/*
 * Exposes one lazily created PartyActivityManager as the shared PartyActivityService.
 */
package com.calviren.misu.party.manager

import party.api.PartyActivityService

val partyActivityManager: PartyActivityService by lazy {
    PartyActivityManager()
}
