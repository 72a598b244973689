/*
 * Routes a view click to ae.a for kind 0 or to ae.b for any other kind, passing the stored ae
 * owner and the clicked view.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.ae;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final ae target;

    public ViewClickListener(ae owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ae.a(this.target, view);
                return;
            default:
                ae.b(this.target, view);
                return;
        }
    }
}
