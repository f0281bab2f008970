/*
 * Pay modes of a good, each with its int code.
 */
package com.calviren.misu.store.data

enum class GoodPayType(val type: Int) {
    FREE(0),
    ACTIVITY(1),
    PAY(2)
}
