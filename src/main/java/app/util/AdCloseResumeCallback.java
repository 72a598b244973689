/*
 * Resumes the pause flow after a rewarded video closes: it clears the AppHelper listener slot,
 * then runs the action of the click listener that registered it.
 */
package app.util;

import com.ixtafen.color.RewardAdListener;

import encoder.layout.AdImpressionInfo;

public final class AdCloseResumeCallback extends RewardAdListener {
    public final PauseAdClickListener clickHandler;

    public AdCloseResumeCallback(PauseAdClickListener clickListener) {
        this.clickHandler = clickListener;
    }

    @Override // com.ixtafen.color.RewardAdListener
    public final void onRewardClosed() {
        // Cleared before running the action, so that later closes are not forwarded here again.
        AppHelper.prefsHolder = null;
        clickHandler.action.run();
    }

    @Override // com.ixtafen.color.ForwardingAdListener
    public void onAdClosed(AdImpressionInfo info) {
        super.onAdClosed(info);
    }
}
