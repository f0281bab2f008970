// Stand-in for OkDownload (com.liulishuo.okdownload) as the game SDK code inlines it;
// the served okdownload 1.0.7 can't replace it (the callers reach its private fields and constructors).
// core.listener.DownloadListener2: the base listener app code extends.
package com.liulishuo.okdownload.core.listener;

import com.liulishuo.okdownload.DownloadListener;

public abstract class DownloadListener2 implements DownloadListener {
}
