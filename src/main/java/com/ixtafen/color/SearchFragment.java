/*
 * Runs the search screen, which turns typed text into debounced suggestion and search requests,
 * lists stored text entries newest first, and pages search hits into a staggered grid.
 * onCreateView wires the text pipeline, scroll listeners and adapter, and loads keyword
 * dictionaries from assets. performSearch cancels running requests, resets paging state and starts
 * a request whose observer fills the list. appendSearchResults turns hits into list items,
 * dropping duplicates and hits without a matching Pattern row in Realm, and adds one AI create
 * entry per search. Each request is held in a field so onDestroy can unsubscribe all of them
 * before closing the fragment's Realm.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.ai.ImagenActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.remote.RemoteDataSource;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import rxwidget.SeekBarCallable;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.TextEntry;

import operators.DebounceOperator;
import operators.FilterOperator;
import operators.MappingOnSubscribe;
import operators.StageOperators;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import app.reactive.Observable2;
import app.reactive.Scheduler2;
import app.reactive.Subscription;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import search.SearchState;

public class SearchFragment extends BaseFragment {
    /**
     * Set to true at the start of each performSearch, before the search box text is replaced.
     */
    public final AtomicBoolean searching = new AtomicBoolean(false);
    /**
     * Opened when the fragment is constructed and closed in onDestroy; onCreateView queries this
     * instance, while appendSearchResults opens and closes its own.
     */
    public final Realm realm = Realm.getDefaultInstance();
    public SearchResultsAdapter adapter;
    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    @BindView(com.inapp.incolor.R.id.delete)
    View delete;
    @BindView(com.inapp.incolor.R.id.emptyContainer)
    View emptyContainer;
    @BindView(com.inapp.incolor.R.id.empty)
    TextView empty;
    @BindView(com.inapp.incolor.R.id.group)
    RadioGroup radioGroup;
    @BindView(com.inapp.incolor.R.id.radioGroup)
    View radioGroupContainer;
    @BindView(com.inapp.incolor.R.id.subscribe2)
    View subscribe2;
    @BindView(com.inapp.incolor.R.id.search)
    EditText search;
    @BindView(com.inapp.incolor.R.id.back)
    View back;
    @BindView(com.inapp.incolor.R.id.create)
    View create;
    @BindView(com.inapp.incolor.R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(com.inapp.incolor.R.id.subscribeText)
    TextView subscribeText;
    public int searchPage = 1;
    public Subscription queryDisposable;
    public Subscription searchRequest;
    public Subscription recentSubscription;
    public SearchState pendingTask;
    public boolean wasSubscribed;
    public boolean resultsReady;
    public boolean pendingSearch;
    public UserSession subscriptionManager;
    public String query;
    public Activity activity;
    public int lastPage = 1;
    public int nextPage = 1;
    public Subscription loadSubscription;
    public int startPage = 1;
    public Subscription suggestSubscription;
    /**
     * Items per page, computed once in onCreateView; appendSearchResults uses it to place the AI
     * entry.
     */
    public int pageSize;
    public ArrayList pageItems;
    /**
     * Queue of items still waiting for a UserInfoTask lookup; processPendingItem takes them one at
     * a time from the front.
     */
    public ArrayList pendingItems;
    /**
     * Document ids already placed in the list for the current query; performSearch clears it.
     */
    public final HashSet seenIds = new HashSet<String>();
    public boolean isLoading;
    public ArrayList listItems;
    public Subscription pageSubscription;
    /**
     * Whether the AI create entry has been added for the current search; performSearch resets it.
     */
    public boolean headerAdded;
    /**
     * The running item count at which the last AI entry was inserted; reset to 0 for a new search.
     */
    public int lastHeaderIndex = 0;

    public SearchFragment() {
        super(0);
    }

    public final void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }

    /**
     * Each call with items queued starts one background lookup for the front item.
     * PendingItemObserver gets its result on the main thread, and pageSubscription keeps it so a
     * new search can cancel it.
     */
    public final void processPendingItem() {
        if (pendingItems.isEmpty()) {
            // Precondition: listItems holds at least one item, the trailing entry dropped once the
            // queue is empty.
            listItems.remove(listItems.size() - 1);
            if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.profile) {
                // After the removal, listItems.size() equals the index the removed item held. Rows
                // are refreshed only while the profile tab is checked.
                adapter.notifyItemRemoved(listItems.size());
            }
        } else {
            ItemInfo item = (ItemInfo) pendingItems.remove(0);
            pageSubscription = Observable2.fromCallable(new UserInfoTask(2, item.label, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PendingItemObserver(this, item));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the per-user state map that onResume applies, so changes recorded before this
        // view existed are not applied to it.
        AppGlobals.AppConfig.cacheMapB.clear();
        View view = inflater.inflate(R.layout.activity_search_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        subscriptionManager = UserSession.getInstance(activity);
        // Remembered so onResume can detect a subscription that started while this screen was
        // away.
        wasSubscribed = subscriptionManager.isSubscribedWithSku(activity);
        subscribeText.setText(PurchaseManager.weeklyVipEligible ? R.string.start_free_trial : R.string.upgrade_subscription);
        AnalyticsTracker.getInstance().setAreaId("搜索");
        // Only a restored state moves the back button's start margin; a fresh creation keeps the
        // layout's margin.
        if (savedInstanceState != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) back.getLayoutParams();
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.search_back_margin));
            back.setLayoutParams(layoutParams);
        }
        search.addTextChangedListener(new KindedTextWatcher(this, 1));
        search.setOnEditorActionListener(new SearchEditorActionListener(this));
        Observable2 textChanges = Observable2.create(new SeekBarCallable(search, 1)).lift(new FilterOperator());
        rx.Scheduler computation = Schedulers.computation();
        // A text passes on only after 500 ms with no newer change, so typing "cat" quickly yields
        // one emission, for "cat".
        Observable2 debounced = textChanges.lift(new DebounceOperator(500L, TimeUnit.MILLISECONDS, computation));
        Observable2 suggestions = Observable2.unsafeCreate(new MappingOnSubscribe(debounced, new MultiTypeCallback(4)::call, 2))
                .filter(new MenuActionCallback(this, 8))
                .lift(StageOperators.QUERY_STAGE).observeOn(AndroidSchedulers.mainThread());
        // The suggestion stream is mapped again and passed through the result stage.
        // SearchResultSubscriber receives results on the main thread, and queryDisposable lets
        // onDestroy stop the whole chain.
        queryDisposable = Observable2.unsafeCreate(new MappingOnSubscribe(suggestions, new MultiTypeCallback(5)::call, 2))
                .<SearchHttpRequest.Result>lift(StageOperators.RESULT_STAGE).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultSubscriber(this));
        adapter = new SearchResultsAdapter(this);
        recyclerView.setAdapter(adapter);
        int span = getResources().getInteger(R.integer.search_grid_span);
        layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows per page times the span count, plus one. With span 2 on a phone this gives 3 * 2 +
        // 1 = 7; with span 4 on a tablet in landscape it gives 2 * 4 + 1 = 9.
        pageSize = (getResources().getBoolean(R.bool.is_tablet_land) ? 2 : 3) * span + 1;
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        // This listener is added only for users not subscribed when the view is created; a later
        // subscription does not remove it.
        if (!subscriptionManager.isSubscribedWithSku(getActivity())) {
            recyclerView.addOnScrollListener(new SearchScrollListener(this));
        }

        recyclerView.addOnScrollListener(new SearchScrollListener2(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        create.getViewTreeObserver().addOnPreDrawListener(new CreateButtonPreDrawListener(this));

        // dictionary is static, so the assets are parsed once, as long as the first load succeeds,
        // and later fragments reuse the map.
        if (dictionary.isEmpty()) {
            try {
                HashMap<String, List<String>> map = new HashMap<>();
                // Both files merge into one map. A key present in both keeps the list from
                // dict_zh.json, the later file.
                for (String lang : new String[]{"dict.json", "dict_zh.json"}) {
                    JSONObject payload;
                    try (InputStream in = activity.getAssets().open(lang)) {
                        payload = new JSONObject(IOUtils.toString(in));
                    }
                    for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        List<String> candidates = new ArrayList<>();
                        JSONArray words = payload.getJSONArray(key);
                        for (int i = 0; i < words.length(); i++) {
                            candidates.add(words.getString(i));
                        }
                        map.put(key, candidates);
                    }
                }
                // Entries reach the shared map only after both files parse, so a failure in either
                // leaves dictionary empty and the next onCreateView tries again.
                dictionary.putAll(map);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored text entries, sorted by updatedAt with the newest first, become type-0 items
        // keyed by their id. The same list is shown now and also handed to SearchResultSubscriber2
        // along with the remote fetch result.
        RealmQuery recentQuery = realm.where(TextEntry.class);
        recentQuery.sort("updatedAt", Sort.DESCENDING);
        RealmResults all = recentQuery.findAll();
        ArrayList<ItemInfo> list = new ArrayList<>();
        if (!all.isEmpty()) {
            for (int i = 0, l = all.size(); i < l; i++) {
                TextEntry text = (TextEntry) all.get(i);
                ItemInfo item = new ItemInfo(0, text.realmGet$text());
                item.key = text.realmGet$id();
                list.add(item);
            }
        }
        adapter.setItems(list);
        // Kept in recentSubscription so performSearch can cancel it if a search starts before the
        // fetch returns.
        recentSubscription = Observable2.fromCallable(new RemoteFetchCallable(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultSubscriber2(this, list));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        cancelPendingTask();
        if (queryDisposable != null) {
            queryDisposable.unsubscribe();
        }
        if (searchRequest != null) {
            searchRequest.unsubscribe();
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (suggestSubscription != null) {
            suggestSubscription.unsubscribe();
        }
        if (recentSubscription != null) {
            recentSubscription.unsubscribe();
        }
        if (pageSubscription != null) {
            pageSubscription.unsubscribe();
        }
        // Closed only after every subscription above has been stopped.
        realm.close();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the task until after view creation has returned.
        view.post(new ActivityTask(this, 5));
    }

    /**
     * The SearchState is handed to a worker-thread task and the field is cleared at once, so a
     * second call does nothing.
     */
    public final void cancelPendingTask() {
        if (pendingTask != null) {
            SearchState task = pendingTask;
            AppGlobals.AdUtils.runOnWorker(new ActivityTask(task, 12));
            pendingTask = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs once, on the first resume after a subscription appears. It hides the upgrade
        // banner and drops a leading type-6 item from both lists.
        if (!wasSubscribed && subscriptionManager.isSubscribedWithSku(activity)) {
            wasSubscribed = true;
            subscribe2.setVisibility(View.GONE);
            // Only index 0 is checked, so a type-6 item is removed only when it leads the list.
            if (pageItems != null && !pageItems.isEmpty() && ((ItemInfo) pageItems.get(0)).type == 6) {
                pageItems.remove(0);
            }
            if (listItems != null && !listItems.isEmpty() && ((ItemInfo) listItems.get(0)).type == 6) {
                listItems.remove(0);
            }
            adapter.notifyDataSetChanged();
        }

        // The map goes from user name to Boolean. Each list item whose label matches and whose
        // selected flag differs takes the new value.
        HashMap userStates = AppGlobals.AppConfig.cacheMapB;
        if (!userStates.isEmpty()) {
            if (listItems != null && radioGroup != null) {
                try {
                    // Items change either way, but rows are redrawn only when the profile tab is
                    // showing.
                    boolean notifyIfVisible = radioGroup.getCheckedRadioButtonId() == R.id.profile;
                    for (String username : (Set<String>) userStates.keySet()) {
                        boolean newState = (Boolean) userStates.get(username);
                        for (int i = 0, l = listItems.size(); i < l; i++) {
                            ItemInfo item = (ItemInfo) listItems.get(i);
                            if (username.equals(item.label) && item.selected != newState) {
                                item.selected = newState;
                                if (notifyIfVisible) {
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }

                } catch (Throwable e) {
                    // Any failure, such as a value that is not a Boolean, is printed and the
                    // remaining updates are skipped.
                    e.printStackTrace();
                }
            }
            // Cleared even when listItems or radioGroup is null, so those changes are dropped
            // rather than kept for a later resume.
            AppGlobals.AppConfig.cacheMapB.clear();
        }
    }

    /**
     * Must run on the main thread, since it edits views directly. With saveHistory the word is
     * also written in a separate async Realm transaction.
     */
    public final void performSearch(String word, boolean saveHistory) {
        headerAdded = false;
        loadingIndicator.setVisibility(View.VISIBLE);
        if (saveHistory) {
            Realm.getDefaultInstance().executeTransactionAsync(new KeyedRealmTransaction(word, 1), null, null);
        }
        cancelPendingTask();
        // Set before setText, so listeners fired by the new text already see it as true.
        searching.set(true);
        search.setText(word);
        search.setSelection(word.length());
        // Every request still in flight is cancelled, so a late response from an older query
        // cannot fill the list.
        if (this.recentSubscription != null) {
            this.recentSubscription.unsubscribe();
            this.recentSubscription = null;
        }
        if (searchRequest != null) {
            this.searchRequest.unsubscribe();
        }
        if (suggestSubscription != null) {
            this.suggestSubscription.unsubscribe();
        }
        if (loadSubscription != null) {
            this.loadSubscription.unsubscribe();
        }
        if (pageSubscription != null) {
            this.pageSubscription.unsubscribe();
        }
        isLoading = false;
        query = word;
        searchPage = 1;
        nextPage = 1;
        // Paging restarts at page 1 with no seen ids, so ids from the previous query do not hide
        // the new hits.
        seenIds.clear();
        // The result reaches SearchResultObserver on the main thread, tagged with the word it was
        // made for.
        searchRequest = Observable2.fromCallable(new MultiSearchCallable(word, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultObserver(this, word));
        hideKeyboard();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                hideKeyboard();
                // Closing is requested through a local broadcast instead of being done here.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_SEARCH_POP"));
                break;
            }
            case R.id.delete: {
                search.setText("");
                // The tab resets to the page tab and the recreate broadcast is sent only while the
                // tab row is showing.
                if (radioGroupContainer.getVisibility() == View.VISIBLE) {
                    radioGroup.check(R.id.page);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_SEARCH_RECREATE"));
                }
                break;
            }
            case R.id.action: {
                Premium2Activity.start(activity);
                break;
            }
            case R.id.create: {
                AnalyticsTracker.getInstance().trackButtonClick("create_with_ai");
                // Subscribers open ImagenActivity with the current query as EXTRA_WORD. Others get
                // MainActivity.launch instead.
                if (subscriptionManager.isSubscribedWithSku(activity)) {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, new Intent(activity, ImagenActivity.class).putExtra("EXTRA_WORD", query));
                    cancelPendingTask();
                } else {
                    MainActivity.launch(activity, 1, null);
                }
                break;
            }
        }
    }

    /**
     * Adds an item to output for each usable hit and returns how many hits were skipped:
     * duplicates, hits with no local Pattern, patterns dated in the future, and patterns past the
     * gift threshold. Error-named hits are dropped but not counted. Hits of type ai or ugc skip
     * the local checks and keep access 1.
     */
    public static int appendSearchResults(SearchFragment fragment, SearchHttpRequest.Hit[] hits, ArrayList output, boolean isNewSearch, boolean hasWeeklyPromo) {
        int duration = AppGlobals.AdUtils.getGiftDurationDays(fragment.activity);
        Realm realm = Realm.getDefaultInstance();
        List<String> skipTypes = Arrays.asList("ai", "ugc");
        int skippedCount = 0;
        int minCount = fragment.pageSize;
        if (hasWeeklyPromo) {
            minCount--;
        }
        // Running item count used to place the AI entry. For a new search, or when pageItems is
        // null, it starts at 0 with a weekly promo and at 1 without one; otherwise it continues
        // from pageItems.size().
        int remainingCount = fragment.pageItems == null || isNewSearch ? hasWeeklyPromo ? 0 : 1 : fragment.pageItems.size();
        if (isNewSearch) {
            fragment.lastHeaderIndex = 0;
        }

        for (SearchHttpRequest.Hit hit : hits) {
            SearchHttpRequest.Doc d = hit.document;
            // add returns false for an id already seen in this query, which counts as skipped.
            if (!fragment.seenIds.add(d.id)) {
                skippedCount++;
            } else if (!RemoteDataSource.isErrorPattern(d.name)) {
                int access = 1;
                if (!skipTypes.contains(d.type)) {
                    RealmQuery countQuery = realm.where(Pattern.class);
                    countQuery.equalTo("name", d.name);
                    // When count() on the name query returns 0, the hit is skipped and counted.
                    if (countQuery.count() == 0) {
                        skippedCount++;
                        continue;
                    }
                    // This query fetches the first match sorted by tags; the count check above
                    // ensures it is not null.
                    RealmQuery patternQuery = realm.where(Pattern.class);
                    patternQuery.equalTo("name", d.name);
                    patternQuery.sort("tags");
                    Pattern pattern = (Pattern) patternQuery.findFirst();
                    // A pattern whose createdAt lies in the future is not shown yet.
                    if (pattern.getCreatedAt() > System.currentTimeMillis()) {
                        skippedCount++;
                        continue;
                    }
                    String tag = pattern.getTags();
                    int holiday = -1;
                    try {
                        holiday = Integer.parseInt(tag);
                    } catch (NumberFormatException e) {
                        // Ignore
                    }
                    // A numeric tag acts as a day threshold. With a duration of 3, tags 3 and 5
                    // are skipped and tag 2 is kept; a non-numeric tag stays -1 and never skips.
                    if (holiday > 0 && holiday >= duration) {
                        skippedCount++;
                        continue;
                    }
                    // Access is 1 when the pattern has a snapshot path or is unlocked. Otherwise a
                    // numeric-tagged pattern takes its value from cacheMapA if present, and any
                    // other pattern takes its own access flag.
                    access = !TextUtils.isEmpty(pattern.getSnapshotPath()) || pattern.isUnlock() ?
                            1 :
                            (holiday > 0 && AppGlobals.AppConfig.cacheMapA.containsKey(pattern.getName()) ?
                                    (Integer) AppGlobals.AppConfig.cacheMapA.get(pattern.getName()) :
                                    pattern.getAccessFlag());
                }

                // The AI create entry goes in once per search, after a page worth of items.
                if (!fragment.headerAdded && (remainingCount == minCount || (remainingCount > minCount && remainingCount - fragment.lastHeaderIndex == fragment.pageSize))) {
                    // With pageSize 7 and no promo, counting starts at 1 and minCount is 7, so
                    // after six hits the count is 7 and the entry goes before the seventh hit.
                    // With a promo, counting starts at 0 and minCount is 6, which gives the same
                    // spot.
                    fragment.lastHeaderIndex = remainingCount;
                    fragment.headerAdded = true;
                    output.add(new ItemInfo(5));
                    remainingCount++;
                }

                // Result rows are type 7, with the doc type in url, the name in summary, the id in
                // label and the access value in count.
                ItemInfo item = new ItemInfo();
                item.type = 7;
                item.url = d.type;
                item.summary = d.name;
                item.label = d.id;
                item.ratio = d.ratio;
                item.count = access;
                output.add(item);
                remainingCount++;
            }
        }
        // The Pattern objects read above belong to this Realm and are not used after it closes.
        realm.close();
        return skippedCount;
    }

    public static void trackAiButtonImpression(SearchFragment self) {
        // Records at most one exposure per call, when any visible position holds an AI entry (view
        // type 5).
        if (self.adapter.items.size() == 0) {
            return;
        }
        int[] firstVisible = self.layoutManager.findFirstVisibleItemPositions(null);
        int[] lastVisible = self.layoutManager.findLastVisibleItemPositions(null);
        int start = Math.max(0, firstVisible[0]);
        // The range runs from the first span's first visible position to the last span's last
        // visible position, clamped to the list. With first [-1, 2], last [5, 9] and 8 items, it
        // checks 0 to 7.
        int end = Math.min(self.adapter.items.size() - 1, Math.max(0, lastVisible[lastVisible.length - 1]));

        for (int i = start; i <= end; i++) {
            if (self.adapter.getItemViewType(i) == 5) {
                AnalyticsTracker.getInstance().recordSubscriptionExposure("search_page_ai_button");
                return;
            }
        }
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Logs the call, then starts the activity only when the intent is not null.
        if (intent == null) return;
        context.startActivity(intent);
    }

    /**
     * Keyword lists from dict.json and dict_zh.json, keyed by the JSON object keys and shared by
     * all instances.
     */
    public static final HashMap dictionary = new HashMap();

    public static final HashSet sharedSet = new HashSet();

    /** The search mode read when a tag opens its series (held for the class only). */
    public static int mode;
    /** Search results kept for the suggestion stages, by query. */
    public static final HashMap cachedResults = new HashMap();
}
