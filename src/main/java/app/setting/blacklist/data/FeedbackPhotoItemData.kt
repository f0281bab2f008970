/*
 * One mutable feedback photo slot with optional URL, URI, path and isAddBtn.
 */
package app.setting.blacklist.data

data class FeedbackPhotoItemData(var photoUrl: String?=null, var photoUri: String?=null,var photoPath: String?=null, var isAddBtn: Boolean=false)
