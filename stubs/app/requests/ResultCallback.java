// Stand-in for A result callback of the renamed SDK build (a Storage download URL's parts).
package app.requests;

import android.content.Context;

public interface ResultCallback {
    void onResult(Context context, String first, String second);
}
