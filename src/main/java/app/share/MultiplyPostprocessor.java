/*
 * Image pipeline postprocessor that draws the fragment's art bitmap over the incoming bitmap using
 * the fragment's multiply paint, changing that bitmap in place. If the fragment has no temp file
 * yet, it also creates one and writes the result into it as a PNG.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixtafen.color.share.ShareFragment;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

final public class MultiplyPostprocessor extends BasePostprocessor {

    public final ShareFragment fragment;

    public MultiplyPostprocessor(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getName() {
        return "multiplyProcessor";
    }

    @Override
    public final void process(Bitmap bitmap) {
        Bitmap artBitmap = fragment.loadArtBitmap(null);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(artBitmap, 0, 0, fragment.multiplyPaint);
        // Detaches the canvas from the bitmap once drawing is finished.
        canvas.setBitmap(null);
        // Only the first processed result is saved. Later runs leave an existing temp file alone.
        if (fragment.tempFile == null) {
            FileOutputStream fileOutputStream = null;
            try {
                try {
                    fragment.tempFile = File.createTempFile("temp", ".png");
                    fileOutputStream = new FileOutputStream(fragment.tempFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                // Runs even after a failure, and closeQuietly also accepts a stream that is still
                // null.
                IOUtils.closeQuietly(fileOutputStream);
            }
        }
    }
}
