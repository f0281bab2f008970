// Stand-in for the Agora RTC 3.x Constants that TrtcEngineAdapter reads.
package io.agora.rtc

object Constants {
    const val CLIENT_ROLE_BROADCASTER = 1
    const val CLIENT_ROLE_AUDIENCE = 2
    const val ERR_JOIN_CHANNEL_REJECTED = 17
}
