/*
 * Implements DownloadJob.Listener with empty methods, so subclasses like DownloadResultCallback
 * override only the events they handle and ignore the rest.
 */
package app.download.listener2;

import app.pkg.loader.task.download.DownloadJob;

public class EmptyDownloadCallback implements DownloadJob.Listener {

    @Override
    public void onBytesProgress(long bytes, long totalBytes) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onBytes(long totalBytes) {

    }
}
