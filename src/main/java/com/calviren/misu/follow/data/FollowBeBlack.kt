/*
 * An ApiError whose message defaults to the profile_follow_be_black string resource.
 */
package com.calviren.misu.follow.data

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.misu.follow.export.R

class FollowBeBlack(
    override val msg: String = ResourceUtils.getString(R.string.profile_follow_be_black)
) : ApiError()
