/*
 * Profile screen for one user. The user comes from a Post passed as EXTRA_POST or, without one,
 * from a uid in Intent.EXTRA_UID. onCreate fills the header from the post when given and saves any
 * referrer in Realm. It builds a paged adapter over that user's posts and starts a background
 * fetch through NetworkFetcher in mode 1, delivered to PersonalInfoSubscriber. Clicks toggle
 * following, open follower or following lists, show the counts held in countPair, or share a
 * profile link. Follow taps are ignored until followed is non-null.
 */
package com.ixtafen.color.inspiration;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.FollowActivity;
import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.PagedPostAdapter;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.WindowInsetsHandler;
import com.ixtafen.color.data.Post;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.firestore.FirebaseFirestore;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import database.Database;
import database.DatabaseRef;
import database.DbValues;
import io.realm.Realm;
import logging.Logger2;
import app.reactive.Observable2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppConfig;
import app.util.AppHelper;

public class PersonalPageActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    @BindView(com.inapp.incolor.R.id.toolbar) Toolbar toolbar;

    @BindView(com.inapp.incolor.R.id.container) View container;
    @BindView(com.inapp.incolor.R.id.follow) TextView follow;
    @BindView(com.inapp.incolor.R.id.avatar) ImageView avatar;
    @BindView(com.inapp.incolor.R.id.user_name) TextView userName;
    @BindView(com.inapp.incolor.R.id.description) TextView description;
    @BindView(com.inapp.incolor.R.id.badge) View badge;
    @BindViews({R.id.follower_count, R.id.following_count, R.id.post_count, R.id.like_collect_count}) TextView[] counts;
    @BindView(com.inapp.incolor.R.id.viewPager) ViewPager viewPager;
    @BindView(com.inapp.incolor.R.id.recyclerView) RecyclerView recyclerView;

    public PersonalWorkAdapter workAdapter;
    /**
     * Set in onCreate and unsubscribed in onDestroy, so PersonalInfoSubscriber gets no result
     * after the screen is gone.
     */
    public rx.Subscription subscription;
    public String userUid;
    /**
     * Like count first, collect count second; both stay 0 until replaced.
     */
    public Pair<Integer, Integer> countPair = new Pair<>(DEFAULT_VALUE, DEFAULT_VALUE);
    /**
     * A Boolean so that null can mean unknown. onClick ignores follow taps and updateFollowState
     * shows "follow" while it is null.
     */
    public Boolean followed;
    public String referrer;
    public String displayName;

    // Logs the call and ignores a null intent.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String userUid) {
        // onCreate reads this uid only when no EXTRA_POST is present.
        safeStartActivity(context, new Intent(context, PersonalPageActivity.class).putExtra(Intent.EXTRA_UID, userUid));
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.follow) {
            if (UserSession.getInstance(App.instance).isAuthLogin()) {
                if (followed == null) {
                    return;
                }

                // Following yourself is refused with a toast before anything is written.
                if (UserSession.getInstance(App.instance).getUid().equals(userUid)) {
                    Toast.makeText(PersonalPageActivity.this, R.string.cannot_follow_yourself, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabling the button first blocks a second tap while the write runs. followed is
                // flipped before the write, so the label shows the new state at once.
                view.setEnabled(false);
                followed = !followed;
                updateFollowState();

                // The path is users, then the current user's uid, then following, then the
                // profile's uid.
                DatabaseRef ref = Database.getInstance().getReference().child("users")
                        .child(UserSession.getInstance(App.instance).getUid())
                        .child("following")
                        .child(userUid);
                FollowCompleteListener listener = new FollowCompleteListener(PersonalPageActivity.this, view);
                // Following writes the server value marker; unfollowing writes null to the same
                // path. Both hand the view to the same FollowCompleteListener.
                if (followed) {
                    ref.setValue(DbValues.SERVER_VALUE).addOnCompleteListener(this, listener);
                } else {
                    ref.setValue(null).addOnCompleteListener(this, listener);
                }
            } else {
                // A logged-out user is sent to the login screen with a toast, and nothing is
                // written.
                safeStartActivity(this, new Intent(this, LoginActivity.class));
                Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.follower_count_container) {
            FollowActivity.launch(PersonalPageActivity.this, userUid, true);
        } else if (viewId == R.id.following_count_container) {
            FollowActivity.launch(PersonalPageActivity.this, userUid, false);
        } else if (viewId == R.id.like_collect_count_container) {
            // Reads whatever countPair holds right now, so the dialog shows 0 and 0 if the counts
            // were never replaced.
            final int likeCount = countPair.first;
            final int collectCount = countPair.second;
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_like_collect, null);
            TextView likeView = dialogView.findViewById(R.id.likeCount);
            likeView.setText(String.valueOf(likeCount));
            TextView collectView = dialogView.findViewById(R.id.collectCount);
            collectView.setText(String.valueOf(collectCount));
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.RateDialog)
                    .setView(dialogView)
                    .create();
            dialogView.findViewById(R.id.close).setOnClickListener(new SwitchClickListener(dialog, 3));
            AppHelper.showDialog(dialog);
        } else if (viewId == R.id.share) {
            // Shares the same profile link as the toolbar menu's share item, through a chooser.
            safeStartActivity(this, Intent.createChooser(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, AppHelper.buildUserUrl(userUid)), getResources().getString(R.string.share)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(" ");
        // Starts disabled and is not enabled again anywhere in this class.
        follow.setEnabled(false);
        Intent intent = getIntent();
        String referr = intent.getStringExtra("EXTRA_REFERR");
        // A non-empty EXTRA_REFERR is saved in a Realm transaction. The Realm instance is closed
        // right after.
        if (!TextUtils.isEmpty(referr)) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new ReferrerTransaction(referr));
            realm.close();
        }

        // With a post, the header is filled at once from its fields. Without one, only the uid is
        // known here.
        final Post post = (Post) getIntent().getSerializableExtra("EXTRA_POST");
        final Boolean subscribe;
        if (post == null) {
            userUid = getIntent().getStringExtra(Intent.EXTRA_UID);
        } else {
            userName.setText(post.userName);
            // Evicted first so the avatar is fetched again instead of shown from Fresco's cache.
            Fresco.getImagePipeline().evictFromCache(post.userAvatar());
            avatar.setImageURI(post.userAvatar());
            userUid = post.userUid;
            badge.setVisibility(post.subscribe ? View.VISIBLE : View.GONE);
        }

        // userUid is dereferenced here, so the intent needs EXTRA_POST or EXTRA_UID. On the user's
        // own profile, subscribe is the global subscription state and overrides the badge. On any
        // other profile it is null, and the badge stays as the post set it.
        if (userUid.equals(UserSession.getInstance(App.instance).getUid())) {
            subscribe = UserSession.isSubscribedGlobally();
        } else {
            subscribe = null;
        }
        if (subscribe != null) {
            badge.setVisibility(subscribe ? View.VISIBLE : View.GONE);
        }
        Logger2.log("userUid:" + userUid);

        // Matches posts whose userUid is this profile's, ordered by createdAt, loaded
        // AppConfig.pageSize at a time.
        FirestorePagingOptions config = PagedPostAdapter.buildPagedList(
                FirebaseFirestore.getInstance().collection("posts").whereEqualTo("userUid", userUid).orderBy("createdAt"), this, AppConfig.pageSize);
        // subscribe is null for other users' profiles, and post is null when the screen was opened
        // by uid.
        workAdapter = new PersonalWorkAdapter(this, config, subscribe, post);

        subscription = Observable2.fromCallable(new NetworkFetcher(userUid, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonalInfoSubscriber(this));

        viewPager.setAdapter(new PersonalPagerAdapter(this));

        // The work list scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        ViewCompat.setOnApplyWindowInsetsListener(container, new WindowInsetsHandler(6));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Asks the overflow menu to show item icons, which it hides by default.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        this.getMenuInflater().inflate(R.menu.person, menu);
        // Blocking is offered only on other users' profiles.
        menu.findItem(R.id.block).setVisible(!userUid.equals(UserSession.getInstance(App.instance).getUid()));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            safeStartActivity(this, Intent.createChooser(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, AppHelper.buildUserUrl(userUid)), getResources().getString(R.string.share)));
        } else if (item.getItemId() == R.id.block) {
            // The block dialog takes a Post, so one is built holding only the shown name and the
            // uid.
            Post post = new Post();
            post.userName = userName.getText().toString();
            post.userUid = userUid;
            AppHelper.showBlockDialog(this, post);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // In debug mode the screen closes itself on resume when the profile uid equals the
        // session's userKey.
        if (AppHelper.debugMode && userUid.equals(UserSession.getInstance(App.instance).userKey)) {
            finish();
        }
    }

    public final void updateFollowState() {
        // A null followed counts as not followed.
        boolean checked = followed != null && followed;
        follow.setText(checked ? R.string.following : R.string.follow);
        follow.setSelected(checked);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so a fetch result cannot reach PersonalInfoSubscriber once
        // the screen is destroyed.
        subscription.unsubscribe();
    }
}
