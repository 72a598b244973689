/*
 * Downloads a zipped JSON catalogue of books and patterns, keeps the last downloaded copy on disk,
 * and turns it into the home data. fetchAll sets the app's start time and day key from the
 * response headers. It rewrites the local copy only when the server's last-modified time is newer
 * than the one saved in preferences. It then parses books, pages, free pages, time-gated future
 * items and special tags, and assigns access flags along the way. initOrUpdateLocalRepo writes the
 * results into Realm, and the returned HomeData is kept in mainData so later getAll calls reuse it
 * instead of fetching again.
 */
package com.ixtafen.color.data.source.remote;

import logging.Logger2;

import app.util.AppConfig;
import app.util.AppHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AtomicFile;

import androidx.annotation.NonNull;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.color.OutlineOverlay;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import app.reactive.Observable2;

import app.repository.AllPatternsSource;
import app.repository.BookStore;

import com.ixtafen.color.util.Specials;

import app.model.Banner;
import app.model.HomeData;

import observables.CachedSingle;

import sorting.BookSorter;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsUtil;

public final class RemoteDataSource2 implements AllPatternsSource {
    /**
     * Lazily created single instance; getInstance creates it on first call with no locking.
     */
    private static RemoteDataSource2 INSTANCE;
    /**
     * Download address: the host string passed through localserver.Hosts.url, then
     * AppConfig.assetFileSuffix, then ".zip?alt=media".
     */
    static final String URL = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/public%2Fincolor") + AppConfig.assetFileSuffix + ".zip?alt=media";
    /**
     * Read by pageFromJson: when true, pages get access flag 1, otherwise 2. fetchAll resets it to
     * false each time it writes a newer config.
     */
    private static boolean allPageFree;
    /**
     * Result of the last completed fetchAll; while it is non-null, getAll serves it instead of
     * downloading again.
     */
    HomeData mainData;

    public static RemoteDataSource2 getInstance() {
        if (INSTANCE == null) INSTANCE = new RemoteDataSource2();
        return INSTANCE;
    }

    private RemoteDataSource2() {

    }
    /**
     * synchronized, so overlapping calls, such as two getAll callables started before mainData was
     * set, run one after the other rather than writing the "online" file and Realm at the same
     * time.
     */
    private synchronized HomeData fetchAll() throws Exception {
        long timeMillis = System.currentTimeMillis();

        // The one-hour maxAge lets a cached response up to an hour old satisfy the request if the
        // HTTP client has a cache, in which case the headers read below come from that stored
        // response.
        Request request = new Request.Builder().url(URL)
                .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.HOURS).build())
                .build();
        // execute() is a blocking network call, so this method has to run off the Android main
        // thread.
        Response downloadResponse = AppConfig.httpClient.newCall(request).execute();
        final Context context = App.instance;

        // The stored versionCode defaults to 0, which the code below treats as a first run: it
        // saves the current version at the end and collects free pattern names.
        int lastVersion = PrefsUtil.getInt(context, 0, "versionCode");
        int versionCode = AppHelper.getVersionCode(context);

        // Stays -1 if the headers cannot be parsed. Compared with the stored value (default 0),
        // that counts as "not newer", so the cached file is used instead.
        long configLastModifiedTime = -1L;
        try {
            String serverTimeStr = downloadResponse.header("Date");
            String lastModified = downloadResponse.header("last-modified");

            AppConfig.startTimeMillis = System.currentTimeMillis();
            // Dates in HTTP headers use the RFC 1123 form with English day and month names, so the
            // US locale is fixed here whatever the device language.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            // Server time replaces the local clock for both fields. A missing Date header makes
            // parse(null) throw, which lands in the catch below.
            AppHelper.appStartElapsed = AppConfig.startTimeMillis = simpleDateFormat2.parse(serverTimeStr).getTime();

            configLastModifiedTime = simpleDateFormat2.parse(lastModified).getTime();

            Logger2.info("serverTime: " + serverTimeStr + ", localTime: " + new Date() + ", configLastModified: " + new Date(configLastModifiedTime));
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the device clock. If Date parsed but last-modified did not, this also
            // overwrites the server time set just above.
            AppConfig.startTimeMillis = System.currentTimeMillis();
            Logger2.error("serverTime error " + e.getClass().getName() + " " + e.getMessage());
        }

        // Paired with startTimeMillis so later code can add elapsed realtime to the fixed start
        // time.
        AppConfig.startElapsedRealtime = SystemClock.elapsedRealtime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppConfig.startTimeMillis);

        // Uses the default time zone and locale, so the day key is the device-local calendar day
        // of the start time, for example "2020-03-05".
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        String today = formatter.format(calendar.getTime());
        AppConfig.todayKey = today;
        Logger2.info("today key " + today);

        // Last-modified time of the copy already on disk; 0 if none has been saved.
        long configLastModifiedTime2 = PrefsUtil.getLong(0L, "configLastModifiedTime", context);

        // AtomicFile writes to a temporary file and renames it on finishWrite, so a failed
        // download never replaces the previous good copy.
        File file = new File(context.getFilesDir(), "online");
        AtomicFile networkFile = new AtomicFile(file);
        // refresh the cached config only when the server copy is newer
        if (configLastModifiedTime > configLastModifiedTime2) {
            FileOutputStream tempOut = networkFile.startWrite();
            try {
                IOUtils.copy(downloadResponse.body().byteStream(), tempOut);
            } catch (Exception e) {
                // failWrite discards the partial file; the exception is rethrown so the caller
                // sees the failure and the old copy stays in place.
                networkFile.failWrite(tempOut);
                downloadResponse.close();
                throw e;
            }
            networkFile.finishWrite(tempOut);
            IOUtils.closeQuietly(tempOut);

            // Saved only after finishWrite, so the stored time never runs ahead of the file
            // actually on disk.
            PrefsUtil.putLong(configLastModifiedTime, "configLastModifiedTime", context);

            float[] possibilities = AppHelper.defaultPossibilities;
            allPageFree = false;
        }

        // Closes the body in both branches; when the cache is current, the downloaded body is
        // never read.
        downloadResponse.close();
        Logger2.info(configLastModifiedTime > configLastModifiedTime2 ? "config renew" : "config from cache");

        // Reads whichever copy is on disk, freshly written or from an earlier run.
        // AtomicFile.openRead throws FileNotFoundException if no copy has ever been written.
        ZipInputStream is = new ZipInputStream(networkFile.openRead());
        String json;
        try {
            // Only the first zip entry is read, and its whole content is taken as the JSON text.
            is.getNextEntry();
            json = IOUtils.toString(is);
        } finally {
            IOUtils.closeQuietly(is);
        }

        long elapse = System.currentTimeMillis() - timeMillis;
        Logger2.info("request elapse " + elapse);
        timeMillis = System.currentTimeMillis();

        JSONObject rootObject = new JSONObject(json);

        elapse = System.currentTimeMillis() - timeMillis;
        Logger2.info("json parse elapse " + elapse);

        HashSet<Integer> bookIds = new HashSet<>();
        HashSet<String> pageNames = new HashSet<>();
        HashSet<String> freePatternNames = new HashSet<>();

        // Upgrades from versions 1 to 5 get 20 tickets added when the balance is zero or negative.
        // A missing balance reads as 20, so nothing is added. Fresh installs (0) skip this.
        if (lastVersion > 0 && lastVersion < 6) {
            UserSession userSession = UserSession.getInstance(context);
            long ticketCount = userSession.preferences.getLong("ticketCount", 20L);
            if (ticketCount <= 0L) {
                userSession.addTickets(20L);
            }
        }
        // Both limitFree and patternFreeCount feed the per-pattern access rule in the book loops.
        boolean limitFree = PrefsUtil.getBoolean(App.instance, "limitFree", true);
        Banner topBanner = null;
        final ArrayList<Banner> banners = new ArrayList<>();
        // getJSONArray throws JSONException if "top" is absent, so the key is required, but it may
        // be empty.
        final JSONArray topJsonArray = rootObject.getJSONArray("top");
        if (topJsonArray.length() > 0) {
            JSONObject jsonObject = topJsonArray.getJSONObject(0);
            topBanner = new Banner(
                    jsonObject.optInt("bookId"),
                    jsonObject.optString("text"),
                    Uri.parse(jsonObject.optString("img")),
                    Uri.parse(jsonObject.optString("img-large-land")),
                    Uri.parse(jsonObject.optString("img-large-port")),
                    jsonObject.optString("type"),
                    jsonObject.optInt("style")
            );
        }
        ArrayList<Book> books = new ArrayList<>();
        final Map<Book, List<Pattern>> bookPatternMap = new HashMap<>();
        JSONArray bookJsonArr = rootObject.getJSONArray("books");

        // Number of leading patterns in each book that are free; defaults to 1.
        int freeCount = PrefsUtil.getInt(context, 1, "patternFreeCount");
        for (int i = 0; i < bookJsonArr.length(); i++) {
            JSONObject bookJsonObj = bookJsonArr.getJSONObject(i);
            Book book = bookFromJson(bookJsonObj);
            // A negative createdAt drops the book and its patterns entirely; such books are not
            // added to bookIds either.
            if (book.getCreatedAt() < 0) continue;

            books.add(book);
            bookIds.add(book.getId());
            JSONArray patternJsonArr = bookJsonObj.getJSONArray("patterns");
            ArrayList<Pattern> patternList = new ArrayList<>();
            for (int j = 0; j < patternJsonArr.length(); j++) {
                JSONObject patternJsonObj = patternJsonArr.getJSONObject(j);
                Pattern pattern = patternFromJson(patternJsonObj, book);
                // Free (flag 1) when the pattern index is below freeCount, or when limitFree is
                // off and the book's flag is 1. With the defaults (freeCount 1, limitFree true),
                // only index 0 of each book is free and the rest get flag 2.
                if (j < freeCount || !(limitFree || book.getAccessFlag() != 1)) {
                    pattern.setAccessFlag(1);
                    // Names gathered here later drive a re-flagging of every stored pattern in
                    // initOrUpdateLocalRepo, but only for installs below version 6, including
                    // fresh ones.
                    if (lastVersion < 6) {
                        freePatternNames.add(pattern.getName());
                    }
                }
                else {
                    pattern.setAccessFlag(2);
                }
                patternList.add(pattern);
            }
            bookPatternMap.put(book, patternList);
        }
        final ArrayList<Pattern> pages2 = new ArrayList<>();
        // Optional key. Pages here are kept regardless of start time, and their names seed
        // pageNames for the de-duplication in "future2".
        if (rootObject.has("pages2")) {
            JSONArray pages2JsonArr = rootObject.getJSONArray("pages2");
            for (int i = 0; i < pages2JsonArr.length(); i++) {
                JSONObject pageJsonObj = pages2JsonArr.getJSONObject(i);
                Pattern page = pageFromJson(pageJsonObj);
                if (page.getCreatedAt() < 0) continue;

                pages2.add(page);
                pageNames.add(page.getName());
            }
        }
        // Free pages are dropped when created after startTimeMillis. Their names go into pageNames
        // but are not checked against it, so a name already there is still added.
        if (rootObject.has("free")) {
            JSONArray pages2JsonArr = rootObject.getJSONArray("free");
            for (int i = 0; i < pages2JsonArr.length(); i++) {
                JSONObject pageJsonObj = pages2JsonArr.getJSONObject(i);
                Pattern page = freePageFromJson(pageJsonObj);
                // startTimeMillis is server time when the Date header parsed, so this gate follows
                // the server clock rather than the device clock.
                if (page.getCreatedAt() > AppConfig.startTimeMillis) continue;
                pages2.add(page);
                pageNames.add(page.getName());
            }
        }
        // Books and pages published ahead of time. Each is added once its createdAt is at or
        // before startTimeMillis and its id or name is not already present.
        if (rootObject.has("future2")) {
            JSONObject futureObj = rootObject.getJSONObject("future2");
            JSONArray futureBookJsonArr = futureObj.optJSONArray("books");
            if (futureBookJsonArr == null) {
                futureBookJsonArr = new JSONArray();
            }
            JSONArray futurePageJsonArr = futureObj.optJSONArray("pages");
            if (futurePageJsonArr == null) {
                futurePageJsonArr = new JSONArray();
            }

            for (int i = 0; i < futureBookJsonArr.length(); i++) {
                JSONObject bookJsonObj = futureBookJsonArr.getJSONObject(i);
                Book book = bookFromJson(bookJsonObj);
                if (book.getCreatedAt() > AppConfig.startTimeMillis) continue;

                // Set.add returns false for an id already seen in "books", so a future book never
                // duplicates a regular one.
                if (!bookIds.add(book.getId())) {
                    continue;
                }

                books.add(book);

                // A placeholder with id Integer.MIN_VALUE ensures the first released future book
                // always takes the top banner.
                if (topBanner == null) {
                    topBanner = new Banner();
                    topBanner.setBookId(Integer.MIN_VALUE);
                }

                // The highest id wins. For example, a "top" banner for id 40 and future books 41
                // and 45 end with the banner on 45. Here getString makes the three image keys
                // required.
                if (topBanner.getBookId() < book.getId()) {
                    topBanner.setBookId(book.getId());
                    topBanner.setType("book");
                    topBanner.setText(book.getName());
                    topBanner.setImageUri(Uri.parse(bookJsonObj.getString("img")));
                    topBanner.setImageLargeLandUri(Uri.parse(bookJsonObj.getString("img-large-land")));
                    topBanner.setImageLargePortUri(Uri.parse(bookJsonObj.getString("img-large-port")));
                }

                Logger2.info("from future add new book " + book.getName());

                JSONArray patternJsonArr = bookJsonObj.getJSONArray("patterns");
                ArrayList<Pattern> patternList = new ArrayList<>();
                for (int j = 0; j < patternJsonArr.length(); j++) {
                    JSONObject patternJsonObj = patternJsonArr.getJSONObject(j);
                    Pattern pattern = patternFromJson(patternJsonObj, book);
                    // Same access rule and free-name collection as in the regular book loop above.
                    if (j < freeCount || !(limitFree || book.getAccessFlag() != 1)) {
                        pattern.setAccessFlag(1);
                        if (lastVersion < 6) {
                            freePatternNames.add(pattern.getName());
                        }
                    }
                    else {
                        pattern.setAccessFlag(2);
                    }
                    patternList.add(pattern);
                }
                bookPatternMap.put(book, patternList);
            }
            for (int i = 0; i < futurePageJsonArr.length(); i++) {
                JSONObject pageJsonObj = futurePageJsonArr.getJSONObject(i);
                Pattern page = pageFromJson(pageJsonObj);
                if (page.getCreatedAt() > AppConfig.startTimeMillis) continue;
                // Skips a future page whose name matches any earlier page or free page.
                if (!pageNames.add(page.getName())) continue;

                pages2.add(page);
                Logger2.info("from future add page " + page.getName());
            }
        }
        if (rootObject.has("special")) {
            JSONArray specialJsonArr = rootObject.getJSONArray("special");
            Specials tagHolder = Specials.getInstance();
            SharedPreferences.Editor editor = context.getSharedPreferences("special", Context.MODE_PRIVATE).edit();
            for (int i = 0; i < specialJsonArr.length(); i++) {
                try {
                    String string = specialJsonArr.getString(i);
                    ((Set) tagHolder.set).add(string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // tagHolder.set is shared and only ever added to here, so the stored "art" set holds
            // everything gathered so far, not just this response.
            editor.putStringSet("art", new HashSet<>((Set) tagHolder.set)).apply();
        }

        if (topBanner != null) {
            banners.add(topBanner);
        }
        final Format formatter1 = new SimpleDateFormat("yyyy-MM-dd");

        {
            // The banner list is rebuilt here from books, so what was added from topBanner above
            // is removed.
            banners.clear();
            for (int i = 0; i < 5; i++) {
                // Walks back from the end of books in parse order, so i = 0 is the last book
                // added. Fewer than five books makes get throw IndexOutOfBoundsException.
                Book book = books.get(books.size() - 1 - i);
                Banner banner = new Banner();
                banner.setBookId(book.getId());
                banner.setText(book.getName());
                // String.replace swaps every "bg" in the background URI, not just the first.
                banner.setImageUri(Uri.parse(book.getBgUri().replace("bg", "banner")));
                // Format.format accepts a Number as epoch milliseconds, so the banner type holds
                // the book's creation day, such as "2021-06-30".
                banner.setType(formatter1.format(book.getCreatedAt()));
                banners.add(banner);
            }
        }

        // Newest pages first; see compareByCreatedAtDesc.
        Collections.sort(pages2, RemoteDataSource2::compareByCreatedAtDesc);
        // add or update patterns to db
        initOrUpdateLocalRepo(bookPatternMap, freePatternNames, pages2);

        // Written only on a first run. Upgrades keep the older stored value, so the lastVersion <
        // 6 checks keep matching on later launches.
        if (lastVersion == 0) {
            PrefsUtil.putInt(context, versionCode, "versionCode");
        }

        // The banners above were built from the parse order, before this sort.
        Collections.sort(books, new BookSorter(10));
        mainData = new HomeData();
        mainData.artists = Collections.emptyList();
        mainData.mainTopBanners = banners;
        mainData.books = books;
        BookStore.getInstance().setData(books);

        return mainData;
    }

    /**
     * Runs in one Realm transaction. An empty Book table gets everything inserted as is. Otherwise
     * books are matched by id and patterns by bookId plus name, because uid is random on every
     * parse. Existing rows with onlineUpdatedAt <= 0 are migrated, older ones are updated, and
     * equal ones are left alone. Any RuntimeException cancels the whole transaction and rethrows
     * it.
     */
    public void initOrUpdateLocalRepo(Map<Book, List<Pattern>> bookPatternMap, Set<String> freePatternNames, List<Pattern> pages2) {
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.beginTransaction();
        // First-run path: bulk copy with no matching, and freePatternNames is not applied here
        // because the flags set during parsing already hold.
        if (realm.where(Book.class).count() <= 0) {
            for (List<Pattern> patternList : bookPatternMap.values()) {
                realm.copyToRealm(patternList);
            }
            realm.copyToRealm(pages2);
            realm.copyToRealm(bookPatternMap.keySet());
        }
        else {
            for (Map.Entry<Book, List<Pattern>> bookListEntry : bookPatternMap.entrySet()) {
                Book book = bookListEntry.getKey();
                RealmQuery<Book> bookQuery = realm.where(Book.class);
                bookQuery.equalTo("id", book.getId());
                Book bookInDb = bookQuery.findFirst();
                // A book missing from the database is inserted together with all its parsed
                // patterns.
                if (bookInDb == null) {
                    realm.copyToRealm(book);
                    realm.copyToRealm(bookListEntry.getValue());
                    continue;
                }

                // Rows stored before onlineUpdatedAt existed only get the timestamp and tags.
                // Their patterns are not visited until a later fetch brings a newer updatedAt.
                if (bookInDb.getOnlineUpdatedAt() <= 0) {
                    bookInDb.setOnlineUpdatedAt(book.getUpdatedAt());
                    bookInDb.setTags(book.getTags());
                    continue;
                }
                // Patterns of a book are compared only when the book itself is newer, so a pattern
                // changed under an unchanged book is not picked up here.
                if (bookInDb.getOnlineUpdatedAt() < book.getUpdatedAt()) {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Evicted before setCoverUri, so the image under the old URI is removed from
                    // Fresco's caches and not shown again.
                    imagePipeline.evictFromCache(Uri.parse(bookInDb.getCoverUri()));
                    bookInDb.setName(book.getName());
                    bookInDb.setCoverUri(book.getCoverUri());
                    bookInDb.setUpdatedAt(book.getUpdatedAt());
                    bookInDb.setCreatedAt(book.getCreatedAt());
                    bookInDb.setSeriesName(book.getSeriesName());
                    bookInDb.setAccessFlag(book.getAccessFlag());
                    bookInDb.setBgUri(book.getBgUri());
                    bookInDb.setBgLandUri(book.getBgLandUri());
                    bookInDb.setTextAreaColor(book.getTextAreaColor());
                    bookInDb.setBgColor(book.getBgColor());
                    bookInDb.setTags(book.getTags());
                    bookInDb.setOnlineUpdatedAt(book.getUpdatedAt());
                    // The same Book instance keys the map, so the lookup relies on the key object
                    // rather than on matching equality.
                    List<Pattern> patternList = bookPatternMap.get(book);
                    for (Pattern pattern : patternList) {
                        RealmQuery<Pattern> patternQuery = realm.where(Pattern.class);
                        patternQuery.equalTo("bookId", pattern.getBookId());
                        patternQuery.equalTo("name", pattern.getName());
                        // Matched by bookId and name; the uid from patternFromJson never matches a
                        // stored one.
                        Pattern patternInDb = patternQuery.findFirst();
                        if (patternInDb == null) {
                            Logger2.info("add new Pattern " + pattern.getName());
                            realm.copyToRealm(pattern);
                            continue;
                        }
                        // Missing timestamp: only sync onlineUpdatedAt and tags, keeping the
                        // stored URIs.
                        if (patternInDb.getOnlineUpdatedAt() <= 0) {
                            patternInDb.setOnlineUpdatedAt(pattern.getUpdatedAt());
                            patternInDb.setTags(pattern.getTags());
                            Logger2.info("migrate db");
                        }
                        else if (patternInDb.getOnlineUpdatedAt() < pattern.getUpdatedAt()) {
                            Logger2.info("update pattern " + pattern.getName());
                            imagePipeline.evictFromCache(Uri.parse(patternInDb.getArtUri()));
                            imagePipeline.evictFromCache(Uri.parse(patternInDb.getThumbUri()));
                            imagePipeline.evictFromCache(Uri.parse(patternInDb.getIndexUri()));
                            patternInDb.setThumbUri(pattern.getThumbUri());
                            patternInDb.setArtUri(pattern.getArtUri());
                            patternInDb.setIndexUri(pattern.getIndexUri());
                            patternInDb.setOnlineUpdatedAt(pattern.getUpdatedAt());
                            patternInDb.setCreatedAt(pattern.getCreatedAt());
                            patternInDb.setTags(pattern.getTags());
                        } else if (patternInDb.getOnlineUpdatedAt() > pattern.getUpdatedAt()){
                            Logger2.warn("book pattern local date > remote date " + pattern.getName() + " " + patternInDb.getOnlineUpdatedAt() + " " + pattern.getUpdatedAt());
                        }
                    }
                }
            }
            // Pages get the same insert, migrate or update rules as book patterns, matched by
            // bookId (the seriesId, or 999999 for free pages) plus name.
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            for (Pattern pattern : pages2) {
                RealmQuery<Pattern> patternQuery = realm.where(Pattern.class);
                patternQuery.equalTo("bookId", pattern.getBookId());
                patternQuery.equalTo("name", pattern.getName());
                Pattern patternInDb = patternQuery.findFirst();
                if (patternInDb == null) {
                    Logger2.info("add new Pattern " + pattern.getName());
                    realm.copyToRealm(pattern);
                    continue;
                }
                // Same migration step as for book patterns: only the timestamp and tags are
                // written.
                if (patternInDb.getOnlineUpdatedAt() <= 0) {
                    patternInDb.setOnlineUpdatedAt(pattern.getUpdatedAt());
                    patternInDb.setTags(pattern.getTags());
                    Logger2.info("migrate db");
                }
                else if (patternInDb.getOnlineUpdatedAt() < pattern.getUpdatedAt()) {
                    Logger2.info("update pattern " + pattern.getName());
                    imagePipeline.evictFromCache(Uri.parse(patternInDb.getArtUri()));
                    imagePipeline.evictFromCache(Uri.parse(patternInDb.getThumbUri()));
                    imagePipeline.evictFromCache(Uri.parse(patternInDb.getIndexUri()));
                    patternInDb.setThumbUri(pattern.getThumbUri());
                    patternInDb.setArtUri(pattern.getArtUri());
                    patternInDb.setIndexUri(pattern.getIndexUri());
                    patternInDb.setOnlineUpdatedAt(pattern.getUpdatedAt());
                    patternInDb.setCreatedAt(pattern.getCreatedAt());
                    patternInDb.setTags(pattern.getTags());
                } else if (patternInDb.getOnlineUpdatedAt() > pattern.getUpdatedAt()){
                    Logger2.warn("page pattern local date > remote date " + pattern.getName() + " " + patternInDb.getOnlineUpdatedAt() + " " + pattern.getUpdatedAt());
                }
            }
            // Non-empty only for installs below version 6. Every stored pattern, pages included,
            // becomes flag 1 if its name is in the set and flag 2 otherwise, matched by name alone
            // across books.
            if (!freePatternNames.isEmpty()) {
                RealmResults<Pattern> results = realm.where(Pattern.class).findAll();
                for (Pattern pattern : results) {
                    if (freePatternNames.contains(pattern.getName())) {
                        pattern.setAccessFlag(1);
                    }
                    else {
                        pattern.setAccessFlag(2);
                    }
                }
            }
        }
        // Nothing is visible to other Realm instances until this commit.
        realm.commitTransaction();
        } catch (RuntimeException e) {
            // Only runtime exceptions reach here, because none of the calls in the try throws a
            // checked exception.
            if (realm.isInTransaction()) realm.cancelTransaction();
            throw e;
        } finally {
            // Closes this thread's Realm instance whether the transaction succeeded or not.
            realm.close();
        }
    }

    /**
     * Returns the stored data without any network access once a fetch has completed; otherwise the
     * fetch is deferred until the returned observable runs its callable.
     */
    @Override
    public Observable2 getAll() {
        return mainData != null ? new CachedSingle(mainData) : Observable2.fromCallable(this::fetchAll);
    }

    /**
     * Fields read with getX (id, name, cover, createdAt, updatedAt, series, accessFlag, seriesId)
     * are required and throw JSONException when missing. Fields read with optX fall back to an
     * empty string.
     */
    @NonNull
    public static Book bookFromJson(JSONObject bookJsonObj) throws JSONException {
        Book book = new Book();
        book.setId(bookJsonObj.getInt("id"));
        book.setName(bookJsonObj.getString("name"));
        book.setCoverUri(bookJsonObj.getString("cover"));
        book.setCreatedAt(bookJsonObj.getLong("createdAt"));
        book.setUpdatedAt(bookJsonObj.getLong("updatedAt"));
        // A new Book starts with onlineUpdatedAt equal to updatedAt, so once stored it counts as
        // in sync with the server.
        book.setOnlineUpdatedAt(book.getUpdatedAt());
        book.setSeriesName(bookJsonObj.getString("series"));
        book.setAccessFlag(bookJsonObj.getLong("accessFlag"));
        book.setSeriesId(bookJsonObj.getInt("seriesId"));
        book.setBgUri(bookJsonObj.optString("bg"));
        book.setBgLandUri(bookJsonObj.optString("bg-land"));
        // Empty means absent, so the color is left unset. A non-empty value must be a form that
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        String colorStr = bookJsonObj.optString("text-area-color");
        if (!colorStr.isEmpty()) book.setTextAreaColor(Color.parseColor(colorStr));
        colorStr = bookJsonObj.optString("bg-color");
        if (!colorStr.isEmpty()) book.setBgColor(Color.parseColor(colorStr));
        book.setTags(bookJsonObj.optString("tags"));
        return book;
    }

    /**
     * Builds a book pattern linked to the book's id. The access flag is left for the caller to
     * set.
     */
    @NonNull
    public static Pattern patternFromJson(JSONObject patternJsonObj, Book book) throws JSONException {
        Pattern pattern = new Pattern();
        // A fresh random uid on every parse, which is why stored rows are matched by bookId and
        // name instead.
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setName(patternJsonObj.getString("name"));
        pattern.setBookId(book.getId());
        pattern.setArtUri(patternJsonObj.getString("art"));
        pattern.setIndexUri(patternJsonObj.getString("idx"));
        pattern.setThumbUri(patternJsonObj.getString("thumb"));
        pattern.setCreatedAt(patternJsonObj.getLong("createdAt"));
        pattern.setUpdatedAt(patternJsonObj.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        // Aspect ratio defaults to 1 when absent.
        pattern.setRatio((float) patternJsonObj.optDouble("ratio", 1));
        int snapshot = OutlineOverlay.DEFAULT_STATE;
        pattern.setHasSvg(patternJsonObj.optBoolean("hasSvg", false));
        return pattern;
    }

    /**
     * Builds a standalone page whose bookId comes from the JSON "seriesId", which groups it with
     * that series id.
     */
    @NonNull
    public static Pattern pageFromJson(JSONObject pageJsonObj) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setBookId(pageJsonObj.getInt("seriesId"));
        pattern.setName(pageJsonObj.getString("name"));
        pattern.setArtUri(pageJsonObj.getString("art"));
        pattern.setIndexUri(pageJsonObj.getString("idx"));
        pattern.setThumbUri(pageJsonObj.getString("thumb"));
        pattern.setCreatedAt(pageJsonObj.getLong("createdAt"));
        pattern.setUpdatedAt(pageJsonObj.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        // Flag 1 only when allPageFree is set, otherwise flag 2.
        pattern.setAccessFlag(allPageFree ? 1 : 2);
        pattern.setTags(pageJsonObj.optString("tags"));
        pattern.setRatio((float) pageJsonObj.optDouble("ratio", 1));
        int snapshot = OutlineOverlay.DEFAULT_STATE;
        pattern.setHasSvg(pageJsonObj.optBoolean("hasSvg", false));
        return pattern;
    }

    /**
     * Builds a page from the "free" list. All free pages share the fixed bookId 999999 and are
     * always given flag 1.
     */
    @NonNull
    public static Pattern freePageFromJson(JSONObject pageJsonObj) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setBookId(999999);
        pattern.setName(pageJsonObj.getString("name"));
        pattern.setArtUri(pageJsonObj.getString("art"));
        pattern.setIndexUri(pageJsonObj.getString("idx"));
        pattern.setThumbUri(pageJsonObj.getString("thumb"));
        pattern.setCreatedAt(pageJsonObj.getLong("createdAt"));
        pattern.setUpdatedAt(pageJsonObj.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setAccessFlag(1);
        pattern.setRatio((float) pageJsonObj.optDouble("ratio", 1));
        int snapshot = OutlineOverlay.DEFAULT_STATE;
        pattern.setHasSvg(pageJsonObj.optBoolean("hasSvg", false));
        return pattern;
    }

    /**
     * The parameters are swapped on purpose, so newer items sort first. For example, createdAt 100
     * against 200 gives Long.compare(200, 100) = 1, which puts the 100 item after the 200 one.
     */
    private static int compareByCreatedAtDesc(Pattern p2, Pattern p1) {
        return Long.compare(p1.getCreatedAt(), p2.getCreatedAt());
    }

    /** The body of getAll's callable, as BackgroundTask (kind 7) runs it. */
    public static HomeData sync(RemoteDataSource2 source) throws Exception {
        // Calls fetchAll directly, so it downloads even when mainData is already set, and it
        // replaces mainData with the new result.
        return source.fetchAll();
    }
}
