// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// h.c.c: the base listener app code extends.
package k.b.a.h.c;

public abstract class c implements k.b.a.c {
}
