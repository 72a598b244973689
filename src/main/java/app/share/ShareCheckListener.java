/*
 * Radio group listener that passes the checked id, with its stored uri, to the share fragment's
 * applyOutlineMode. Mode 0 treats the owner as the fragment itself. Any other mode treats it as a
 * SharePagerAdapter and uses that adapter's fragment.
 */
package app.share;

import android.net.Uri;
import android.widget.RadioGroup;

import com.ixtafen.color.share.ShareFragment;

public final class ShareCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int mode;
    public final Object owner;
    public final Uri uri;

    /**
     * The owner must fit the mode: a ShareFragment for 0, otherwise a SharePagerAdapter, or the
     * cast in onCheckedChanged fails.
     */
    public ShareCheckListener(Object owner, Uri uri, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        Uri uri = this.uri;
        Object owner = this.owner;
        switch (mode) {
            case 0: {
                int flags = ShareFragment.DEFAULT_FLAGS;
                ((ShareFragment) owner).applyOutlineMode(uri, i);
                return;
            }
            default: {
                ((SharePagerAdapter) owner).fragment.applyOutlineMode(uri, i);
                return;
            }
        }
    }
}
