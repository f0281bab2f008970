/*
 * Store of RoomUserEnterAttr entries keyed by a Long, with listener registration and a clear
 * operation.
 */
package app.welnonia.store

import app.welnonia.listener.WelnoNiaListener
import room.enter.RoomUserEnterAttr

interface WelnoNiaStore {
  val effects: MutableMap<Long, RoomUserEnterAttr>
  fun addListener(listener: WelnoNiaListener)
  fun removeListener(listener: WelnoNiaListener)
  fun clear()
}
