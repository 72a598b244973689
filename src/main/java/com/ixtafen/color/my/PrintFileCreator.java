/*
 * Produces the file to print for a pattern, as a Callable. With rasterize set, it writes a PNG to
 * a temp file, rendering SVG art at its intrinsic size or decoding the art URI otherwise. Without
 * it, it exports the pattern file. The file is stored on the host and also returned as the result.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import logging.Logger2;
import tasks.TaskHost;
import app.util.AppHelper;
import app.util.PatternImages;

import com.ixtafen.color.data.Pattern;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

public final class PrintFileCreator implements Callable {
    public final TaskHost host;
    public final Pattern pattern;
    public final boolean rasterize;

    public PrintFileCreator(TaskHost host, boolean rasterize, Pattern pattern) {
        this.host = host;
        this.rasterize = rasterize;
        this.pattern = pattern;
    }

    @Override
    public final Object call() throws IOException {
        TaskHost host = this.host;
        Context context = (Context) host.context;
        if (rasterize) {
            // The temp file is created first and stored on the host. The PNG is written into it
            // below.
            host.file = File.createTempFile("print", ".png");
            Bitmap bitmap;
            if (pattern.isHasSvg()) {
                // Render the SVG artwork into a bitmap of its intrinsic size
                Uri uri = PatternImages.cacheArtUri(context, pattern, Uri.parse(pattern.getArtUri()));
                // File URIs are read directly. Any other scheme is opened from the cached zip
                // whose URL is derived from the art URI.
                InputStream inputStream = uri.getScheme().startsWith("file") ? new FileInputStream(uri.getPath()) : AppHelper.openCachedZip(AppHelper.toCoverZipUrl(pattern.getArtUri()), false);
                com.pixplicity.sharp.i drawable = Logger2.loadSvg(inputStream).c();
                // The bitmap matches the drawable's intrinsic size. For example, 1024x1024 at
                // ARGB_8888 takes 1024*1024*4 = 4,194,304 bytes.
                bitmap = PatternImages.createBitmapSafe(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                drawable.draw(new Canvas(bitmap));
            } else {
                bitmap = PatternImages.decodeFromString(context, pattern.getArtUri(), null);
            }
            FileOutputStream fos = new FileOutputStream((File) host.file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            IOUtils.closeQuietly(fos);
        } else {
            // The exported file takes the place of the PNG, so the host's file field always holds
            // whichever file was made.
            host.file = AppHelper.exportPatternFile(context, pattern, true);
        }
        return (File) host.file;
    }
}
