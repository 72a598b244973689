/*
 * Dialog button listener for a WebView geolocation permission prompt. On a click it passes the
 * stored permission callback, the requesting origin, the dialog and the button id to Kh.a for mode
 * 0. Any other mode passes them to Kh.b.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Kh;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {
    /**
     * Android WebView callback whose invoke method grants or denies geolocation to the origin.
     */
    public final GeolocationPermissions.Callback callback;
    public final int mode;
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Kh.a(this.callback, this.origin, dialogInterface, which);
                return;
            default:
                Kh.b(this.callback, this.origin, dialogInterface, which);
                return;
        }
    }
}
