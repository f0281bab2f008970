// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it, under its shrunk names;
// the served okdownload 1.0.7 has other names and fields.
// h.g.b: the dispatcher: a = most calls run at once, b = ready calls, c = running calls, h = calls being
// enqueued, i = the store; f = task already completed, k = task already queued or running, h() = running count,
// a() = the executor.
package k.b.a.h.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import k.b.a.h.j.g_2;

public class b {
    public int a = 5;
    public final List<g_2> b = new ArrayList<>();
    public final List<g_2> c = new ArrayList<>();
    public final AtomicInteger h = new AtomicInteger();
    public final k.b.a.h.k.e i = new k.b.a.h.k.e();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public boolean f(k.b.a.e task) {
        return i.isCompleted(task);
    }

    public synchronized boolean k(k.b.a.e task) {
        for (g_2 call : b) if (call.task == task) return true;
        for (g_2 call : c) if (call.task == task) return true;
        return false;
    }

    public synchronized int h() {
        return c.size();
    }

    public ExecutorService a() {
        return executor;
    }

    /** Takes a finished call off the running list and starts ready calls while there is room. */
    public synchronized void finished(g_2 call) {
        c.remove(call);
        Collections.sort(b);
        while (!b.isEmpty() && c.size() < a) {
            g_2 next = b.remove(0);
            c.add(next);
            executor.execute(next);
        }
    }
}
