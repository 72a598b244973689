/*
 * Adapts a ViewTreeObserver global-layout callback to one of two static helpers, carrying a target
 * and two extra operands that are cast on each callback. The callback runs on every global layout
 * pass while registered, so the selected call can repeat unless something removes the listener.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.e1;
import com.inmobi.ads.WatermarkData;
import com.inmobi.media.ci;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    /**
     * Stored as Object; it must be a ci for kind 0 and an e1 for any other kind, or the cast
     * throws.
     */
    public final Object target;
    /**
     * A byte array for kind 0 and a View otherwise.
     */
    public final Object extra1;
    /**
     * A WatermarkData for kind 0 and a FrameLayout otherwise.
     */
    public final Object extra2;

    public LayoutListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.extra1 = obj2;
        this.extra2 = obj3;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Only kind 0 takes the ci path; every other value takes the e1 path.
        switch (this.kind) {
            case 0:
                byte[] bArr = (byte[]) this.extra1;
                WatermarkData watermarkData = (WatermarkData) this.extra2;
                ci.a((ci) this.target, bArr, watermarkData);
                return;
            default:
                View view = (View) this.extra1;
                FrameLayout frameLayout = (FrameLayout) this.extra2;
                e1.e((e1) this.target, view, frameLayout);
                return;
        }
    }
}
