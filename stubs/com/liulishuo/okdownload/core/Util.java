// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// h.i_2: Util: g = isUriContentScheme, d = the file name of a content uri, f = isEmpty.
package k.b.a.h;

import android.net.Uri;

public final class i_2 {
    private i_2() {
    }

    public static boolean g(Uri uri) {
        return "content".equals(uri.getScheme());
    }

    public static String d(Uri uri) {
        return uri.getLastPathSegment();
    }

    public static boolean f(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
