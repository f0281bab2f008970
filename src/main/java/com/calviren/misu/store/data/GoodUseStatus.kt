/*
 * Use states of a good with int codes; UNABLE is -1.
 */
package com.calviren.misu.store.data

/**
 * 使用状态
 */
enum class GoodUseStatus(val status: Int) {
    UN_UNS(0),
    IN_USE(1),
    UNABLE(-1)
}
