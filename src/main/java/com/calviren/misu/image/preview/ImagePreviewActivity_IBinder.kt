/*
 * Copies intent extras into ImagePreviewActivity's fields for Router binding, and keeps each
 * field's current value when the activity has no intent.
 */
package com.calviren.misu.image.preview

import app.route.RouteBinder

class ImagePreviewActivity_IBinder : RouteBinder{
  override fun bind(target: Any) {
    val activity: ImagePreviewActivity = target as ImagePreviewActivity
    // List extras have no fallback, so a missing key sets the field to null.
    activity!!.initialUris = if (activity!!.getIntent() == null) {activity!!.initialUris} else
        activity!!.getIntent().getStringArrayListExtra("key_image_uri_list")
    // Numeric and boolean extras are read typed first. A string extra under the same key is the
    // default, and the field's prior value is used when neither exists; a string "3" yields index
    // 3, while a non-numeric string throws from toInt.
    activity!!.currentIndex = if (activity!!.getIntent() == null) {activity!!.currentIndex} else
        activity!!.getIntent().getIntExtra("key_current_index",activity!!.getIntent().getStringExtra("key_current_index")?.toInt() ?: activity!!.currentIndex)
    activity!!.ownerUid = if (activity!!.getIntent() == null) {activity!!.ownerUid} else
        activity!!.getIntent().getLongExtra("key_owner_uid",activity!!.getIntent().getStringExtra("key_owner_uid")?.toLong() ?: activity!!.ownerUid)
    activity!!.showTitle = if (activity!!.getIntent() == null) {activity!!.showTitle} else
        activity!!.getIntent().getBooleanExtra("KEY_SHOW_TITLE",activity!!.getIntent().getStringExtra("KEY_SHOW_TITLE")?.toBoolean() ?: activity!!.showTitle)
    activity!!.fromPhoto = if (activity!!.getIntent() == null) {activity!!.fromPhoto} else
        activity!!.getIntent().getBooleanExtra("KEY_FROM_PHOTO",activity!!.getIntent().getStringExtra("KEY_FROM_PHOTO")?.toBoolean() ?: activity!!.fromPhoto)
    activity!!.photoIds = if (activity!!.getIntent() == null) {activity!!.photoIds} else
        activity!!.getIntent().getStringArrayListExtra("key_photo_id_list")
  }
}
