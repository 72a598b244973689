package app.base;

import android.app.Fragment;

/**
 * Base of the fragments whose buttons report a finished action (ClickDispatcher kind 7): the
 * button's own listener runs first, then the fragment hears which action was done.
 */
public abstract class BaseFragment extends Fragment {
    public void onActionDone(int action) {
    }
}
