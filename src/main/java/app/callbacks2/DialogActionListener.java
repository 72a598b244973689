/*
 * Handles clicks for six unrelated dialogs and lists, with mode choosing the branch and owner,
 * data and extra cast to different types in each branch. The branches cover a gift-ad tap that
 * animates a view, and a dialog that updates a Post in a Realm transaction and may finish the
 * activity. They also cover a rating dialog that opens either the in-app review or feedback, and a
 * countdown dialog that opens the premium screen. The last two are brush selection in a brush list
 * and a survey launched from a banner pager.
 */
package app.callbacks2;

import app.util.AppHelper;
import app.util.ReviewCompleteListener;

import app.brush2.BrushAdapter;
import app.brush2.BrushItem;
import app.brush2.BrushViewHolder;
import app.dispatch.ListenerAdapter;
import app.main.ui.BannerPagerAdapter;
import app.dispatch2.ProgressRunnable;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.ixtafen.color.App;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.SurveyDialog;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.sdkx.SdkxKt;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.util.HashMap;

/**
 * The caller must pass the three objects in the order the chosen mode's branch casts them; a wrong
 * type fails with a ClassCastException only on the click.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;
    public final Object extra;

    public DialogActionListener(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.extra;
        Object obj2 = this.data;
        Object obj3 = this.owner;
        switch (this.mode) {
            case 0:
                PopupFragment popupFragment = (PopupFragment) obj3;
                MobclickAgent.onEvent(popupFragment.getActivity(), "click_gift_ad");
                // Removing the listener first stops repeated taps from starting the animation
                // again while it is running.
                view.setOnClickListener(null);
                ((View) obj2).animate().scaleY(0.5f).setDuration(100L).setListener(new TouchHandler(popupFragment, (View) obj2, (View) obj)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                return;
            case 1:
                AppHelper.dismissDialog((AlertDialog) obj3);
                Realm realm = Realm.getDefaultInstance();
                try {
                    // The Post change runs inside executeTransaction, and the Realm instance is
                    // closed in finally even when the transaction throws.
                    realm.executeTransaction(new ListenerAdapter((Post) obj2, 9));
                } finally {
                    realm.close();
                }
                // debugMode is set on every path through this mode, before the activity check
                // decides whether to finish.
                AppHelper.debugMode = true;
                Context context = (Context) obj;
                // Only an Activity that is not MainActivity is finished; a plain Context or the
                // main screen stays open.
                if (!(context instanceof Activity) || (context instanceof MainActivity)) {
                    return;
                }
                ((Activity) context).finish();
                return;
            case 2:
                int[] iArr = (int[]) obj3;
                // iArr is a one-element holder; a value of 3 or more requests the Play in-app
                // review flow, and anything lower opens the feedback screen instead.
                if (iArr[0] >= 3) {
                    Activity activity = (Activity) obj2;
                    ReviewManager create = ReviewManagerFactory.create(activity);
                    create.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(0, create, activity));
                } else {
                    SdkxKt.getSdkX().showFeedback();
                }
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                // The event reports the stored value plus one, so a stored 2 is sent as flags 3.
                int flags = iArr[0] + 1;
                HashMap map = new HashMap<>();
                map.put("button_id", "rate");
                map.put("flags", flags);
                analyticsTracker.sendEvent("button_click", map);
                AppHelper.dismissDialog((AlertDialog) obj);
                // hasRated is written on both branches, so choosing the feedback path also marks
                // the user as rated.
                UserSession.getInstance(App.instance).prefs.edit().putBoolean("hasRated", true).apply();
                return;
            case 3:
                ((CountDownTimer) obj3).cancel();
                AppHelper.dismissDialog((AlertDialog) obj2);
                Premium2Activity.start((Context) obj);
                return;
            case 4:
                BrushAdapter brushAdapter = (BrushAdapter) obj3;
                brushAdapter.getClass();
                BrushViewHolder brushViewHolder = (BrushViewHolder) obj2;
                int adapterPosition = brushViewHolder.getAdapterPosition();
                BrushItem brushItem = (BrushItem) obj;
                // A locked brush never changes the selection: new users see the brush sheet and
                // the callback gets the item position, and other users get the premium screen and
                // the tool dialog closes if it exists.
                boolean z = brushItem.locked;
                Color2Fragment color2Fragment = brushAdapter.fragment;
                if (z) {
                    if (brushAdapter.newUser) {
                        color2Fragment.brushSheetView.setVisibility(View.VISIBLE);
                        brushAdapter.callback.call(BrushAdapter.toItemPosition(brushViewHolder.getBindingAdapterPosition()));
                        return;
                    }
                    Activity activity2 = color2Fragment.getActivity();
                    Premium2Activity.start(activity2);
                    AppCompatDialog appCompatDialog = color2Fragment.toolDialog;
                    if (appCompatDialog == null) {
                        return;
                    }
                    appCompatDialog.dismiss();
                    return;
                } else if (brushItem.vip) {
                    Premium2Activity.start(view.getContext());
                    return;
                } else {
                    // Tapping the row that is already selected does nothing. Otherwise, for
                    // example going from 2 to 5, selectedIndex becomes 5, row 2 is rebound through
                    // notifyItemChanged, and the tapped holder is marked selected directly.
                    int previousIndex = brushAdapter.selectedIndex;
                    if (adapterPosition == previousIndex) {
                        return;
                    }
                    brushAdapter.selectedIndex = adapterPosition;
                    brushAdapter.notifyItemChanged(previousIndex);
                    brushViewHolder.selectImage.setVisibility(View.VISIBLE);
                    brushViewHolder.itemView.setSelected(true);
                    color2Fragment.toolDialog.dismiss();
                    return;
                }
            default:
                BannerPagerAdapter bannerPagerAdapter = (BannerPagerAdapter) obj3;
                bannerPagerAdapter.getClass();
                boolean[] zArr = (boolean[]) obj2;
                // zArr is a one-element flag shared with the ProgressRunnable, and it is set to
                // true before the survey dialog is shown.
                zArr[0] = true;
                Context context4 = (Context) obj;
                SurveyDialog.show(context4, new ProgressRunnable(bannerPagerAdapter, context4, zArr, 3));
                return;
        }
    }
}
