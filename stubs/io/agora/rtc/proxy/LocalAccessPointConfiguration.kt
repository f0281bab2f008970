// Stand-in for the Agora RTC 3.x API type LocalAccessPointConfiguration (io.agora.rtc: the served SDK lacks parts of the 3.x API
// TrtcEngineAdapter implements, and its engine is native). TrtcEngineAdapter only passes it through.
package io.agora.rtc.proxy

open class LocalAccessPointConfiguration
