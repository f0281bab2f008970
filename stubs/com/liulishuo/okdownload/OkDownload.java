// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// i_2: OkDownload.with(): the one instance (e()), holding the dispatcher in b.
package k.b.a;

public final class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public final k.b.a.h.g.b b = new k.b.a.h.g.b();

    public static i_2 e() {
        return INSTANCE;
    }
}
