/*
 * Packs many unrelated one-method callbacks into one class, so a single small object can serve as
 * any of them. Each instance holds a target and an integer kind. Each interface method casts the
 * target to the type it needs and forwards to it. Where one interface serves several callers, kind
 * picks the branch. An instance only works through the interface whose cast matches its target;
 * any other method throws ClassCastException. Most methods just delegate. The Realm transaction
 * and the one-argument call hold real logic: they mark or update stored records, or refill list
 * adapters with month headers or promo entries before telling them to redraw.
 */
package app.dispatch;

import ads.AdManager;
import async.ColorPalette;
import async.Transform;
import app.brush.MathUtils2;
import client.BaseFragment;
import client.StoreClient;
import deferred.ValueCallback;
import deferred.ValueSupplier;
import dialogs.DialogClickListener;
import extensions.Extension;
import util.functional.SingleArgAction;
import holders.DeferredValue;
import logging.Logger2;
import messaging.ValueHolder;
import app.model.DataRecord;
import app.model.PageBundle;
import app.model.PromoApp;
import app.model.SortableName;
import plugins.Plugin;
import app.color.ui.ArtworkRecord;
import remote.DefaultSourceProvider;
import app.ads.results.BidTokenCache;
import settings.StoreSettings;
import sources.LocalSource;
import sources.RemoteSource;
import app.util.AppHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.foundation.text2.SecureTextFieldController;
import androidx.compose.foundation.text2.input.CodepointTransformation;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import com.adsurge.adn.I.k;
import com.adsurge.adn.S.B_2;
import com.adsurge.adn.S.H_2;
import com.adsurge.adn.d.w_2;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.chartboost.sdk.impl.l;
import com.chartboost.sdk.impl.vj;
import com.chartboost.sdk.view.FullscreenAdActivity;
import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.page.PageAdapter;
import com.ixtafen.color.page.PageFragment;
import com.ixtafen.color.SearchFragment;
import com.ixtafen.color.series.SeriesActivity;
import com.ixtafen.color.series.SeriesAdapter;
import com.ixtafen.color.series.SeriesFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.safedk.android.utils.Logger;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.internal.t_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;

/**
 * One constructor serves every interface, so the pairing of target type and kind is the only thing
 * that decides which method may be called.
 */
public final class ListenerAdapter implements Realm.Transaction, SingleArgAction, DialogClickListener, ValueCallback, DTBMRAIDCloseButtonListener,
        EventListener.Factory,
        com.adsurge.adn.d.j_2, androidx.media3.decoder.a_2.a_3, com.adsurge.adn.e.j_2.b_2, vj.b_2,
        OnApplyWindowInsetsListener, ActivityResultCallback, OnDatabaseResetListener, Transform, CodepointTransformation, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        BinarySearchSeeker.SeekTimestampConverter {
    /**
     * Chooses the branch in the methods that switch on it. Seen values are 0, 3, 5 and 9 for
     * execute, 1 for call(Object), 6 for call(ValueSupplier), 8 for useCustomButtonUpdated, 15 for
     * a(long, w_2) and 24 for invoke(Object). Any other value falls into that method's default
     * branch. A wrong kind is not rejected; it only shows up as a ClassCastException on the cast.
     */
    public final int kind;
    /**
     * The receiver that every method casts and delegates to. Its runtime type must match the
     * branch that kind selects.
     */
    public final Object target;

    /**
     * Stores both values without checking them. A target that does not fit kind is only found when
     * a callback runs.
     */
    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs once a listener set has finished an iteration. It passes the listener, the target
     * player and the flags together to SimpleBasePlayer.s.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        Player.Listener listener = (Player.Listener) obj;
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, listener, flagSet);
    }

    /**
     * The log line is written on every call, even when the intent is null. A null intent then
     * returns without starting anything. A non-null intent needs a non-null activity, or
     * startActivity throws NullPointerException.
     */
    public static void startActivitySafe(Activity activity, Intent activityIntent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (activityIntent == null) {
            return;
        }
        activity.startActivity(activityIntent);
    }

    @Override // com.adsurge.adn.d.j_2
    public void a(long j, w_2 threadPool) {
        // Kind 15 sends the call to a B_2 target. Every other kind sends it to an H_2 target, with
        // the same two arguments.
        switch (this.kind) {
            case 15:
                B_2 eventReceiver = (B_2) this.target;
                eventReceiver.b(j, threadPool);
                return;
            default:
                H_2 actionListener = (H_2) this.target;
                actionListener.b(j, threadPool);
                return;
        }
    }

    @Override // androidx.media3.decoder.a_2.a_3
    public void a(androidx.media3.decoder.a_2 sink) {
        // The sink argument is cast down to the nested b_2 type before it is forwarded, so any
        // other implementation throws here.
        com.adsurge.adn.J.c listener = (com.adsurge.adn.J.c) this.target;
        listener.a((com.adsurge.adn.J.c.b_2) sink);
    }

    @Override // com.adsurge.adn.e.j_2.b_2
    public void a(Object obj) {
        // The argument must be a com.adsurge.adn.I.c, or the cast throws before the target is
        // reached.
        k sink = (k) this.target;
        sink.a((com.adsurge.adn.I.c) obj);
    }

    @Override // deferred.ValueCallback
    public void call(ValueSupplier result) {
        // Kind 6 stores the supplied value as a Plugin and every other kind stores it as an
        // Extension, both into the target's ref. The cast happens right after get(), so a value of
        // the wrong type throws before ref is changed.
        switch (this.kind) {
            case 6:
                DeferredValue value = (DeferredValue) this.target;
                Plugin result2 = (Plugin) result.get();
                value.ref.set(result2);
                return;
            default:
                DeferredValue value2 = (DeferredValue) this.target;
                Extension result3 = (Extension) result.get();
                value2.ref.set(result3);
                return;
        }
    }

    @Override // async.Transform
    public Object apply(Object obj) {
        FirebaseFirestore firestore = (FirebaseFirestore) this.target;
        ColorPalette credentialsProvider = (ColorPalette) obj;
        // Builds a new StoreClient from the target's fields while holding the monitor of its i
        // field, so all the fields are read under one lock. The lock is held for the whole
        // construction, including the call to the target's a function with the settings.
        synchronized (firestore.i) {
            StoreSettings storeSettings = firestore.h;
            ValueHolder settings = new ValueHolder((model.DatabaseId) firestore.c, (String) firestore.d, storeSettings.endpoint, storeSettings.secure);
            Context context = firestore.b;
            LocalSource localStore = (LocalSource) firestore.e;
            RemoteSource remoteStore = (RemoteSource) firestore.f;
            DefaultSourceProvider sharedClient = (DefaultSourceProvider) firestore.j;
            BaseFragment componentProvider = (BaseFragment) firestore.a.apply(storeSettings);
            StoreClient storeClient = new StoreClient(context, settings, localStore, remoteStore, credentialsProvider, sharedClient, componentProvider);
            return storeClient;
        }
    }

    /**
     * Runs inside a Realm write transaction, so the changes below are committed or rolled back
     * together.
     */
    @Override // io.realm.Realm.Transaction
    public void execute(io.realm.Realm realm) {
        switch (this.kind) {
            case 0:
                PageAdapter R = (PageAdapter) this.target;
                // Kind 0 sets access flag 1 on the page adapter's pattern at selectedPosition.
                // That index must be within patterns, or get throws.
                R.patterns.get(R.selectedPosition).setAccessFlag(1);
                return;
            case 3:
                SeriesAdapter R2 = (SeriesAdapter) this.target;
                // Kind 3 does the same on the series adapter, but takes its index from viewMode.
                // That value must also be a valid index into patterns.
                R2.patterns.get(R2.viewMode).setAccessFlag(1);
                return;
            case 5:
                RealmResults results = (RealmResults) this.target;
                // Kind 5 goes through every result in the target collection and flags each Pattern
                // for upload. An empty result set changes nothing.
                t_2 iterator = new io.realm.r_2(results);
                while (iterator.hasNext()) {
                    ((Pattern) iterator.next()).setUpload(true);
                }
                return;
            case 9:
                UserSession session = UserSession.getInstance(App.instance);
                Post post = (Post) this.target;
                String userUid = post.userUid;
                // The session is loaded before its userIds and lastUserId are changed, so the new
                // uid is added to loaded data. After this step the post's author becomes the last
                // user.
                session.ensureLoaded();
                session.userIds.add(userUid);
                session.lastUserId = userUid;
                // copyToRealm needs an open write transaction, and this callback provides one. It
                // stores a record pairing the post's user name with its uid.
                realm.copyToRealm(new DataRecord(post.userName, post.userUid));
                return;
            default:
                ArtworkRecord R3 = (ArtworkRecord) this.target;
                R3.realmSet$accessFlag(0);
                // The default branch clears the access flag and moves updatedAt one unit past
                // createdAt. For example, createdAt 1000 gives updatedAt 1001.
                R3.realmSet$updatedAt(R3.realmGet$createdAt() + 1);
                return;
        }
    }

    @Override // util.functional.SingleArgAction
    public void call(Object obj) {
        // Kind 1 rebuilds a page adapter, adding a month header row wherever the creation month
        // changes. Every other kind refills a series adapter and may place promo entries in it.
        switch (this.kind) {
            case 1:
                List<Pattern> patterns = (List) obj;
                // The target's primary must be a PageFragment. Its adapter is the one that gets
                // cleared and refilled.
                PageAdapter pageAdapter = ((PageFragment) ((BidTokenCache) this.target).primary).pageAdapter;
                pageAdapter.patterns.clear();
                pageAdapter.patterns.addAll(patterns);
                pageAdapter.headers.clear();
                pageAdapter.headerPositions.clear();
                Calendar calendar = Calendar.getInstance(Locale.US);
                // get(0) needs at least one pattern; an empty list throws
                // IndexOutOfBoundsException here, after the adapter has already been cleared.
                calendar.setTimeInMillis(pageAdapter.patterns.get(0).getCreatedAt());
                // Field 1 is Calendar.YEAR and field 2 is Calendar.MONTH. Both year and month are compared.
                int lastMonth = (calendar.get(1) * 12) + calendar.get(2);
                // Header text is formatted in the device's default locale, while month keys come
                // from a Locale.US calendar.
                DateFormat format = new SimpleDateFormat("MMMM yyyy");
                // headerPositions maps an adapter row to a pattern index. Row 0 is pattern 0, so
                // the first month never gets a header row.
                pageAdapter.headerPositions.put(0, 0);
                // pos is the adapter row of the last pattern placed so far.
                int pos = 0;
                // A new month gets a header row in front of its first pattern.
                for (int i = 1; i < pageAdapter.patterns.size(); i++) {
                    calendar.setTimeInMillis(pageAdapter.patterns.get(i).getCreatedAt());
                    // Builds the same month key as lastMonth. Calendar months count from zero, so
                    // March 2024 gives 2024*12+2 = 24290.
                    int month = (calendar.get(1) * 12) + calendar.get(2);
                    if (month == lastMonth) {
                        pos++;
                    } else {
                        // A month change skips one row for the header, which goes at pos-1. For
                        // example, patterns in January, January, February give rows 0 and 1 for
                        // the January patterns. February's header goes in row 2 and its pattern in
                        // row 3.
                        pos += 2;
                        pageAdapter.headers.put(pos - 1, format.format(calendar.getTime()));
                        lastMonth = month;
                    }
                    pageAdapter.headerPositions.put(pos, i);
                }
                // Called once, after patterns, headers and headerPositions all match.
                pageAdapter.notifyDataSetChanged();
                return;
            default:
                boolean isSubscribeVisible;
                PageBundle data = (PageBundle) obj;
                // The target's view must be a SeriesFragment. Its adapter's books and patterns are
                // replaced by the bundle's books and pages.
                SeriesAdapter seriesAdapter = ((SeriesFragment) ((com.ixtafen.color.series.SeriesPresenterImpl) this.target).view).adapter;
                seriesAdapter.books.clear();
                seriesAdapter.books.addAll(data.books);
                seriesAdapter.patterns.clear();
                seriesAdapter.patterns.addAll(data.pages);
                // True only when the adapter header is shown and the remote switch
                // "switch_main_list_ad" is on. Together with a non-subscribed user, it decides
                // whether new promo entries are made.
                if (seriesAdapter.headerHidden || (!AppHelper.isAdEnabled("switch_main_list_ad"))) {
                    isSubscribeVisible = false;
                } else {
                    isSubscribeVisible = true;
                }
                // Ads placed earlier are put back at their old positions; otherwise promo apps go to random positions.
                if (seriesAdapter.showAuthor) {
                    // When showAuthor is set, promo entries are considered only for users who are
                    // not subscribed and only when there is no artist header.
                    if (!seriesAdapter.user.isSubscribed() && !seriesAdapter.hasArtistHeader) {
                        // Entries remembered from an earlier fill are put back at their stored
                        // index, capped at the current size. A stored index of 10 in a list of 6
                        // appends the entry at 6.
                        if (!seriesAdapter.patternIndex.isEmpty()) {
                            Iterator<java.util.Map.Entry<Integer, Pattern>> it = seriesAdapter.patternIndex.entrySet().iterator();
                            while (it.hasNext()) {
                                java.util.Map.Entry<Integer, Pattern> en = (java.util.Map.Entry) it.next();
                                seriesAdapter.patterns.add(Math.min(seriesAdapter.patterns.size(), en.getKey().intValue()), en.getValue());
                            }
                        } else if (!seriesAdapter.user.isSubscribed() && isSubscribeVisible) {
                            // Remote cap on the number of promo entries. A missing or non-numeric
                            // value makes parseInt throw NumberFormatException, so the default of
                            // 2 stays.
                            String maxCountParam = AdManager.getOnlineParam2("main_list_ad_max_count");
                            int maxCount = 2;
                            try {
                                maxCount = Integer.parseInt(maxCountParam);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The cap is also bounded by the list size, so a list of one pattern
                            // gets at most one promo entry. An empty list gets none.
                            int maxCount2 = Math.min(maxCount, seriesAdapter.patterns.size());
                            // Taken before any insertion, so random positions are chosen across
                            // the list as it was before any promo entries were added.
                            int startPatternCount = seriesAdapter.patterns.size();
                            List<PromoApp> promoApps = PromoApp.fromJsonArray(AdManager.getOnlineParam2("main_list_ad"));
                            int i2 = 0;
                            // Stops when the cap is reached or the promo list runs out. A promo
                            // whose package is already installed is skipped and does not count
                            // toward the cap.
                            for (int i3 = 0; i2 < maxCount2 && i3 < promoApps.size(); i3++) {
                                PromoApp promoApp = promoApps.get(i3);
                                if (!AppHelper.isPackageInstalled(App.instance, promoApp.pkg)) {
                                    i2++;
                                    Pattern pattern = new Pattern();
                                    pattern.setUid("ad");
                                    // Every "http:" in the image address is rewritten to "https:".
                                    // The placeholder is marked by the uid "ad" and the package
                                    // name.
                                    pattern.setThumbUri(Uri.parse(promoApp.img).toString().replace("http:", "https:"));
                                    pattern.setName(promoApp.pkg);
                                    // Math.random returns a value in [0, 1). The remapped double
                                    // is cut toward zero by the int cast.
                                    int rnd = (int) MathUtils2.remap(Math.random(), 0.0d, 1.0d, 0, startPatternCount);
                                    // Keeps the index within the list, which has grown through
                                    // earlier insertions.
                                    int i4 = Math.min(seriesAdapter.patterns.size(), rnd);
                                    // The position is remembered, so a later fill puts this same
                                    // entry back at this index rather than picking a new one.
                                    seriesAdapter.patternIndex.put(i4, pattern);
                                    seriesAdapter.patterns.add(i4, pattern);
                                    Logger2.debug("main list add ad " + promoApp.pkg + ", position : " + i4);
                                }
                            }
                        }
                    }
                } else if (!seriesAdapter.books.isEmpty()) {
                    // Without showAuthor but with books, the same restore-or-create steps run on
                    // books and bookIndex instead of patterns. There is no subscription or
                    // artist-header check before restoring.
                    if (!seriesAdapter.bookIndex.isEmpty()) {
                        Iterator<java.util.Map.Entry<Integer, Book>> it2 = seriesAdapter.bookIndex.entrySet().iterator();
                        while (it2.hasNext()) {
                            java.util.Map.Entry<Integer, Book> en2 = (java.util.Map.Entry) it2.next();
                            seriesAdapter.books.add(Math.min(seriesAdapter.books.size(), en2.getKey().intValue()), en2.getValue());
                        }
                    } else if (!seriesAdapter.user.isSubscribed() && isSubscribeVisible) {
                        String maxCountParam3 = AdManager.getOnlineParam2("main_list_ad_max_count");
                        int maxCount3 = 2;
                        try {
                            maxCount3 = Integer.parseInt(maxCountParam3);
                        } catch (NumberFormatException e2) {
                            e2.printStackTrace();
                        }
                        // As in the pattern path, the count is capped by the remote value and by
                        // the number of books.
                        int maxCount4 = Math.min(maxCount3, seriesAdapter.books.size());
                        int startPatternCount2 = seriesAdapter.books.size();
                        List<PromoApp> promoApps2 = PromoApp.fromJsonArray(AdManager.getOnlineParam2("main_list_ad"));
                        int i5 = 0;
                        for (int i6 = 0; i5 < maxCount4 && i6 < promoApps2.size(); i6++) {
                            PromoApp promoApp2 = promoApps2.get(i6);
                            if (!AppHelper.isPackageInstalled(App.instance, promoApp2.pkg)) {
                                i5++;
                                Book book = new Book();
                                book.setSeriesName("ad");
                                book.setCoverUri(Uri.parse(promoApp2.img).toString().replace("http:", "https:"));
                                book.setName(promoApp2.pkg);
                                // The promo title is stored in the book's bgUri field.
                                book.setBgUri(promoApp2.title);
                                int rnd2 = (int) MathUtils2.remap(Math.random(), 0.0d, 1.0d, 0, startPatternCount2);
                                int i7 = Math.min(seriesAdapter.books.size(), rnd2);
                                seriesAdapter.bookIndex.put(i7, book);
                                seriesAdapter.books.add(i7, book);
                                Logger2.debug("main list add ad " + promoApp2.pkg + ", position : " + i7);
                            }
                        }
                    }
                } else if (!seriesAdapter.patternIndex.isEmpty()) {
                    // With no books, patterns are used. Remembered entries are restored as in the
                    // showAuthor path, but without the artist-header check.
                    Iterator<java.util.Map.Entry<Integer, Pattern>> it3 = seriesAdapter.patternIndex.entrySet().iterator();
                    while (it3.hasNext()) {
                        java.util.Map.Entry<Integer, Pattern> en3 = (java.util.Map.Entry) it3.next();
                        seriesAdapter.patterns.add(Math.min(seriesAdapter.patterns.size(), en3.getKey().intValue()), en3.getValue());
                    }
                } else if (!seriesAdapter.user.isSubscribed() && isSubscribeVisible) {
                    // Same fallback: the default is 2 when the remote value is missing or not a
                    // number.
                    String maxCountParam5 = AdManager.getOnlineParam2("main_list_ad_max_count");
                    int maxCount5 = 2;
                    try {
                        maxCount5 = Integer.parseInt(maxCountParam5);
                    } catch (NumberFormatException e3) {
                        e3.printStackTrace();
                    }
                    // Caps the promo count at the number of patterns.
                    int maxCount6 = Math.min(maxCount5, seriesAdapter.patterns.size());
                    int startPatternCount3 = seriesAdapter.patterns.size();
                    List<PromoApp> promoApps3 = PromoApp.fromJsonArray(AdManager.getOnlineParam2("main_list_ad"));
                    int i8 = 0;
                    for (int i9 = 0; i8 < maxCount6 && i9 < promoApps3.size(); i9++) {
                        PromoApp promoApp3 = promoApps3.get(i9);
                        if (!AppHelper.isPackageInstalled(App.instance, promoApp3.pkg)) {
                            i8++;
                            Pattern pattern2 = new Pattern();
                            pattern2.setUid("ad");
                            pattern2.setThumbUri(Uri.parse(promoApp3.img).toString().replace("http:", "https:"));
                            pattern2.setName(promoApp3.pkg);
                            // Positions span the pattern count taken before any insertions.
                            int rnd3 = (int) MathUtils2.remap(Math.random(), 0.0d, 1.0d, 0, startPatternCount3);
                            int i10 = Math.min(seriesAdapter.patterns.size(), rnd3);
                            // Remembering the index here is what lets a later fill put this entry
                            // back in place.
                            seriesAdapter.patternIndex.put(i10, pattern2);
                            seriesAdapter.patterns.add(i10, pattern2);
                            Logger2.debug("main list add ad " + promoApp3.pkg + ", position : " + i10);
                        }
                    }
                }
                // One full refresh after all insertions, since positions may have moved anywhere
                // in the list.
                seriesAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override // com.applovin.shadow.okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // The target listener and the call are passed straight to Util.a, and its result is
        // returned as the listener for that call.
        return Util.a((EventListener) this.target, call);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup group, int[] eventStream) {
        // The target parameters, renderer index, track group and the int array are handed to
        // DefaultTrackSelector.a, and its list is returned unchanged.
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, rendererIndex, group, eventStream);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The target factory and the definition are passed to RandomTrackSelection.Factory.a,
        // which builds the selection.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Kind 24 sends the target's Tracks to the listener. Every other kind sends the target's
        // MediaMetadata instead.
        switch (this.kind) {
            case 24:
                Player.Listener listener = (Player.Listener) obj;
                SimpleBasePlayer.d((Tracks) this.target, listener);
                return;
            default:
                Player.Listener listener2 = (Player.Listener) obj;
                SimpleBasePlayer.F((MediaMetadata) this.target, listener2);
                return;
        }
    }

    @Override // com.amazon.device.ads.DTBMRAIDCloseButtonListener
    public void useCustomButtonUpdated() {
        // Kind 8 forwards the button update to an interstitial activity. Every other kind forwards
        // it to an MRAID handler. In both cases the target is passed to that class's static
        // method.
        switch (this.kind) {
            case 8:
                ApsInterstitialActivity apsInterstitialActivity = (ApsInterstitialActivity) this.target;
                ApsInterstitialActivity.d(apsInterstitialActivity);
                return;
            default:
                ApsMraidHandler apsMraidHandler = (ApsMraidHandler) this.target;
                ApsMraidHandler.e(apsMraidHandler);
                return;
        }
    }

    @Override // com.chartboost.sdk.impl.vj.b_2
    public void a() {
        // The target is passed to the static FullscreenAdActivity.a.
        FullscreenAdActivity.a((l) this.target);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View v = view;
        WindowInsetsCompat insets = windowInsetsCompat;
        FullscreenAdActivity fullscreenAdActivity = (FullscreenAdActivity) this.target;
        // Whatever insets that static call returns are passed back to the view system as this
        // listener's result.
        WindowInsetsCompat a = FullscreenAdActivity.a(fullscreenAdActivity, v, insets);
        return a;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The result is not used.
    }

    @Override // net.pubnative.lite.sdk.db.OnDatabaseResetListener
    public void onDatabaseReset() {
        // Clears the target's stored preferences whenever the database is reset.
        SessionImpressionPrefs sessionImpressionPrefs = (SessionImpressionPrefs) this.target;
        sessionImpressionPrefs.nukePrefs();
    }

    @Override // dialogs.DialogClickListener
    public void onItemClick(SortableName sortableName) {
        int i = SearchFragment.mode;
        SearchFragment searchFragment = (SearchFragment) this.target;
        Activity activity = searchFragment.getActivity();
        int seriesMode = SeriesActivity.mode;
        // Opens the series screen for the chosen name, passing its id as "tag" and its name as
        // "seriesName".
        startActivitySafe(activity, new Intent(activity, SeriesActivity.class).putExtra("tag", sortableName.id).putExtra("seriesName", sortableName.name));

        // The hosting activity is finished after the start request, so the search screen closes
        // behind the series screen.
        searchFragment.getActivity().finish();
        searchFragment.getActivity().finish();
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long j) {
        FlacStreamMetadata flacStreamMetadata = (FlacStreamMetadata) this.target;
        // Binary-search seeking works in target units, so a time in microseconds is turned into a
        // FLAC sample number from the stream metadata.
        return flacStreamMetadata.getSampleNumber(j);
    }

    @Override // androidx.compose.foundation.text2.input.CodepointTransformation
    public int transform(int i, int i2) {
        SecureTextFieldController secureTextFieldController = (SecureTextFieldController) this.target;
        // The target controller and both ints go to SecureTextFieldController.a, whose int result
        // is the transformed code point.
        return SecureTextFieldController.a(secureTextFieldController, i, i2);
    }
}
