/*
 * Opens a tapped entry from the user's work list in the matching editor. Patterns whose name
 * starts with "pixel-" open the pixel-art screen keyed by uid, other patterns open the color
 * screen, and any other ArtworkItem opens the color-by-number screen by its id. If an ad is
 * showing, a pattern tap only hides the ad.
 */
package com.ixtafen.color.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.color.ui.ArtworkItem;
import com.ixtafen.colorbynumber.ColorByNumberActivity;
import app.ui.AdManager;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import com.safedk.android.utils.Logger;

public final class PatternClickHandler extends PatternClickHandler2 {
    public final MyFragment fragment;

    public PatternClickHandler(MyFragment fragment, MyWorkAdapter adapter) {
        this.fragment = fragment;
        // adapter is a field inherited from PatternClickHandler2; WorldDeleteListener and
        // ApplyPatternListener read it through this handler.
        this.adapter = adapter;
    }

    /**
     * Logs the call and does nothing when the intent is null; otherwise it starts the activity
     * from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onPatternClick(ArtworkItem item) {
        if (item instanceof Pattern) {
            MyFragment fragment = this.fragment;
            Pattern pattern = (Pattern) item;

            // While an ad is on screen a tap only hides it, and nothing opens on that tap.
            if (AdManager.getInstance().isShowing()) {
                AdManager.getInstance().hide();
            } else {
                if (pattern.getName().startsWith("pixel-")) {
                    Activity activity = fragment.getActivity();
                    String uid = pattern.getUid();
                    int mode = PixelArtActivity.DEFAULT_MODE;
                    AnalyticsTracker.getInstance().setAreaId("像素画创作");
                    // The uid travels under the platform's Intent.EXTRA_UID key.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity,
                            new Intent(activity, PixelArtActivity.class).putExtra(Intent.EXTRA_UID, uid));
                } else {
                    ColorActivity.show(fragment.getActivity(), pattern);
                }
            }
        } else {
            ColorByNumberActivity.show(this.fragment.getActivity(), item.getId());
        }
    }
}
