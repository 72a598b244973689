/*
 * Key listener with two modes. In mode 0 the target is a ShareFragment: the listener consumes key
 * code 4, the back key, while the fragment is loading, and lets every other key, and back when not
 * loading, pass through. Any other mode returns whatever wc.a returns for the target and the
 * event.
 */
package app.share;

import android.view.KeyEvent;
import android.view.View;

import com.ixtafen.color.share.ShareFragment;
import com.inmobi.media.wc;

public final class ShareKeyListener implements View.OnKeyListener {

    public final int type;
    public final Object target;

    public ShareKeyListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        Object target = this.target;
        switch (type) {
            case 0: {
                ShareFragment fragment = (ShareFragment) target;
                if (i == 4) {
                    if (fragment.loading) {
                        return true;
                    }
                } else {
                    int flags = ShareFragment.DEFAULT_FLAGS;
                    fragment.getClass();
                }
                return false;
            }
            default: {
                return wc.a((wc) target, view, i, event);
            }
        }
    }
}
