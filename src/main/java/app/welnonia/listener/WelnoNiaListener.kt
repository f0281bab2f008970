/*
 * Callback that receives a room user-enter attribute whenever an effect changes.
 */
package app.welnonia.listener

import room.enter.RoomUserEnterAttr

interface WelnoNiaListener {
  fun onEffectChanged(notify: RoomUserEnterAttr)
}
