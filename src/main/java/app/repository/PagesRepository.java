/*
 * Builds Observable2 streams of Pattern objects from Realm, using several query shapes. Each
 * query-based method runs an async query sorted newest createdAt first and turns it into an
 * Observable2. It then filters the stream with RepositoryFunction(23) and flatMaps it with a code
 * specific to that method. The static build helpers copy RealmResults into a CachedSingle list.
 * Painter-like data is kept in memory by setPainterLikeData and sliced by getPainterLikePages. A
 * single shared instance holds the realm that every query uses, and BookRepository also obtains
 * this instance.
 */
package app.repository;

import logging.Logger2;

import adapters.ComparatorAdapter;

import kotlin.collections.CollectionsKt;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmAny;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.pubnative.lite.sdk.utils.RepositoryFunction;

import operators.SortedOperator;

import app.banner.HomeDefaults;
import app.banner.ReviewItem;

import app.functions.DispatchCombiner;
import placeholders.Placeholder;
import app.util.AppHelper;
import app.reactive.Observable2;
import observables.CachedSingle;
import app.util.AppConfig;

public final class PagesRepository {
    private static PagesRepository instance;
    /**
     * Stays null until setPainterLikeData runs, and is held by reference, so changes made later to
     * the caller's list show through.
     */
    private List<Pattern> painterData;
    private Realm realm;

    public static List toListOfLists(Object[] objArr) {
        return buildListOfLists(objArr);
    }

    public static Observable2 toFreePagesStream(RealmResults<Pattern> results) {
        return buildFreePagesStream(results);
    }

    public static Observable2 toThemePagesStream(RealmResults<Pattern> results) {
        return buildThemePagesStream(results);
    }

    /**
     * Delegates to buildVersionPagesStream, while toVersionPagesStream delegates to
     * buildTaggedPagesStream. All five build methods have the same body, so every to*Stream method
     * produces the same kind of list.
     */
    public static Observable2 toTaggedPagesStream(RealmResults<Pattern> results) {
        return buildVersionPagesStream(results);
    }

    public static Observable2 toBookPagesStream(RealmResults<Pattern> results) {
        return buildBookPagesStream(results);
    }

    public static Observable2 toVersionPagesStream(RealmResults<Pattern> results) {
        return buildTaggedPagesStream(results);
    }

    /**
     * Creates the shared instance lazily, and every call replaces its realm, which then backs all
     * later queries.
     */
    public static PagesRepository getInstance(Realm realm) {
        if (instance == null) {
            instance = new PagesRepository();
        }
        instance.realm = realm;
        return instance;
    }

    /**
     * Copies the results into a new ArrayList, so the CachedSingle wraps a plain list rather than
     * the RealmResults.
     */
    private static Observable2 buildFreePagesStream(RealmResults<Pattern> results) {
        List arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(results);
        return new CachedSingle(arrayList);
    }

    private static Observable2 buildBookPagesStream(RealmResults<Pattern> results) {
        List arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(results);
        return new CachedSingle(arrayList);
    }

    private static Observable2 buildTaggedPagesStream(RealmResults<Pattern> results) {
        List arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(results);
        return new CachedSingle(arrayList);
    }

    private static Observable2 buildVersionPagesStream(RealmResults<Pattern> results) {
        List arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(results);
        return new CachedSingle(arrayList);
    }

    private static Observable2 buildThemePagesStream(RealmResults<Pattern> results) {
        List arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(results);
        return new CachedSingle(arrayList);
    }

    /**
     * Casts each element to List. An element that is not a List throws ClassCastException, and an
     * empty array gives an empty list.
     */
    private static List buildListOfLists(Object[] objArr) {
        List arrayList = new ArrayList();
        for (Object obj : objArr) {
            arrayList.add((List) obj);
        }
        return arrayList;
    }

    /**
     * Matches only patterns whose bookId is exactly 999999, newest first.
     */
    public Observable2 getFreePages() {
        RealmQuery where = realm.where(Pattern.class);
        where.notEqualTo("bookId", -1);
        where.equalTo("bookId", 999999);
        where.sort("createdAt", Sort.DESCENDING);
        return Logger2.toObservable(where.findAllAsync())
            .filter(new RepositoryFunction(23))
            .flatMap(new RepositoryFunction(29));
    }

    /**
     * Matches patterns at AppConfig.pageVersion whose bookId is 1000000 or higher.
     */
    public Observable2 getPages() {
        RealmQuery where = realm.where(Pattern.class);
        where.equalTo("version", AppConfig.pageVersion);
        where.greaterThanOrEqualTo("bookId", 1000000);
        where.sort("createdAt", Sort.DESCENDING);
        return Logger2.toObservable(where.findAllAsync())
            .filter(new RepositoryFunction(23))
            .flatMap(new RepositoryFunction(25));
    }

    /**
     * Matches a single exact bookId and flatMaps with RepositoryFunction code 24.
     */
    public Observable2 getPages(int bookId) {
        RealmQuery where = realm.where(Pattern.class);
        where.equalTo("bookId", bookId);
        where.sort("createdAt", Sort.DESCENDING);
        return Logger2.toObservable(where.findAllAsync())
            .filter(new RepositoryFunction(23))
            .flatMap(new RepositoryFunction(24));
    }

    /**
     * Passing Integer.MAX_VALUE as the limit leaves the tag query with no practical cap.
     */
    public Observable2 getPages(String str) {
        return getPages(str, Integer.MAX_VALUE);
    }

    /**
     * Matches patterns whose tags contain str and whose bookId is not -1, keeping at most i
     * results. The extra name condition is added only when both tests hold: the user is not
     * globally subscribed and the tag is exactly "gray".
     */
    public Observable2 getPages(String str, int i) {
        RealmQuery where = realm.where(Pattern.class);
        where.notEqualTo("bookId", -1);
        where.contains("tags", str);
        // Extra name condition for non-subscribers on the "gray" tag
        if (!UserSession.isSubscribedGlobally() && "gray".equals(str)) {
            Realm realm = where.a;
            realm.h();
            RealmAny presentation = RealmAny.valueOf("pic_try_pro_coloring");
            realm.h();
            OsKeyPathMapping keyPathMapping = realm.k.e;
            where.b.e(keyPathMapping, "name", presentation);
        }
        where.limit(i);
        where.sort("createdAt", Sort.DESCENDING);
        return Logger2.toObservable(where.findAllAsync())
            .filter(new RepositoryFunction(23))
            .flatMap(new RepositoryFunction(28));
    }

    /**
     * Returns an empty list while painterData is null. Otherwise it returns a subList view of the
     * first min(size, limit) entries. For example, with 30 stored entries, a limit of 10 gives the
     * first 10 and a limit of 50 gives all 30. A negative limit makes subList throw.
     */
    public Observable2 getPainterLikePages(int limit) {
        List list;
        if (painterData == null) {
            list = Collections.emptyList();
        } else {
            List subList = painterData;
            list = subList.subList(0, Math.min(subList.size(), limit));
        }
        return new CachedSingle(list);
    }

    /**
     * Sorts HomeDefaults.items in place with the adapted DispatchCombiner comparator, so the
     * shared list itself is reordered.
     */
    public Observable2 getRecommendPages(int limit) {
        List emptyItems = HomeDefaults.emptyItems;
        List result = new ArrayList();
        List<ReviewItem> sourceItems = (List) HomeDefaults.items;
        DispatchCombiner adapter = new DispatchCombiner(21);
        CollectionsKt.sortWith(sourceItems, new ComparatorAdapter(adapter, 2));
        List arrayList = new ArrayList(CollectionsKt.take(sourceItems, 10));
        for (ReviewItem item : sourceItems) {
            arrayList.add(item.getTitle());
        }
        // Caps the logged list at 50 entries before joining it with commas.
        int min = Math.min(arrayList.size(), 50);
        List subListPrimary = arrayList.subList(0, min);
        Logger2.log("aaa " + CollectionsKt.joinToString((Iterable) subListPrimary, ",", "", "", -1, "...", null));
        if (subListPrimary.isEmpty()) {
            Iterable subList = emptyItems.subList(0, Math.min(emptyItems.size(), 100));
            ArrayList arrayList2 = new ArrayList(CollectionsKt.take(subList, 10));
            Iterator intersection = subList.iterator();
            if (intersection.hasNext()) {
                Placeholder.todo(intersection.next());
                throw null;
            }
            result.addAll(arrayList2);
        } else {
            Iterable list = new ArrayList();
            for (Object entry : emptyItems) {
                Placeholder.todo(entry);
                Iterable missing = subListPrimary;
                if (missing instanceof Collection && ((Collection) missing).isEmpty()) {
                    continue;
                }
                Iterator titles = missing.iterator();
                if (titles.hasNext()) {
                    String title = (String) titles.next();
                    throw null;
                }
            }
            ArrayList arrayList4 = new ArrayList(CollectionsKt.take(list, 10));
            Iterator result3 = list.iterator();
            if (result3.hasNext()) {
                Placeholder.todo(result3.next());
                throw null;
            }
            result.addAll((Collection) arrayList4.subList(0, Math.min(arrayList4.size(), 100)));
            if (result.size() < 100) {
                Iterator iterator3 = emptyItems.iterator();
                if (iterator3.hasNext()) {
                    Placeholder.todo(iterator3.next());
                    throw null;
                }
            }
        }

        // Resolves each name in result, up to limit of them, with a synchronous findFirst on
        // realm. Names that match no pattern are skipped.
        List result4 = new ArrayList();
        int giftDurationDays = AppHelper.getGiftDurationDays(App.instance);
        for (int i = 0; i < limit && i < result.size(); i++) {
            RealmQuery where = realm.where(Pattern.class);
            where.equalTo("name", (String) result.get(i));
            Pattern pattern = (Pattern) where.findFirst();
            if (pattern != null) {
                String tags = pattern.getTags();
                // Tags that cannot be parsed as an integer keep the value -1.
                int i2 = -1;
                try {
                    i2 = Integer.parseInt(tags);
                } catch (NumberFormatException unused) {
                }
                // Keeps a pattern whose tag number is zero or less, or below the gift duration.
                // For example, with a gift of 7 days, the tag "3" is kept, "10" is dropped, and
                // "abc" (-1) is kept.
                if (i2 <= 0 || i2 < giftDurationDays) {
                    result4.add(pattern);
                }
            }
        }
        return new CachedSingle(result4);
    }

    /**
     * Matches patterns whose name contains str and whose bookId is not -1, up to i results, newest
     * first.
     */
    public Observable2 getThemePages(String str, int i) {
        RealmQuery where = realm.where(Pattern.class);
        where.notEqualTo("bookId", -1);
        where.contains("name", str);
        where.limit(i);
        where.sort("createdAt", Sort.DESCENDING);
        return Logger2.toObservable(where.findAllAsync())
            .filter(new RepositoryFunction(23))
            .flatMap(new RepositoryFunction(26));
    }

    /**
     * Runs one getThemePages query per string, so the limit i applies to each name separately
     * rather than to the combined result. The streams are combined as a CachedSingle array lifted
     * with a SortedOperator using RepositoryFunction(27) and the argument 3. An empty list
     * produces an empty array.
     */
    public Observable2 getThemePages(List<String> list, int i) {
        List arrayList = new ArrayList();
        for (String obj : list) {
            arrayList.add(getThemePages(obj, i));
        }
        RepositoryFunction consumer = new RepositoryFunction(27);
        List arrayList2 = new ArrayList();
        Iterator result = arrayList.iterator();
        while (result.hasNext()) {
            Observable2 obj2 = (Observable2) result.next();
            arrayList2.add(obj2);
        }
        Object[] om = arrayList2.toArray(new Observable2[arrayList2.size()]);
        return new CachedSingle(om).lift(new SortedOperator(consumer, 3));
    }

    /**
     * Stores the list itself rather than a copy, and getPainterLikePages later returns views of
     * it.
     */
    public void setPainterLikeData(List<Pattern> list) {
        painterData = list;
    }
}
