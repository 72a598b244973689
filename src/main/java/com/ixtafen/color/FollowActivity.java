/*
 * Shows a list of users in one of three cases chosen by intent extras: a user's followers, a
 * user's followings, or the likers of a post. launch and showLikes build the intent. onCreate
 * picks the title and the request type, runs RequestCallable on the io scheduler, maps the result,
 * and delivers it on the main thread to InspirationSubscriber with the adapter. The subscription
 * is kept so that onDestroy can stop delivery.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.inspiration.FollowListAdapter;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import java.util.Collections;

import app.reactive.Observable2;
import app.reactive.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FollowActivity extends BaseActivity {

    @BindView(com.inapp.incolor.R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(com.inapp.incolor.R.id.error)
    View error;
    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;

    public Subscription subscription;

    /**
     * The activity is started only for a non-null intent, and the call is logged first; a null
     * intent is ignored without error.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * uid names whose list to show; isFollower chooses followers when true and followings when
     * false.
     */
    public static void launch(Context context, String uid, boolean isFollower) {
        startActivityFromContext(context, new Intent(context, FollowActivity.class)
                .putExtra("EXTRA_UID", uid)
                .putExtra("EXTRA_FOLLOWER", isFollower));
    }

    /** The likers of post pid. */
    public static void showLikes(Context context, String pid) {
        startActivityFromContext(context, new Intent(context, FollowActivity.class).putExtra("EXTRA_PID", pid));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        boolean isFollower = intent.getBooleanExtra("EXTRA_FOLLOWER", true);
        String pid = intent.getStringExtra("EXTRA_PID");
        setupToolbar(toolbar);
        // A non-empty pid wins over the follower flag: with a pid the title is likes, otherwise
        // isFollower picks follower or following.
        int title = TextUtils.isEmpty(pid) ? isFollower ? R.string.follower : R.string.following : R.string.likes;
        getSupportActionBar().setTitle(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final com.ixtafen.color.inspiration.FollowListAdapter adapter = new FollowListAdapter();
        // The adapter starts with an empty list, so the screen renders before the request returns.
        adapter.users = Collections.emptyList();
        recyclerView.setAdapter(adapter);
        UserSession session = UserSession.getInstance(App.instance);
        String uid = session.getUid();
        final String finalUid = uid;
        String theUid = intent.getStringExtra("EXTRA_UID");
        // A missing or empty EXTRA_UID falls back to the signed-in user's uid, and the signed-in
        // uid is also passed to the request on its own.
        final String responseUid = TextUtils.isEmpty(theUid) ? finalUid : theUid;
        // The same pid-first rule chooses the request type; for example, no pid with isFollower
        // false gives followings.
        String type = TextUtils.isEmpty(pid) ? (isFollower ? "followers" : "followings") : "postLikes";
        Observable2 observable2 = Observable2.fromCallable(
                new RequestCallable(type, finalUid, pid, responseUid));
        androidx.media3.extractor.wav.MergedCallback mapper = new androidx.media3.extractor.wav.MergedCallback(29);
        subscription = observable2.map(mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InspirationSubscriber(this, adapter));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    public static final int DEFAULT_TYPE = 0;
}
