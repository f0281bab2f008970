// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// OkDownload: the one instance (with()), holding the dispatcher.
package com.liulishuo.okdownload;

import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

public final class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    public final DownloadDispatcher downloadDispatcher = new DownloadDispatcher();

    public static OkDownload with() {
        return INSTANCE;
    }
}
