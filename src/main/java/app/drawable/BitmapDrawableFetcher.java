/*
 * Turns data that is already in memory into an image result, with kind deciding how the data is
 * read. Kind 0 wraps a Bitmap in a BitmapDrawable, and kind 1 copies a ByteBuffer into an okio
 * Buffer and returns it as a source result. Every other kind passes a Drawable through,
 * rasterizing vector drawables first. Each branch reports DataSource.MEMORY and returns without
 * suspending, and data must have the type its kind expects or the cast fails.
 */
package app.drawable;

import app.dispatch2.ContextSupplier;
import app.image.cache.DataSource;
import app.image.cache.FileBufferSource;
import app.request.ImageOptions;
import coroutines.context.Continuation;
import firebase.timestamp.BitmapUtils;
import lifecycle.BitmapConfigs;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;

public final class BitmapDrawableFetcher implements Fetcher {
    /**
     * Selects the branch in fetch: 0 for a Bitmap, 1 for a ByteBuffer, and any other value for a
     * Drawable.
     */
    public final int kind;
    public final ImageOptions context;
    public final Object data;

    public BitmapDrawableFetcher(Object data, ImageOptions options, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = options;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        var options = this.context;
        var data = this.data;
        switch (this.kind) {
            case 0:
                {
                    var context = options.context;
                    var res = context.getResources();
                    // The resources from the options context set the drawable's target density.
                    var drawable = new BitmapDrawable(res, (Bitmap) data);
                    var source = DataSource.MEMORY;
                    // The flag is false because nothing was converted here.
                    return new DrawableResult(drawable, false, source);
                }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) data;

                Buffer buffer;
                try {
                    buffer = new Buffer();
                    // Writing the ByteBuffer into the Buffer consumes its remaining bytes and
                    // advances its position.
                    buffer.write(byteBuffer);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                } finally {
                    // Resetting the position to 0 in finally, even when the copy fails, leaves the
                    // ByteBuffer readable from its start by whoever reads it next.
                    byteBuffer.position(0);
                }

                var command = options.context;
                var factory = new ContextSupplier(command, 5);
                var bufferSource = new FileBufferSource(buffer, factory, null);
                var source = DataSource.MEMORY;
                return new SourceResult(bufferSource, null, source);
            }
            default: {
                boolean requiresSanitization;
                Drawable localDrawable = (Drawable) data;

                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                // Only platform and compat vector drawables are rasterized; every other drawable
                // passes through unchanged.
                requiresSanitization = (localDrawable instanceof VectorDrawable || localDrawable instanceof VectorDrawableCompat);

                if (requiresSanitization) {
                    // The bitmap is rendered with the request's config, target, precision and
                    // hardware permission, then wrapped using the context's resources.
                    var bitmap = BitmapUtils.toBitmap(localDrawable, options.config, options.target, options.precision, options.allowHardware);
                    var res = options.context.getResources();
                    localDrawable = new BitmapDrawable(res, bitmap);
                }

                var source = DataSource.MEMORY;
                // The flag is true exactly when the drawable was rasterized in this branch.
                return new DrawableResult(localDrawable, requiresSanitization, source);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the checked exception escapes without any check. Declaring
        // a return type lets callers write throw sneakyThrow(e) and keep the compiler's flow
        // analysis satisfied.
        throw (T) thrown;
    }
}
