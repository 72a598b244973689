/*
 * Runnable with two behaviors chosen by action code. Code 0 shows the ad hint: it slides the hint
 * in, cancels the fragment's timers and starts a 10-second countdown, shown both on a draining
 * progress indicator and as counted-down text, then clears the idle-timeout state. Any other code
 * marks work as saved, hides the saving label and releases the saving flag.
 */
package com.ixtafen.color.color;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import activity.ActivityUtils;
import app.util.AppConfig;

public final class ShowAdHintTask implements Runnable {
    public final int action;
    public final Color2Fragment fragment;

    public ShowAdHintTask(Color2Fragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final Color2Fragment fragment = this.fragment;
        switch (action){
            case 0:
                final Activity activity = fragment.getActivity();
                // A detached fragment or a finishing activity skips the hint, but the idle state
                // below is still cleared.
                if (activity != null && !ActivityUtils.isFinishingOrDestroyed(activity)) {
                    // adInProgress stops a second hint from starting while one is already set up.
                    if (!fragment.adInProgress) {
                        fragment.adInProgress = true;
                        fragment.adHint.setVisibility(View.VISIBLE);
                        // Shifted one full width to the right, the hint slides into its resting
                        // place as the 500 ms animation below translates it to 0.
                        fragment.adHint.setTranslationX(fragment.adHint.getWidth());
                        // Called before the new animator and countdown timer are stored in the
                        // fragment's fields.
                        fragment.cancelTimers();
                        if (fragment.circularProgressIndicator != null) {
                            final int max = fragment.circularProgressIndicator.getMax();
                            fragment.circularProgressIndicator.setProgress(max);
                            // Animates from 1 to 0 over 10000 ms; the listener multiplies by max,
                            // so the indicator drains from full to empty alongside the text
                            // countdown that starts at 10.
                            fragment.fadeAnimator = ValueAnimator.ofFloat(1, 0).setDuration(10000);
                            fragment.fadeAnimator.addUpdateListener(new ProgressAnimationListener(fragment, max));
                            fragment.fadeAnimator.start();
                            fragment.countDown.setText(String.valueOf(10));
                            fragment.countDownTimer = new AdCountDownTimer(fragment);
                            fragment.countDownTimer.start();
                        }
                        fragment.adHint.animate().translationX(0).setDuration(500)
                                .setListener(new AdHintHideListener(fragment)).start();
                    }
                }
                // Cleared on every code-0 run, whether or not the hint was shown.
                fragment.idleTimeoutTask = null;
                fragment.idleTimerArmed = false;
                break;
            default:
                // Any code other than 0 ends a save: it sets the global saved flag and clears the
                // fragment's saving state.
                AppConfig.workSaved = true;
                fragment.savingLabel.setVisibility(View.GONE);
                fragment.saving = false;
                break;
        }
    }
}
