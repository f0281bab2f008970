package com.calviren.misu.message.data

/**
 * Online state of a message sender, with its numeric [status].
 */
enum class SenderStatus(val status: Int) {
    /**
     * The numbers are the status values named in the KDoc.
     */
    OFFLINE(0),
    ONLINE(1),
    ROOM(2);

    companion object
}
