/*
 * Drives the signed-in user's own profile screen. It binds the header views, switches them between
 * logged-in and logged-out states, and hosts a four-tab pager of works, created items, posts and
 * collected items. onCreate builds a ProfileController that holds the session, the Realm library
 * and a back-reference to this fragment. onCreateView builds two Realm-backed work adapters and,
 * when logged in, a Firestore-paged adapter over the user's posts, then loads profile info on an
 * IO thread. Login changes arrive through onResume and onActivityResult, and updateHeader resizes
 * the app bar to fit the description and social links.
 */
package com.ixtafen.color.my;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.App;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.FollowActivity;
import com.ixtafen.color.ImportActivity;
import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.PagedPostAdapter;
import com.ixtafen.color.PagerHelper;
import com.ixtafen.color.ProfileEditActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.data.Pattern;
import com.facebook.Profile;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import app.ui.AdManager;
import collections.ListUtils;
import app.util.AppConfig;
import app.util.AppHelper;
import io.realm.Realm;
import io.realm.RealmQuery;
import com.ixtafen.util.DebugLog;
import navigation.ActivityUtils;
import profile.ProfileController;
import app.repository.RealmUserLibrary;
import prefs.PrefsUtil;
import app.color.ui.ArtworkItem;
import app.color.ui.MultiClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;

import rx.schedulers.Schedulers;

public class MyFragment extends BaseFragment implements ProfileView, Callback2 {
    /**
     * Static flag shared across instances. onCreateView clears it; onResume refreshes the
     * own-posts adapter and clears it only when that adapter exists, so a set flag waits until one
     * is present.
     */
    public static boolean profileDirty;
    @BindView(com.inapp.incolor.R.id.action_menu) FloatingActionMenu actionMenu;
    @BindView(com.inapp.incolor.R.id.appBar) AppBarLayout appBarLayout;
    @BindView(com.inapp.incolor.R.id.avatar) SimpleDraweeView avatar;
    /**
     * The array follows the id list order: followers, following, posts, then likes and collects.
     */
    @BindViews({com.inapp.incolor.R.id.follower_count, com.inapp.incolor.R.id.following_count, com.inapp.incolor.R.id.post_count, com.inapp.incolor.R.id.like_collect_count}) TextView[] counts;
    @BindView(com.inapp.incolor.R.id.description) TextView description;
    public ProfileController profileController;
    public MyWorkAdapter worksAdapter;
    public MyWorkAdapter createAdapter;
    public SimplePostAdapter ownPostsListener;
    public PublishedPostAdapter postsListener;
    public PopupWindow menuPopup;
    /**
     * Last photo URI shown in the avatar. updateUserInfo compares a new URI against it to decide
     * whether Fresco's cached copy must be evicted first.
     */
    public String avatarUrl;
    public Realm realm;
    @BindView(com.inapp.incolor.R.id.loadingIndicator) View loadingIndicator;
    /**
     * Set when a click opens another screen or the pixel-size dialog. onStop resets it and closes
     * the action menu without animation.
     */
    public boolean launchedActivity;
    @BindView(com.bytedance.R.id.message) ImageButton message;
    public UserSession session;
    public ImageView headerImage;
    public rx.Subscription subscription;
    @BindView(com.inapp.incolor.R.id.progressBar) View progressBar;
    public boolean loggedIn;
    @BindView(com.inapp.incolor.R.id.recyclerView) RecyclerView recyclerView;
    /**
     * App bar height from the layout, captured before updateHeader first changes it. Every
     * updateHeader call adds its extra height to this base, so repeated calls do not accumulate.
     */
    public int appBarBaseHeight;
    public boolean destroyed;
    public boolean syncStarted;
    @BindView(com.inapp.incolor.R.id.tabLayout) TabLayout tabLayout;
    @BindView(com.inapp.incolor.R.id.toolbar) Toolbar toolbar;
    public boolean hasPendingUpdate;
    @BindView(com.inapp.incolor.R.id.user_name) TextView userName;
    @BindView(com.inapp.incolor.R.id.viewAnimator) ViewAnimator viewAnimator;
    @BindView(com.inapp.incolor.R.id.viewPager) ViewPager viewPager;
    @BindView(com.inapp.incolor.R.id.vip_badge) View vipBadge;

    /**
     * Holds (likes, collects) and starts at (0, 0). The like/collect dialog casts both halves to
     * Integer, so any replacement pair must hold Integers.
     */
    public Pair likeCollectCounts = new Pair<>(0, 0);

    public MyFragment() {
        super(0);
    }

    @Override
    public final void onComplete() {
        // Picks the adapter of the visible page: page 0 uses worksAdapter, any other page uses
        // createAdapter. It then finds the Pattern rows whose name matches the item at
        // lastPosition and runs AiPatternInserter inside a Realm transaction. lastPosition must be
        // a valid index into items.
        MyWorkAdapter myWorkAdapter = viewPager.getCurrentItem() == 0 ? worksAdapter : createAdapter;
        Realm realm = myWorkAdapter.realm;
        RealmQuery query = realm.where(Pattern.class);
        query.equalTo("name", ((ArtworkItem) myWorkAdapter.items.get(myWorkAdapter.lastPosition)).getName());
        io.realm.RealmResults results = query.findAll();
        realm.executeTransaction(new AiPatternInserter(myWorkAdapter, results, 1));
        // Redraws only the touched row instead of the whole list.
        myWorkAdapter.notifyItemChanged(myWorkAdapter.lastPosition);
    }

    @Override
    public final void handleEvent(Object o) {
        throw null;
    }

    /**
     * The subscription is kept so onDestroyView can cancel delivery once the views are gone.
     */
    public final void loadProfile() {
        // Loads the user info off the main thread and delivers it on the main thread.
        subscription = app.reactive.Observable2.fromCallable(new UserInfoLoader(this, 1)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProfileInfoSubscriber(this));
    }

    /**
     * Rebuilds the posts adapter for the current uid: posts whose userUid equals it, ordered by
     * createdAt, paged by AppConfig.pagingConfig. It then shows the cached name and photo from
     * session prefs, starts a fresh profile load and recomputes the header.
     */
    public final void reloadUserData() {
        String s = session.getUid();
        HashSet hs = new HashSet<>();
        LifecycleOwner activity = (LifecycleOwner) getActivity();
        FirestorePagingOptions options = PagedPostAdapter.buildPagedList(FirebaseFirestore.getInstance().collection("posts").whereEqualTo("userUid", s).orderBy("createdAt"), activity, AppConfig.pagingConfig);
        postsListener = new PublishedPostAdapter(this, options, hs);
        PagerAdapter adapter = viewPager.getAdapter();
        // Setting the adapter to null and back makes the ViewPager destroy and re-create its
        // pages, so they are built again after postsListener changes.
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        UserSession userSession = UserSession.getInstance(App.instance);
        WorkColumnInfo info = new WorkColumnInfo();
        userSession.isSubscribed();
        info.name = userSession.getName();
        info.photoUri = userSession.prefs.getString("photoUri", "");
        updateUserInfo(true, info);
        loadProfile();
        updateHeader();
    }

    /**
     * The indicator may be unbound before or after the view's lifetime, so a null reference is
     * ignored.
     */
    public final void setLoadingIndicatorVisible(boolean visible) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Grows the app bar by the height the description and the social-link strip need. Example: a
     * description measured at 60px on a tablet counts twice (120). Links at density 2 add 70. With
     * a base of 500, the bar becomes 690.
     */
    public final void updateHeader() {
        int height = 0;
        if (session.isAuthLogin() && !TextUtils.isEmpty(session.prefs.getString("description", ""))) {
            description.setVisibility(View.VISIBLE);
            description.setText(session.prefs.getString("description", ""));
            ViewGroup.LayoutParams params = description.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            description.setLayoutParams(params);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Text width is the screen width minus 20dp, e.g. 1080px at density 3 gives 1080 - 60
            // = 1020.
            int targetWidth = (int) (metrics.widthPixels - 20 * metrics.density);
            // Exact width with an unspecified height gives the full wrapped height of the text.
            description.measure(View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Layouts flagged is_tab get double the measured height.
            height = description.getMeasuredHeight() * (getResources().getBoolean(R.bool.is_tab) ? 2 : 1);
        } else {
            description.setVisibility(View.GONE);
            description.setText("");
        }

        ArrayList fieldInfos = new ArrayList();
        if (session.isAuthLogin()) {
            String[] socals = ProfileEditActivity.socialNames;
            // Reads the first eight social names, so socialNames must hold at least eight entries.
            // Only non-empty stored values become entries.
            for (int i = 0; i < 8; i++) {
                String social = socals[i];
                String value = session.prefs.getString(social, "");
                if (!TextUtils.isEmpty(value)) {
                    ListUtils.addEntry(social, value, fieldInfos);
                }
            }
        }

        if (session.isAuthLogin() && !fieldInfos.isEmpty()) {
            recyclerView.setAdapter(new SocialLinkAdapter(fieldInfos));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The horizontal link strip takes 35dp, rounded to whole pixels.
            height += Math.round(35 * getResources().getDisplayMetrics().density);
        } else {
            recyclerView.setAdapter(null);
        }

        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        // Always computed from the captured base, never from the current height.
        params.height = appBarBaseHeight + height;
        appBarLayout.setLayoutParams(params);
    }

    /**
     * Assumes the tab layout holds four tabs, since getTabAt would return null otherwise. It is
     * called after each pager setup or adapter reset because the tabs are rebuilt from the pager
     * then.
     */
    public final void setTabTitles() {
        tabLayout.getTabAt(0).setText(R.string.works);
        tabLayout.getTabAt(1).setText(R.string.create);
        tabLayout.getTabAt(2).setText(R.string.posts);
        tabLayout.getTabAt(3).setText(R.string.collected);
    }

    /**
     * Does nothing once the activity is gone or finishing. workColumnInfo is read only when
     * authLogin is true, so the logout path may pass null.
     */
    public final void updateUserInfo(boolean authLogin, WorkColumnInfo workColumnInfo) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        message.setVisibility(authLogin ? View.VISIBLE : View.GONE);
        userName.setVisibility(authLogin ? View.VISIBLE : View.GONE);
        if (!authLogin) {
            viewAnimator.setDisplayedChild(0);
            toolbar.getMenu().setGroupVisible(R.id.group, false);
            // The same placeholder URI is used in the logged-in branch when no photo URI is
            // stored.
            avatar.setImageURI(Uri.parse("res:///2131231881"));
            avatar.setOnClickListener(null);
            userName.setText("");
            // Stops and drops both post adapters, then resets the pager so its pages no longer use
            // them.
            if (ownPostsListener != null) {
                ownPostsListener.stopListening();
                postsListener.stopListening();
                ownPostsListener = null;
                postsListener = null;
                PagerAdapter adapter = viewPager.getAdapter();
                viewPager.setAdapter(null);
                viewPager.setAdapter(adapter);
                setTabTitles();
            }
        } else {
            viewAnimator.setDisplayedChild(1);
            vipBadge.setVisibility(session.isSubscribed() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(workColumnInfo.photoUri)) {
                DebugLog.log("preUri " + avatarUrl + " " + workColumnInfo.photoUri);
                // Same address as before: drop the cached image so the new avatar is shown.
                if (avatarUrl != null && avatarUrl.equals(workColumnInfo.photoUri)) {
                    Fresco.getImagePipeline().evictFromCache(Uri.parse(avatarUrl));
                }

                // Code 9 selects the avatar action inside MyMenuClickListener.
                avatarUrl = workColumnInfo.photoUri;
                avatar.setImageURI(Uri.parse(avatarUrl));
                avatar.setOnClickListener(new MyMenuClickListener(this, 9));
            } else {
                avatar.setImageURI(Uri.parse("res:///2131231881"));
            }

            // An empty name leaves the previously shown text in place.
            if (!TextUtils.isEmpty(workColumnInfo.name)) {
                userName.setText(workColumnInfo.name);
            }

            toolbar.getMenu().setGroupVisible(R.id.group, true);
            setTabTitles();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Codes 1000 and 3000 may return a Bitmap in the "data" extra, which is passed to
        // updateAvatar. Failures there are printed rather than rethrown.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = resultIntent.getExtras();
                Bitmap photo = (Bitmap) extras.get("data");

                try {
                    ProfileController controller = this.profileController;
                    controller.updateAvatar(photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2000) {
            // 2000 is the login screen started from onClick; success rebuilds everything for the
            // new user.
            if (resultCode == Activity.RESULT_OK) {
                reloadUserData();
            }
        } else if (requestCode == 3000) {
            // 3000 is the profile edit screen. It may carry a new avatar and also an action
            // telling this screen what changed.
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = resultIntent.getExtras();
                if (extras != null) {
                    Bitmap photo = (Bitmap) extras.get("data");
                    if (photo != null) {

                        try {
                            ProfileController controller = this.profileController;
                            controller.updateAvatar(photo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The result intent must carry an action, because a switch on a null String throws
                // NullPointerException.
                switch (resultIntent.getAction()) {
                    case "ACTION_LOGOUT":
                        // Logout clears the session flag, signs out of Facebook and Firebase, then
                        // resets this screen, since controller.view is this fragment.
                        ProfileController controller = this.profileController;
                        controller.session.setAuthLogin(false);
                        LoginManager.getInstance().logOut();
                        FirebaseAuth.getInstance().signOut();
                        ((MyFragment) (ProfileView) controller.view).updateUserInfo(false, null);
                        return;
                    case "ACTION_PROFILE_CHANGE":
                        // A profile change replaces this screen with a fresh instance, which
                        // rebuilds everything from the session.
                        ActivityUtils.replaceFragment(((MainActivity) getActivity()).getFragmentManager(), new MyFragment(), false, false);
                }
            }
        }
    }

    /**
     * Focusable and outside-touchable with a background drawable, so taps outside close the popup.
     * Dismissal is reported through a CallContext built from the callback and the window.
     */
    public static PopupWindow createPopupWindow(View contentView, int width, int height, Parameters callback) {
        PopupWindow window = new PopupWindow(contentView, width, height);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new CallContext(callback, window));
        return window;
    }

    // Skips the call when there is no intent to start.
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        // The fixed log line is written before the null check, so it is logged even when nothing
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        fragment.startActivity(intent);
    }

    /**
     * Same pattern as safeStartActivity, passing the request code through so onActivityResult can
     * tell the screens apart.
     */
    public static void safeStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Routes each bound view by id. Most branches start another screen, and those that leave this
     * screen set launchedActivity.
     */
    @OnClick public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar0:
            // Opens login only for a user who is not logged in; its OK result with code 2000
            // triggers reloadUserData.
            case R.id.sign_in:
                if (!session.isAuthLogin()) {
                    safeStartActivityForResult(this, new Intent(getActivity(), LoginActivity.class), 2000);
                    return;
                }
                return;
            case R.id.draw:
                // Each launch also sends an analytics event named after the action.
                MobclickAgent.onEvent(getActivity(), "draw");
                safeStartActivity(this, new Intent(getActivity(), DrawActivity.class));
                launchedActivity = true;
                return;
            case R.id.scan:
                MobclickAgent.onEvent(getActivity(), "import");
                safeStartActivity(this, new Intent(getActivity(), ImportActivity.class));
                launchedActivity = true;
                return;
            case R.id.follower_count_container:
                // The boolean picks the list: true for followers, false for following.
                FollowActivity.launch(getActivity(), null, true);
                return;
            case R.id.following_count_container:
                FollowActivity.launch(getActivity(), null, false);
                return;
            case R.id.paint:
                ColorActivity.showFreeDraw(getActivity());
                launchedActivity = true;
                return;
            case R.id.pixel:
                // The dialog buttons are paired with sizes by index, e.g. index 2 wires size64 to
                // 64. Both arrays must keep the same length and order.
                View view1 = getActivity().getLayoutInflater().inflate(R.layout.dialog_pixel_size, null);
                int[] btns = new int[]{R.id.size16, R.id.size32, R.id.size64, R.id.size128};
                int[] sizes = new int[]{16, 32, 64, 128};

                AlertDialog pixl = new AlertDialog.Builder(getActivity()).setView(view1).create();
                for (int i = 0; i < btns.length; i++) {
                    MultiClickListener2 clickListener = new MultiClickListener2(this, sizes[i], pixl, 2);

                    int btn = btns[i];
                    View btnView = view1.findViewById(btn);

                    btnView.setOnClickListener(clickListener);
                }

                View clickCancel = view1.findViewById(R.id.cancel);
                clickCancel.setOnClickListener(new DialogDismissListener(pixl, 1));
                AppHelper.showDialogSafely(pixl, false);
                // Set even though only a dialog opens, so the action menu closes on the next
                // onStop.
                launchedActivity = true;
                return;
            case R.id.share:
                // Shares the user's profile URL, built from the uid, as plain text through a
                // system chooser.
                safeStartActivity(this, Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, AppHelper.buildUserUrl(session.getUid())), getResources().getString(R.string.share)));
                return;
            case R.id.edit:
                // Its result, code 3000, is handled in onActivityResult for avatar, logout and
                // profile changes.
                safeStartActivityForResult(this, new Intent(getActivity(), ProfileEditActivity.class), 3000);
                return;
            case R.id.like_collect_count_container:
                // Shows the counts last stored in likeCollectCounts, which are (0, 0) until
                // replaced.
                int likeCount = (Integer) likeCollectCounts.first;
                int collectCount = (Integer) likeCollectCounts.second;
                View view2 = getActivity().getLayoutInflater().inflate(R.layout.dialog_like_collect, null);
                ((TextView) view2.findViewById(R.id.likeCount)).setText(String.valueOf(likeCount));
                ((TextView) view2.findViewById(R.id.collectCount)).setText(String.valueOf(collectCount));
                AlertDialog likeCollect = new AlertDialog.Builder(getActivity(), R.style.RateDialog).setView(view2).create();
                view2.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(likeCollect, 2));
                AppHelper.showDialogSafely(likeCollect, true);
                return;
            case R.id.menu:
                // A second tap on the menu button closes the open popup and forgets it.
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                    menuPopup = null;
                    return;
                }
                // Inflated against the fragment root for layout params but not attached; the popup
                // owns the view.
                View view = getActivity().getLayoutInflater().inflate(R.layout.my_menu, (ViewGroup) getView(), false);

                view.findViewById(R.id.new_).setOnClickListener(new MyMenuClickListener(this, 7));
                view.findViewById(R.id.edit_name).setOnClickListener(new MyMenuClickListener(this, 8));
                view.findViewById(R.id.logout).setOnClickListener(new MyMenuClickListener(this, 1));

                int width = getResources().getDimensionPixelOffset(R.dimen.menu_popup_width);
                int height = getResources().getDimensionPixelSize(R.dimen.menu_popup_height);

                // Created without a dismiss callback and anchored below the tapped button.
                menuPopup = createPopupWindow(view, width, height, null);
                menuPopup.showAsDropDown(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        session = UserSession.getInstance(App.instance);
        Activity activity = getActivity();
        RealmUserLibrary library = RealmUserLibrary.getInstance(realm);

        ProfileController controller = new ProfileController();
        controller.active = true;
        controller.activity = activity;
        controller.view = this;
        profileController = controller;
        pauseResumeHandler = controller;

        controller.library = library;
        controller.subscriptions = new rx.subscriptions.CompositeSubscription();
        controller.session = UserSession.getInstance(App.instance);
        AnalyticsTracker.getInstance().setAreaId("我的作品");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view1);
        profileDirty = false;

        // Must be read before updateHeader changes the bar height.
        appBarBaseHeight = appBarLayout.getLayoutParams().height;
        updateHeader();
        Realm realm = this.realm;
        // Both work adapters share the fragment's Realm and differ only in their empty-state
        // layout.
        worksAdapter = new MyWorkAdapter(realm, R.layout.empty);
        worksAdapter.patternClickHandler = new PatternClickHandler(this, worksAdapter);
        Realm realm1 = this.realm;
        createAdapter = new MyWorkAdapter(realm1, R.layout.empty2);
        createAdapter.patternClickHandler = new PatternClickHandler(this, createAdapter);

        // Logged-out start clears any Facebook login that is still present and always signs out of
        // Firebase, so no stale external session remains.
        loggedIn = session.isAuthLogin();
        if (loggedIn) {
            String s = session.getUid();
            HashSet hs = new HashSet<>();
            LifecycleOwner activity = (LifecycleOwner) getActivity();
            FirestorePagingOptions options = PagedPostAdapter.buildPagedList(FirebaseFirestore.getInstance().collection("posts").whereEqualTo("userUid", s).orderBy("createdAt"), activity, AppConfig.pagingConfig);
            postsListener = new PublishedPostAdapter(this, options, hs);
            loadProfile();
            vipBadge.setVisibility(session.isSubscribed() ? View.VISIBLE : View.GONE);
        } else {
            if (Profile.getCurrentProfile() != null) {
                LoginManager.getInstance().logOut();
            }

            FirebaseAuth.getInstance().signOut();
        }

        viewAnimator.setDisplayedChild(loggedIn ? 1 : 0);
        userName.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        message.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Codes 2 and 0 select the message and user-name actions inside MyMenuClickListener.
        message.setOnClickListener(new MyMenuClickListener(this, 2));
        userName.setOnClickListener(new MyMenuClickListener(this, 0));

        // The message icon reflects the stored NOTIFICATION_NEW flag.
        boolean notification = PrefsUtil.getBoolean(getActivity(), "NOTIFICATION_NEW", false);
        ImageButton message1 = message;
        int backgroundResId = notification ? R.drawable.ic_message : R.drawable.ic_nav_message;
        message1.setBackgroundResource(backgroundResId);

        PagerHelper pagerHelper = new PagerHelper((MainActivity) getActivity());
        viewPager.setAdapter(new MyPagerAdapter(this, pagerHelper));
        tabLayout.setupWithViewPager(viewPager);
        setTabTitles();

        // Listeners are added after the pager gets its adapter and the tabs are set up.
        viewPager.addOnPageChangeListener(new PagePauseListener());
        appBarLayout.addOnOffsetChangedListener(new ScrollDeltaListener(pagerHelper));
        actionMenu.setClosedOnTouchOutside(true);

        ProfileController controller = this.profileController;
        UserSession controllerSession = controller.session;
        // Shows cached name and photo at once, while loadProfile fetches fresh data in the
        // background.
        if (controllerSession.isAuthLogin()) {
            WorkColumnInfo info = new WorkColumnInfo();
            controllerSession.isSubscribed();
            info.name = controllerSession.getName();
            info.photoUri = controllerSession.prefs.getString("photoUri", "");
            ((MyFragment) (ProfileView) controller.view).updateUserInfo(true, info);
        }
        return view1;
    }

    @Override
    public final void onDestroy() {
        realm.close();
        FileUtils.deleteQuietly(profileController.photoFile);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!loggedIn && session.isAuthLogin()) {
            loggedIn = true;
            reloadUserData();
        } else if (loggedIn != session.isAuthLogin()) {
            updateHeader();
        }

        // Consumes the global new-message flag and shows the normal message icon.
        boolean hasMessagePending = AppConfig.hasNewMessage;
        if (hasMessagePending) {
            AppConfig.hasNewMessage = false;
            message.setBackgroundResource(R.drawable.ic_nav_message);
        }

        if (profileDirty) {
            if (ownPostsListener != null) {
                ownPostsListener.refresh();
                profileDirty = false;
            }
        }

        // The flag is cleared only when the posts adapter exists, so a pending change survives
        // until one can refresh.
        hasMessagePending = AppConfig.postsChanged;
        if (hasMessagePending) {
            if (postsListener != null) {
                postsListener.refresh();
                AppConfig.postsChanged = false;
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        AdManager.getInstance().pause();
        if (launchedActivity) {
            launchedActivity = false;
            actionMenu.close(false);
        }
    }
}
