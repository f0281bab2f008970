package app.network2

import android.app.Application
import com.calviren.frame.network.ISocket

/**
 * One object that covers HTTP, host resolution and the socket. init takes the Application.
 * getService2 and its aliases create HTTP services; getService creates socket services; the push
 * subscriber forms all subscribe a ResultRepository to its uri.
 */
interface NetworkManager2 : HttpClient, HostResolver, ISocket {
    fun init(application: Application)

    /**
     * url with the common request parameters added as query parameters.
     */
    fun withCommonParams(url: String): String

    fun <T> create(clazz: Class<T>): T = getService2(clazz)

    fun <T> createService(clazz: Class<T>): T = getService2(clazz)

    fun <T> register(l: ResultRepository<T>) = addListener(l)

    fun <T> registerListener(l: ResultRepository<T>) = addListener(l)

    fun <T> registerObserver(l: ResultRepository<T>) = addListener(l)

    fun <T> registerRepository(l: ResultRepository<T>) = addListener(l)

    fun <T> addNotifyListener(l: ResultRepository<T>) = addListener(l)

    fun <T> addMessageListener(l: ResultRepository<T>) = addListener(l)

    fun <T> unregister(l: ResultRepository<T>) = removeListener(l)

    fun <T> unregisterListener(l: ResultRepository<T>) = removeListener(l)

    fun <T> removeMessageListener(l: ResultRepository<T>) = removeListener(l)
}
