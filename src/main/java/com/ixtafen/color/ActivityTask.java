/*
 * Runs one of seventeen small UI follow-ups against a single target object. The id fixed at
 * construction chooses the follow-up, and the target is cast to the type that follow-up needs. The
 * follow-ups include showing the soft keyboard, refreshing views, advancing a pager, dismissing a
 * dialog and finishing activities. Others draw a saved wallpaper file onto a surface, send search
 * metadata, or route from the splash screen to the style picker or the main screen. Every activity
 * launch goes through the two static helpers, which log a fixed SafeDK marker and ignore a null
 * intent.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.banner.HomeDefaults;
import app.callbacks2.ActivityHolder;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.source.remote.RemoteDataSource;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.photo.PhotoActivity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.AppLogger;
import prefs.PrefsUtil;
import search.SearchState;

public final class ActivityTask implements Runnable {
    /**
     * Values 0 to 15 select explicit branches; any other value runs the branch that finishes the
     * style-preference screen.
     */
    public final int id;
    public final Object target;

    public ActivityTask(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    /** Logs the call and starts the activity for a result, skipping a null intent. */
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, i);
    }

    /** Logs the call and starts the activity, skipping a null intent. */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void run() {
        // Starts as true and is cleared only in case 11, where it records whether a save hint view
        // exists.
        boolean z = true;
        Object obj = this.target;
        switch (this.id) {
            case 0:
                CommentActivity commentActivity = (CommentActivity) obj;
                ((InputMethodManager) commentActivity.getSystemService("input_method")).showSoftInput(commentActivity.comment, 2);
                return;
            case 1:
                // The target here is an ActionReceiver whose own target field holds the fragment.
                // The current diamond total is cached in lastDiamondCount before it is shown as
                // text.
                CreatorSpaceFragment creatorSpaceFragment = (CreatorSpaceFragment) ((ActionReceiver) obj).target;
                creatorSpaceFragment.lastDiamondCount = creatorSpaceFragment.accountManager.getTotalDiamonds();
                creatorSpaceFragment.diamond.setText(String.valueOf(creatorSpaceFragment.lastDiamondCount));
                return;
            case 2:
                ((Doodle2MasterpieceActivity) obj).drawView.setStrokeScale(2.25f);
                return;
            case 3:
                ((PaletteActivity) obj).colorGroupLayout.refresh();
                return;
            case 4:
                PremiumActivity premiumActivity = (PremiumActivity) ((ActivityHolder) obj).target;
                // Moves the pager forward one page and wraps back to the first page after the
                // last. For example, with 4 pages, item 3 becomes (3 + 1) % 4 = 0. The modulo
                // needs a non-empty adapter, because a count of 0 throws ArithmeticException.
                premiumActivity.viewPager.setCurrentItem((premiumActivity.viewPager.getCurrentItem() + 1) % premiumActivity.viewPager.getAdapter().getCount());
                return;
            case 5:
                SearchFragment searchFragment = (SearchFragment) obj;
                searchFragment.search.requestFocus();
                ((InputMethodManager) searchFragment.activity.getSystemService("input_method")).showSoftInput(searchFragment.search, 0);
                return;
            case 6:
                ((AlertDialog) obj).dismiss();
                return;
            case 7:
                RewardAdListener2 rewardAdListener2 = (RewardAdListener2) obj;
                FreePictureActivity freePictureActivity = rewardAdListener2.activity;
                // The steps run in this order: record the change in a Realm transaction, open
                // ColorActivity for the same pattern, set the static AllFragment.needsRefresh
                // flag, then finish the free-picture screen.
                freePictureActivity.realm.executeTransaction(new MultiActionListener(rewardAdListener2, 4));
                ColorActivity.show(freePictureActivity, freePictureActivity.pattern);
                AllFragment.needsRefresh = true;
                freePictureActivity.finish();
                return;
            case 8:
                int loginFlag = LoginActivity.flag;
                LoginActivity loginActivity = (LoginActivity) obj;
                // -1 is Activity.RESULT_OK, so whoever started this activity for a result receives
                // OK before it closes.
                loginActivity.setResult(-1);
                loginActivity.finish();
                return;
            case 9:
                ColorWallpaperEngine colorWallpaperEngine = (ColorWallpaperEngine) obj;
                try {
                    Context service = colorWallpaperEngine.service;
                    int wallpaperFlag = MyWallpaperService.flag;
                    // Draws the file named "wallpaper" from the service's files directory at the
                    // surface origin, without scaling. If the file is missing, nothing is drawn.
                    File file = new File(service.getFilesDir(), "wallpaper");
                    if (file.exists()) {
                        SurfaceHolder surfaceHolder = colorWallpaperEngine.getSurfaceHolder();
                        Canvas lockCanvas = surfaceHolder.lockCanvas();
                        try {
                            lockCanvas.drawBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), 0.0f, 0.0f, null);
                        } finally {
                            // The unlock sits in finally, so the surface is posted and released
                            // even if decoding or drawing throws. If lockCanvas returns null,
                            // drawBitmap throws; the post is then skipped and the outer catch
                            // prints the trace.
                            if (lockCanvas != null) {
                                surfaceHolder.unlockCanvasAndPost(lockCanvas);
                            }
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 10:
                int[] values = ProfileEditActivity.socialIcons;
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) obj;
                // Opens PhotoActivity with request code 1000, with resizing on and output capture
                // off. ProfileEditActivity receives the result under that code.
                safedkStartActivityForResult(profileEditActivity, new Intent(profileEditActivity, PhotoActivity.class).putExtra("EXTRA_RESIZE", true).putExtra("EXTRA_OUTPUT_CAPTURE", false), 1000);
                return;
            case 11:
                SaveHintReminder saveHintReminder = (SaveHintReminder) obj;
                boolean shouldRemind = saveHintReminder.shouldRemind();
                // Logs the decision before acting on it, for example "run canShow:true
                // hasSaveHint:false".
                StringBuilder append = new StringBuilder().append("run canShow:").append(shouldRemind).append(" hasSaveHint:");
                if (saveHintReminder.saveHintView == null) {
                    z = false;
                }
                AppLogger.log(append.append(z).toString());
                if (shouldRemind) {
                    // The hint view may be null; the popup_window analytics event with popup_id
                    // "save" is still sent in that case.
                    if (saveHintReminder.saveHintView != null) {
                        saveHintReminder.saveHintView.setVisibility(View.VISIBLE);
                    }
                    AnalyticsTracker instance = AnalyticsTracker.getInstance();
                    instance.getClass();
                    HashMap hashMap = new HashMap();
                    hashMap.put("popup_id", "save");
                    instance.sendEvent("popup_window", hashMap);
                    // reminderTask is cleared only on the showing path. When shouldRemind is
                    // false, the field is left as it was.
                    saveHintReminder.reminderTask = null;
                    return;
                }
                return;
            case 12:
                SearchState searchState = (SearchState) obj;
                HashMap hashMap2 = SearchFragment.dictionary;
                // Any exception from sending the search metadata is printed and dropped.
                try {
                    SearchApi.sendSearchMeta(searchState);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 13:
                SearchFragment.trackAiButtonImpression(((SearchResultObserver) obj).getSearchFragment());
                return;
            case 14:
                int i = SplashActivity.zero;
                SplashActivity splashActivity = (SplashActivity) obj;
                splashActivity.getClass();
                List list = HomeDefaults.emptyItems;
                return;
            case 15:
                // The target is a TaskRunnable whose target field holds a SplashRunnable, which in
                // turn holds the splash activity.
                SplashRunnable splashActivity2 = (SplashRunnable) ((TaskRunnable) obj).target;
                Context applicationContext = splashActivity2.activity.getApplicationContext();
                SplashActivity splashActivity3 = splashActivity2.activity;
                // If HAS_SHOW_STYLE_PREFER is already true, the user goes to MainActivity.
                // Otherwise, an empty USER_PREF_STYLES set sends them to StylePreferActivity. A
                // non-empty set is passed to RemoteDataSource first, and then MainActivity is
                // opened.
                if (!PrefsUtil.getBoolean(applicationContext, "HAS_SHOW_STYLE_PREFER", false)) {
                    Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(splashActivity3).getStringSet("USER_PREF_STYLES", new HashSet<>());
                    if (stringSet.isEmpty()) {
                        safedkStartActivity(splashActivity3, new Intent(splashActivity3.getApplicationContext(), StylePreferActivity.class));
                    } else {
                        RemoteDataSource.setUserSelectStyles(stringSet);
                        safedkStartActivity(splashActivity3, new Intent(splashActivity3.getApplicationContext(), MainActivity.class));
                    }
                } else {
                    safedkStartActivity(splashActivity3, new Intent(splashActivity3.getApplicationContext(), MainActivity.class));
                }
                // The fade transition is set after startActivity and before finish, which is when
                // it applies to this screen switch.
                splashActivity3.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                splashActivity3.finish();
                return;
            default:
                StylePreferActivity stylePreferActivity = (StylePreferActivity) obj;
                // Marks the style picker as shown before MainActivity opens, so case 15 sends
                // later launches straight to MainActivity.
                PrefsUtil.putBoolean(stylePreferActivity, "HAS_SHOW_STYLE_PREFER", true);
                safedkStartActivity(stylePreferActivity, new Intent(stylePreferActivity, MainActivity.class));
                stylePreferActivity.finish();
                return;
        }
    }
}
