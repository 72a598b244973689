/*
 * Loads the app's catalog from a zipped JSON config fetched over HTTP, turns it into Book and
 * Pattern objects, merges them into the local Realm database and keeps the result as one MainData.
 * getAll downloads the config and rewrites the on-disk copy only when the server's last-modified
 * time is newer than the stored one. It then parses books, artists, pages, gray pages and
 * activities, giving each page an access flag from name lists in the config, user preferences and
 * per-day counters kept in shared preferences. The static fromJson helpers build single entities
 * and read the static allPageFree flag and tag2ThemeMap. initOrUpdateLocalRepo writes the parsed
 * entities inside one Realm transaction per call, and the finished MainData stays on the singleton
 * so later getAll calls skip the network.
 */
package com.ixtafen.color.data.source.remote;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AtomicFile;

import androidx.annotation.NonNull;

import com.ixtafen.color.App;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.MainData;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.BookRepository;
import com.ixtafen.color.data.source.MainDataSource;
import com.ixtafen.color.main.BookComparator;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.color.util.Utils;
import com.ixtafen.util.Logs;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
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

public class Main2RemoteStaticDataSource implements MainDataSource {

    /**
     * Address of the zipped config that getAll downloads, passed through localserver.Hosts.url
     * before use.
     */
    public static final String URL = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/resources%2Fincolor_0_9_9.json.zip?alt=media");
    /**
     * Prefix for every storage object URL built in this class; callers append an encoded object
     * path and "?alt=media".
     */
    private static final String HOST = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/");
    private static final String LANG_URL = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/resources%2Flang.json.zip?alt=media");

    /**
     * Keys into the config's "choice" object; one of them is drawn at random on first run, so it
     * must be filled through setUserSelectStyles before that first getAll.
     */
    private static final List<String> USER_SELECT_STYLES = new ArrayList<>();
    /**
     * When true, pageFromJson gives every non-gift page access flag 1. It is assigned only after a
     * newer config has been written to disk, so otherwise it keeps its value from earlier in the
     * process, false by default.
     */
    private static boolean allPageFree;
    /**
     * Result of the first successful getAll; once set, getAll returns it directly and never
     * reloads.
     */
    public MainData mainData;

    private Main2RemoteStaticDataSource() {

    }

    private static Main2RemoteStaticDataSource INSTANCE;

    /**
     * Creates the single instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static Main2RemoteStaticDataSource getInstance() {
        if (INSTANCE == null) INSTANCE = new Main2RemoteStaticDataSource();
        return INSTANCE;
    }

    /**
     * Builds a Book from one entry of the "books" or "artists" array; a non-empty "artist" field
     * selects the artist layout, which uses banner and avatar paths instead of the cover path.
     */
    @NonNull
    public static Book bookFromJson(JSONObject jsonObject) throws JSONException {
        Book book = new Book();
        String artist = jsonObject.optString("artist");
        boolean isArtist = !TextUtils.isEmpty(artist);
        // Remote ids are offset by 100000, so id 7 becomes 100007; initOrUpdateLocalRepo matches
        // stored books on this shifted id.
        book.setId(jsonObject.getInt("id") + 100000);
        book.setName(jsonObject.getString("name"));
        if (isArtist) {
            book.setAuthor(artist);
            book.setCoverUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("banner")));
            book.setBgUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("avatar")));
            book.setBgLandUri(jsonObject.optString("dest"));
        } else {
            // Keeps only the file name after the last encoded slash, drops "-cover", and rebuilds
            // the URL under resources/banner. For cover "resources%2Fcovers%2Fcats-cover.png" this
            // gives HOST + "resources%2Fbanner%2Fcats.png?alt=media"; each %% in the format
            // becomes a literal percent sign.
            String[] split = jsonObject.getString("cover").split("%2F");
            book.setCoverUri(String.format("%sresources%%2Fbanner%%2F%s?alt=media", HOST, split[split.length - 1].replace("-cover", "")));
        }
        book.setCreatedAt(jsonObject.getLong("createdAt"));
        book.setUpdatedAt(jsonObject.getLong("updatedAt"));
        book.setOnlineUpdatedAt(book.getUpdatedAt());
        // The series name and the series id both come from the "seriesId" key; the id is read with
        // getInt, so a non-numeric value throws here.
        book.setSeriesName(jsonObject.optString("seriesId"));
        // Artist books always get flag 2 and the tag "artist"; other books take "accessFlag" and
        // optional "tags" from the JSON.
        book.setAccessFlag(isArtist ? 2L : jsonObject.getLong("accessFlag"));
        book.setSeriesId(jsonObject.getInt("seriesId"));
        book.setTags(isArtist ? "artist" : jsonObject.optString("tags"));
        book.setVersion(2);
        return book;
    }

    /**
     * Builds a standalone page. Book id 1000002 marks gray pages, which get no index URI, no SVG
     * and the tag "gray"; a positive "gifttag" moves the page to book 1000001.
     */
    @NonNull
    public static Pattern pageFromJson(JSONObject jsonObject, int bookId) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        boolean gifttag = jsonObject.optInt("gifttag") > 0;

        pattern.setBookId(gifttag ? 1000001 : bookId);
        pattern.setName(jsonObject.getString("name"));
        pattern.setArtUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("art")));
        // Only gray pages skip "idx", so for them the key may be absent without getString
        // throwing.
        if (bookId != 1000002) {
            pattern.setIndexUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("idx")));
        }
        pattern.setThumbUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("thumb")));
        pattern.setCreatedAt(jsonObject.getLong("createdAt"));
        pattern.setUpdatedAt(jsonObject.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setAccessFlag(2);
        pattern.setVersion(2);
        if (gifttag) {
            // The gift tag text becomes the page tag, and only the value "1" yields flag 1; every
            // other gift value yields 2.
            String gttag = jsonObject.getString("gifttag");
            pattern.setTags(gttag);
            pattern.setAccessFlag("1".equals(gttag) ? 1 : 2);
        } else {
            if (bookId == 1000002) {
                pattern.setTags("gray");
            } else {
                // Only the first comma-separated tag counts, cut at any parenthesis and mapped
                // through tag2ThemeMap when known. For "plant(12),sea" this gives "plant" and then
                // "Flower & Plant"; an unknown tag such as "cats" is kept as-is.
                String tags = jsonObject.optString("tags_");
                if (!TextUtils.isEmpty(tags)) {
                    String s = tags.split(",")[0].split("\\(")[0];
                    pattern.setTags(tag2ThemeMap.containsKey(s) ? tag2ThemeMap.get(s) : s);
                }
            }
        }
        // Runs after the tag branch so it overrides the flag 2 set above for ordinary and gray
        // pages, but never a gift page's flag.
        if (!gifttag && allPageFree) pattern.setAccessFlag(1);
        // A missing ratio gives 1, and a zero, negative or non-numeric (NaN) value also falls back
        // to 1, because NaN > 0 is false.
        float ration = (float) jsonObject.optDouble("ration", 1);
        pattern.setRatio(ration > 0 ? ration : 1);
        pattern.setHasSvg(bookId != 1000002);
        return pattern;
    }

    /**
     * Returns a fixed gray page, with flag 1 and no SVG, whose images come from app assets rather
     * than HOST. getAll adds it to the page list and later removes it again for users without a
     * subscription.
     */
    @NonNull
    public static Pattern pageGrayTry() throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());

        pattern.setBookId(1000002);
        pattern.setName("pic_try_pro_coloring");
        pattern.setArtUri("asset:/img/pic_try_pro_coloring.jpg");
        pattern.setThumbUri("asset:/img/pic_try_pro_coloring_thumb.jpg");
        pattern.setCreatedAt(1634540291253L);
        pattern.setUpdatedAt(1634540291253L);
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setVersion(2);
        pattern.setTags("gray");
        pattern.setRatio(1);
        pattern.setHasSvg(false);
        pattern.setAccessFlag(1);
        return pattern;
    }

    /**
     * Builds a pattern that belongs to a book, always with an index URI and an SVG. The access
     * flag is left for the caller, which sets it from the free-name list.
     */
    @NonNull
    public static Pattern patternFromJson(JSONObject jsonObject, Book book) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setName(jsonObject.getString("name"));
        pattern.setBookId(book.getId());
        pattern.setArtUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("art")));
        pattern.setIndexUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("idx")));
        pattern.setThumbUri(String.format("%s%s?alt=media", HOST, jsonObject.getString("thumb")));
        pattern.setCreatedAt(jsonObject.getLong("createdAt"));
        pattern.setUpdatedAt(jsonObject.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setVersion(2);
        float ration = (float) jsonObject.optDouble("ration", 1);
        pattern.setRatio(ration > 0 ? ration : 1);
        pattern.setHasSvg(true);
        return pattern;
    }

    /**
     * Replaces the whole list instead of merging into it; an empty collection leaves getAll unable
     * to pick a style on first run.
     */
    public static void setUserSelectStyles(Collection<String> stylesCollection) {
        USER_SELECT_STYLES.clear();
        USER_SELECT_STYLES.addAll(stylesCollection);
    }

    /**
     * Translates the short first tag of a page into a theme label; filled by the static block
     * below during class initialization, so it is complete before pageFromJson reads it.
     */
    public static final Map<String, String> tag2ThemeMap = new HashMap<>();

    static {
        tag2ThemeMap.put("plant", "Flower & Plant");
        tag2ThemeMap.put("culture", "Culture");
        tag2ThemeMap.put("scenery", "Landscape");
        tag2ThemeMap.put("manga", "Manga & Doodle");
        tag2ThemeMap.put("human", "People");
        tag2ThemeMap.put("animal", "Animals");

        tag2ThemeMap.put("bird", "Birds");
        tag2ThemeMap.put("butterfly", "Butterfly");
        tag2ThemeMap.put("bird", "Birds");
        tag2ThemeMap.put("fasion", "Fashion");
        tag2ThemeMap.put("mandala", "Mandala");
        tag2ThemeMap.put("word", "Message");
        tag2ThemeMap.put("sea", "Ocean");
        tag2ThemeMap.put("creative", "Poly");
        tag2ThemeMap.put("pop", "Pop Art");
        tag2ThemeMap.put("blessing", "Wish");
        tag2ThemeMap.put("festival", "Holiday & Seasons");
        tag2ThemeMap.put("pro", "Pro Coloring");
    }

    /**
     * Returns the cached MainData when there is one. Otherwise it returns a cold Observable whose
     * callable does the blocking download, parsing and database work each time it is subscribed,
     * on whatever scheduler the subscriber picks.
     */
    @Override
    public Observable<MainData> getAll() {
        if (mainData != null) {
            return Observable.just(mainData);
        }

        return Observable.fromCallable(new Callable<MainData>() {
            @Override
            public MainData call() throws Exception {
                long oldTime = System.currentTimeMillis();

                // The cache-control header lets a response up to one hour old be served from the
                // client's HTTP cache, if the client has one; execute then blocks the subscribing
                // thread.
                Request request = new Request.Builder()
                        .url(URL)
                        .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.HOURS).build()).build();
                final Response response = Consts.okHttpClient.newCall(request).execute();

                final Context context = App.instance;

                // A stored versionCode of zero or less marks the first run of this install. The
                // package version is saved only at the end, after a successful load.
                int localVersionCode = PrefsUtils.getIntValue(context, "versionCode");
                int versionCode = Utils.getPkgVersionCode(context);
                long lastModified = -1L;
                try {
                    // serverTime is first set to the local clock so it holds a value even if
                    // parsing the Date header throws. A failure while parsing either header falls
                    // back to the local clock again and leaves lastModified at -1.
                    Consts.serverTime = System.currentTimeMillis();
                    String date = response.header("Date");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    Consts.serverTime = simpleDateFormat.parse(date).getTime();
                    Utils.serverTime = Consts.serverTime;
                    // The config's last-modified time decides below whether the downloaded body
                    // replaces the file on disk; a missing header leaves -1, so the cached file is
                    // used.
                    lastModified = simpleDateFormat.parse(response.header("last-modified")).getTime();
                    Logs.i("serverTime: " + date + ", localTime: " + new Date() + ", configLastModified: " + new Date(lastModified));
                } catch (Exception e) {
                    e.printStackTrace();
                    Consts.serverTime = System.currentTimeMillis();
                    Logs.e("serverTime error " + e.getClass().getName() + " " + e.getMessage());
                }
                // Records the monotonic clock at the moment serverTime was fixed, so both values
                // describe the same instant.
                Consts.startElapsedTime = SystemClock.elapsedRealtime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Consts.serverTime);

                // The day key uses the default time zone and is compared field by field in the
                // gray-page logic below, which relies on its year-month-day order.
                Consts.KEY_TODAY = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                Logs.i("today key " + Consts.KEY_TODAY);


                long lastModifiedTime = PrefsUtils.getLongValue(context, "config2LastModifiedTime");
                AtomicFile atomicFile = new AtomicFile(new File(context.getFilesDir(), "online2"));
                // Only a strictly newer last-modified time rewrites the file; otherwise the body
                // is discarded unread and the previous copy on disk is parsed.
                if (lastModified > lastModifiedTime) {
                    FileOutputStream startWrite = atomicFile.startWrite();
                    try {
                        // A failed copy calls failWrite, so the old file stays intact, and the
                        // exception is rethrown; the response is closed on both paths.
                        IOUtils.copy(response.body().byteStream(), startWrite);
                    } catch (Exception e) {
                        atomicFile.failWrite(startWrite);
                        throw e;
                    } finally {
                        response.close();
                    }
                    atomicFile.finishWrite(startWrite);
                    IOUtils.closeQuietly(startWrite);

                    // The new time is stored only after finishWrite has committed the file, so an
                    // interrupted download is retried on the next load.
                    PrefsUtils.setLongValue(context, "config2LastModifiedTime", lastModified);
                    allPageFree = Utils.isAllSinglePageFree();
                } else {
                    response.close();
                }
                Logs.i(lastModified > lastModifiedTime ? "config renew" : "config from cache");
                boolean partPagesFree = Utils.isPartPagesFree();

                // Reads just the first entry of the zip archive as the whole JSON text, both for a
                // fresh download and for the cached file.
                ZipInputStream zipInputStream = new ZipInputStream(atomicFile.openRead());
                String json;
                try {
                    zipInputStream.getNextEntry();

                    json = IOUtils.toString(zipInputStream);
                } finally {
                    IOUtils.closeQuietly(zipInputStream);
                }
                Logs.i("request elapse " + (System.currentTimeMillis() - oldTime));
                oldTime = System.currentTimeMillis();


                JSONObject jsonObject = new JSONObject(json);
                Logs.i("json parse elapse " + (System.currentTimeMillis() - oldTime));

                Set<String> freeNames = new HashSet<>();
                // Optional list of names that are free; with no "unlock_tag" array the set starts
                // empty.
                JSONArray unlock_tag = jsonObject.optJSONArray("unlock_tag");
                for (int i = 0; unlock_tag != null && i < unlock_tag.length(); i++) {
                    freeNames.add(unlock_tag.getString(i));
                }

                // The "choice" object is required: its "ad" and "sub" arrays, and on first run the
                // chosen style array, are read with getJSONArray, which throws when they are
                // missing.
                JSONObject choice = jsonObject.optJSONObject("choice");
                Set<String> pickupNames = new HashSet<>();


                if (localVersionCode <= 0) {
                    Random random = new Random();
                    // Draws one style key uniformly; nextInt needs a positive bound, so the list
                    // must not be empty. The saved set then stays fixed for this install, because
                    // this branch runs only while no positive versionCode is stored.
                    int percent = random.nextInt(USER_SELECT_STYLES.size());
                    JSONArray array = choice.getJSONArray(USER_SELECT_STYLES.get(percent));
                    Set<String> slects = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        slects.add(array.getString(i));
                    }
                    PrefsUtils.setStringSet(context, "USER_SLECTS", slects);
                }

                // The saved style names count both as free names and as pickup pages in every
                // later load.
                Set<String> user_slects = PrefsUtils.getStringSet(context, "USER_SLECTS");
                for (String user_slect : user_slects) {
                    freeNames.add(user_slect);
                    pickupNames.add(user_slect);
                }

                JSONArray adArray = choice.getJSONArray("ad");
                Set<String> adNames = new HashSet<>();
                for (int i = 0; i < adArray.length(); i++) {
                    adNames.add(adArray.getString(i));
                }

                JSONArray subArray = choice.getJSONArray("sub");
                Set<String> subNames = new HashSet<>();
                for (int i = 0; i < subArray.length(); i++) {
                    subNames.add(subArray.getString(i));
                }

                List<Book> books = new ArrayList<>();
                Map<Book, List<Pattern>> patternsMap = new HashMap<>();
                JSONArray booksJsonArray = jsonObject.getJSONArray("books");
                for (int i = 0; i < booksJsonArray.length(); i++) {
                    JSONObject bookObj = booksJsonArray.getJSONObject(i);
                    // Entries whose createdAt lies after serverTime are skipped, so items
                    // scheduled for later appear once the server clock passes them.
                    if (bookObj.getLong("createdAt") <= Consts.serverTime) {
                        Book book = bookFromJson(bookObj);
                        books.add(book);
                        JSONArray patternsArray = bookObj.getJSONArray("patterns");
                        List<Pattern> patternList = new ArrayList<>();
                        for (int j = 0; j < patternsArray.length(); j++) {
                            Pattern pattern = patternFromJson(patternsArray.getJSONObject(j), book);
                            // Book patterns use only the free-name check: flag 1 when listed,
                            // otherwise 2, which overrides nothing since patternFromJson sets no
                            // flag.
                            pattern.setAccessFlag(freeNames.contains(pattern.getName()) ? 1 : 2);
                            patternList.add(pattern);
                        }
                        patternsMap.put(book, patternList);
                    }
                }

                JSONArray artistsJsonArray = jsonObject.getJSONArray("artists");
                for (int i = 0; i < artistsJsonArray.length(); i++) {
                    JSONObject artistObj = artistsJsonArray.getJSONObject(i);
                    if (artistObj.getLong("createdAt") <= Consts.serverTime) {
                        Book artistBook = bookFromJson(artistObj);
                        books.add(artistBook);
                        JSONArray artistPatternsArray = artistObj.getJSONArray("patterns");
                        List<Pattern> patternList = new ArrayList<>();
                        for (int j = 0; j < artistPatternsArray.length(); j++) {
                            Pattern pattern = patternFromJson(artistPatternsArray.getJSONObject(j), artistBook);
                            pattern.setAccessFlag(freeNames.contains(pattern.getName()) ? 1 : 2);
                            patternList.add(pattern);
                        }
                        patternsMap.put(artistBook, patternList);
                    }
                }

                // Resolves a page's access flag from the free, ad and subscription name lists
                class FlagResolver {
                    /**
                     * Checks in a fixed order, so the first match wins. A name in freeNames, or a
                     * page already at flag 1, gives 1. An "ad" name gives 4, a "sub" name gives 1
                     * or 2 depending on partPagesFree, and both are added to pickupNames; any
                     * other page gives 6. A name in both the ad and sub lists therefore gets 4.
                     */
                    public int getPatternFlag(Pattern pattern) {
                        int flag;
                        String name = pattern.getName();
                        if (freeNames.contains(name) || pattern.getAccessFlag() == 1) {
                            flag = 1;
                        } else if (adNames.contains(name)) {
                            pickupNames.add(pattern.getName());
                            flag = 4;
                        } else if (subNames.contains(name)) {
                            pickupNames.add(pattern.getName());
                            flag = partPagesFree ? 1 : 2;
                        } else {
                            flag = 6;
                        }
                        return flag;
                    }
                };
                FlagResolver flagResolver = new FlagResolver();

                List<Pattern> pages = new ArrayList<>();
                // Both the regular pages and the asset pickups depend on the config having a
                // "pages" array.
                if (jsonObject.has("pages")) {
                    JSONArray pagesArray = jsonObject.getJSONArray("pages");
                    for (int i = 0; i < pagesArray.length(); i++) {
                        JSONObject pageObj = pagesArray.getJSONObject(i);
                        if (pageObj.getLong("createdAt") <= Consts.serverTime) {
                            Pattern pattern = pageFromJson(pageObj, 1000000);
                            pattern.setAccessFlag(flagResolver.getPatternFlag(pattern));
                            pages.add(pattern);
                        }
                    }

                    if (Utils.hasExtraPages()) {
                        InputStream pickupsStream = context.getAssets().open("patch/pickups.json");
                        String str;
                        try {
                            str = IOUtils.toString(pickupsStream);
                        } finally {
                            IOUtils.closeQuietly(pickupsStream);
                        }
                        JSONArray jsonArray = new JSONArray(str);
                        // When extra pages exist, the pickup set is rebuilt from the asset file.
                        // This drops the saved style names and the ad or sub names gathered so
                        // far; gray pages processed later can still add names.
                        pickupNames.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Pattern pattern = pageFromJson(obj, 1000000);
                            // Asset pickups skip FlagResolver: "ad": true gives 4, anything else
                            // gives 1.
                            pattern.setAccessFlag(obj.optBoolean("ad", false) ? 4 : 1);
                            pages.add(pattern);
                            pickupNames.add(pattern.getName());
                        }
                    }
                }

                int grayPageCount = 0;
                String lastGrayPageKey = PrefsUtils.getStringValue(context, "LAST_GRAY_PAGE_DAY");
                // On the first load no day is stored yet, so today is saved and the count does not
                // grow on that day.
                if (TextUtils.isEmpty(lastGrayPageKey)) {
                    lastGrayPageKey = Consts.KEY_TODAY;
                    PrefsUtils.setStringValue(context, "LAST_GRAY_PAGE_DAY", lastGrayPageKey);
                }
                String[] split = Consts.KEY_TODAY.split("-");
                String[] split_ = lastGrayPageKey.split("-");
                // Compares year, then month, then day as integers, with unparsable parts read as
                // 0. Same year and month with the day one higher sets addGray, while a key earlier
                // than the stored one, such as after a clock change, leaves it false.
                int todayYear = Utils.parseIntegerSafely(split[0], 0);
                int lastYear = Utils.parseIntegerSafely(split_[0], 0);

                // One more gray page becomes available on each new day
                boolean addGray = false;
                if (todayYear > lastYear) {
                    addGray = true;
                } else if (lastYear == todayYear) {
                    int todayMonth = Utils.parseIntegerSafely(split[1], 0);
                    int lastMonth = Utils.parseIntegerSafely(split_[1], 0);
                    if (todayMonth > lastMonth) {
                        addGray = true;
                    } else if (lastMonth == todayMonth) {
                        int todayDay = Utils.parseIntegerSafely(split[2], 0);
                        int lastDay = Utils.parseIntegerSafely(split_[2], 0);
                        if (todayDay > lastDay) {
                            addGray = true;
                        }
                    }
                }
                // The count starts at 100 and grows by exactly one on each load that falls on a
                // later day than the stored one, however many days have passed.
                grayPageCount = PrefsUtils.getIntValue(context, "GRAY_PAGE_COUNT", 100);
                if (addGray) {
                    PrefsUtils.setStringValue(context, "LAST_GRAY_PAGE_DAY", Consts.KEY_TODAY);
                    grayPageCount ++;
                    PrefsUtils.setIntValue(context, "GRAY_PAGE_COUNT", grayPageCount);
                }

                if (jsonObject.has("grayscalefigures")) {
                    JSONArray pagesArray = jsonObject.getJSONArray("grayscalefigures");
                    List<Pattern> grays = new ArrayList<>();
                    for (int i = 0; i < pagesArray.length(); i++) {
                        // The cap counts array positions, not pages added, so entries skipped for
                        // a future createdAt still use up part of the allowance.
                        if (i >= grayPageCount) {
                            break;
                        }
                        JSONObject pageObj = pagesArray.getJSONObject(i);
                        if (pageObj.getLong("createdAt") <= Consts.serverTime) {
                            Pattern pattern = pageFromJson(pageObj, 1000002);
                            pattern.setAccessFlag(flagResolver.getPatternFlag(pattern));
                            pages.add(pattern);
                            grays.add(pattern);
                        }
                    }

                    // Added to pages but not to grays, so the random free selection below never
                    // picks it.
                    Pattern grayPageTry = pageGrayTry();
                    pages.add(grayPageTry);

                    if (Utils.hasExtraPages()) {
                        InputStream extraGrayStream = context.getAssets().open("patch/extra_gray.json");
                        String str;
                        try {
                            str = IOUtils.toString(extraGrayStream);
                        } finally {
                            IOUtils.closeQuietly(extraGrayStream);
                        }
                        JSONArray jsonArray = new JSONArray(str);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // Extra gray pages from assets keep the flag pageFromJson gave them
                            // (2, or 1 when allPageFree is set) instead of going through
                            // FlagResolver.
                            Pattern pattern = pageFromJson(obj, 1000002);
                            pages.add(pattern);
                            grays.add(pattern);
                        }
                    }

                    if (partPagesFree) {
                        // The seed is stored so the same pages are chosen on every load. Zero
                        // means no seed has been saved yet, so a random zero is replaced by 1.
                        int seed = PrefsUtils.getIntValue(context, "FREE_PAGE_SEED");
                        if (seed == 0) {
                            seed = new Random().nextInt();
                            if (seed == 0) seed = 1;
                            PrefsUtils.setIntValue(context, "FREE_PAGE_SEED", seed);
                        }
                        Random partFreePageRandom = new Random(seed);
                        int length = grays.size();
                        // Picks up to 40 distinct indices by repeated draws until the set is full.
                        // With 30 gray pages all 30 are chosen, 20 get flag 1 and 10 get flag 4;
                        // with no gray pages the loop never runs.
                        int freeNumber = Math.min(40, length);

                        Set<Integer> freeIndexs = new HashSet<>();
                        while (freeIndexs.size() < freeNumber) {
                            freeIndexs.add(partFreePageRandom.nextInt(length));
                        }

                        int count = 0;
                        // Which indices receive 1 and which receive 4 depends on the HashSet's
                        // iteration order, not on the order of drawing.
                        for (int freeIndex: freeIndexs) {
                            Pattern page = grays.get(freeIndex);
                            page.setAccessFlag(count++ < 20 ? 1 : 4);
                        }
                    }
                }

                List<Pattern> activityPages = new ArrayList<>();
                if (jsonObject.has("activities")) {
                    JSONArray activityArray = jsonObject.getJSONArray("activities");

                    for (int i = 0; i < activityArray.length(); i++) {
                        // Activity arrays are capped by the same gray page count as the gray
                        // pages.
                        if (i >= grayPageCount) {
                            break;
                        }
                        JSONObject activityObj = activityArray.getJSONObject(i);
                        if (activityObj.getLong("createdAt") <= Consts.serverTime) {
                            Pattern pattern = pageFromJson(activityObj, 1000000);
                            pattern.setAccessFlag(1);
                            pattern.setTags("event");
                            activityPages.add(pattern);
                        }
                    }

                    // Sorts newest first by createdAt, using comparisons rather than subtraction
                    // so large long values cannot overflow. Items with createdAt 300 and 100 come
                    // out as 300 then 100.
                    Collections.sort(activityPages, new Comparator<Pattern>() {
                        @Override
                        public int compare(Pattern lhs, Pattern rhs) {
                            return rhs.getCreatedAt() > lhs.getCreatedAt() ? 1 : (rhs.getCreatedAt() < lhs.getCreatedAt() ? -1 : 0);
                        }
                    });
                }

                // The second activity array is appended to the same list, then the combined list
                // is sorted again, newest first.
                if (jsonObject.has("activities2")) {
                    JSONArray activityArray = jsonObject.getJSONArray("activities2");

                    for (int i = 0; i < activityArray.length(); i++) {
                        if (i >= grayPageCount) {
                            break;
                        }
                        JSONObject activityObj = activityArray.getJSONObject(i);
                        if (activityObj.getLong("createdAt") <= Consts.serverTime) {
                            Pattern pattern = pageFromJson(activityObj, 1000000);
                            pattern.setAccessFlag(1);
                            pattern.setTags("event");
                            // Unlike pages from the first array, these activity pages are marked
                            // as having no SVG.
                            pattern.setHasSvg(false);
                            activityPages.add(pattern);
                        }
                    }

                    Collections.sort(activityPages, new Comparator<Pattern>() {
                        @Override
                        public int compare(Pattern lhs, Pattern rhs) {
                            return rhs.getCreatedAt() > lhs.getCreatedAt() ? 1 : (rhs.getCreatedAt() < lhs.getCreatedAt() ? -1 : 0);
                        }
                    });
                }

                Collections.sort(pages, new Comparator<Pattern>() {
                    @Override
                    public int compare(Pattern lhs, Pattern rhs) {
                        return rhs.getCreatedAt() > lhs.getCreatedAt() ? 1 : (rhs.getCreatedAt() < lhs.getCreatedAt() ? -1 : 0);
                    }
                });

                // Books with their patterns plus the standalone pages are written in one
                // transaction; the activity pages follow in a separate transaction with no books.
                initOrUpdateLocalRepo(patternsMap, pages);
                initOrUpdateLocalRepo(Collections.<Book, List<Pattern>>emptyMap(), activityPages);

                // Only an exact zero is replaced with the package version; this is what stops the
                // style draw from running again.
                if (localVersionCode == 0) {
                    PrefsUtils.setIntValue(context, "versionCode", versionCode);
                }
                PrefsUtils.setBooleanValue(context, "HAS_SHOW_STYLE_PREFER", true);

                Collections.sort(books, new BookComparator());

                // The trial gray page is offered only to subscribers. The break right after remove
                // leaves the loop before the iterator can see the changed list.
                if (!UserAgent.isSubscribe()) {
                    for (Pattern page : pages) {
                        if ("pic_try_pro_coloring".equals(page.getName())) {
                            pages.remove(page);
                            break;
                        }
                    }
                }

                mainData = new MainData();
                // Books are not part of MainData; the sorted list is handed to BookRepository
                // instead.
                mainData.books = Collections.emptyList();
                mainData.pages = pages;
                mainData.pickupPages = pickupNames;
                mainData.activityPages = activityPages;

                BookRepository.getInstance().setData(books);
                return mainData;
            }
        });
    }

    /**
     * Merges parsed entities into Realm inside one transaction. When the database holds no Book
     * rows, everything is copied in as-is; otherwise books are matched by id and patterns by
     * bookId and name. A RuntimeException cancels the transaction and is rethrown, and the Realm
     * instance is closed in every case.
     */
    public void initOrUpdateLocalRepo(Map<Book, List<Pattern>> bookPatterns, List<Pattern> pages) {
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.beginTransaction();
        // The empty-database branch copies without any lookup, so with an empty book map and no
        // stored books the given pages are inserted as they are.
        if (realm.where(Book.class).count() <= 0) {
            for (List<Pattern> patterns : bookPatterns.values()) {
                realm.copyToRealm(patterns);
            }
            realm.copyToRealm(pages);
            realm.copyToRealm(bookPatterns.keySet());
        } else {
            for (Map.Entry<Book, List<Pattern>> entry : bookPatterns.entrySet()) {
                Book book = entry.getKey();
                Book oldBook = realm.where(Book.class).equalTo("id", book.getId()).findFirst();
                if (oldBook == null) {
                    realm.copyToRealm(book);
                    realm.copyToRealm(entry.getValue());
                } else {
                    // A stored onlineUpdatedAt of zero or less marks a record from before this
                    // field was used: only the timestamp and tags are copied over, and the book's
                    // patterns are not checked.
                    if (oldBook.getOnlineUpdatedAt() <= 0) {
                        oldBook.setOnlineUpdatedAt(book.getUpdatedAt());
                        oldBook.setTags(book.getTags());
                    } else if (oldBook.getOnlineUpdatedAt() < book.getUpdatedAt()) {
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        // The old image URIs are evicted from the Fresco cache before being
                        // overwritten, so views stop showing the image kept under the previous
                        // address.
                        imagePipeline.evictFromCache(Uri.parse(oldBook.getCoverUri()));
                        oldBook.setName(book.getName());
                        oldBook.setCoverUri(book.getCoverUri());
                        oldBook.setUpdatedAt(book.getUpdatedAt());
                        oldBook.setCreatedAt(book.getCreatedAt());
                        oldBook.setSeriesName(book.getSeriesName());
                        oldBook.setAccessFlag(book.getAccessFlag());
                        oldBook.setBgUri(book.getBgUri());
                        oldBook.setBgLandUri(book.getBgLandUri());
                        oldBook.setTextAreaColor(book.getTextAreaColor());
                        oldBook.setBgColor(book.getBgColor());
                        oldBook.setTags(book.getTags());
                        oldBook.setOnlineUpdatedAt(book.getUpdatedAt());
                        for (Pattern pattern : bookPatterns.get(book)) {
                            Pattern oldPattern = realm.where(Pattern.class).equalTo("bookId", pattern.getBookId()).equalTo("name", pattern.getName()).findFirst();
                            if (oldPattern == null) {
                                Logs.i("add new Pattern " + pattern.getName());
                                realm.copyToRealm(pattern);
                            } else {
                                // Pattern records follow the same three cases as books: an unset
                                // time is migrated, a newer remote time updates the URIs, tags and
                                // timestamps, and an older remote time is only logged.
                                if (oldPattern.getOnlineUpdatedAt() <= 0) {
                                    oldPattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
                                    oldPattern.setTags(pattern.getTags());
                                    Logs.i("migrate db");
                                } else if (oldPattern.getOnlineUpdatedAt() < pattern.getUpdatedAt()) {
                                    Logs.i("update pattern " + pattern.getName());
                                    imagePipeline.evictFromCache(Uri.parse(oldPattern.getArtUri()));
                                    imagePipeline.evictFromCache(Uri.parse(oldPattern.getThumbUri()));
                                    imagePipeline.evictFromCache(Uri.parse(oldPattern.getIndexUri()));
                                    oldPattern.setThumbUri(pattern.getThumbUri());
                                    oldPattern.setArtUri(pattern.getArtUri());
                                    oldPattern.setIndexUri(pattern.getIndexUri());
                                    oldPattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
                                    oldPattern.setCreatedAt(pattern.getCreatedAt());
                                    oldPattern.setTags(pattern.getTags());
                                } else if (oldPattern.getOnlineUpdatedAt() > pattern.getUpdatedAt()) {
                                    Logs.w("book pattern local date > remote date " + pattern.getName() + " " + oldPattern.getOnlineUpdatedAt() + " " + pattern.getUpdatedAt());
                                }
                            }
                        }
                    }
                }
            }
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Standalone pages are matched and updated on every call whenever the database already
            // held books, independent of any book's timestamps.
            for (Pattern pattern : pages) {
                Pattern oldPattern1 = realm.where(Pattern.class).equalTo("bookId", pattern.getBookId()).equalTo("name", pattern.getName()).findFirst();
                if (oldPattern1 == null) {
                    Logs.i("add new Pattern " + pattern.getName());
                    realm.copyToRealm(pattern);
                } else {
                    if (oldPattern1.getOnlineUpdatedAt() <= 0) {
                        oldPattern1.setOnlineUpdatedAt(pattern.getUpdatedAt());
                        oldPattern1.setTags(pattern.getTags());
                        Logs.i("migrate db");
                    } else if (oldPattern1.getOnlineUpdatedAt() < pattern.getUpdatedAt()) {
                        Logs.i("update pattern " + pattern.getName());
                        imagePipeline.evictFromCache(Uri.parse(oldPattern1.getArtUri()));
                        imagePipeline.evictFromCache(Uri.parse(oldPattern1.getThumbUri()));
                        // Gray pages are built without an index URI, so it is evicted only when
                        // one is stored.
                        if (oldPattern1.getIndexUri() != null) {
                            imagePipeline.evictFromCache(Uri.parse(oldPattern1.getIndexUri()));
                        }
                        oldPattern1.setThumbUri(pattern.getThumbUri());
                        oldPattern1.setArtUri(pattern.getArtUri());
                        oldPattern1.setIndexUri(pattern.getIndexUri());
                        oldPattern1.setOnlineUpdatedAt(pattern.getUpdatedAt());
                        oldPattern1.setCreatedAt(pattern.getCreatedAt());
                        oldPattern1.setTags(pattern.getTags());
                    } else if (oldPattern1.getOnlineUpdatedAt() > pattern.getUpdatedAt()) {
                        Logs.w("page pattern local date > remote date " + pattern.getName() + " " + oldPattern1.getOnlineUpdatedAt() + " " + pattern.getUpdatedAt());
                    }
                }
            }
        }
        realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }

}
