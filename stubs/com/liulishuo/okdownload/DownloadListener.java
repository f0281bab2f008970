// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// c: the download listener: b = taskStart, j = connectTrialEnd, h = connectEnd.
package k.b.a;

import java.util.List;
import java.util.Map;

public interface c {
    void b(e task);

    void j(e task, int responseCode, Map<String, List<String>> responseHeaders);

    void h(e task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders);
}
