/*
 * Looks up the on-screen view for a user id, or null.
 */
package room.operate.provider

import android.view.View

interface MemberViewProvider {

    fun findMemberView(uid: Long): View?

}
