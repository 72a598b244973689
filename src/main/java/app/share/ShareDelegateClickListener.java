/*
 * Debounced click listener that passes every click, with the clicked view, to the fragment's
 * onClick. The mode stored at construction picks a switch branch, but every branch, the default
 * included, makes the same call. The result never depends on the mode, so the fragment has to tell
 * clicks apart by the view.
 */
package app.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ixtafen.color.share.ShareFragment;

public final class ShareDelegateClickListener extends DebouncingOnClickListener {

    public final int mode;
    public final ShareFragment fragment;

    public ShareDelegateClickListener(ShareFragment fragment, int id) {
        mode = id;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class calls this in place of onClick, so rapid repeat taps are filtered
     * out before they arrive here.
     */
    @Override
    public final void doClick(View view) {
        switch (mode) {
            case 0: {
                fragment.onClick(view);
                return;
            }
            case 1: {
                fragment.onClick(view);
                return;
            }
            case 2: {
                fragment.onClick(view);
                return;
            }
            case 3: {
                fragment.onClick(view);
                return;
            }
            case 4: {
                fragment.onClick(view);
                return;
            }
            case 5: {
                fragment.onClick(view);
                return;
            }
            case 6: {
                fragment.onClick(view);
                return;
            }
            default: {
                fragment.onClick(view);
                return;
            }
        }
    }
}
