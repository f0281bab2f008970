// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// h.j.g_2: one download call: fetches the task's url over HTTP into its file, telling the listener of the
// start and the connection, and marks it complete in the store.
package k.b.a.h.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class g_2 implements Runnable, Comparable<g_2> {
    public final k.b.a.e task;
    public final boolean asyncExecuted;
    private final k.b.a.h.k.e store;

    public g_2(k.b.a.e task, boolean asyncExecuted, List<?> fileWriters, k.b.a.h.k.e store) {
        this.task = task;
        this.asyncExecuted = asyncExecuted;
        this.store = store;
    }

    @Override
    public void run() {
        k.b.a.c listener = task.q;
        try {
            if (listener != null) listener.b(task);
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            int code = connection.getResponseCode();
            if (listener != null) {
                listener.j(task, code, connection.getHeaderFields());
                listener.h(task, 0, code, connection.getHeaderFields());
            }
            File file = new File(task.uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            byte[] buffer = new byte[task.readBufferSize];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while (!task.isCanceled() && (n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            if (!task.isCanceled()) store.markCompleted(task);
        } catch (Exception ignored) {
            // a failed download leaves the task incomplete; the caller's timeout retries it
        } finally {
            k.b.a.i_2.e().b.finished(this);
        }
    }

    @Override
    public int compareTo(g_2 other) {
        return other.task.priority - task.priority;
    }
}
