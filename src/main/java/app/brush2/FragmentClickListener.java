/*
 * Handles clicks on a colour fragment's panels, where action picks the branch. 0 hides the brush
 * sheet, and any other value opens the premium screen and then dismisses the tool dialog.
 */
package app.brush2;

import android.view.View;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.Color2Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final Color2Fragment fragment;
    public final int action;

    public FragmentClickListener(Color2Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.brushSheetView.setVisibility(View.GONE);
                // The tool dialog is dismissed only when the more-tool flag is set, and that flag
                // is cleared first.
                if (fragment.moreToolOpened) {
                    fragment.moreToolOpened = false;
                    fragment.toolDialog.dismiss();
                }
                break;
            case 1: {
                // Type 1 starts from the clicked view's context, while the others start from the
                // fragment's activity.
                Premium2Activity.start(v.getContext());
                fragment.toolDialog.dismiss();
                break;
            }
            default: {
                Premium2Activity.start(fragment.getActivity());
                fragment.toolDialog.dismiss();
                break;
            }
        }
    }
}
