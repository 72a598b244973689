/*
 * Receives the home data stream for the main list and turns each HomeData emission into adapter
 * state on the AllFragment that hosts the presenter. If the emission is the same HomeData
 * instance, it only refreshes the child adapters; otherwise it rebuilds them. In list mode the
 * rebuild copies the books, sets the pattern offset and visible ids, and may splice promo cards
 * into the book list; in grid mode it reads patterns from Realm and splits them into gift, banner
 * and grid lists. Afterwards it may show a one-time survey dialog, then calls onCompleted to hide
 * the loading, error and refresh views.
 */
package com.ixtafen.color.main;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import app.brush.MathUtils2;
import app.coloring.ui.DialogDismissListener;
import app.model.HomeData;
import app.model.PromoApp;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.DialogActionListener;

import com.ixtafen.color.App;
import com.ixtafen.color.AppPrefsState;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import prefs.PrefsUtil;

import io.realm.Sort;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.t_2;
import io.realm.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import logging.Logger2;

/**
 * Created for each load by MainPresenter.loadData; it reads and writes the presenter's host
 * fragment and its MainAdapter directly, so the host must be an AllFragment or every callback
 * throws a ClassCastException.
 */
public final class MainDataSubscriber implements rx.Observer {
    public final MainPresenter presenter;

    public MainDataSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        // Returns early when the loading indicator is null, so the error and refresh views are
        // only hidden once it exists.
        AllFragment fragment = (AllFragment) this.presenter.host;
        if (fragment.loadingIndicator == null) {
            return;
        }

        fragment.loadingIndicator.setVisibility(View.GONE);
        fragment.error.setVisibility(View.GONE);
        fragment.refresh.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        AllFragment fragment = (AllFragment) this.presenter.host;
        // The error view is the only null guard here; the refresh and loading views are expected
        // to exist alongside it.
        if (fragment.error != null) {
            fragment.error.setVisibility(View.VISIBLE);
            fragment.refresh.setVisibility(View.VISIBLE);
            fragment.loadingIndicator.setVisibility(View.GONE);
        }

        // Only the exception class name and message are logged, not the stack trace.
        Logger2.logError("mainPresenter " + throwable.getClass().getName() + " " + throwable.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: an emission that is not a HomeData throws a ClassCastException.
        onNext((HomeData) o);
    }

    public void onNext(HomeData data) {
        AllFragment fragment = (AllFragment) this.presenter.host;

        MainAdapter main_adapter = fragment.adapter;
        // Reference comparison: only the very same HomeData instance counts as unchanged, while an
        // equal but new object takes the rebuild path.
        if (main_adapter.homeData == data) {
            if (Logger2.debugEnabled) {
                Log.v("COLOR", "mainData the same");
            }

            main_adapter.refreshAdapters();
        }
        else {
            if (Logger2.debugEnabled) {
                Log.v("COLOR", "mainData not the same");
            }

            main_adapter.homeData = data;
            main_adapter.books = data.books;
            if (!main_adapter.isPatternGridMode) {
                ArrayList patterns = main_adapter.queryPatterns();
                main_adapter.patterns = patterns;

                // Adds one leading row when there are patterns to show, e.g. 3 patterns gives
                // offset 4 and none gives 3.
                main_adapter.patternOffset = patterns.size() > 0 ? 4 : 3;

                // Records the ids of at most the first six books; with 4 books all four ids are
                // kept, with 10 only indices 0 to 5.
                main_adapter.visibleIds.clear();
                for (int index = 0; index < 6; ++index) {
                    if (index >= main_adapter.books.size()) {
                        break;
                    }

                    main_adapter.visibleIds.add(((Book) main_adapter.books.get(index)).getId());
                }

                // isReady becomes true once the list already holds a book whose series name is
                // "ad" (case-insensitive), which keeps promo cards from being inserted again on a
                // later emission.
                if (!main_adapter.isReady) {
                    Iterator iterator = main_adapter.books.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        if (!"ad".equalsIgnoreCase(((Book) iterator.next()).getSeriesName())) {
                            continue;
                        }

                        main_adapter.isReady = true;
                        break;
                    }
                }

                // Promo cards are skipped for VIP subscribers and when the remote switch is off.
                if (!main_adapter.isReady && !main_adapter.subscriptionState.isVip()) {
                    boolean adEnabled = AppHelper.isAdEnabled("switch_main_list_ad");
                    if (adEnabled) {
                        // Falls back to 2 when the remote value is missing or not a number, since
                        // Integer.parseInt throws NumberFormatException for both null and
                        // malformed text.
                        int maxCount = 2;
                        String maxCountParam = AdManager.getOnlineParam2("main_list_ad_max_count");
                        try {
                            maxCount = Integer.parseInt(maxCountParam);
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Example: maxCount 2, 20 books and maxBooks 30 give adCount = min(2,
                        // min(20, 30)) = 2.
                        int adCount = Math.min(maxCount, Math.min(main_adapter.books.size(), main_adapter.maxBooks));
                        List<PromoApp> promoApps = PromoApp.fromJsonArray(AdManager.getOnlineParam2("main_list_ad"));
                        int positionRange = Math.min(main_adapter.books.size(), main_adapter.maxBooks);
                        int added = 0;
                        // Insert promo cards for apps that are not installed yet at random positions
                        for (int index = 0; added < adCount && index < promoApps.size(); index++) {
                            PromoApp promoApp = promoApps.get(index);
                            // Installed apps are skipped without using up the adCount budget, so
                            // later entries in the list can still fill it.
                            if (!AppHelper.isPackageInstalled(App.instance, promoApp.pkg)) {
                                added++;
                                // The promo card is a Book: series "ad" marks it, the cover holds
                                // the image URI, the name holds the package and bgUri carries the
                                // title.
                                Book book = new Book();
                                book.setSeriesName("ad");
                                book.setCoverUri(Uri.parse(promoApp.img).toString());
                                book.setName(promoApp.pkg);
                                book.setBgUri(promoApp.title);
                                // The random fraction is remapped with 7 and positionRange as
                                // bounds, then capped at books.size() so add() stays in range;
                                // with only 5 books any result above 5 becomes 5 and the card is
                                // appended.
                                int position = (int) MathUtils2.remap(Math.random(), 0.0, 1.0, 7, positionRange);
                                position = Math.min(main_adapter.books.size(), position);
                                // Setting isReady here also stops later emissions from adding more
                                // cards.
                                main_adapter.isReady = true;
                                main_adapter.books.add(position, book);

                                StringBuilder message = new StringBuilder();
                                message.append("main list add ad ");
                                message.append(promoApp.pkg);
                                message.append(", position : ");
                                message.append(position);

                                Logger2.logInfo(message.toString());
                            }
                        }
                    }
                }
            }
            else {
                List giftList = new ArrayList();
                List bannerList = new ArrayList();
                ArrayList gridList = new ArrayList();
                // Grid mode reads patterns straight from Realm: the current pattern version, a
                // bookId of at least 1000000, newest createdAt first.
                RealmQuery query = main_adapter.realm.where(Pattern.class);
                query.equalTo("version", AppConfig.patternVersion);
                query.greaterThanOrEqualTo("bookId", 1000000);
                query.sort("createdAt", Sort.DESCENDING);

                RealmResults results = query.findAll();
                t_2 iterator = new r_2(results);
                List allPatterns = new ArrayList();
                int count = 0;
                // Copies the Realm results into a plain list while counting them.
                while (iterator.hasNext()) {
                    allPatterns.add((Pattern) iterator.next());
                    count++;
                }

                // With no matching patterns the adapter is notified and the views are hidden at
                // once, and the survey check below is skipped.
                if (count == 0) {
                    main_adapter.notifyDataSetChanged();
                    onCompleted();
                    return;
                }

                // bookId 1000001 goes to the gift list and 1000002 to the banner list; any other
                // pattern enters the grid only the first time its name is seen and only if
                // pickupPages contains that name. The name is recorded even when it is not picked,
                // so a later duplicate is dropped either way.
                HashSet names = new HashSet();
                for (Object item : allPatterns) {
                    Pattern pattern = (Pattern) item;
                    int bookId = pattern.getBookId();
                    if (bookId == 1000001) {
                        giftList.add(pattern);
                    }
                    else if (bookId == 1000002) {
                        bannerList.add(pattern);
                    }
                    else if (names.add(pattern.getName()) && data.pickupPages.contains(pattern.getName())) {
                        gridList.add(pattern);
                    }
                }

                // The gift list gets its own comparator, and the banner and grid lists share a
                // second, differently configured one.
                Collections.sort(giftList, new f5.PatternDateComparator(24));
                f5.PatternDateComparator comparator = new f5.PatternDateComparator(25);
                Collections.sort(bannerList, comparator);
                Collections.sort(gridList, comparator);

                main_adapter.giftPatterns = new ArrayList();
                main_adapter.giftPatterns.addAll(giftList);

                main_adapter.bannerPatterns = new ArrayList();

                // Only the first 17 banner entries are examined and any named pic_try_pro_coloring
                // is left out, e.g. 20 entries with that name at index 3 keep 16.
                int index = 0;
                while (index < 17) {
                    if (index >= bannerList.size()) {
                        break;
                    }

                    if (!"pic_try_pro_coloring".equals(((Pattern) bannerList.get(index)).getName())) {
                        main_adapter.bannerPatterns.add((Pattern) bannerList.get(index));
                    }

                    ++index;
                }

                // The grid list is handed over as is, while the gift patterns are copied into a
                // new list.
                main_adapter.gridPatterns = gridList;
                main_adapter.refreshAdapters();
            }

            // Reached in both modes after a rebuild; the same-instance path only refreshes the
            // child adapters.
            main_adapter.notifyDataSetChanged();
        }

        // The survey is offered at most once per fragment instance, and only while the stored
        // LAST_CHECK_SURVEY_DAY value is 0 and AppHelper allows it.
        if (!fragment.surveyChecked && AppHelper.shouldShowSurvey(fragment.getActivity()) && PrefsUtil.getInt(fragment.getActivity(), 0, "LAST_CHECK_SURVEY_DAY") == 0) {
            fragment.surveyChecked = true;
            // The value is written before the dialog appears, so the check is recorded even if the
            // survey is never answered.
            PrefsUtil.putInt(fragment.getActivity(), AppPrefsState.syncVersion, "LAST_CHECK_SURVEY_DAY");

            Activity activity = fragment.getActivity();

            net.pubnative.lite.sdk.network.DispatchRunnable surveyAction = new net.pubnative.lite.sdk.network.DispatchRunnable(fragment, 15);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_survey0, null);
            // Not cancelable, so the dialog closes only through its cancel or ok buttons.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog)
                    .setView(contentView).setCancelable(false).create();
            contentView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 3));
            contentView.findViewById(R.id.ok).setOnClickListener(new DialogActionListener(dialog, surveyAction, 0));
            dialog.show();
        }

        // Hides the loading, error and refresh views once the emission is handled, whichever
        // branch ran.
        this.onCompleted();
    }
}
