/*
 * Resolves a channel string: the value ChannelReaderUtil reads from the app context if non-empty,
 * else a non-empty appSetId from googleService, else the literal "gp".
 */
package app.channel

import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelHelper {
    fun resolveChannel(): String {
        return ChannelReaderUtil.getChannel(AppUtil.getAppContext())
            ?.takeIf { it.isNotEmpty() }
            ?: App.instance.googleService.appSetId
                ?.takeIf { it.isNotEmpty() }
            ?: "gp"
    }
}
