package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.photo.PhotoAdapter;

/**
 * Merged click listener; kind picks the target: 0 the photo grid's camera tile (PhotoAdapter),
 * 1 the photo editor's back arrow (PhotoEditActivity), 2 a series' try-for-free header
 * (SeriesAdapter), 27 the native ad card's close button (NativeAdCardActivity), 28 the native ad
 * dialog's close button (NativeAdDialog).
 */
public final class FreeTrialClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FreeTrialClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((PhotoAdapter) target).activity.capturePhoto();
                break;
            case 2:
                Premium2Activity.start(v.getContext());
                break;
            case 28:
                ((Dialog) target).dismiss();
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
