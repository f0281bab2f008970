/*
 * User identity mapped to an integer role: NORMAL 0, OFFICIAL 1.
 */
package com.calviren.misu.profile.data

/**
 * 用户身份
 */
enum class UserRole(val role: Int) {
    NORMAL(0), 
    OFFICIAL(1), 
    
}
