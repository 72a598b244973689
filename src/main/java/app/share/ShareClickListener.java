/*
 * Click listener whose index picks the action. Index 0 closes the fragment's activity unless the
 * fragment is loading, so a tap during loading is ignored. Any other index opens the watch-unlock
 * dialog with type 3 and a HintDismissRunnable built with mode 0.
 */
package app.share;

import android.view.View;

import app.util.AppHelper;

import com.ixtafen.color.share.HintDismissRunnable;
import com.ixtafen.color.share.ShareFragment;

public final class ShareClickListener implements View.OnClickListener {

    public final int index;
    public final ShareFragment fragment;

    public ShareClickListener(ShareFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShareFragment shareFragment = fragment;
        switch (index) {
            case 0: {
                if (!shareFragment.loading) {
                    shareFragment.getActivity().finish();
                }
                return;
            }
            default: {
                int flags = ShareFragment.DEFAULT_FLAGS;
                AppHelper.showWatchUnlockDialog(fragment.getActivity(), 3, new HintDismissRunnable(fragment, 0), null);
                return;
            }
        }
    }
}
