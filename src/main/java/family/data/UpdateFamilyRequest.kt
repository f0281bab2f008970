package family.data

import j.g.d.s.e

/**
 * Request body for a family update; the annotation keys name the fields sent, and notice alone may
 * be null.
 */
data class UpdateFamilyRequest(
    @e("family_id") val familyId: Long,
    @e("avatar_url") val avatarUrl: String,
    @e("name") val name: String,
    @e("tag") val tag: String,
    @e("notice") val notice:String?,
    @e("is_join_review") val isJoinReview: Boolean)
