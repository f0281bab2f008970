package com.base.core.aab;

import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/**
 * A feature module that is downloaded and installed as a split: its name, its install session and
 * state, and the events of its install (it listens to the split install's state updates).
 */
public interface AabModule extends SplitInstallStateUpdatedListener {

    String getModuleName();

    int getSessionId();

    void setSessionId(int sessionId);

    int getState();

    int getErrorCode();

    void setErrorCode(int errorCode);

    boolean isInstallable();

    boolean isInstalled();

    boolean isUserConfirmationAllowed();

    void requestUninstall();

    void onInstalled();

    void onFailed(int errorCode);

    void onProgress(long progressBytes, long totalBytes);
}
