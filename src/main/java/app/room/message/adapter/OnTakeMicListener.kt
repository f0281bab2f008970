/*
 * Declares one callback, onTakeMic, which takes no arguments and returns nothing.
 */
package app.room.message.adapter

interface OnTakeMicListener {
    fun onTakeMic()
}
