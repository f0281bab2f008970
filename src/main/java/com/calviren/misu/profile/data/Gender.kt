/*
 * Gender codes. fromValue turns 0 and 1 back into FEMALE and MALE, and maps any other value, -1
 * included, to NO_INIT.
 */
package com.calviren.misu.profile.data

enum class Gender(val gender: Int) {
    NO_INIT(-1),
    FEMALE(0),
    MALE(1);

    companion object {
        fun fromValue(value: Int): Gender {
            return when(value) {
                FEMALE.gender -> FEMALE
                MALE.gender -> MALE
                else -> NO_INIT
            }
        }
    }
}
