/*
 * Maps client roles to integer codes: 1 for broadcaster, 2 for audience.
 */
package com.calviren.frame.media.data

enum class ClientRole(val role:Int) {
     CLIENT_ROLE_BROADCASTER(1),//主播
     CLIENT_ROLE_AUDIENCE(2)//观众
}
