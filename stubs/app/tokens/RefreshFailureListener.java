// Stand-in for Firebase Auth's token refresh failure listener under a renamed name: the failure is logged.
package app.tokens;

import com.google.android.gms.tasks.OnFailureListener;

public class RefreshFailureListener implements OnFailureListener {
    public final Object owner;

    public RefreshFailureListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        android.util.Log.w("TokenRefresher", "Failed to refresh token", e);
    }
}
