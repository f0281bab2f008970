/*
 * Callback that receives FollowCountInfo when follow counts change.
 */
package app.follow.listener

import app.follow.data.FollowCountInfo

interface FollowCountListener {
    fun onCountChanged(info: FollowCountInfo)
}
