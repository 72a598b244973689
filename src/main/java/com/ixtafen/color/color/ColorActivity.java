/*
 * Hosts one fragment built from a pattern: static show puts the pattern and the caller's class
 * name into the launching intent, and onCreate reads both back to create the fragment, or keeps an
 * existing one found in the container. Touches go to an optional listener before normal dispatch,
 * and back presses go to the held fragment. Process-wide flags plus a stored preference make the
 * tutorial marking happen at most once.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.R;
import com.ixtafen.color.data.Pattern;
import app.util.AppConfig;
import prefs.PrefsUtil;
import app.util.TouchDispatchListener;
import com.ixtafen.util.FragmentUtils;
import com.safedk.android.utils.Logger;

import java.util.UUID;

public class ColorActivity extends BaseActivity {
    /**
     * Static, so they last across activity instances for the life of the process, unlike the
     * stored HAS_SHOW_COLOR preference.
     */
    private static boolean colorTutorialShown = false;
    private static boolean swapTabTutorialShown = false;
    Color2Fragment colorFragment;
    /**
     * Not assigned in this class; while it is null, touches are only dispatched normally.
     */
    TouchDispatchListener touchDispatcher;

    public static void show(Context context, Pattern pattern) {
        new Intent().setClassName(context.getPackageName(), "com.ixtafen.color.color.ColorActivity2");
        // onCreate reads these extras back under the same keys; the referrer is the calling
        // context's class name.
        startActivityWithLog(context, new Intent(context, ColorActivity.class).putExtra("key_pattern", pattern).putExtra("EXTRA_REFERR", context.getClass().getName()).addFlags(67108864));
        if (context instanceof Activity) {
            BaseActivity.overrideEnterTransition((Activity) context);
        }
        // Outside swap-tab mode the preference is set by the first call that finds it unset, while
        // the tutorial flag is cleared on every call.
        if (!MainActivity.isSwapTab) {
            if (!colorTutorialShown && !PrefsUtil.getBoolean(context, "HAS_SHOW_COLOR")) {
                colorTutorialShown = true;
                PrefsUtil.putBoolean(context, "HAS_SHOW_COLOR", true);
            }
            MainActivity.shouldShowTutorial = false;
        }
    }

    public static void showFreeDraw(Activity activity) {
        AnalyticsTracker.getInstance().logEvent("自由创作");
        Pattern pattern = new Pattern();
        // A UUID string's first 18 characters are its first three dash-separated groups, giving
        // names like paint-xxxxxxxx-xxxx-xxxx.
        pattern.setName("paint-" + UUID.randomUUID().toString().substring(0, 18));
        show(activity, pattern);
    }

    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line is written before this check, so a null intent is still logged but starts
        // nothing.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        TouchDispatchListener touchDispatcher = this.touchDispatcher;
        if (touchDispatcher != null) {
            touchDispatcher.onActivityDispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        // With no fragment held, default back handling runs; otherwise the fragment alone decides
        // and the activity does not finish here.
        Color2Fragment color2Fragment = this.colorFragment;
        if (color2Fragment == null) {
            super.onBackPressed();
        } else {
            color2Fragment.handleBack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfig.colorPageOpened = true;
        // The fix runs only below API 31 when the tablet resource is true, and before
        // setContentView.
        if (Build.VERSION.SDK_INT < 31 && getResources().getBoolean(R.bool.tablet)) {
            FragmentUtils.applyCompatFix(this);
        }
        setContentView(R.layout.activity_color);
        AnalyticsTracker.getInstance().trackGuideOnce(this, "guide_firstprogre");
        FragmentManager fragmentManager = getFragmentManager();
        // The fragment is created only when the container is empty. When one already exists,
        // it is kept as colorFragment so back is still handled by it.
        if (fragmentManager.findFragmentById(R.id.container) == null) {
            Color2Fragment fragment = Color2Fragment.newInstance((Pattern) getIntent().getParcelableExtra("key_pattern"), getIntent().getStringExtra("EXTRA_REFERR"));
            this.colorFragment = fragment;
            FragmentUtils.addFragment(fragmentManager, fragment, R.id.container);
        } else if (fragmentManager.findFragmentById(R.id.container) instanceof Color2Fragment) {
            this.colorFragment = (Color2Fragment) fragmentManager.findFragmentById(R.id.container);
        }
        // In swap-tab mode the first onCreate per process sets the preference and requests the
        // tutorial only if the preference was still unset.
        if (MainActivity.isSwapTab && !swapTabTutorialShown) {
            if (!PrefsUtil.getBoolean(this, "HAS_SHOW_COLOR")) {
                PrefsUtil.putBoolean(this, "HAS_SHOW_COLOR", true);
                MainActivity.shouldShowTutorial = true;
            }
            swapTabTutorialShown = true;
        }
    }
}
