/*
 * Shows a finished download in its view: on stop reason count 2 it passes the view, file path and
 * URL to ImageLoader.showBitmap. Other results are ignored.
 */
package com.ixtafen.service.core;

import android.widget.ImageView;

import com.ixtafen.color.my.WorkColumnInfo;

import app.support.ColorStopReader;

//下载成功时显示图片
public final class ImageLoadCallback extends DownloadCallback {
    public final ImageLoader loader;
    public final ImageView view;

    public ImageLoadCallback(ImageLoader loader, ImageView view) {
        this.loader = loader;
        this.view = view;
    }

    @Override
    public final void onResult(WorkColumnInfo info, ColorStopReader stopReason) {
        if (stopReason.count == 2) {
            String filePath = info.path;
            String url = info.url;
            loader.showBitmap(view, filePath, url);
        }
    }
}
