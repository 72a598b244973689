/*
 * Dialog button listener that settles a pending WebView JavaScript dialog. Mode 0 hands the
 * JsResult, the dialog and the button id to Kh.b, mode 1 hands them to Kh.c, and any other mode
 * hands them to Kh.a.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Kh;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Android JsResult whose confirm or cancel call answers the page's pending dialog.
     */
    public final JsResult result;

    public JsResultClickListener(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Kh.b(this.result, dialogInterface, which);
                return;
            case 1:
                Kh.c(this.result, dialogInterface, which);
                return;
            default:
                Kh.a(this.result, dialogInterface, which);
                return;
        }
    }
}
