/*
 * Gives each diamond record source a fixed Long code, with gaps between the codes.
 */
package com.calviren.misu.wallet.data

enum class DiamondRecordSource(val value: Long) {
    Gift(0),
    MatchReward(14),
    AnchorCenter(15),
    AnchorPayOff(16),
    OfficialManual(999)
}
