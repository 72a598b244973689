/*
 * Handles clicks for two unrelated uses, and the constructor used fixes the mode. Mode 0 is a
 * mission entry in a popup: it acts on the mission type's ordinal, opening the Play Store page for
 * ordinal 4, and records the click in AppConfig for ordinals 4 and 5. It then dismisses the popup
 * in every case. Mode 1 is a colour swatch: it tints the adapter's texture drawable and moves the
 * selection indicator to the tapped holder.
 */
package app.callbacks2;

import app.color.ui.ColorSwatchAdapter;
import app.color.ui.IndicatorViewHolder;
import app.color.ui.SvgPathDrawable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.ixtafen.color.popup.MissionType;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.util.IntentUtils;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import prefs.PrefsUtil;

import app.util.AppConfig;

public final class PopupActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * In mode 0 this is the mission position recorded in AppConfig; in mode 1 it is the swatch
     * position used to index tintColors.
     */
    public final int index;
    public final Object value;
    /**
     * In mode 0 it decides whether the import reminder count is raised; in mode 1 it is passed on
     * to the selection listener.
     */
    public final boolean remind;

    public PopupActionListener(ColorSwatchAdapter colorSwatchAdapter, int i, IndicatorViewHolder indicatorViewHolder, boolean z) {
        this.mode = 1;
        this.target = colorSwatchAdapter;
        this.index = i;
        this.value = indicatorViewHolder;
        this.remind = z;
    }

    public PopupActionListener(PopupFragment popupFragment, MissionType missionType, int i, boolean z) {
        this.mode = 0;
        this.target = popupFragment;
        this.value = missionType;
        this.index = i;
        this.remind = z;
    }

    /**
     * Logs the call, then starts the intent only when it is non-null; a null intent is skipped
     * without error.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        boolean z = this.remind;
        Object obj = this.value;
        int i = this.index;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                PopupFragment popupFragment = (PopupFragment) obj2;
                popupFragment.getClass();
                int ordinal = ((MissionType) obj).ordinal();
                // Ordinals other than 4 and 5 do nothing except dismiss the popup.
                if (ordinal != 4) {
                    if (ordinal == 5) {
                        AppConfig.missionClicked = true;
                        AppConfig.missionIndex = i;
                    }
                } else {
                    MobclickAgent.onEvent(popupFragment.getActivity(), "click_score");
                    Activity activity = popupFragment.getActivity();
                    Context activity2 = popupFragment.getActivity();
                    safedkStartActivity(activity, IntentUtils.createToGooglePlayIntent(activity2, activity2.getPackageName()));
                    if (z) {
                        int remindCount = PrefsUtil.getInt(popupFragment.getActivity(), 0, "importRemindCount");
                        // The stored count rises by 3 with a floor of 3: 0 becomes 3, 2 becomes 5,
                        // and -4 becomes 3 because -1 is below the floor.
                        PrefsUtil.putInt(popupFragment.getActivity(), Math.max(3, remindCount + 3), "importRemindCount");
                    }
                    AppConfig.missionClicked = true;
                    AppConfig.missionIndex = i;
                }
                popupFragment.dismiss();
                return;
            default:
                ColorSwatchAdapter colorSwatchAdapter = (ColorSwatchAdapter) obj2;
                // Tapping the swatch that is already selected is ignored.
                if (colorSwatchAdapter.selectedIndex != i) {
                    int i3 = colorSwatchAdapter.tintColors[i];
                    SvgPathDrawable svgPathDrawable = colorSwatchAdapter.textureDrawable;
                    // MULTIPLY multiplies each colour channel of the texture by the tint, so the
                    // texture's shading stays visible under the new colour.
                    svgPathDrawable.getFillPaint().setColorFilter(new PorterDuffColorFilter(i3, PorterDuff.Mode.MULTIPLY));
                    // invalidateSelf makes the drawable redraw with the new filter.
                    svgPathDrawable.invalidateSelf();
                    colorSwatchAdapter.selectedIndex = i;
                    IndicatorViewHolder indicatorViewHolder = (IndicatorViewHolder) obj;
                    // The new indicator shows, the old one hides, and
                    // selectedHolder then points at the new one.
                    indicatorViewHolder.getIndicator().setVisibility(View.VISIBLE);
                    IndicatorViewHolder indicatorViewHolder2 = colorSwatchAdapter.selectedHolder;
                    if (indicatorViewHolder2 != null) {
                        indicatorViewHolder2.getIndicator().setVisibility(View.GONE);
                    }
                    colorSwatchAdapter.selectedHolder = indicatorViewHolder;
                    // The listener is told only after the tint, the index and the indicator are
                    // all updated.
                    colorSwatchAdapter.selectionListener.applyValue(i, z);
                    return;
                }
                return;
        }
    }
}
