/*
 * Enumerates global config kinds by integer code and maps a code back to its kind.
 */
package com.calviren.misu.config

enum class GlobalConfigType(val value: Int) {

    GLOBAL_ROOM_BANNER(4),
    GLOBAL_ROOM_ACTIVITY(5),
    GLOBAL_BACKUP_HOST(6),
    GLOBAL_JS_HOST_WHITELIST(7),
    GLOBAL_VERSION_PRIORITY(9),
    GLOBAL_RECHARGE_PACKAGE(10),
    GLOBAL_HOME_TOP_BANNER(13);

    companion object {
        /**
         * Linear search over all constants; unknown codes such as 8 give null.
         */
        fun fromValue(value: Int): GlobalConfigType? = values().find {
            it.value == value
        }
    }
}
