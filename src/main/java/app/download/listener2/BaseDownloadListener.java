/*
 * Gives okdownload's DownloadListener2 empty bodies for taskStart, connectEnd and connectTrialEnd,
 * so subclasses such as PackageDownloader's weak listener override only the callbacks they need.
 */
package app.download.listener2;

import java.util.List;
import java.util.Map;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

public class BaseDownloadListener extends DownloadListener2 {
    @Override
    public void taskStart(DownloadTask request) {

    }

    @Override
    public void connectEnd(DownloadTask request, int blockIndex, int statusCodeForResponse,
                           Map<String, List<String>> headMapForResponse) {

    }

    @Override
    public void connectTrialEnd(DownloadTask request, int statusCodeForResponse,
                                Map<String, List<String>> headMapForResponse) {

    }
}
