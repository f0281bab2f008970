/*
 * Provides one shared single-thread executor, so submitted tasks run one at a time in submission
 * order.
 */
package app.download.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程执行器
 */

public class DownloadExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
