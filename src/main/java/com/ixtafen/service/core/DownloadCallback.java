/*
 * Base type for code that runs when a download ends; it receives the file info and the stop
 * reason.
 */
package com.ixtafen.service.core;

import com.ixtafen.color.my.WorkColumnInfo;

import app.support.ColorStopReader;

//下载完成回调
public abstract class DownloadCallback {
    public abstract void onResult(WorkColumnInfo info, ColorStopReader stopReason);
}
