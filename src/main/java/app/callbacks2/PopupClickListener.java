/*
 * Handles many popup buttons with one click listener, where mode picks the action and most
 * branches dismiss the popup first. Some branches then open an outside screen: a URL from string
 * resources, the app's Play Store page, in-app feedback or the premium screen. Another opens the
 * mission list popup. Modes 4 and 5 store a PopupRunnable in onDismissTask instead of acting at
 * once. Mode 11 and the default branch pass a watch-ads or share mission to the popup.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.popup.MissionType;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.popup.PopupType;
import com.ixtafen.color.util.IntentUtils;
import com.ixtafen.sdkx.SdkxKt;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

public final class PopupClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupFragment popup;

    public PopupClickListener(PopupFragment popupFragment, int mode) {
        this.mode = mode;
        this.popup = popupFragment;
    }

    /**
     * Starts the intent from the fragment only when it is non-null.
     */
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        // i stays 0 and is used only as the PopupRunnable mode in case 4.
        int i = 0;
        PopupFragment popupFragment = this.popup;
        switch (this.mode) {
            case 0:
                popupFragment.dismiss();
                safedkStartActivity(popupFragment, new Intent("android.intent.action.VIEW", Uri.parse(popupFragment.getString(R.string.facebook_url))));
                return;
            case 1:
                popupFragment.dismiss();
                return;
            case 2:
                popupFragment.dismiss();
                Context activity = popupFragment.getActivity();
                safedkStartActivity(popupFragment, IntentUtils.createToGooglePlayIntent(activity, activity.getPackageName()));
                return;
            case 3:
                popupFragment.dismiss();
                Activity activity2 = popupFragment.getActivity();
                SdkxKt.getSdkX().showFeedback();
                return;
            case 4:
                popupFragment.dismiss();
                // The runnable is stored on the popup rather than run here; PopupRunnable mode 0
                // passes the picker's colour to the colour listener when one is set.
                popupFragment.onDismissTask = new PopupRunnable(popupFragment, i);
                return;
            case 5:
                popupFragment.getClass();
                // Only subscribers get past this check; everyone else sees a toast and the popup
                // stays open.
                if (!UserSession.getInstance(App.instance).isSubscribed()) {
                    Toast.makeText(popupFragment.getActivity(), R.string.vip_only, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    popupFragment.dismiss();
                    // PopupRunnable mode 1 calls onFinished on the fragment in the container, or
                    // on the activity when the container is empty.
                    popupFragment.onDismissTask = new PopupRunnable(popupFragment, 1);
                    return;
                }
            case 6:
                popupFragment.dismiss();
                PopupFragment.showPopup(PopupType.MISSION_LIST, popupFragment.getFragmentManager());
                return;
            case 7:
                popupFragment.dismiss();
                return;
            case 8:
                popupFragment.dismiss();
                return;
            case 9:
                popupFragment.getClass();
                // The listener is cleared first, so a second tap cannot open the premium screen
                // twice.
                view.setOnClickListener(null);
                popupFragment.dismiss();
                Activity activity3 = popupFragment.getActivity();
                Premium2Activity.start(activity3);
                return;
            case 10:
                popupFragment.dismiss();
                return;
            case 11:
                MobclickAgent.onEvent(popupFragment.getActivity(), "click_mission_ad");
                popupFragment.dismiss();
                popupFragment.handleMissionAction(MissionType.WATCH_ADS, null);
                return;
            default:
                MobclickAgent.onEvent(popupFragment.getActivity(), "click_mission_share");
                popupFragment.dismiss();
                popupFragment.handleMissionAction(MissionType.SHARE_APP, null);
                return;
        }
    }
}
