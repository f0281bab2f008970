// Stand-in for VasDolly's ChannelReaderUtil (not served): the channel is written into a signed APK's
// signing block; an app run here has no such block, so there is no channel (null), as for an unsigned build.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
