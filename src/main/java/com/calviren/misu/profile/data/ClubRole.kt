/*
 * Maps each club role to the integer code getRole returns.
 */
package com.calviren.misu.profile.data

enum class ClubRole(private val role: Int) {
    NORMAL(1),
    ADMIN(2),
    MANAGER(3);

    fun getRole(): Int {
        return role
    }
}
