/*
 * Registers three activity-result launchers on a fragment: a permission request, a content pick
 * and a document open. The permission result goes to a ListenerAdapter with code 19. The content
 * and document results come back here and are relayed as a Uri to the replaceable callback.
 */
package feedback.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.dispatch.ListenerAdapter;

public final class ActivityResultLaunchers implements ActivityResultCallback {
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Must be set before a content or document result arrives, since the relay calls it directly.
     */
    public ActivityResultCallback callback;
    public final ActivityResultLauncher contentLauncher;
    public final ActivityResultLauncher documentLauncher;

    public ActivityResultLaunchers(Fragment fragment) {
        // Construction must happen while the fragment can still register for results, which
        // FeedbackFragment does in onCreate.
        this.permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ListenerAdapter(this, 19));
        this.contentLauncher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), this);
        this.documentLauncher = fragment.registerForActivityResult(new ActivityResultContracts.OpenDocument(), this);
    }

    public final void onActivityResult(Uri uri) {
        this.callback.onActivityResult(uri);
    }

    @Override
    public final void onActivityResult(Object result) {
        // Both GetContent and OpenDocument deliver a Uri, which is null when the user cancels.
        onActivityResult((Uri) result);
    }
}
