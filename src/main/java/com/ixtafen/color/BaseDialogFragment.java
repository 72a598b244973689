/*
 * DialogFragment base that releases view bindings when its view is destroyed; subclasses must
 * assign unbinder before then.
 */
package com.ixtafen.color;

import android.app.DialogFragment;

import butterknife.Unbinder;

public class BaseDialogFragment extends DialogFragment {
    public Unbinder unbinder;

    public BaseDialogFragment() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public BaseDialogFragment(int i) {}
}
