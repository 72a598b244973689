/*
 * Click listener that passes the stored uri string to its FeedbackMainController owner's
 * removeShot; every mode value reaches that same call.
 */
package app.ui2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public ActionClickListener(FeedbackMainController page, String uri, int mode) {
        this.mode = mode; this.owner = page; this.value = uri; }
    public final FeedbackMainController owner;
    public final String value;
    @Override
    public final void onClick(View v) {
        switch (mode) { case 0 -> owner.removeShot(value); default -> owner.removeShot(value);
        } }
}
