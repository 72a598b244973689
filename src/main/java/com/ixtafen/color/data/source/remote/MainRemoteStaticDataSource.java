/*
 * Loads the app's catalog from a zipped JSON file, parses it into books, their patterns and single
 * pages, and merges the result into the default Realm. getAll downloads the file over OkHttp and
 * rewrites the local AtomicFile copy named "online" only when the response's Last-Modified is
 * newer than the stored one. It then reads the first zip entry, builds MainData with the static
 * JSON helpers, and memoizes the result in mainData. The static allPageFree flag is shared with
 * pageFromJson and is recomputed only when a newer file is written. Before returning, getAll calls
 * initOrUpdateLocalRepo and hands the sorted books to BookRepository.
 */
package com.ixtafen.color.data.source.remote;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AtomicFile;

import androidx.annotation.NonNull;

import com.ixtafen.color.App;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.color.OutlineOverlay;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.MainData;
import com.ixtafen.color.data.MainTopBanner;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.BookRepository;
import com.ixtafen.color.data.source.MainDataSource;
import com.ixtafen.color.main.BookComparator;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.color.util.Specials;
import com.ixtafen.color.util.Utils;
import com.ixtafen.util.Logs;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class MainRemoteStaticDataSource implements MainDataSource {
    /**
     * The body is read as a zip archive, and only its first entry is parsed as the catalog JSON.
     */
    public static final String URL = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/public%2Fincolor") + Consts.ASSET_SUFFIX + ".zip?alt=media";

    /**
     * Created on the first getInstance call and reused afterwards, so the memoized mainData is
     * shared by every caller.
     */
    private static MainRemoteStaticDataSource INSTANCE;
    /**
     * Read by pageFromJson to choose access flag 1 or 2. It is set only when a newer config file
     * is written, so a run that uses the cached file keeps the previous value, which is false in a
     * new process.
     */
    private static boolean allPageFree;

    /**
     * Assigned at the end of a successful getAll. While it is non-null, getAll emits it directly
     * and makes no request.
     */
    public MainData mainData;

    private MainRemoteStaticDataSource() {
    }

    public static MainRemoteStaticDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MainRemoteStaticDataSource();
        }
        return INSTANCE;
    }

    @NonNull
    public static Book bookFromJson(JSONObject json) throws JSONException {
        Book book = new Book();
        book.setId(json.getInt("id"));
        book.setName(json.getString("name"));
        book.setCoverUri(json.getString("cover"));
        book.setCreatedAt(json.getLong("createdAt"));
        book.setUpdatedAt(json.getLong("updatedAt"));
        // Starts equal to updatedAt; initOrUpdateLocalRepo compares the stored onlineUpdatedAt
        // with the remote updatedAt to decide whether a row needs refreshing.
        book.setOnlineUpdatedAt(book.getUpdatedAt());
        book.setSeriesName(json.getString("series"));
        book.setAccessFlag(json.getLong("accessFlag"));
        book.setSeriesId(json.getInt("seriesId"));
        book.setBgUri(json.optString("bg"));
        book.setBgLandUri(json.optString("bg-land"));

        String textColor = json.optString("text-area-color");
        // optString returns an empty string for a missing key, so a color is set only when one is
        // actually given.
        if (!textColor.isEmpty()) {
            book.setTextAreaColor(Color.parseColor(textColor));
        }
        String bgColor = json.optString("bg-color");
        if (!bgColor.isEmpty()) {
            book.setBgColor(Color.parseColor(bgColor));
        }
        book.setTags(json.optString("tags"));
        return book;
    }

    @NonNull
    public static Pattern freePageFromJson(JSONObject json) throws JSONException {
        Pattern pattern = new Pattern();
        // A fresh UUID is generated on every parse, so stored rows are matched later by bookId and
        // name, never by uid.
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setBookId(999999);
        pattern.setName(json.getString("name"));
        pattern.setArtUri(json.getString("art"));
        pattern.setIndexUri(json.getString("idx"));
        pattern.setThumbUri(json.getString("thumb"));
        pattern.setCreatedAt(json.getLong("createdAt"));
        pattern.setUpdatedAt(json.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setAccessFlag(1);
        // A missing ratio gives 1. hasSvg is read only when OutlineOverlay.ENABLE is on.
        pattern.setRatio((float) json.optDouble("ratio", 1));
        if (OutlineOverlay.ENABLE) {
            pattern.setHasSvg(json.optBoolean("hasSvg", false));
        }
        return pattern;
    }

    @NonNull
    public static Pattern pageFromJson(JSONObject json) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setBookId(json.getInt("seriesId"));
        pattern.setName(json.getString("name"));
        pattern.setArtUri(json.getString("art"));
        pattern.setIndexUri(json.getString("idx"));
        pattern.setThumbUri(json.getString("thumb"));
        pattern.setCreatedAt(json.getLong("createdAt"));
        pattern.setUpdatedAt(json.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setAccessFlag(allPageFree ? 1 : 2);
        pattern.setTags(json.optString("tags"));
        pattern.setRatio((float) json.optDouble("ratio", 1));
        if (OutlineOverlay.ENABLE) {
            pattern.setHasSvg(json.optBoolean("hasSvg", false));
        }
        return pattern;
    }

    @NonNull
    public static Pattern patternFromJson(JSONObject json, Book book) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setName(json.getString("name"));
        pattern.setBookId(book.getId());
        pattern.setArtUri(json.getString("art"));
        pattern.setIndexUri(json.getString("idx"));
        pattern.setThumbUri(json.getString("thumb"));
        pattern.setCreatedAt(json.getLong("createdAt"));
        pattern.setUpdatedAt(json.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setRatio((float) json.optDouble("ratio", 1));
        if (OutlineOverlay.ENABLE) {
            pattern.setHasSvg(json.optBoolean("hasSvg", false));
        }
        return pattern;
    }

    @Override
    public Observable<MainData> getAll() {
        return mainData != null ? Observable.just(mainData) : Observable.fromCallable(new Callable<MainData>() {
            @Override
            public MainData call() throws Exception {
                long t = System.currentTimeMillis();
                Request request = new Request.Builder()
                        .url(URL)
                        .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.HOURS).build())
                        .build();
                Response response = Consts.okHttpClient.newCall(request).execute();

                final Context context = App.instance;
                // vCode is the version code saved by an earlier run, and it is written at the end
                // only when it is 0. versionCode is the version code of the installed package.
                int vCode = PrefsUtils.getIntValue(context, "versionCode");
                int versionCode = Utils.getPkgVersionCode(context);

                // Stays -1 when either header is missing or cannot be parsed, so a write then
                // happens only if the stored time is below -1.
                long configLastModifiedTime = -1;
                try {
                    Consts.serverTime = System.currentTimeMillis();
                    String date = response.header("Date");

                    // The HTTP date format. Locale.US lets English day and month names parse on
                    // any device locale. A missing header passes null to parse and lands in the
                    // catch below.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    Utils.serverTime = Consts.serverTime = format.parse(date).getTime();
                    configLastModifiedTime = format.parse(response.header("last-modified")).getTime();
                    Logs.i("serverTime: " + date + ", localTime: " + new Date() + ", configLastModified: " + new Date(configLastModifiedTime));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to device time so that KEY_TODAY and the createdAt checks below
                    // still have a value.
                    Consts.serverTime = System.currentTimeMillis();
                    Logs.e("serverTime error " + e.getClass().getName() + " " + e.getMessage());
                }
                // Taken at the same moment serverTime is fixed, so the two can be used together as
                // one reference point.
                Consts.startElapsedTime = SystemClock.elapsedRealtime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Consts.serverTime);
                // Uses the device's default time zone and locale to format serverTime as year,
                // month and day.
                Consts.KEY_TODAY = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                Logs.i("today key " + Consts.KEY_TODAY);

                long oldConfigLastTime = PrefsUtils.getLongValue(context, "configLastModifiedTime");

                // startWrite writes to a temporary file. finishWrite replaces the old file with
                // it, and failWrite discards it, so a broken download leaves the previous copy
                // readable.
                AtomicFile atomicFile = new AtomicFile(new File(context.getFilesDir(), "online"));
                // When the file is not newer, the response body is never read and the previous
                // local copy is parsed instead.
                if (configLastModifiedTime > oldConfigLastTime) {
                    FileOutputStream fos = atomicFile.startWrite();
                    try {
                        IOUtils.copy(response.body().byteStream(), fos);
                    } catch (Exception e) {
                        atomicFile.failWrite(fos);
                        response.close();
                        throw e;
                    }
                    atomicFile.finishWrite(fos);
                    IOUtils.closeQuietly(fos);
                    // Stored only after finishWrite, so a failed download keeps the old timestamp
                    // and the next call downloads again.
                    PrefsUtils.setLongValue(context, "configLastModifiedTime", configLastModifiedTime);

                    allPageFree = Utils.isAllSinglePageFree();
                }
                Logs.i(configLastModifiedTime > oldConfigLastTime ? "config renew" : "config from cache");
                response.close();

                // openRead throws FileNotFoundException if no copy has ever been written. An empty
                // archive yields an empty string, and the JSONObject constructor rejects it.
                ZipInputStream is = new ZipInputStream(atomicFile.openRead());
                is.getNextEntry();
                String json = IOUtils.toString(is);
                IOUtils.closeQuietly(is);
                Logs.i("request elapse " + (System.currentTimeMillis() - t));

                t = System.currentTimeMillis();
                JSONObject jsonObject = new JSONObject(json);
                Logs.i("json parse elapse " + (System.currentTimeMillis() - t));

                Set<Integer> bookIds = new HashSet<>();
                Set<String> pageNames = new HashSet<>();
                Set<String> patternFreeNames = new HashSet<>();

                // Stored version codes 1 to 5 get 20 tickets when the user has none left.
                if (vCode > 0 && vCode < 6) {
                    UserAgent userAgent = UserAgent.getInstance(context);
                    if (userAgent.getTicketCount() <= 0) {
                        userAgent.addTicket(20);
                    }
                }
                // Defaults to true. When false, books whose accessFlag is 1 have every pattern
                // flagged 1.
                boolean limitFree = PrefsUtils.getBooleanValue(App.instance, "limitFree", true);

                List<MainTopBanner> topBanners = new ArrayList<>();
                // "top" is required, and only its first element is used.
                JSONArray topJsonArray = jsonObject.getJSONArray("top");
                MainTopBanner topBanner = null;
                if (topJsonArray.length() > 0) {
                    JSONObject topJson = topJsonArray.getJSONObject(0);
                    topBanner = new MainTopBanner(
                            topJson.optInt("bookId"),
                            topJson.optString("text"),
                            Uri.parse(topJson.optString("img")),
                            Uri.parse(topJson.optString("img-large-land")),
                            Uri.parse(topJson.optString("img-large-port")),
                            topJson.optString("type"),
                            topJson.optInt("style")
                    );
                }

                List<Book> books = new ArrayList<>();
                Map<Book, List<Pattern>> patternsMap = new HashMap<>();
                JSONArray booksJson = jsonObject.getJSONArray("books");
                JSONObject bookJson;

                // The first freePageCount patterns of each book get flag 1. For example, with a
                // count of 1 and three patterns, the flags are 1, 2, 2; with limitFree false and a
                // book flag of 1, they are 1, 1, 1.
                int freePageCount = PrefsUtils.getIntValue(context, "patternFreeCount", 1);
                Book book;
                for (int i = 0; i < booksJson.length(); i++) {
                    bookJson = booksJson.getJSONObject(i);
                    book = bookFromJson(bookJson);
                    // A negative createdAt keeps the book and its patterns out of both the list
                    // and the Realm merge.
                    if (book.getCreatedAt() >= 0) {
                        books.add(book);
                        bookIds.add(book.getId());
                        JSONArray patternsJson = bookJson.getJSONArray("patterns");
                        List<Pattern> patterns = new ArrayList<>();
                        Pattern pattern;
                        for (int j = 0; j < patternsJson.length(); j++) {
                            pattern = patternFromJson(patternsJson.getJSONObject(j), book);
                            if (j < freePageCount || (!limitFree && book.getAccessFlag() == 1)) {
                                pattern.setAccessFlag(1);
                                if (vCode < 6) {
                                    // Names are collected only for stored version codes below 6.
                                    // An empty set makes initOrUpdateLocalRepo skip the flag
                                    // rewrite.
                                    patternFreeNames.add(pattern.getName());
                                }
                            } else {
                                pattern.setAccessFlag(2);
                            }
                            patterns.add(pattern);
                        }
                        patternsMap.put(book, patterns);
                    }
                }

                List<Pattern> singlePages = new ArrayList<>();
                // "pages2", "free", "future2" and "special" are all optional sections.
                if (jsonObject.has("pages2")) {
                    JSONArray pagesJson = jsonObject.getJSONArray("pages2");
                    for (int i = 0; i < pagesJson.length(); i++) {
                        Pattern page = pageFromJson(pagesJson.getJSONObject(i));
                        if (page.getCreatedAt() >= 0) {
                            singlePages.add(page);
                            pageNames.add(page.getName());
                        }
                    }
                }
                if (jsonObject.has("free")) {
                    JSONArray freePageJson = jsonObject.getJSONArray("free");
                    for (int i = 0; i < freePageJson.length(); i++) {
                        Pattern freePage = freePageFromJson(freePageJson.getJSONObject(i));
                        // Free pages appear only once their createdAt is at or before serverTime.
                        if (freePage.getCreatedAt() <= Consts.serverTime) {
                            singlePages.add(freePage);
                            pageNames.add(freePage.getName());
                        }
                    }
                }

                // Scheduled content becomes visible once its createdAt reaches serverTime. Future
                // books and future pages go through the same per-pattern flag rules as regular
                // ones.
                if (jsonObject.has("future2")) {
                    JSONObject futureJson = jsonObject.getJSONObject("future2");
                    JSONArray futureBooks = futureJson.optJSONArray("books");
                    if (futureBooks == null) {
                        futureBooks = new JSONArray();
                    }
                    JSONArray futurePages = futureJson.optJSONArray("pages");
                    if (futurePages == null) {
                        futurePages = new JSONArray();
                    }
                    for (int i = 0; i < futureBooks.length(); i++) {
                        JSONObject futureBookJson = futureBooks.getJSONObject(i);
                        Book futureBook = MainRemoteStaticDataSource.bookFromJson(futureBookJson);
                        // bookIds.add returns false for an id that is already listed, so it both
                        // checks for and records duplicates.
                        if (futureBook.getCreatedAt() <= Consts.serverTime && bookIds.add(futureBook.getId())) {
                            books.add(futureBook);
                            if (topBanner == null) {
                                topBanner = new MainTopBanner();
                                // Integer.MIN_VALUE lets the first future book always win. After
                                // the loop the banner holds the book with the largest id, whose
                                // img keys are required.
                                topBanner.setBookId(Integer.MIN_VALUE);
                            }
                            if (topBanner.getBookId() < futureBook.getId()) {
                                topBanner.setBookId(futureBook.getId());
                                topBanner.setType("book");
                                topBanner.setText(futureBook.getName());
                                topBanner.setImageUri(Uri.parse(futureBookJson.getString("img")));
                                topBanner.setImageLargeLandUri(Uri.parse(futureBookJson.getString("img-large-land")));
                                topBanner.setImageLargePortUri(Uri.parse(futureBookJson.getString("img-large-port")));
                            }
                            Logs.i("from future add new book " + futureBook.getName());
                            JSONArray futurePatternJson = futureBookJson.getJSONArray("patterns");
                            List<Pattern> futurePatterns = new ArrayList<>();
                            Pattern pattern;
                            for (int j = 0; j < futurePatternJson.length(); j++) {
                                pattern = patternFromJson(futurePatternJson.getJSONObject(j), futureBook);

                                if (j < freePageCount || (!limitFree && futureBook.getAccessFlag() == 1)) {
                                    pattern.setAccessFlag(1);
                                    if (vCode < 6) {
                                        patternFreeNames.add(pattern.getName());
                                    }
                                } else {
                                    pattern.setAccessFlag(2);
                                }
                                futurePatterns.add(pattern);
                            }
                            patternsMap.put(futureBook, futurePatterns);
                        }
                    }
                    for (int i = 0; i < futurePages.length(); i++) {
                        Pattern futurePage = MainRemoteStaticDataSource.pageFromJson(futurePages.getJSONObject(i));
                        // pageNames.add drops a future page whose name is already used by a
                        // regular or free page.
                        if (futurePage.getCreatedAt() <= Consts.serverTime && pageNames.add(futurePage.getName())) {
                            singlePages.add(futurePage);
                            Logs.i("from future add page " + futurePage.getName());
                        }
                    }
                }
                if (jsonObject.has("special")) {
                    JSONArray specialsJson = jsonObject.getJSONArray("special");
                    // Passes the whole "special" array to Specials together with the context.
                    Specials.getInstance().update(context, specialsJson);
                }

                if (topBanner != null) {
                    topBanners.add(topBanner);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Top banners are rebuilt from the last five books in the list
                topBanners.clear();
                Book topBookItem;
                MainTopBanner item;
                // Takes up to five books. The list is still in
                // insertion order, so scheduled books added last come first.
                for (int i = 0; i < 5 && i < books.size(); i++) {
                    // Counts from the end of the list. With 7 books it takes the entries at
                    // indices 6, 5, 4, 3 and 2.
                    topBookItem = books.get(books.size() - 1 - i);
                    item = new MainTopBanner();
                    item.setBookId(topBookItem.getId());
                    item.setText(topBookItem.getName());
                    // Every "bg" substring in the background URI is replaced with "banner". For
                    // example, ".../bg/7.jpg" becomes ".../banner/7.jpg". A book with no "bg" key
                    // gives an empty URI.
                    item.setImageUri(Uri.parse(topBookItem.getBgUri().replace("bg", "banner")));
                    // The type field holds the book's creation date, formatted as year, month and
                    // day.
                    item.setType(sdf.format(topBookItem.getCreatedAt()));
                    topBanners.add(item);
                }

                // Newest pages first
                Collections.sort(singlePages, new Comparator<Pattern>() {
                    @Override
                    public int compare(@NonNull Pattern o1, @NonNull Pattern o2) {
                        // Compares the values instead of subtracting them, because a long
                        // difference cast to int could overflow and flip the sign.
                        return o2.getCreatedAt() > o1.getCreatedAt() ? 1 :
                                (o2.getCreatedAt() < o1.getCreatedAt() ? -1 : 0);
                    }
                });

                // Runs before the books are sorted. The map keys are the same Book instances that
                // are in the books list.
                initOrUpdateLocalRepo(patternsMap, patternFreeNames, singlePages);

                if (vCode == 0) {
                    PrefsUtils.setIntValue(context, "versionCode", versionCode);
                }

                // BookComparator fixes the final display order, replacing the insertion order used
                // for the banners.
                Collections.sort(books, new BookComparator());

                mainData = new MainData();
                mainData.artists = Collections.emptyList();
                mainData.mainTopBanners = topBanners;
                mainData.books = books;

                // The repository receives the same list that is stored in mainData.
                BookRepository.getInstance().setData(books);

                return mainData;
            }
        });
    }

    /**
     * All changes happen in one transaction. If no Book rows exist, everything is copied in as
     * parsed. Otherwise books are matched by id, and patterns and pages by bookId plus name. A
     * RuntimeException cancels the transaction and is rethrown, and the Realm is always closed.
     */
    public void initOrUpdateLocalRepo(Map<Book, List<Pattern>> remoteBooks, Set<String> patternFreeNames, List<Pattern> remotePages) {
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.beginTransaction();
        // On first fill, patterns keep the flags set during parsing, and patternFreeNames is not
        // applied.
        if (realm.where(Book.class).count() <= 0) {
            for (List<Pattern> pl : remoteBooks.values()) {
                realm.copyToRealm(pl);
            }
            realm.copyToRealm(remotePages);
            realm.copyToRealm(remoteBooks.keySet());
        } else {
            Book remoteBook, localBook;
            for (Map.Entry<Book, List<Pattern>> bme : remoteBooks.entrySet()) {
                remoteBook = bme.getKey();
                localBook = realm.where(Book.class).equalTo("id", remoteBook.getId()).findFirst();
                if (localBook == null) {
                    realm.copyToRealm(remoteBook);
                    realm.copyToRealm(bme.getValue());
                } else if (localBook.getOnlineUpdatedAt() <= 0) {
                    localBook.setOnlineUpdatedAt(remoteBook.getUpdatedAt());
                    localBook.setTags(remoteBook.getTags());
                } else if (localBook.getOnlineUpdatedAt() < remoteBook.getUpdatedAt()) {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // The old image is removed from the Fresco cache before the URI changes, so
                    // the new image is loaded.
                    imagePipeline.evictFromCache(Uri.parse(localBook.getCoverUri()));
                    localBook.setName(remoteBook.getName());
                    localBook.setCoverUri(remoteBook.getCoverUri());
                    localBook.setUpdatedAt(remoteBook.getUpdatedAt());
                    localBook.setCreatedAt(remoteBook.getCreatedAt());
                    localBook.setSeriesName(remoteBook.getSeriesName());
                    localBook.setAccessFlag(remoteBook.getAccessFlag());
                    localBook.setBgUri(remoteBook.getBgUri());
                    localBook.setBgLandUri(remoteBook.getBgLandUri());
                    localBook.setTextAreaColor(remoteBook.getTextAreaColor());
                    localBook.setBgColor(remoteBook.getBgColor());
                    localBook.setTags(remoteBook.getTags());
                    localBook.setOnlineUpdatedAt(remoteBook.getUpdatedAt());
                    Pattern localPattern;
                    for (Pattern remotePattern : remoteBooks.get(remoteBook)) {
                        localPattern = realm.where(Pattern.class)
                                .equalTo("bookId", remotePattern.getBookId())
                                .equalTo("name", remotePattern.getName())
                                .findFirst();
                        if (localPattern == null) {
                            Logs.i("add new Pattern " + remotePattern.getName());
                            realm.copyToRealm(remotePattern);
                        } else if (localPattern.getOnlineUpdatedAt() <= 0) {
                            localPattern.setOnlineUpdatedAt(remotePattern.getUpdatedAt());
                            localPattern.setTags(remotePattern.getTags());
                            Logs.i("migrate db");
                        } else if (localPattern.getOnlineUpdatedAt() < remotePattern.getUpdatedAt()) {
                            Logs.i("update pattern " + remotePattern.getName());
                            imagePipeline.evictFromCache(Uri.parse(localPattern.getArtUri()));
                            imagePipeline.evictFromCache(Uri.parse(localPattern.getThumbUri()));
                            imagePipeline.evictFromCache(Uri.parse(localPattern.getIndexUri()));
                            localPattern.setThumbUri(remotePattern.getThumbUri());
                            localPattern.setArtUri(remotePattern.getArtUri());
                            localPattern.setIndexUri(remotePattern.getIndexUri());
                            localPattern.setOnlineUpdatedAt(remotePattern.getUpdatedAt());
                            localPattern.setCreatedAt(remotePattern.getCreatedAt());
                            localPattern.setTags(remotePattern.getTags());
                        } else if (localPattern.getOnlineUpdatedAt() > remotePattern.getUpdatedAt()) {
                            Logs.w("book pattern local date > remote date " + remotePattern.getName() + " " + localPattern.getOnlineUpdatedAt() + " " + remotePattern.getUpdatedAt());
                        }
                    }
                }
            }

            Pattern localPage;
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Single pages are merged on every call, whether or not any book changed.
            for (Pattern remotePage : remotePages) {
                localPage = realm.where(Pattern.class)
                        .equalTo("bookId", remotePage.getBookId())
                        .equalTo("name", remotePage.getName())
                        .findFirst();
                if (localPage == null) {
                    Logs.i("add new Pattern " + remotePage.getName());
                    realm.copyToRealm(remotePage);
                } else if (localPage.getOnlineUpdatedAt() <= 0) {
                    localPage.setOnlineUpdatedAt(remotePage.getUpdatedAt());
                    localPage.setTags(remotePage.getTags());
                    Logs.i("migrate db");
                } else if (localPage.getOnlineUpdatedAt() < remotePage.getUpdatedAt()) {
                    Logs.i("update pattern " + remotePage.getName());
                    imagePipeline.evictFromCache(Uri.parse(localPage.getArtUri()));
                    imagePipeline.evictFromCache(Uri.parse(localPage.getThumbUri()));
                    imagePipeline.evictFromCache(Uri.parse(localPage.getIndexUri()));
                    localPage.setThumbUri(remotePage.getThumbUri());
                    localPage.setArtUri(remotePage.getArtUri());
                    localPage.setIndexUri(remotePage.getIndexUri());
                    localPage.setOnlineUpdatedAt(remotePage.getUpdatedAt());
                    localPage.setCreatedAt(remotePage.getCreatedAt());
                    localPage.setTags(remotePage.getTags());
                } else if (localPage.getOnlineUpdatedAt() > remotePage.getUpdatedAt()) {
                    Logs.w("page pattern local date > remote date " + remotePage.getName() + " " + localPage.getOnlineUpdatedAt() + " " + remotePage.getUpdatedAt());
                }
            }
            // Rewrites the flag of every stored pattern and page by name alone. A name in the set
            // gets 1 and any other gets 2, so identical names in different books share one flag.
            if (!patternFreeNames.isEmpty()) {
                RealmResults<Pattern> patterns = realm.where(Pattern.class).findAll();
                for (Pattern pattern : patterns) {
                    if (patternFreeNames.contains(pattern.getName())) {
                        pattern.setAccessFlag(1);
                    } else {
                        pattern.setAccessFlag(2);
                    }
                }
            }
        }
        realm.commitTransaction();
        } catch (RuntimeException e) {
            // Cancels only if the transaction is still open, because commitTransaction itself may
            // be what threw.
            if (realm.isInTransaction()) realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }
}
