// Stand-in for the SUD game SDK's package preload listener (see SudMGP).
package tech.sud.mgp.core;

public interface ISudListenerPreloadMGPkg {
    void onPreloadSuccess(long mgId);

    void onPreloadFailure(long mgId, int errorCode, String errorMsg);

    void onPreloadStatus(long mgId, long downloadedSize, long totalSize, PkgDownloadStatus status);
}
