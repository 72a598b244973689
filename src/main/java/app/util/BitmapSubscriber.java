package app.util;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.util.concurrent.CountDownLatch;

/**
 * Receives a decoded image from Fresco: a copy of the bitmap goes into the first slot of the
 * output (it stays null on failure) and the latch is released either way.
 */
public final class BitmapSubscriber extends BaseBitmapDataSubscriber {
    public final Bitmap[] output;
    public final CountDownLatch latch;

    public BitmapSubscriber(Bitmap[] output, CountDownLatch latch) {
        this.output = output;
        this.latch = latch;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (bitmap != null) {
            output[0] = bitmap.copy(bitmap.getConfig(), true);
        }
        latch.countDown();
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        latch.countDown();
    }
}
