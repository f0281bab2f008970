// Stand-in for the SUD game SDK's stats listener: told of each stats event the game runtime reports.
package tech.sud.mgp.core;

public interface ISudListenerReportStatsEvent {
    void onReportStatsEvent(String eventId, int eventCode, String json);
}
