package actions;

import android.view.View;

import com.ixtafen.color.color.Color2Fragment;

/**
 * An action on the coloring screen and one of its views, chosen by kind. Kind 3: leaving was
 * called off (the exit prompt was declined), so the save button works again and a new save may
 * start.
 */
public final class FragmentViewAction implements Runnable {
    public final int kind;
    public final Color2Fragment fragment;
    public final View view;

    public FragmentViewAction(int kind, Color2Fragment fragment, View view) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
        fragment.saving = false;
    }
}
