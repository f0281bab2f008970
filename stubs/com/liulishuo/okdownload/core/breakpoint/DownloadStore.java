// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// h.k.e: the download store: the tasks whose file is complete, by url and file.
package k.b.a.h.k;

import java.util.HashSet;
import java.util.Set;

public class e {
    private final Set<String> completed = new HashSet<>();

    public synchronized void markCompleted(k.b.a.e task) {
        completed.add(task.url + "\n" + task.uri);
    }

    public synchronized boolean isCompleted(k.b.a.e task) {
        return completed.contains(task.url + "\n" + task.uri);
    }
}
