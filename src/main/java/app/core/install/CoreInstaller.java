/*
 * Declares, per engine number, how a runtime core is downloaded, installed, checked for and
 * cancelled, with interfaces through which implementations report progress and results.
 */
package app.core.install;

import app.state.PackageTask;

public interface CoreInstaller {
    interface InstallListener {
        void onStart();
        void onProgress(long curr, long total);
        void onSuccess(String coreDir, long coreJarSize, long coreSoSize);
        void onFailure(int code, Throwable cause);
    }

    /**
     * Has no methods; the shown implementations cast it to InstallProgress before use.
     */
    interface ProgressCallback {}
    
    interface InstallCallback {
        void onResult(boolean installed, String currentAbi, String coreDir);
        void onError(Throwable error);
    }

    /**
     * Results come through the listener; the returned long identifies the task.
     */
    long downloadCore(int engine, PackageTask packageTask, String coreId, 
                      String url, String version, 
                      String checksum, String savePath, 
                      InstallListener listener);
    
    void installCore(int engine, String coreDir, ProgressCallback callback);
    
    void isCoreInstalled(int engine, String coreDir, InstallCallback callback);
    
    void cancelDownload(int engine, long taskId);
}
