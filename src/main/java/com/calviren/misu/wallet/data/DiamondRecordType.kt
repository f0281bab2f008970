/*
 * Marks a diamond record as a reduction (0) or an addition (1).
 */
package com.calviren.misu.wallet.data

enum class DiamondRecordType(val value: Int) {
    Reduce(0),
    ADD(1)
}
