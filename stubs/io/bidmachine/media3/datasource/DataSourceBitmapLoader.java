// Stand-in for BidMachine's copy of Media3 DataSourceBitmapLoader: its decode and load steps under their renamed names, done with BitmapFactory.
package io.bidmachine.media3.datasource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DataSourceBitmapLoader {
    /** Decodes the bytes; fails when they hold no image. */
    public static Bitmap c(DataSourceBitmapLoader loader, byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Could not decode image data");
        }
        return bitmap;
    }

    /** Reads the uri's bytes and decodes them. */
    public static Bitmap b(DataSourceBitmapLoader loader, Uri uri) throws IOException {
        try (InputStream in = new URL(uri.toString()).openStream()) {
            byte[] data = in.readAllBytes();
            return c(loader, data);
        }
    }
}
