package app.network2

import android.app.Application
import com.calviren.frame.network.ISocket

/**
 * One object that covers HTTP, host resolution and the socket. init takes the Application.
 */
interface NetworkManager2 : HttpClient, HostResolver, ISocket {
    fun init(application: Application)
}
