/*
 * Shows the posts made for one pattern in a grid, paged from Firestore in createdAt order. A count
 * is fetched in the background through NetworkFetcher in mode 0 and delivered to CountObserver on
 * the main thread. onCreate builds the adapter and starts both loads. onResume rebinds every item
 * when the user has logged in since the last check. It also reloads the list when
 * AppConfig.needsRefresh has been set. onDestroy cancels the count request.
 */
package com.ixtafen.color.inspiration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.EmptyMarker;
import com.ixtafen.color.PagedPostAdapter;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.my.SimplePostHolder;
import com.google.firebase.firestore.FirebaseFirestore;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import org.apache.commons.io.FileUtils;

import app.reactive.Observable2;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppConfig;

public class InspirationActivity extends BaseActivity implements EmptyMarker {


    public static final int NONE = 0;
    /**
     * Login state as of the last check; onResume compares it with the session to catch a login
     * made on another screen.
     */
    public boolean loggedIn;
    /**
     * Read from EXTRA_EDIT_FINISH in onCreate; it is false when the extra is absent.
     */
    public boolean editFinish;
    public InspirationAdapter adapter;
    /**
     * Kept so onDestroy can unsubscribe, and CountObserver is not called after the screen is gone.
     */
    private Subscription countSubscription;

    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.loading)
    View loading;
    @BindView(com.inapp.incolor.R.id.loading_no_content_container)
    ViewAnimator loadingNoContentContainer;
    @BindView(com.inapp.incolor.R.id.constraint2)
    ConstraintLayout constraintLayout2;
    @BindView(com.inapp.incolor.R.id.im2)
    ImageView imageView2;
    @BindView(com.inapp.incolor.R.id.edit)
    View edit;
    @BindView(com.inapp.incolor.R.id.count)
    TextView count;

    // Logs the call and ignores a null intent.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The noEdit argument goes into EXTRA_EDIT_FINISH. EXTRA_NO_EDIT is always true and is not
     * read in onCreate.
     */
    public static void start(Context context, String patternName, boolean noEdit) {
        safeStartActivity(context, new Intent(context, InspirationActivity.class)
                .putExtra("EXTRA_NAME", patternName)
                .putExtra("EXTRA_NO_EDIT", true)
                .putExtra("EXTRA_EDIT_FINISH", noEdit));
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the loading view is showing, so the screen cannot be left
        // mid-load; once loaded its container is hidden, the loading view with it.
        if (!loading.isShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspiration);
        ButterKnife.bind(this);
        // Cleared before the first load. Otherwise a refresh flagged before this screen opened
        // would make onResume reload the list a second time right after onCreate.
        AppConfig.needsRefresh = false;
        setupToolbar(toolbar);
        editFinish = getIntent().getBooleanExtra("EXTRA_EDIT_FINISH", false);
        String patternName = getIntent().getStringExtra("EXTRA_NAME");
        // Matches posts whose patternName equals the extra, ordered by createdAt, loaded
        // AppConfig.pageSize at a time.
        adapter = new InspirationAdapter(this,
                PagedPostAdapter.buildPagedList(FirebaseFirestore.getInstance().collection("posts").whereEqualTo("patternName", patternName).orderBy("createdAt"),
                        this, AppConfig.pageSize));

        // The count request runs on an IO thread, separate from the paged list. Its result is
        // handed to CountObserver on the main thread.
        countSubscription = Observable2.fromCallable(new NetworkFetcher(patternName, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountObserver(this));

        // Starts loading the first page; the adapter is attached to the RecyclerView only
        // afterwards.
        adapter.refresh();
        // The span count comes from resources, so the number of columns can differ by device
        // configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.collect_span_count));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        AnalyticsTracker.getInstance().videoAdId = "unlock_pic";
        loggedIn = UserSession.getInstance(App.instance).isAuthLogin();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a change from logged out to logged in is acted on, by rebinding all items. A logout
        // is not detected here.
        if (!loggedIn && UserSession.getInstance(App.instance).isAuthLogin()) {
            loggedIn = true;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // needsRefresh is a global flag that can be set outside this screen. It is reset after the
        // reload so the reload happens once.
        if (AppConfig.needsRefresh) {
            adapter.refresh();
            AppConfig.needsRefresh = false;
        }
    }

    @Override
    public final void onDestroy() {
        // Null only if onCreate did not reach the subscribe call.
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        SimplePostHolder.clear();
        FileUtils.deleteQuietly(null);
        super.onDestroy();
    }
}
