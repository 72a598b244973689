package com.ixtafen.color;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ui.ColorByNumberFragment;
import app.main.ui.MainActivityCallbacks;
import app.model.DialogAd;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.material.navigation.NavigationView;
import com.ixtafen.color.home.HomeFragment;
import com.ixtafen.color.inspiration.InspirationFragment;
import com.ixtafen.color.main.MainFragment;
import com.ixtafen.color.my.MyFragment;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.colorbynumber.HighLightMask;
import com.inapp.incolor.R;
import com.yifants.sdk.SDKAgent;

import java.util.List;

import com.ixtafen.color.popup.MissionType;
import com.ixtafen.color.popup.PopupType;
import util.functional.SingleArgAction;

/**
 * The home screen: a drawer, a bottom navigation of five tabs (home, library, create,
 * inspiration, my works) and one fragment container that shows the selected tab, or search on top
 * of it. The static flags are set by other screens and read here when the user comes back.
 */
public class MainActivity extends SubscribeActivity implements MainActivityCallbacks {
    public static final String TAG_FREE_TOOL = "TAG_FREE_TOOL";
    public static final String TAG_PREMIUM_TOOL = "TAG_PREMIUM_TOOL";

    public static boolean fromSplash;
    public static boolean isAtStartPage;
    public static boolean flag;
    public static boolean isSwapTab;
    public static boolean shouldShowTutorial;
    public static boolean shouldCheckNotifaction;
    public static boolean shouldShowRate;
    public static boolean rateDialogPending;
    public static boolean inColoring;
    public static boolean needsRefresh;

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    AHBottomNavigation bottomNavigationView;
    View loading;
    HighLightMask highlightMask;
    View tutorialContainer;
    TextView tutorialText;
    View tapAnimationView;
    View fragmentContainer;

    /** The library tab shows MainFragment when true, the color-by-number list otherwise. */
    public boolean showMain = true;
    public boolean searchShown;
    /** Told of the picked media once; MenuActionCallback(5) clears it after use. */
    public SingleArgAction pickCallback;
    public final Handler handler = new Handler();
    public final MainActivityReceiver[] receivers = new MainActivityReceiver[4];

    /**
     * Brings the main screen to the front on the given tab. The tag is the library page for tab
     * 1, or the tool row (TAG_FREE_TOOL / TAG_PREMIUM_TOOL) for tab 2.
     */
    public static void launch(Context context, int tab, String tag) {
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("EXTRA_TAB", tab)
                .putExtra("EXTRA_TAG", tag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as the paywalls do, so the billing set-up queries the purchases.
        setupFinished = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The ad layer starts with the main screen: its events go to AdManager.callback.
        ads.AdManager.INSTANCE.onCreate(this);

        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this, navigationView.getMenu().findItem(R.id.change)));

        bottomNavigationView.addItem(new AHBottomNavigationItem(R.string.home, R.drawable.zhu_ic_home_on, 0));
        bottomNavigationView.addItem(new AHBottomNavigationItem(R.string.library, R.drawable.ic_nav_library, 0));
        bottomNavigationView.addItem(new AHBottomNavigationItem(R.string.create, R.drawable.ic_nav_create, 0));
        bottomNavigationView.addItem(new AHBottomNavigationItem(R.string.inspiration, R.drawable.ic_nav_inspiration, 0));
        bottomNavigationView.addItem(new AHBottomNavigationItem(R.string.my_works, R.drawable.ic_nav_mywork, 0));
        bottomNavigationView.setOnTabSelectedListener((position, wasSelected) -> {
            if (!wasSelected || searchShown) {
                showTab(position, null);
            }
            return true;
        });

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        receivers[0] = new MainActivityReceiver(this, 0);
        manager.registerReceiver(receivers[0], new IntentFilter("ACTION_MAIN_TAB"));
        receivers[1] = new MainActivityReceiver(this, 1);
        manager.registerReceiver(receivers[1], new IntentFilter("ACTION_CHANGE_TAG"));
        receivers[2] = new MainActivityReceiver(this, 2);
        manager.registerReceiver(receivers[2], new IntentFilter("ACTION_SEARCH"));
        receivers[3] = new MainActivityReceiver(this, 4);
        IntentFilter leaveSearch = new IntentFilter("ACTION_SEARCH_POP");
        leaveSearch.addAction("ACTION_SEARCH_RECREATE");
        manager.registerReceiver(receivers[3], leaveSearch);

        if (savedInstanceState == null) {
            bottomNavigationView.setCurrentItem(0, false);
            showTab(0, null);
            handleIntent(getIntent());
            // The subscription page opens once a launch for users who have not subscribed.
            if (!UserSession.isVip()) {
                app.util.AppConfig.isFirstOpen = fromSplash;
                handler.postDelayed(new TaskRunnable(this, 0), 500L);
            }
        }
        fromSplash = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** ACTION_SHOW_CREATE opens the create tab; an EXTRA_TAB opens that tab with EXTRA_TAG. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if ("ACTION_SHOW_CREATE".equals(intent.getAction())) {
            selectTab(2, null);
        } else if (intent.hasExtra("EXTRA_TAB")) {
            selectTab(intent.getIntExtra("EXTRA_TAB", 0), intent.getStringExtra("EXTRA_TAG"));
        }
    }

    public void selectTab(int tab, String tag) {
        bottomNavigationView.setCurrentItem(tab, false);
        showTab(tab, tag);
    }

    /** Replaces the content with the tab's fragment; search, if open, is left. */
    public void showTab(int tab, String tag) {
        searchShown = false;
        isAtStartPage = tab == 0;
        Fragment fragment;
        Bundle args = new Bundle();
        switch (tab) {
            case 1:
                if (showMain) {
                    fragment = MainFragment.newInstance();
                    fragment.getArguments().putString("EXTRA_TAG", tag);
                    args = fragment.getArguments();
                } else {
                    fragment = new ColorByNumberFragment();
                }
                break;
            case 2:
                fragment = new CreatorSpaceFragment();
                args.putString("EXTRA_DATA", tag);
                break;
            case 3:
                fragment = new InspirationFragment();
                break;
            case 4:
                fragment = new MyFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        if (fragment.getArguments() == null) {
            fragment.setArguments(args);
        }
        FragmentManager manager = getFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
        bottomNavigationView.restoreBottomNavigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            refresh();
        }
        if (shouldShowRate || rateDialogPending) {
            shouldShowRate = false;
            rateDialogPending = false;
            PopupFragment.newInstance(PopupType.MISSION, 0, 100, MissionType.RATE, true)
                    .show(getFragmentManager(), "MISSION");
        }
        shouldCheckNotifaction = false;
        if (shouldShowTutorial) {
            shouldShowTutorial = false;
            handler.post(this::showTutorial);
        }
    }

    /**
     * Dims the screen except the "my works" tab, where the finished picture was saved; a tap
     * anywhere closes the hint and opens that tab.
     */
    public void showTutorial() {
        View target = bottomNavigationView.getViewAtPosition(4);
        if (target == null) {
            return;
        }
        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        highlightMask.setHighlightRect(rect);
        highlightMask.setVisibility(View.VISIBLE);
        tutorialText.setText(R.string.tutorial_main);
        tutorialContainer.setVisibility(View.VISIBLE);
        tapAnimationView.setVisibility(View.VISIBLE);
        tapAnimationView.setX(rect.centerX() - tapAnimationView.getWidth() / 2f);
        tapAnimationView.setY(rect.centerY() - tapAnimationView.getHeight() / 2f);
        tutorialContainer.setOnClickListener(v -> {
            highlightMask.setVisibility(View.GONE);
            tutorialContainer.setVisibility(View.GONE);
            tapAnimationView.setVisibility(View.GONE);
            selectTab(4, null);
        });
    }

    public void setUpDrawerToggle(Toolbar toolbar) {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /** The toolbar's menu button opens the drawer. */
    public void onMenuClick() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /** Scrolling down a list slides the bottom navigation away, scrolling up brings it back. */
    public void onScroll(int dy) {
        if (dy > 0) {
            bottomNavigationView.hideBottomNavigation();
        } else {
            bottomNavigationView.restoreBottomNavigation();
        }
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        if (tutorialContainer.getVisibility() == View.VISIBLE) {
            tutorialContainer.performClick();
            return;
        }
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return;
        }
        if (searchShown) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_SEARCH_POP"));
            return;
        }
        if (!showExitDialogAd()) {
            super.onBackPressed();
        }
    }

    /**
     * For users who have not subscribed, leaving the app first offers the first app of the
     * dialog_ads online parameter; the exit button of that prompt finishes the activity.
     */
    public boolean showExitDialogAd() {
        if (UserSession.isVip()) {
            return false;
        }
        String value = SDKAgent.getOnlineParam("dialog_ads");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        List<DialogAd> dialogAds = DialogAd.fromJsonArray(value);
        if (dialogAds.isEmpty()) {
            return false;
        }
        DialogAd dialogAd = dialogAds.get(0);
        boolean[] clicked = {false};
        new AlertDialog.Builder(this)
                .setTitle(dialogAd.title)
                .setMessage(dialogAd.content)
                .setPositiveButton(R.string.get, new AdDialogYesListener(this, clicked, dialogAd))
                .setNegativeButton(R.string.exit, new AdDialogExitListener(this, dialogAd))
                .setOnDismissListener(new AdDialogDismissListener(this, clicked, dialogAd))
                .show();
        return true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        for (MainActivityReceiver receiver : receivers) {
            if (receiver != null) {
                manager.unregisterReceiver(receiver);
            }
        }
        super.onDestroy();
    }

    /** Holders of the overlay list of the AI tools (ScrollToNextClickListener). */
    public static final class Adapter {
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * After the gallery version is switched in the drawer: with reselect the library tab is opened
     * again, built for the new mode.
     */
    public void refreshGallery(boolean reselect) {
        if (reselect) {
            selectTab(1, null);
        }
    }

    /** The photo picker of the create tab's gallery import; its result is handed to pickCallback. */
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), new MenuActionCallback(this, 5));
}
