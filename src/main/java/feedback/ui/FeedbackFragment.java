/*
 * Fragment that owns one ActivityResultLaunchers set. onCreate unregisters any set it already
 * holds and registers a fresh one. onDestroy unregisters all three launchers and drops the
 * reference.
 */
package feedback.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class FeedbackFragment extends Fragment {
    public ActivityResultLaunchers launchers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultLaunchers activityResultLaunchers = launchers;
        // Unregistering first keeps earlier launchers from staying registered alongside the new
        // set.
        if (activityResultLaunchers != null) {
            activityResultLaunchers.permissionLauncher.unregister();
            activityResultLaunchers.contentLauncher.unregister();
            activityResultLaunchers.documentLauncher.unregister();
            launchers = null;
        }
        this.launchers = new ActivityResultLaunchers(this);
    }

    @Override
    public final void onDestroy() {
        ActivityResultLaunchers activityResultLaunchers = this.launchers;
        if (activityResultLaunchers != null) {
            activityResultLaunchers.permissionLauncher.unregister();
            activityResultLaunchers.contentLauncher.unregister();
            activityResultLaunchers.documentLauncher.unregister();
        }
        // Cleared even when already null, so a later onCreate starts from an empty state.
        launchers = null;
        super.onDestroy();
    }
}
