/*
 * Checks that a PingService built by ServiceFactory with SocketCall and GsonConverter sends its
 * request as one JSON message through the RequestCallback. It also checks that the callback's
 * answer becomes the call's result. The callback records each message and answers at once with a
 * fixed JSON body.
 */
package app.network.proxy

import app.net.PingService
import app.network.proxy.call.SocketCall
import app.network.proxy.convert.GsonConverter
import app.network2.RequestCallback
import app.result.Callback
import app.result.Result2
import com.calviren.frame.data.json.gson
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocketServiceTest {

    @Test
    fun socketServiceCallSendsItsJsonAndResumesWithTheAnswer() {
        val sent = mutableListOf<String>()
        val socket = object : RequestCallback {
            override fun request(uri: String, callback: Callback<String?>) {
                sent.add(uri)
                callback.accept("""{"code":200,"message":"","data":{"interval":5,"tm":1000}}""")
            }
        }
        val ping = ServiceFactory.Builder()
            .setCallFactory(SocketCall.Factory.create(socket))
            .setConverterFactory(GsonConverter.Factory.create(gson))
            .build()
            .create(PingService::class.java)

        // The map and the 3 show up in the sent message as data.userOnlineStatus and
        // data.supportRtc, which the assertions below read.
        val result = runBlocking { ping.sendPing(mapOf(0 to "1"), 3) }

        val message = JSONObject(sent.single())
        assertEquals("PING", message.getString("uri"))
        assertEquals("1", message.getJSONObject("data").getJSONObject("userOnlineStatus").getString("0"))
        assertEquals(3, message.getJSONObject("data").getInt("supportRtc"))
        // interval 5 in the answer's data comes back as 5L, parsed by the Gson converter.
        assertEquals(5L, (result as Result2.Success).data.data?.interval)
    }
}
