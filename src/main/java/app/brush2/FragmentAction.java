/*
 * Runs deferred fragment work, where type picks one branch. Some branches clear the fragment's
 * saving flag, some dismiss dialogs, one shows a pending interstitial ad, and some recreate the
 * activity. Types 8 and 12 start an asynchronous save and pass it a new FragmentAction of type 9
 * or 4 as its callback, and both of those record the latest works once the save finishes.
 */
package app.brush2;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import ads.AdManager;
import app.util.AppConfig;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.share.ShareActivity;

public final class FragmentAction implements Runnable {
    public final int type;
    public final Color2Fragment fragment;

    public FragmentAction(Color2Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                fragment.saving = false;
                break;
            case 1:
            {
                // Counts the play, keeps the pattern name in AppConfig, sets pendingUnlockReturn
                // and stops the auto-saver before launching ShareActivity with the pattern under
                // extra_key.
                fragment.recordPlayCount();
                AppConfig.lastPatternName = fragment.pattern.getName();
                fragment.pendingUnlockReturn = true;
                fragment.autoSaver.cancel();
                ActivityResultLauncher l = fragment.colorGroupLauncher;
                Activity activity = fragment.getActivity();
                Intent intent = new Intent(activity, ShareActivity.class)
                        .putExtra("extra_key", fragment.pattern);
                l.launch(intent);
                fragment.saving = false;
                break;
            }
            case 2:
                fragment.saving = false;
                break;
            case 3:
                // Both flags are cleared whether or not an ad was shown; the tracking call records
                // whether an interstitial was loaded at that moment.
                if (fragment.countdownAdPending) {
                    AnalyticsTracker.getInstance().trackAdCall("countdown_play", AdManager.hasInterstitialAd());
                    AdManager.showInterstitialAd();
                }
                fragment.adRequested = false;
                fragment.countdownAdPending = false;
                break;
            case 4:
            {
                fragment.recordLatestWorks();
                break;
            }
            case 5:
                fragment.toolDialog.dismiss();
                break;
            case 6:
                fragment.toolDialog.dismiss();
                break;
            case 7:
            {
                // The finally block clears the reference even when dismiss throws, so later code
                // sees no loading dialog either way.
                try {
                    fragment.loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    fragment.loadingDialog = null;
                }
                break;
            }
            case 8:
                fragment.toolController.saveAsync(new FragmentAction(fragment, 9), null);
                break;
            case 9:
            {
                fragment.recordLatestWorks();
                break;
            }
            case 10:
            {
                // Both restart branches reset configChangeHandled before recreating, and type 10
                // also sets needsRestart; getActivity must be non-null here.
                AppConfig.needsRestart = true;
                Color2Fragment.configChangeHandled = false;
                fragment.getActivity().recreate();
                break;
            }
            case 11:
            {
                Color2Fragment.configChangeHandled = false;
                fragment.getActivity().recreate();
                break;
            }
            case 12:
                fragment.toolController.saveAsync(new FragmentAction(fragment, 4), null);
                break;
            default:
                fragment.saving = false;
                break;
        }
    }
}
