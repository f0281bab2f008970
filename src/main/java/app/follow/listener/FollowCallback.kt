/*
 * Lets a screen flag that its list needs reloading and then trigger the reload.
 */
package app.follow.listener

interface FollowCallback {
    var isNeedRefresh: Boolean
    fun refreshList()
}
