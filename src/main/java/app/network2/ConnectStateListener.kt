/*
 * Callback for changes in an ISocket connection state.
 */
package app.network2

import com.calviren.frame.network.ISocket

interface ConnectStateListener {
    fun onConnectStateChanged(connectState: ISocket.ConnectState)
}
