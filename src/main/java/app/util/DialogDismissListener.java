/*
 * Runs one of three actions when a dialog is dismissed, chosen by actionType: it runs a Runnable,
 * reloads a native ad, or forwards the dialog to a Vungle presenter helper.
 */
package app.util;

import android.content.DialogInterface;

import com.ixtafen.color.MainNavHandler;
import com.ixtafen.color.MaxNativeAd;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int actionType;
    public final Object target;

    public DialogDismissListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;

    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (actionType) {
            case 0:
                Runnable runnable = (Runnable) target;
                runnable.run();
                break;
            case 1:
                // Get the MaxNativeAd instance from the target
                MaxNativeAd helper = (MaxNativeAd) ((MainNavHandler) target).host;
                // Destroys any ad still held before loading again, and clears the field so that a
                // later dismiss does not destroy the same ad twice.
                if (helper.loadedNativeAd != null) {
                    helper.nativeAdLoader.destroy(helper.loadedNativeAd);
                    helper.loadedNativeAd = null;
                }
                helper.load();
                break;
            default:
                NativeAdPresenter.b((NativeAdPresenter) target, dialog);

        }
    }
}
