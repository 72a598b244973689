/*
 * Reward-ad close callbacks that finish what a gated action was waiting for: calling the series
 * fragment's onComplete, running a Runnable, invoking a callback, or recording pattern access in
 * Realm and refreshing the tapped row. The target both carries the data and decides the cast, so
 * the creator must pair type and target, as DialogButtonListener does with type 0 and a
 * SeriesPatternClickHandler.
 */
package app.coloring.ui;

import app.main.ui.PremiumClickListener;
import app.main.ui.UnlockDialogRunnable;
import app.main.ui.UnlockPatternClickListener;
import app.share.PatternTransaction;
import app.util.AppHelper;

import com.ixtafen.color.DailyMonthAdapter;
import com.ixtafen.color.PatternAccessTransaction;
import com.ixtafen.color.PatternClickListener;
import com.ixtafen.color.RewardAdListener;
import com.ixtafen.color.main.DailyAdapter;
import com.ixtafen.color.main.PastAdapter;

/**
 * Reward-ad close handler, with type choosing the action. Every branch clears AppHelper.prefsHolder
 * so the static slot stops holding this listener after one close.
 */
public final class PauseClearTask extends RewardAdListener {

    public final int type;
    public final Object target;

    public PauseClearTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onRewardClosed() {
        switch (this.type) {
            case 0:
                // Cleared before calling out, so a listener the callback stores in the slot
                // survives.
                AppHelper.prefsHolder = null;
                ((SeriesPatternClickHandler) this.target).fragment.onComplete();
                return;
            case 1:
                AppHelper.prefsHolder = null;
                ((Runnable) this.target).run();
                return;
            case 2:
                ((o8.a_2) this.target).invoke();
                AppHelper.prefsHolder = null;
                return;
            case 3:
                AppHelper.prefsHolder = null;
                PatternClickListener patternClickListener = (PatternClickListener) this.target;
                DailyMonthAdapter dailyMonthAdapter = patternClickListener.adapter;
                dailyMonthAdapter.activity.realm.executeTransaction(new PatternAccessTransaction(patternClickListener.pattern, 0));
                dailyMonthAdapter.activity.realm.executeTransaction(new PatternAccessTransaction(patternClickListener.pattern, 0));
                // Only the tapped row is redrawn, using the position stored in the click listener.
                dailyMonthAdapter.notifyItemChanged(patternClickListener.position);
                return;
            case 4:
                AppHelper.prefsHolder = null;
                UnlockDialogRunnable unlockDialogRunnable = (UnlockDialogRunnable) this.target;
                unlockDialogRunnable.presenter.patternAction.call(unlockDialogRunnable.pattern);
                return;
            case 5:
                AppHelper.prefsHolder = null;
                PremiumClickListener premiumClickListener = (PremiumClickListener) this.target;
                DailyAdapter dailyAdapter = premiumClickListener.fragment;
                // The transaction runs before notifyItemChanged, so the redrawn row reads the
                // updated pattern.
                dailyAdapter.fragment.realm.executeTransaction(new PatternTransaction(premiumClickListener.pattern, 8));
                dailyAdapter.notifyItemChanged(premiumClickListener.position);
                return;
            default:
                AppHelper.prefsHolder = null;
                UnlockPatternClickListener unlockPatternClickListener = (UnlockPatternClickListener) this.target;
                PastAdapter pastAdapter = unlockPatternClickListener.fragment;
                pastAdapter.fragment.realm.executeTransaction(new PatternTransaction(unlockPatternClickListener.pattern, 9));
                pastAdapter.notifyItemChanged(unlockPatternClickListener.position);
                return;
        }
    }
}
