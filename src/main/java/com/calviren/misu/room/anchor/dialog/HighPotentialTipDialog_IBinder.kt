/*
 * When the dialog has arguments, copies its avatar from the "extra_user_avatar" string argument.
 */
package com.calviren.misu.room.anchor.dialog

import app.route.RouteBinder

class HighPotentialTipDialog_IBinder : RouteBinder {
  open override fun bind(target: Any) {
    // Any other target type throws ClassCastException.
    with(target as HighPotentialTipDialog) {
      if(this.getArguments() == null) this.avatar=avatar else this.avatar = this.getArguments()?.getString("extra_user_avatar")
    }
  }
}
