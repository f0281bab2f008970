/*
 * Implements ProgressTask.Listener with empty methods, for callers that must pass a listener but
 * ignore progress.
 */
package app.download.listener2;

import app.pkg.loader.task.progress.ProgressTask;

public class NoOpProgressListener implements ProgressTask.Listener {

    @Override
    public void onProgress(long bytes, long now) {

    }

    @Override
    public void onFinished() {

    }
}
