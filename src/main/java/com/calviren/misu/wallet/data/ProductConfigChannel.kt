/*
 * Holds the string code of the single product config channel, "default".
 */
package com.calviren.misu.wallet.data

enum class ProductConfigChannel(val value: String) {
    Default("default")
}
