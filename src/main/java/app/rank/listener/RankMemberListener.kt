/*
 * Callback the rank row adapter calls with the uid of a tapped member.
 */
package app.rank.listener

interface RankMemberListener {

    /**
     * 点击成员
     */
    fun onMemberClick(uid: Long)
}
