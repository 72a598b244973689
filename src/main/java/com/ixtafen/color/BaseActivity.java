package com.ixtafen.color;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the app's screens: the toolbar with its up button, the system-bar insets (unless a
 * screen sets skipSysCompat before super.onCreate), an action waiting for a permission grant,
 * and whether any of the app's screens is in the foreground.
 */
public class BaseActivity extends AppCompatActivity {
    /** True while one of the app's screens is resumed. */
    public static boolean active;

    /** Set before super.onCreate by screens that lay out under the system bars themselves. */
    protected boolean skipSysCompat;
    /** Runs once the permission asked for is granted. */
    public Runnable pendingAction;

    /** The enter animation of the screens opened from a list. */
    public static void overrideEnterTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!skipSysCompat) {
            View content = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setUpToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void t(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the user's diamonds; screens with a diamond counter override it. */
    protected void updateDiamondCount(int count) {
    }

    /** Whether the splash must stay up; the splash screen overrides it. */
    public boolean shouldHoldSplash() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null && grantResults.length > 0 && grantResults[0] == 0) {
            action.run();
        }
    }

    /** The screen name the analytics events carry. */
    public String pageName;
}
