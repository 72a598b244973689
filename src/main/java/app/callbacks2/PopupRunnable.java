/*
 * Runs deferred popup work chosen by mode. Mode 0 sends the colour picker's current colour to the
 * popup's colour listener when one is set. Any other mode looks up the fragment in the activity's
 * fragment container and calls onFinished on it. When the container holds no fragment, it calls
 * onFinished on the activity instead. The call happens only if the chosen object implements
 * OnFinishedListener; otherwise nothing happens.
 */
package app.callbacks2;

import android.app.Fragment;

import com.ixtafen.color.OnFinishedListener;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.widget.ColorListener;
import com.inapp.incolor.R;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final PopupFragment popup;

    public PopupRunnable(PopupFragment popupFragment, int mode) {
        this.mode = mode;
        this.popup = popupFragment;
    }

    @Override
    public final void run() {
        PopupFragment popupFragment = this.popup;
        switch (this.mode) {
            case 0:
                ColorListener colorListener = popupFragment.colorPickerListener;
                if (colorListener == null) {
                    return;
                }
                colorListener.onColorSelected(popupFragment.colorPicker.getColor());
                return;
            default:
                Fragment findFragmentById = popupFragment.getActivity().getFragmentManager().findFragmentById(R.id.fragmentContainer);
                // A fragment in the container takes precedence; the activity is tried only when no
                // fragment is found, not when the fragment lacks the interface.
                if (findFragmentById == null) {
                    if (!(popupFragment.getActivity() instanceof OnFinishedListener)) {
                        return;
                    }
                    ((OnFinishedListener) popupFragment.getActivity()).onFinished();
                    return;
                } else if (!(findFragmentById instanceof OnFinishedListener)) {
                    return;
                } else {
                    ((OnFinishedListener) findFragmentById).onFinished();
                    return;
                }
        }
    }
}
