/*
 * Exposes one lazily created DownloadManager as a shared RemoteFetcher, visible to Java through
 * DownloadManagerKt.
 */
@file:JvmName("DownloadManagerKt")

package com.calviren.frame.download.manager

import app.download.request.RemoteFetcher

val downloadManager: RemoteFetcher by lazy { DownloadManager() }
