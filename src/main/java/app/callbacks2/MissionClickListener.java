/*
 * Handles taps on the two mission buttons of a popup: mode 0 is the follow mission and any other
 * mode is the download mission. Each branch logs its analytics event, dismisses the popup, and
 * then passes the mission type and the first list element to the popup.
 */
package app.callbacks2;

import android.os.Parcelable;
import android.view.View;

import com.ixtafen.color.popup.MissionType;
import com.ixtafen.color.popup.PopupFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public final class MissionClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupFragment popup;
    public final List items;

    public MissionClickListener(PopupFragment popupFragment, List list, int mode) {
        this.mode = mode;
        this.popup = popupFragment;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        List list = this.items;
        PopupFragment popupFragment = this.popup;
        switch (this.mode) {
            case 0:
                MobclickAgent.onEvent(popupFragment.getActivity(), "click_mission_follow");
                popupFragment.dismiss();
                // The list must be non-empty and its first element must be Parcelable; an empty
                // list throws when the button is tapped.
                popupFragment.handleMissionAction(MissionType.FOLLOW_SNS, (Parcelable) list.get(0));
                return;
            default:
                MobclickAgent.onEvent(popupFragment.getActivity(), "click_mission_download");
                popupFragment.dismiss();
                popupFragment.handleMissionAction(MissionType.DOWNLOAD_APP, (Parcelable) list.get(0));
                return;
        }
    }
}
