/*
 * Bundles up to three untyped arguments and a boolean so that one of eleven numbered actions, or a
 * fallback, can run later as a Runnable. The constructors differ only in parameter order, and one
 * of them fixes the action number to 9. run switches on taskType, casts the arguments to the types
 * that branch expects, and then either builds a looping radio indicator animation or forwards the
 * arguments to an ad SDK or logging helper. A mismatch between taskType and the argument types
 * only shows up as a ClassCastException inside run.
 */
package app.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.t2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.Map;

import w4.L0_2;

/**
 * A Runnable that executes one of several deferred actions, selected by the task type,
 * on three captured objects and a boolean flag.
 */
public final class DeferredTask implements Runnable {
    /**
     * Chooses the branch in run: values 0 to 10 select a specific action, and any other value
     * falls through to the default branch.
     */
    public final int taskType;
    /**
     * The three arguments are stored untyped and their real types depend on taskType; in case 0,
     * for example, firstArg is a RadioButton[], secondArg a one-element ValueAnimator[] and
     * thirdArg the indicator View.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean flagValue;

    public DeferredTask(Object firstArg, boolean flagValue, Object secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.flagValue = flagValue;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;

    }

    public DeferredTask(Object firstArg, Object secondArg, Object thirdArg, boolean flagValue, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.flagValue = flagValue;
    }

    /**
     * Dedicated constructor for the Vungle presenter callback; it always sets taskType 9, which is
     * the branch that casts firstArg to MRAIDPresenter and thirdArg to String.
     */
    public DeferredTask(MRAIDPresenter presenter, VungleError error, boolean flagValue,
                          String message
    ) {
        this.taskType = 9;
        this.firstArg = presenter;
        this.secondArg = error;
        this.flagValue = flagValue;
        this.thirdArg = message;
    }

    public DeferredTask(boolean flagValue, Object firstArg, Object secondArg,
                        Object thirdArg, int taskType
    ) {
        this.taskType = taskType;
        this.flagValue = flagValue;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Executes the deferred action selected by the task type.
     */
    @Override
    public final void run() {
        final boolean flag = flagValue;
        Object target = firstArg, second = secondArg;
        switch (taskType) {
            case 0:
                // Measures where the first and last buttons sit on screen; the same Rect is
                // reused, so start must be copied out before the second call overwrites it.
                Rect rect = new Rect();
                RadioButton[] buttons = (RadioButton[]) target;
                buttons[0].getGlobalVisibleRect(rect);
                float start = rect.left;
                buttons[buttons.length - 1].getGlobalVisibleRect(rect);
                float end = rect.left;
                // The flag reverses the direction: with lefts at 40 and 400 the animation runs
                // from 40 to 400 normally and from 400 to 40 when flag is true.
                if (flag) {
                    float temp = start;
                    start = end;
                    end = temp;
                }
                // The new animator is also stored in slot 0 of the caller's array, so code holding
                // that array can cancel it; it sweeps every 1200 ms and repeats until cancelled.
                ValueAnimator animator = ((ValueAnimator[]) second)[0] =
                        ValueAnimator.ofFloat(start, end
                );

                animator.setDuration(1200);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                // Each frame's value goes to a RadioIndicatorAnimator built from the indicator
                // view and the buttons.
                animator.addUpdateListener(new RadioIndicatorAnimator(
                        (View) thirdArg, buttons));
                animator.start();
                break;
            case 1:
                // Cases 1 to 10 only cast the stored arguments and pass them, together with the
                // flag, to static SDK helpers; each helper takes them in its own order, not in
                // constructor order.
                Map map = (Map) thirdArg;
                EventServiceImpl.a((EventServiceImpl) target, (String) second, map, flag );
                break;
            case 2:
                String adUnitId = (String) second;
                final String id = adUnitId;
                MaxError error = (MaxError) thirdArg;
                t2_2.M( flag, (MaxAdListener) target, id, error );
                break;
            case 3:
                MaxNativeAdView maxNativeAdView = (MaxNativeAdView) second;
                MaxAd ad = (MaxAd) thirdArg;
                t2_2.g( flag, (MaxNativeAdListener) target, maxNativeAdView, ad );
                break;
            case 4:
                MaxAd ad3 = (MaxAd) second;
                MaxError error1 = (MaxError) thirdArg;
                t2_2.o( flag, (MaxAdListener) target, ad3, error1 );
                break;
            case 5:
                final String U = (String) second;
                MaxError error2 = (MaxError) thirdArg;;
                t2_2.f( flag, (MaxNativeAdListener) target, U, error2 );
                break;
            case 6:
                MaxAd maxAd = (MaxAd) second;
                final MaxAd maxAd2 = (MaxAd) thirdArg;
                t2_2.L( flag, (MaxAdExpirationListener) target, maxAd, maxAd2 );
                break;
            case 7:
                MaxAd maxAd3 = (MaxAd) second;
                final MaxReward maxReward = (MaxReward) thirdArg;;
                t2_2.e( flag, (MaxAdListener) target, maxAd3, maxReward );
                break;
            case 8:
                String s = (String) second;
                String s3 = (String) thirdArg;
                com.ironsource.sdk.controller.v_2.s_2.c( (com.ironsource.sdk.controller.v_2.s_2) target, flag, s, s3 );
                break;
            case 9:
                VungleError error3 = (VungleError) second;
                MRAIDPresenter.f((MRAIDPresenter) target, error3, flag, (String) thirdArg);
                break;
            case 10:
                com.adsurge.adn.k.n_2 adnItem = (com.adsurge.adn.k.n_2) second;
                com.adsurge.adn.l.g_2 adnInfo = (com.adsurge.adn.l.g_2) thirdArg;
                com.adsurge.adn.k.n_2.a_2.a( (Context) target, flag, adnItem, adnInfo );
                break;
            default:
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag; the forwarding call below runs either way.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence");
                }
                ((z4.a_2) ((z4.c) target).b).d((L0_2) second, ((v4.c) thirdArg).a, flag);
        }
    }
}
