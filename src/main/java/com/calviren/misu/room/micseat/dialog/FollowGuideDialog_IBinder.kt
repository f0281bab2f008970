package com.calviren.misu.room.micseat.dialog

import app.route.RouteBinder

class FollowGuideDialog_IBinder : RouteBinder {
  override fun bind(target: Any) {
    // Arguments override the uid field only when present; a string "extra_uid" that is not a
    // number throws here.
    val _obj = target as FollowGuideDialog
    // Reads "extra_uid" as a long, defaulting to its string form, then to the current uid, then 0
    _obj.uid = if (_obj.arguments == null) _obj.uid else _obj.arguments?.getLong("extra_uid", _obj.arguments?.getString("extra_uid")?.toLong().takeIf { it != null }?:_obj.uid.takeIf { it != null }?:0)
  }
}
