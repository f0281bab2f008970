package app.base.listener

/**
 * Events of the voice engine: who is speaking in the channel.
 */
interface MediaEventListener {
    fun onUsersSpeaking(speakingUids: Set<Int>) {}
}
