/*
 * Wraps an initialization error as a Runnable so it can run later. The constructor stores a
 * listener, an error and a kind, and run passes the listener and error to one of two UnityAds
 * static methods, chosen by kind.
 */
package app.ads.callbacks;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class InitErrorRunnable implements Runnable {
    public final int kind;
    public final IUnityAdsInitializationListener listener;
    public final Throwable error;

    public InitErrorRunnable(IUnityAdsInitializationListener listener, Throwable error, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // Kind 0 calls UnityAds.f, and every other kind value falls through to UnityAds.e.
        switch (this.kind) {
            case 0:
                UnityAds.f(this.listener, error);
                break;
            default:
                UnityAds.e(listener, error);
                break;
        }
    }
}
