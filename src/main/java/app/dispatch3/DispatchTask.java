/*
 * Runs one of several actions picked by kind, handing the boolean flag to a target whose type must
 * match that kind, or the cast throws ClassCastException. Kinds 0 to 8 forward the flag to a fixed
 * dispatcher or callback, and kind 4 shows the soft keyboard for a View. Any other kind runs an
 * installation token pass. That pass reads the cached entry under a shared lock, then registers or
 * refreshes it according to its status and the flag. It saves the result and notifies listeners,
 * then reports either an error or the result.
 */
package app.dispatch3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.adsurge.adn.k.O;
import com.adsurge.adn.k.P;
import com.adsurge.adn.m.e;
import com.applovin.impl.l4_2;

import firebase.timestamp.AdConfig2;

import installations.InstallationException;
import installations.InstallationsClient;

import io.bidmachine.util.Executable;
import io.bidmachine.util.appintents.IntentUtilsKt;

import java.io.IOException;

import store.AuthTokenData;

import com.moloco.sdk.internal.error.api.PaintCallbackRelay;

public final class DispatchTask implements Runnable {
    /**
     * Selects the switch branch in run; 0 to 8 have fixed targets, and every other value takes the
     * installation branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Forwarded as is in most branches. In kind 4 it asks for the insets-controller path first,
     * and in the default branch it forces a token refresh.
     */
    public final boolean flag;

    public DispatchTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Leaves flag false, so in the default branch a refresh happens only when the token checker
     * asks for one.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                IntentUtilsKt.b((Executable) target, flag);
                break;
            case 1:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) target, flag);
                break;
            case 2:
                l4_2.k((l4_2) target, flag);
                break;
            case 3:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.g((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, flag);
                break;
            case 4: {
                boolean flag = this.flag;
                View view = (View) target;
                // With flag true and an insets controller present, the IME is shown through it and
                // the break skips the InputMethodManager call. Otherwise control falls through to
                // showSoftInput.
                if (flag) {
                    WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(view);
                    if (windowInsetsController != null) {
                        windowInsetsController.show(WindowInsetsCompat.Type.ime());
                        break;
                    }
                }
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class) .showSoftInput(view, 1);
                break;
            }
            case 5:
                io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.e((io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) target, flag);
                break;
            case 6:
                ((O) target).a(flag);
                break;
            case 7:
                ((P) target).a(flag);
                break;
            case 8:
                ((e.a_2) target).a(flag);
                break;
            // Reached for any kind outside 0 to 8; target must be an InstallationsClient.
            default: {
                InstallationsClient authenticator = (InstallationsClient) target;
                boolean force = flag;
                AuthTokenData cachedToken;
                // The cached entry is read under the shared lock. The object from
                // PaintCallbackRelay.e is released in finally, even if the read throws, and only
                // when it is non-null.
                synchronized (InstallationsClient.LOCK) {
                    AdConfig2 app = authenticator.app;
                    // The state check runs inside the synchronized block, before the lock holder
                    // is taken and before the store is read.
                    app.checkState();
                    PaintCallbackRelay lockHolder = PaintCallbackRelay.e(app.context);
                    try {
                        cachedToken = authenticator.entryStore.readInstallation();
                    } finally {
                        if (lockHolder != null) {
                            lockHolder.H();
                        }
                    }
                }
                AuthTokenData result;
                try {
                    int status = cachedToken.status;
                    // Status 5 or 3 always goes to register, whatever force is. Other statuses
                    // refresh only when force is set or needsRefresh agrees, and otherwise return
                    // without saving or notifying anyone.
                    if (status == 5 || status == 3) {
                        result = authenticator.register(cachedToken);
                    } else if (force || authenticator.tokenChecker.needsRefresh(cachedToken)) {
                        result = authenticator.refreshAuthToken(cachedToken);
                    } else {
                        return;
                    }
                } catch (InstallationException exception) {
                    // A failed register or refresh is reported here and nothing is saved or
                    // notified.
                    authenticator.onError(exception);
                    return;
                }
                // The result is saved before listeners see the old and new entries, so they
                // observe a stored state.
                authenticator.save(result);
                authenticator.notifyChanged(cachedToken, result);
                // The id update for status 4 happens before the status checks below, which then
                // still call onResult for it.
                if (result.status == 4) {
                    authenticator.updateId(result.id);
                }
                // Example: a result with status 2 is saved and notified, then reported as an
                // IOException rather than passed to onResult.
                if (result.status == 5) {
                    authenticator.onError(new InstallationException());
                    return;
                } else if (result.status == 2 || result.status == 1) {
                    authenticator.onError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    authenticator.onResult(result);
                    break;
                }
            }
        }
    }
}
