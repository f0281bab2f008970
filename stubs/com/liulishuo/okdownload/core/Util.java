// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// core.Util: isUriContentScheme, getFilenameFromContentUri (the file name of a content uri), isEmpty.
package com.liulishuo.okdownload.core;

import android.net.Uri;

public final class Util {
    private Util() {
    }

    public static boolean isUriContentScheme(Uri uri) {
        return "content".equals(uri.getScheme());
    }

    public static String getFilenameFromContentUri(Uri uri) {
        return uri.getLastPathSegment();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
