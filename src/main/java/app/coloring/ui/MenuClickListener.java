/*
 * Shared click handler for menu and navigation views, whose action is chosen by the kind number.
 * Depending on kind it opens the premium screen, a web page, recent posts or the main screen's
 * create action. It can also show a centred hint toast, ask the SDK to show an ad card, or
 * broadcast a tab switch to receivers registered for "ACTION_SELECT_TAB". Activities are started
 * through safeStartActivity, which ignores a null intent.
 */
package app.coloring.ui;

import app.brush2.ColorItem;
import app.callbacks3.RateDialog;
import app.util.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtafen.color.MainActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.PremiumActivity;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.inspiration.RecentPostsActivity;
import com.ixtafen.sdkx.SdkxKt;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import java.util.HashMap;


public final class MenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Kinds 0, 2, 8 and 13 all open Premium2Activity, and kind 9 and any
     * unlisted value show an ad card.
     */
    public final int kind;

    public MenuClickListener(int i) {
        this.kind = i;
    }

    /**
     * Logs the call before starting; a null intent returns quietly instead of reaching
     * startActivity.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int premiumDefault = PremiumActivity.DEFAULT_SELECTION;
                Premium2Activity.start(v.getContext());
                break;
            }
            case 1:
                String artistUrl = v.getResources().getString(R.string.url_artist);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(artistUrl));
                // resolveActivity returns null when no installed app handles the view intent, and
                // the click then does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                    safeStartActivity(v.getContext(), intent);
                    return;
                }
                break;
            case 2:
                Premium2Activity.start(v.getContext());
                break;
            case 3:
                float[] fArr = AppHelper.defaultPossibilities;
                return;
            case 4:
                int rateDefault = RateDialog.DEFAULT_FLAG;
                return;
            case 5:
                int recentPostsDefault = RecentPostsActivity.DEFAULT_VALUE;
                Intent recentPostsIntent = new Intent(v.getContext(), RecentPostsActivity.class);
                safeStartActivity(v.getContext(), recentPostsIntent);
                break;
            case 6:
                Context context = v.getContext();
                boolean z = MainActivity.flag;
                // Targets MainActivity with a custom action string that MainActivity can read from
                // the intent.
                Intent createIntent = new Intent(context, MainActivity.class).setAction("ACTION_SHOW_CREATE");
                safeStartActivity(context, createIntent);
                break;
            case 7:
                ColorItem[] colorItemArr = Color2Fragment.defaultColors;
                return;
            case 8:
                Premium2Activity.start(v.getContext());
                break;
            case 9:
                SdkxKt.getSdkX().showAdCard(java.util.Collections.emptyMap());
                break;
            case 10:
                Context context2 = v.getContext();
                // The toast uses the inflated limit_free_hint layout as its whole view, shown
                // short and centred with zero offsets.
                View layout = LayoutInflater.from(context2).inflate(R.layout.limit_free_hint, null);
                Toast toast = new Toast(context2);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case 11:
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(v.getContext());
                // The tab index travels in EXTRA_TAB: kinds 11 and 14 send 2, and kind 12 sends 3.
                // Through LocalBroadcastManager only receivers inside this app's process get it.
                localBroadcastManager.sendBroadcast(new Intent("ACTION_SELECT_TAB").putExtra("EXTRA_TAB", 2));
                break;
            case 12:
                LocalBroadcastManager localBroadcastManager2 = LocalBroadcastManager.getInstance(v.getContext());
                localBroadcastManager2.sendBroadcast(new Intent("ACTION_SELECT_TAB").putExtra("EXTRA_TAB", 3));
                break;
            case 13: {
                int premiumDefault = PremiumActivity.DEFAULT_SELECTION;
                Premium2Activity.start(v.getContext());
                break;
            }
            case 14:
                LocalBroadcastManager localBroadcastManager3 = LocalBroadcastManager.getInstance(v.getContext());
                localBroadcastManager3.sendBroadcast(new Intent("ACTION_SELECT_TAB").putExtra("EXTRA_TAB", 2));
                break;
            default:
                // Same ad card call as kind 9, but with an empty mutable map instead of the
                // immutable empty map.
                SdkxKt.getSdkX().showAdCard(new HashMap());
                break;
        }
    }
}
