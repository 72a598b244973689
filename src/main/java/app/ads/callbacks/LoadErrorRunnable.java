/*
 * Wraps a load failure as a Runnable so it can run later. The constructor stores a load listener,
 * a placement id, an error and a kind, and run hands the listener, placement id and error to one
 * of two UnityAds static methods, chosen by kind.
 */
package app.ads.callbacks;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class LoadErrorRunnable implements Runnable {
    public final int kind;
    public final IUnityAdsLoadListener listener;
    public final String placementId;
    public final Throwable error;

    public LoadErrorRunnable(IUnityAdsLoadListener listener, String placementId, Throwable error, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.placementId = placementId;
        this.error = error;
    }

    @Override
    public final void run() {
        // Kind 0 calls UnityAds.b, and every other kind calls UnityAds.c with the same three
        // arguments.
        switch (this.kind) {
            case 0:
                {
                    String placementId = this.placementId;
                    Throwable error = this.error;
                    UnityAds.b(listener, placementId, error);
                    break;
                }
            default:
                {
                    String placementId = this.placementId;
                    Throwable error = this.error;
                    UnityAds.c(listener, placementId, error);
                    break;
                }
        }
    }
}
