/*
 * Sends stats events and looks up per-API identifiers. reportStats moves the work onto
 * TaskExecutor.shared, where the event is serialised with toString. The JSON is then queued for
 * upload when the StatsClient has a report URL, or added to that client's pendingStats list
 * otherwise. The same JSON is passed to the static listener, if one is set, in either case.
 * getHash maps an API name to a fixed string from the table.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

import toolkit.thread.pool.TaskExecutor;

import app.log.Logger2;
import gamesdk.service.internal.locator.ServiceLocator;
import gamesdk.service.internal.stats.StatsEvent;
import gamesdk.service.internal.upload.StatsClient;
import gamesdk.service.internal.upload.StatsUploadTask;

import tech.sud.mgp.core.ISudListenerReportStatsEvent;

public class StatsReporter {
    public static String defaultValue = "";
    public static ISudListenerReportStatsEvent listener;
    /**
     * Anonymous HashMap subclass filled by an instance initializer. Its keys are API names and its
     * values are opaque fixed strings, returned as-is by getHash.
     */
    public static Map<String, String> hashes = new HashMap<String, String>() {
        {
            put("getFQSInfo", "1d12a87cbee567f5764efeea2bc240dc");
            put("getSDKToken", "8ae34dba26951ae65f9d0a0559debc10");
            put("getMGInfo", "b7743119f3b53930606d342105bf928d");
            put("getMGList", "53e30b7d1de26629170dfe2ff82272b8");
            put("downloadGameRuntime", "efe18913246663006e71b97c7f6b8f5d");
            put("downloadGamePkg", "0386896a3155b50ca86f8e7a5d6f7af2");
        }
    };

    public static void reportStats(final StatsEvent stats) {
        TaskExecutor.shared.execute(new Runnable() {
            @Override
            public void run() {
                String json = stats.toString();
                // The cast requires ServiceLocator.instance to be a StatsClient. Otherwise a
                // ClassCastException is thrown on the executor thread, and neither the upload nor
                // the listener call happens.
                StatsClient client = (StatsClient) ServiceLocator.instance;
                String url = client.reportStatsUrl;
                if (url != null && !url.isEmpty()) {
                    client.enqueue(new StatsUploadTask(client, json));
                } else {
                    // No upload URL yet: keep the report for later
                    Logger2.debug(StatsClient.TAG, "reportStats reportStatsUrl is null or empty");
                    client.pendingStats.add(json);
                }
                // The static field is read once into a local, so a concurrent reset to null
                // between the check and the call cannot cause a NullPointerException.
                ISudListenerReportStatsEvent listener = StatsReporter.listener;
                if (listener != null) {
                    listener.onReportStatsEvent(stats.eventId, stats.eventCode, json);
                }
            }
        });
    }

    public static String getHash(String api) {
        String hash;
        if (api != null && !api.isEmpty()) {
            hash = hashes.get(api);
        } else {
            hash = null;
        }
        // For example, "getMGList" returns its table entry, while "foo", "" or null yields
        // "UNSPECIFIED".
        return (hash == null || hash.isEmpty()) ? "UNSPECIFIED" : hash;
    }
}
