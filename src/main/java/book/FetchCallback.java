/*
 * Callback that receives a Bitmap once it has been fetched.
 */
package book;

import android.graphics.Bitmap;

public interface FetchCallback {
    void onFetch(Bitmap bitmap);
}
