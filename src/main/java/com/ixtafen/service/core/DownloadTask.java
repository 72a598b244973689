/*
 * Holds one queued download: its source url, target path and optional callback.
 */
package com.ixtafen.service.core;

//下载任务类。
public final class DownloadTask {
    public String url;
    public String path;
    public DownloadCallback callback;
}
