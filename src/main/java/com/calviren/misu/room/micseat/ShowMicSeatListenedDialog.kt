/*
 * Singleton no-argument callback; invoking it performs no action at all.
 */
package com.calviren.misu.room.micseat

object ShowMicSeatListenedDialog:()->Unit {
    override fun invoke() {
    }
}
