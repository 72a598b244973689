/*
 * Builds the app's home content from a zipped JSON catalog fetched over HTTP, writes it into the
 * local Realm database and keeps the result in memory. loadMainData sets the app clock from the
 * server's Date header and saves the archive to a local file only when its last-modified time is
 * newer than the one stored in preferences. It then parses books, artists, pages, pickups,
 * grayscale figures and activities into Book and Pattern objects with access flags. The static
 * factories turn single JSON entries into model objects, and initOrUpdateLocalRepo inserts or
 * refreshes them in Realm. The finished HomeData stays in mainData, so later getAll calls skip the
 * network.
 */
package com.ixtafen.color.data.source.remote;

import logging.Logger2;

import app.model.HomeData;
import app.reactive.Observable2;
import app.repository.AllPatternsSource;
import app.repository.BookStore;
import sorting.BookSorter;
import app.util.AppConfig;
import app.util.AppHelper;

import prefs.PrefsUtil;

import observables.CachedSingle;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AtomicFile;

import androidx.annotation.NonNull;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteDataSource implements AllPatternsSource {
    /**
     * Zipped catalog whose first zip entry holds the JSON that loadMainData parses; the request
     * lets a cached response up to one hour old stand in for a new download.
     */
    static final String URL = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/resources%2Fincolor_0_9_9.json.zip?alt=media");
    private static final String LANG_URL = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/resources%2Flang.json.zip?alt=media");
    /**
     * Prefix for every relative art, index, thumb, banner and avatar path in the catalog; each
     * built URI also gets the suffix "?alt=media".
     */
    private static final String HOST = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/");
    /**
     * Created lazily by getInstance on first use; the constructor is private, so this is the only
     * way to get an instance.
     */
    private static RemoteDataSource INSTANCE;

    /**
     * Style keys into the catalog's "choice" object; on a first run one of them is picked at
     * random to choose the user's starting patterns.
     */
    private static final List<String> USER_SELECT_STYLES = new ArrayList<>();
    /**
     * Read by pageFromJson: while true, each non-gift page gets access flag 1. loadMainData sets
     * it to false whenever it saves a newer catalog.
     */
    private static boolean allPageFree;

    /**
     * Page names dropped from the "pages" and "pages2" arrays before any Pattern is built for
     * them.
     */
    private static final List<String> errorPatterns = Arrays.asList(
            "20200905-d,20200807-d,Abstract-Fish-08".split(","));

    /**
     * Set at the end of a successful loadMainData; once it is non-null, getAll returns it and
     * makes no request.
     */
    HomeData mainData;

    private RemoteDataSource() {

    }

    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Replaces the style list instead of adding to it; it only takes effect if called before a
     * load that counts as a first run.
     */
    public static void setUserSelectStyles(Collection<String> styles) {
        USER_SELECT_STYLES.clear();
        USER_SELECT_STYLES.addAll(styles);
    }

    @Override
    public Observable2 getAll() {
        if (mainData != null) {
            return new CachedSingle(mainData);
        }
        return Observable2.fromCallable(() -> loadMainData());
    }

    /** The body of getAll's callable, as BackgroundTask (kind 6) runs it. */
    public static HomeData fetch(RemoteDataSource source) throws Exception {
        return source.loadMainData();
    }

    /**
     * Exact, case-sensitive match against the fixed errorPatterns list.
     */
    public static boolean isErrorPattern(String name) {
        return errorPatterns.contains(name);
    }

    /**
     * Maps the first tag token of a page's "tags_" field to a theme name; pageFromJson keeps
     * tokens that are not listed here unchanged.
     */
    static final Map<String, String> tag2ThemeMap = new HashMap<>();

    static {
        tag2ThemeMap.put("plant", "Flower & Plant");
        tag2ThemeMap.put("culture", "Culture");
        tag2ThemeMap.put("scenery", "Landscape");
        tag2ThemeMap.put("manga", "Manga & Doodle");
        tag2ThemeMap.put("human", "People");
        tag2ThemeMap.put("animal", "Animals");
        tag2ThemeMap.put("bird", "Birds");
        tag2ThemeMap.put("butterfly", "Butterfly");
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
     * Synchronized so two concurrent loads cannot interleave their preference writes, file writes
     * and Realm transactions. Any JSON, I/O or HTTP failure is thrown to the caller, and in that
     * case mainData stays null.
     */
    private synchronized HomeData loadMainData() throws Exception {
        HomeData dataResult;
        //请求网络
        ArrayList<Pattern> pages;
        ArrayList<Book> books;
        final Context context = App.instance;
        // Names that get access flag 1 in books and artists: the catalog's "unlock_tag" list plus
        // the user's saved starting picks.
        final HashSet<String> unlockedPatterns = new HashSet<String>();
        {
            Request request = new Request.Builder()
                    .url(URL)
                    .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.HOURS).build())
                    .build();
            long t1 = System.currentTimeMillis();
            final int versionCode = PrefsUtil.getInt(context, 0, "versionCode");
            final int thisVersionCode = AppHelper.getVersionCode(context);
            // A stored versionCode of 0 or less marks a first run. It is only saved near the end
            // of this method, so a load that fails on a first run leaves the next load also
            // treated as a first run.
            final boolean firstRunForOnline = versionCode <= 0;
            Response response = AppConfig.httpClient.newCall(request)
                    .execute();
            long configLastModifiedTime = -1;
            // The server Date header, the first-start bookkeeping and the last-modified parse
            // share one try. A missing or badly formatted Date header skips all three and keeps
            // configLastModifiedTime at -1, so the saved archive is read instead of the new body.
            try {
                AppConfig.startTimeMillis = System.currentTimeMillis();
                String severTime = response.header("Date");
                DateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                long severTimeMillis = gmtFormat.parse(severTime).getTime();
                AppConfig.startTimeMillis = severTimeMillis;
                AppHelper.appStartElapsed = severTimeMillis;
                AppConfig.serverTimeSynced = true;
                // This system property switches the app clock back to device time after a
                // successful server-time sync.
                if (AppHelper.isSystemPropertyTrue("debug.ixtafen.uselocaltime")) {
                    AppConfig.startTimeMillis = System.currentTimeMillis();
                    AppHelper.appStartElapsed = AppConfig.startTimeMillis;
                }
                String configLastModifiedTimeStr = response.header("last-modified");

                long oldFirstStartServerTime = PrefsUtil.getLong(0L, "FIRST_START_SERVER_TIME", context);
                // Records the first-start server time once. If the LAST_UNLOCK_GIFT count is above
                // 1, the time is moved back by half that count, rounded up, in days. For example,
                // a count of 5 gives ceil(2.5) = 3 days before the server date.
                if (oldFirstStartServerTime <= 0) {
                    int lastUnlockGift = PrefsUtil.getInt(context, 1, "LAST_UNLOCK_GIFT");
                    if (lastUnlockGift > 1) {
                        Calendar firstStartDateCal = Calendar.getInstance();
                        firstStartDateCal.setTime(new Date(severTimeMillis));

                        int minusDays = (int) Math.ceil(lastUnlockGift / 2.0);
                        firstStartDateCal.add(Calendar.DAY_OF_YEAR, -minusDays);


                        oldFirstStartServerTime =
                                firstStartDateCal.getTimeInMillis();
                        PrefsUtil.putLong(oldFirstStartServerTime, "FIRST_START_SERVER_TIME", context);
                    } else {
                        PrefsUtil.putLong(AppConfig.startTimeMillis, "FIRST_START_SERVER_TIME", context);
                    }
                }


                configLastModifiedTime = gmtFormat
                        .parse(configLastModifiedTimeStr).getTime();
                Logger2.info("serverTime: " + severTime + ", localTime: " + new Date() + ", configLastModified: " + new Date(configLastModifiedTime));
            } catch (Exception e) {
                e.printStackTrace();

                // Falls back to device time, so currentServerTime below and the createdAt filters
                // still have a clock to work from.
                AppConfig.startTimeMillis = System.currentTimeMillis();
                Logger2.error("serverTime error " + e.getClass().getName() + " " + e.getMessage());
            }

            // Items whose createdAt is later than this time are skipped in every array below, so
            // catalog entries scheduled for the future stay hidden until the clock passes them.
            long currentServerTime = AppConfig.startTimeMillis;
            AppConfig.bootRealtime = SystemClock.elapsedRealtime();

            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(currentServerTime);
            // The day key is written as yyyy-MM-dd in the default time zone and locale; the
            // grayscale day comparison below splits it on "-".
            AppConfig.todayKey = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
            Logger2.info("today key " + AppConfig.todayKey);

            // The saved timestamp defaults to 0, so a missing last-modified header (-1) never
            // triggers a write.
            long lastConfigLastModified = PrefsUtil.getLong(0, "config2LastModifiedTime", context);
            AtomicFile file2 = new AtomicFile(new File(context.getFilesDir(), "online2"));

            // The body is copied only when the server copy is newer. AtomicFile keeps the old file
            // if the copy fails: failWrite restores it, and the response is closed before the
            // exception is rethrown.
            if (configLastModifiedTime > lastConfigLastModified) {
                FileOutputStream fos = file2.startWrite();
                try {
                    IOUtils.copy(response.body().byteStream(), fos);
                } catch (Exception e) {
                    file2.failWrite(fos);
                    response.close();
                    throw e;
                }
                file2.finishWrite(fos);
                IOUtils.closeQuietly(fos);

                PrefsUtil.putLong(configLastModifiedTime, "config2LastModifiedTime", context);
                float[] defaultPossibilities = AppHelper.defaultPossibilities;
                allPageFree = false;
            }
            // Closing here also frees the connection when the body was never read because the
            // saved copy was up to date.
            response.close();
            String debugMsg = configLastModifiedTime > lastConfigLastModified ? "config renew" : "config from cache";
            Logger2.info(debugMsg);

            float[] defaultPossibilities = AppHelper.defaultPossibilities;
            InputStream inputStream = file2.openRead();
            ZipInputStream zis = new ZipInputStream(inputStream);
            String json;
            try {
                // Only the first zip entry is read; any other entries in the archive are ignored.
                zis.getNextEntry();
                json = IOUtils.toString(zis);
            } finally {
                IOUtils.closeQuietly(zis);
            }
            Logger2.info("request elapse " + (System.currentTimeMillis() - t1));
            t1 = System.currentTimeMillis();
            JSONObject removeJson = new JSONObject(json);
            Logger2.info("json parse elapse " + (System.currentTimeMillis() - t1));

            JSONArray removeArray;

            removeArray = removeJson.optJSONArray("unlock_tag");
            for (int i = 0; removeArray != null && i < removeArray.length(); i++) {
                unlockedPatterns.add(removeArray.getString(i));
            }
            JSONObject choiceJson = removeJson.optJSONObject("choice");
            HashSet<String> userSelPatterns = new HashSet<>();
            {
                // On a first run with styles set, a random style's pattern list from "choice" is
                // saved under USER_SLECTS. On later runs, the saved set is read back unchanged.
                if (firstRunForOnline && !USER_SELECT_STYLES.isEmpty()) {
                    String selType = USER_SELECT_STYLES.get(new Random().nextInt(USER_SELECT_STYLES.size()));
                    JSONArray selPatternsArr = choiceJson.getJSONArray(selType);
                    HashSet<String> selPatterns = new HashSet<>();
                    for (int i = 0; i < selPatternsArr.length(); i++) {
                        selPatterns.add(selPatternsArr.getString(i));
                    }
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putStringSet("USER_SLECTS", selPatterns).apply();
                }
                unlockedPatterns.addAll(PreferenceManager.getDefaultSharedPreferences(context)
                        .getStringSet("USER_SLECTS", new HashSet<String>()));
                userSelPatterns.addAll(PreferenceManager.getDefaultSharedPreferences(context)
                        .getStringSet("USER_SLECTS", new HashSet<String>()));
            }

            // The "ad" and "sub" lists of "choice" are required; getJSONArray throws if either is
            // missing, and the load then fails.
            JSONArray adPatternsArr = choiceJson.getJSONArray("ad");
            HashSet<String> adPatterns = new HashSet<>();
            for (int i = 0; i < adPatternsArr.length(); i++) {
                adPatterns.add(adPatternsArr.getString(i));
            }
            JSONArray subPatternsArr = choiceJson.getJSONArray("sub");
            HashSet<String> subPatterns = new HashSet<>();
            for (int i = 0; i < subPatternsArr.length(); i++) {
                subPatterns.add(subPatternsArr.getString(i));
            }

            books = new ArrayList<>();
            final Map<Book, List<Pattern>> bookPairs = new HashMap<>();
            JSONArray booksJ = removeJson.getJSONArray("books");

            // Books and artists are parsed the same way. Each catalog pattern gets flag 1 if its
            // name is in unlockedPatterns and 2 otherwise, and is kept with its Book for the Realm
            // merge.
            for (int i = 0; i < booksJ.length(); i++) {
                JSONObject jsonObject = booksJ.getJSONObject(i);
                long itemCreatedAt = jsonObject.getLong("createdAt");
                if (itemCreatedAt > currentServerTime) {
                    continue;
                }
                Book bookItem = bookFromJson(jsonObject);
                books.add(bookItem);
                JSONArray patternArray = jsonObject.getJSONArray("patterns");
                ArrayList<Pattern> patterns1 = new ArrayList<>();
                for (int j = 0; j < patternArray.length(); j++) {
                    Pattern pattern = patternFromJson(patternArray.getJSONObject(j), bookItem);
                    pattern.setAccessFlag(
                            unlockedPatterns.contains(pattern.getName()) ? 1 : 2);
                    patterns1.add(pattern);
                }
                bookPairs.put(bookItem, patterns1);
            }
            JSONArray artsJ = removeJson.getJSONArray("artists");

            for (int i = 0; i < artsJ.length(); i++) {
                JSONObject jsonObject = artsJ.getJSONObject(i);
                long itemCreatedAt = jsonObject.getLong("createdAt");
                if (itemCreatedAt > currentServerTime) {
                    continue;
                }
                Book bookItem = bookFromJson(jsonObject);
                books.add(bookItem);
                JSONArray patternArray = jsonObject.getJSONArray("patterns");
                ArrayList<Pattern> patterns1 = new ArrayList<>();
                for (int j = 0; j < patternArray.length(); j++) {
                    Pattern pattern = patternFromJson(patternArray.getJSONObject(j), bookItem);
                    pattern.setAccessFlag(
                            unlockedPatterns.contains(pattern.getName()) ? 1 : 2);
                    patterns1.add(pattern);
                }
                bookPairs.put(bookItem, patterns1);
            }


            pages = new ArrayList<Pattern>();


            // Flags for "pages", "pages2" and the kept grayscale figures come from this resolver,
            // built over the unlocked, ad, user-picked and subscription name sets.
            final PatternAccessResolver accessResolver = new PatternAccessResolver(this, unlockedPatterns,
                    adPatterns, userSelPatterns, subPatterns, true);
            {
                // The bundled pickups asset and the remote "pickups" array are only read when the
                // catalog has a "pages" array.
                if (removeJson.has("pages")) {
                    JSONArray array = removeJson.getJSONArray("pages");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        long itemCreatedAt = item.getLong("createdAt");
                        if (itemCreatedAt > currentServerTime) {
                            continue;
                        }
                        if (isErrorPattern(item.getString("name"))) {
                            continue;
                        }
                        Pattern page = RemoteDataSource.pageFromJson(item, 1000000);
                        page.setAccessFlag(accessResolver.getPatternFlag(page));
                        pages.add(page);
                    }

                    defaultPossibilities = AppHelper.defaultPossibilities;

                    // The bundled pickups are always shown, with no createdAt filter. Their "ad"
                    // field chooses flag 4 over 1.
                    InputStream patchStream = context.getAssets().open("patch/pickups.json");
                    String patchJson = IOUtils.toString(patchStream);
                    IOUtils.closeQuietly(patchStream);
                    JSONArray pickupsJ = new JSONArray(patchJson);
                    // From here userSelPatterns holds the pickup page names, which become
                    // HomeData.pickupPages, rather than the saved starting picks.
                    userSelPatterns.clear();
                    for (int i = 0; i < pickupsJ.length(); i++) {
                        JSONObject item = pickupsJ.getJSONObject(i);
                        Pattern page = RemoteDataSource.pageFromJson(item, 1000000);
                        page.setAccessFlag(item.optBoolean("ad", false) ? 4 : 1);
                        pages.add(page);
                        userSelPatterns.add(page.getName());
                    }
                    // Remote pickups follow the same rules as the bundled ones but are also
                    // filtered by createdAt against server time.
                    if (removeJson.has("pickups")) {
                        JSONArray pickupsRemoteJ = removeJson.getJSONArray("pickups");
                        for (int i = 0; i < pickupsRemoteJ.length(); i++) {
                            JSONObject item = pickupsRemoteJ.getJSONObject(i);
                            long itemCreatedAt = item.getLong("createdAt");
                            if (itemCreatedAt > currentServerTime) {
                                continue;
                            }
                            Pattern page = RemoteDataSource.pageFromJson(item, 1000000);
                            page.setAccessFlag(item.optBoolean("ad", false) ? 4 : 1);
                            pages.add(page);
                            userSelPatterns.add(page.getName());
                        }
                    }
                }

                // Parsed like "pages" but without the pickups step; both use book id 1000000.
                if (removeJson.has("pages2")) {
                    JSONArray array = removeJson.getJSONArray("pages2");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        long itemCreatedAt = item.getLong("createdAt");
                        if (itemCreatedAt > currentServerTime) {
                            continue;
                        }
                        if (isErrorPattern(item.getString("name"))) {
                            continue;
                        }
                        Pattern page = RemoteDataSource.pageFromJson(item, 1000000);
                        page.setAccessFlag(accessResolver.getPatternFlag(page));
                        pages.add(page);
                    }
                }


            }

            int grayPageCount;
            // An empty stored day is replaced by today's key, so the comparison below sees equal
            // dates on the first run.
            String grayDate = PrefsUtil.getString(context, "LAST_GRAY_PAGE_DAY", "");
            if (TextUtils.isEmpty(grayDate)) {
                PrefsUtil.putString(context, "LAST_GRAY_PAGE_DAY", AppConfig.todayKey);
                grayDate = AppConfig.todayKey;
            }
            String[] newKeyArray = AppConfig.todayKey.split("-");
            String[] lastKeyArrays = grayDate.split("-");
            boolean gray = false;
            // unparseable date parts count as 0
            int dy = 0;
            try {
                dy = Integer.parseInt(newKeyArray[0]);
            } catch (NumberFormatException ignored) {
            }
            int ly = 0;
            try {
                ly = Integer.parseInt(lastKeyArrays[0]);
            } catch (NumberFormatException ignored) {
            }
            // The keys are compared year, then month, then day. gray is set only when the stored
            // key's part is greater at the first part that differs.
            if (ly > dy) {
                gray = true;
            } else if (dy == ly) {
                int dm = 0;
                try {
                    dm = Integer.parseInt(newKeyArray[1]);
                } catch (NumberFormatException ignored) {
                }
                int lm = 0;
                try {
                    lm = Integer.parseInt(lastKeyArrays[1]);
                } catch (NumberFormatException ignored) {
                }
                if (lm > dm) {
                    gray = true;
                } else if (dm == lm) {
                    int dd = 0;
                    try {
                        dd = Integer.parseInt(newKeyArray[2]);
                    } catch (NumberFormatException ignored) {
                    }
                    int ld = 0;
                    try {
                        ld = Integer.parseInt(lastKeyArrays[2]);
                    } catch (NumberFormatException ignored) {
                    }
                    if (ld > dd) {
                        gray = true;
                    }
                }
            }

            // The count starts at 100 when nothing is stored. It caps how many leading entries of
            // "grayscalefigures", "activities" and "activities2" are read, and it grows by one
            // each time gray is set.
            grayPageCount = PrefsUtil.getInt(context, 100, "GRAY_PAGE_COUNT");
            if (gray) {
                PrefsUtil.putString(context, "LAST_GRAY_PAGE_DAY", AppConfig.todayKey);
                grayPageCount++;
                PrefsUtil.putInt(context, grayPageCount, "GRAY_PAGE_COUNT");
            }
            {
                if (removeJson.has("grayscalefigures")) {
                    JSONArray array = removeJson.getJSONArray("grayscalefigures");
                    ArrayList<Pattern> freePageList = new ArrayList<Pattern>();
                    for (int i = 0; i < array.length(); i++) {
                        // The cap counts array positions, so entries skipped for a future
                        // createdAt still use up slots.
                        if (i >= grayPageCount) {
                            break;
                        }
                        JSONObject item = array.getJSONObject(i);
                        long itemCreatedAt = item.getLong("createdAt");
                        if (itemCreatedAt > currentServerTime) {
                            continue;
                        }
                        Pattern page = RemoteDataSource.pageFromJson(item, 1000002);
                        page.setAccessFlag(accessResolver.getPatternFlag(page));
                        pages.add(page);
                        freePageList.add(page);
                    }

                    // The sample pro-coloring page is added with the grayscale set but not to
                    // freePageList; it is removed again below for users without a subscription.
                    pages.add(pageGrayTry());

                    defaultPossibilities = AppHelper.defaultPossibilities;

                    InputStream patchStream = context.getAssets().open("patch/extra_gray.json");
                    String patchJson = IOUtils.toString(patchStream);
                    IOUtils.closeQuietly(patchStream);
                    JSONArray pickupsJ = new JSONArray(patchJson);
                    for (int i = 0; i < pickupsJ.length(); i++) {
                        JSONObject item = pickupsJ.getJSONObject(i);
                        // The bundled extra grayscale pages keep pageFromJson's default flag until
                        // the random pick below may change it.
                        Pattern page = RemoteDataSource.pageFromJson(item, 1000002);
                        pages.add(page);
                        freePageList.add(page);
                    }

                    // The seed is stored once and never 0, because 0 means "not stored yet". This
                    // gives the same pick of free pages on every launch.
                    int seed = PrefsUtil.getInt(context, 0, "FREE_PAGE_SEED");
                    if (seed == 0) {
                        Random random = new Random();
                        seed = random.nextInt();
                        if (seed == 0) {
                            seed = 1;
                        }
                        PrefsUtil.putInt(context, seed, "FREE_PAGE_SEED");
                    }
                    Random random = new Random(seed);
                    // Picks min(40, list size) distinct indexes; the loop ends because this count
                    // never exceeds the list size. The first 20 indexes in the set's iteration
                    // order get flag 1 and the rest get 4. For example, with 30 pages all 30 are
                    // picked, 20 get flag 1 and 10 get flag 4; pages that are not picked keep
                    // their earlier flag.
                    int free = Math.min(40, freePageList.size());
                    HashSet<Integer> selectIndexes = new HashSet<>();
                    // An empty freePageList gives free = 0, so nextInt is never called with a
                    // bound of 0.
                    while (selectIndexes.size() < free) {
                        selectIndexes.add(random.nextInt(freePageList.size()));
                    }
                    int freeSelection = 20;
                    int i = 0;
                    for (Integer index : selectIndexes) {
                        Pattern pattern = freePageList.get(index);

                        pattern.setAccessFlag(i++ < freeSelection ? 1 : 4);
                    }
                }
            }

            ArrayList<Pattern> activities = new ArrayList<Pattern>();
            if (removeJson.has("activities")) {
                JSONArray array = removeJson.getJSONArray("activities");
                for (int i = 0; i < array.length(); i++) {
                    if (i >= grayPageCount) {
                        break;
                    }
                    JSONObject item = array.getJSONObject(i);
                    long itemCreatedAt = item.getLong("createdAt");
                    if (itemCreatedAt > currentServerTime) {
                        continue;
                    }
                    Pattern page = RemoteDataSource.pageFromJson(item, 1000000);
                    // Activities are always unlocked and tagged "event"; they go into their own
                    // list and a separate Realm pass instead of pages.
                    page.setAccessFlag(1);
                    page.setTags("event");
                    activities.add(page);
                }
                // newest first
                Collections.sort(activities, (left, right) -> right.getCreatedAt() > left.getCreatedAt() ? 1
                        : right.getCreatedAt() < left.getCreatedAt() ? -1 : 0);
            }


            if (removeJson.has("activities2")) {
                JSONArray array = removeJson.getJSONArray("activities2");
                for (int i = 0; i < array.length(); i++) {
                    if (i >= grayPageCount) {
                        break;
                    }
                    JSONObject item = array.getJSONObject(i);
                    long itemCreatedAt = item.getLong("createdAt");
                    if (itemCreatedAt > currentServerTime) {
                        continue;
                    }
                    Pattern page = RemoteDataSource.pageFromJson(item, 1000000);
                    page.setAccessFlag(1);
                    page.setTags("event");
                    page.setHasSvg(false);
                    activities.add(page);
                }
                // Sorting again after appending "activities2" keeps the merged list newest first.
                Collections.sort(activities, (left, right) -> right.getCreatedAt() > left.getCreatedAt() ? 1
                        : right.getCreatedAt() < left.getCreatedAt() ? -1 : 0);
            }

            // Pages are stored and returned newest first.
            Collections.sort(pages, (left, right) -> Long.compare(right.getCreatedAt(), left.getCreatedAt()));

            // Books and pages are merged first. The activities pass gets an empty book map, so it
            // only adds or updates Pattern rows; if Book is still empty, it copies them in bulk.
            initOrUpdateLocalRepo(bookPairs, pages);
            initOrUpdateLocalRepo(Collections.<Book, List<Pattern>>emptyMap(), activities);

            if (versionCode == 0) {
                //save version code
                PrefsUtil.putInt(context, thisVersionCode, "versionCode");
            }

            // Only the list handed to BookStore is sorted; HomeData gets an empty book list.
            Collections.sort(books, new BookSorter(10));
            // The sample page was already written to Realm above; here it is only left out of the
            // returned list for users without a subscription.
            if (!UserSession.isSubscribedGlobally()) {
                for (Iterator<Pattern> iterator = pages.iterator(); iterator.hasNext(); ) {
                    Pattern next = iterator.next();
                    if ("pic_try_pro_coloring".equals(next.getName())) {
                        iterator.remove();
                        break;
                    }
                }
            }

            // Assigning mainData only after everything above succeeded means a failed load leaves
            // getAll trying the network again next time.
            dataResult = mainData = new HomeData();
            dataResult.books = Collections.emptyList();
            dataResult.pages = pages;
            dataResult.pickupPages = userSelPatterns;
            dataResult.activityPages = activities;
        }
        BookStore.getInstance().setData(books);
        return dataResult;
    }

    @NonNull
    public static Book bookFromJson(JSONObject jsonObject) throws JSONException {
        Book bookItem = new Book();
        String artist = jsonObject.optString("artist");
        boolean isArtistBook = !TextUtils.isEmpty(artist);
        bookItem.setId(jsonObject.getInt("id") + 100000);
        bookItem.setName(jsonObject.getString("name"));
        if (isArtistBook) {
            bookItem.setAuthor(artist);
            bookItem.setCoverUri(HOST + jsonObject.getString("banner") + "?alt=media");
            bookItem.setBgUri(HOST + jsonObject.getString("avatar") + "?alt=media");
            bookItem.setBgLandUri(jsonObject.optString("dest"));
        } else {
            // The cover URI is built from the last "%2F"-separated segment of "cover" with
            // "-cover" removed. For example, "x%2Fcovers%2Fspring-cover.png" gives HOST +
            // "resources%2Fbanner%2Fspring.png?alt=media".
            String coverUri = jsonObject.getString("cover");
            String[] split = coverUri.split("%2F");
            coverUri = HOST + "resources%2Fbanner%2F" + split[split.length - 1].replace("-cover", "")
                    + "?alt=media";
            bookItem.setCoverUri(coverUri);
        }
        bookItem.setCreatedAt(jsonObject.getLong("createdAt"));
        bookItem.setUpdatedAt(jsonObject.getLong("updatedAt"));
        bookItem.setOnlineUpdatedAt(bookItem.getUpdatedAt());
        // Both seriesName and seriesId come from the same "seriesId" field; getInt throws if it is
        // missing or not numeric.
        bookItem.setSeriesName(jsonObject.optString("seriesId"));
        bookItem.setAccessFlag(isArtistBook ? 2L : jsonObject.getLong("accessFlag"));
        bookItem.setSeriesId(jsonObject.getInt("seriesId"));
        String tags = !isArtistBook ?  jsonObject.optString("tags") : "artist";
        bookItem.setTags(tags);
        bookItem.setVersion(2);
        return bookItem;
    }

    @NonNull
    public static Pattern pageFromJson(JSONObject page, int bookId) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        // optInt gives 0 for a missing or non-numeric gifttag, so only a positive number moves the
        // page into book 1000001. Only gifttag "1" unlocks it (flag 1); other values get flag 2.
        boolean isLimit = page.optInt("gifttag") > 0;
        pattern.setBookId(isLimit ? 1000001 : bookId);
        pattern.setName(page.getString("name"));
        pattern.setArtUri(HOST + page.getString("art") + "?alt=media");
        if (bookId != 1000002) {
            pattern.setIndexUri(HOST + page.getString("idx") + "?alt=media");
        }
        pattern.setThumbUri(HOST + page.getString("thumb") + "?alt=media");
        pattern.setCreatedAt(page.getLong("createdAt"));
        pattern.setUpdatedAt(page.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setAccessFlag(2);
        pattern.setVersion(2);
        if (isLimit) {
            String gifttag = page.getString("gifttag");
            pattern.setTags(gifttag);
            pattern.setAccessFlag("1".equals(gifttag) ? 1 : 2);
        } else if (bookId == 1000002) {
            pattern.setTags("gray");
        } else {
            // Only the first comma-separated tag counts, cut at "(" and mapped through
            // tag2ThemeMap. For example, "scenery(3),sea" becomes "Landscape", and "robot" stays
            // "robot".
            String tags = page.optString("tags_");
            if (!TextUtils.isEmpty(tags)) {
                String[] tagSet = tags.split(",");
                String tag = tagSet[0];
                String[] split = tag.split("\\(");
                tag = split[0];
                pattern.setTags(RemoteDataSource.tag2ThemeMap.containsKey(tag) ?
                        RemoteDataSource.tag2ThemeMap.get(tag) : tag);
            }
        }
        // Gift pages keep their gifttag-based flag even when allPageFree is true.
        if (!isLimit && allPageFree) {
            pattern.setAccessFlag(1);
        }
        // The aspect ratio is read from the "ration" key and defaults to 1. The negated test also
        // sends NaN, 0 and negative values to 1, because every comparison with NaN is false.
        float ratio = (float) page.optDouble("ration", 1.0);
        if (!(ratio > 0)) {
            ratio = 1f;
        }
        pattern.setRatio(ratio);
        pattern.setHasSvg(bookId != 1000002);
        return pattern;
    }

    @NonNull
    public static Pattern patternFromJson(JSONObject jsonObject, Book book) throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        pattern.setName(jsonObject.getString("name"));
        pattern.setBookId(book.getId());
        pattern.setArtUri(HOST + jsonObject.getString("art") + "?alt=media");
        pattern.setIndexUri(HOST + jsonObject.getString("idx") + "?alt=media");
        pattern.setThumbUri(HOST + jsonObject.getString("thumb") + "?alt=media");
        pattern.setCreatedAt(jsonObject.getLong("createdAt"));
        pattern.setUpdatedAt(jsonObject.getLong("updatedAt"));
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setVersion(2);
        float ratio = (float) jsonObject.optDouble("ration", 1.0);
        if (!(ratio > 0)) {
            ratio = 1f;
        }
        pattern.setRatio(ratio);
        pattern.setHasSvg(true);
        return pattern;
    }

    @NonNull
    public static Pattern pageGrayTry() throws JSONException {
        Pattern pattern = new Pattern();
        pattern.setUid(UUID.randomUUID().toString());
        int bookId = 1000002;
        pattern.setBookId(bookId);
        pattern.setName("pic_try_pro_coloring");
        pattern.setArtUri("asset:/img/pic_try_pro_coloring.jpg");
        pattern.setThumbUri("asset:/img/pic_try_pro_coloring_thumb.jpg");
        pattern.setCreatedAt(1634540291253L);
        pattern.setUpdatedAt(1634540291253L);
        pattern.setOnlineUpdatedAt(pattern.getUpdatedAt());
        pattern.setVersion(2);
        pattern.setTags("gray");
        pattern.setRatio(1f);
        pattern.setHasSvg(false);
        pattern.setAccessFlag(1);
        return pattern;
    }

    /**
     * Everything runs in one transaction, and a RuntimeException cancels it before being rethrown,
     * so a failed merge leaves the database as it was. The Realm instance is closed in every case.
     */
    public void initOrUpdateLocalRepo(Map<Book, List<Pattern>> bookPairs, List<Pattern> pages) {
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.beginTransaction();
        // An empty Book table means a fresh database: everything is copied in bulk with no
        // lookups.
        if (realm.where(Book.class).count() <= 0) {
            for (Map.Entry<Book, List<Pattern>> next : bookPairs.entrySet()) {
                realm.copyToRealm(next.getValue());
            }
            realm.copyToRealm(pages);
            realm.copyToRealm(bookPairs.keySet());
        } else {
            // Books are matched by id. Missing books are inserted with their patterns. Rows with
            // no online timestamp only get that timestamp and tags, and rows older than the
            // catalog get every field refreshed and their patterns merged.
            for (Map.Entry<Book, List<Pattern>> next : bookPairs.entrySet()) {
                Book book = next.getKey();
                RealmQuery<Book> bookQuery = realm.where(Book.class);
                bookQuery.equalTo("id", book.getId());
                Book bookRealm = bookQuery.findFirst();
                if (bookRealm == null) {
                    realm.copyToRealm(book);
                    realm.copyToRealm(next.getValue());
                } else if (bookRealm.getOnlineUpdatedAt() <= 0) {
                    bookRealm.setOnlineUpdatedAt(book.getUpdatedAt());
                    bookRealm.setTags(book.getTags());
                } else if (bookRealm.getOnlineUpdatedAt() < book.getUpdatedAt()) {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // The old cover is evicted from the image cache before the URI changes;
                    // otherwise the stale image could still be shown for a reused URI.
                    imagePipeline.evictFromCache(Uri.parse(bookRealm.getCoverUri()));
                    bookRealm.setName(book.getName());
                    bookRealm.setCoverUri(book.getCoverUri());
                    bookRealm.setUpdatedAt(book.getUpdatedAt());
                    bookRealm.setCreatedAt(book.getCreatedAt());
                    bookRealm.setSeriesName(book.getSeriesName());
                    bookRealm.setAccessFlag(book.getAccessFlag());
                    bookRealm.setBgUri(book.getBgUri());
                    bookRealm.setBgLandUri(book.getBgLandUri());
                    bookRealm.setTextAreaColor(book.getTextAreaColor());
                    bookRealm.setBgColor(book.getBgColor());
                    bookRealm.setTags(book.getTags());
                    bookRealm.setOnlineUpdatedAt(book.getUpdatedAt());
                    List<Pattern> value = bookPairs.get(book);
                    for (Pattern nextPattern : value) {
                        RealmQuery<Pattern> patternQuery = realm.where(Pattern.class);
                        // Patterns are matched on book id and name, since their uids are new each
                        // load.
                        patternQuery.equalTo("bookId", nextPattern.getBookId());
                        patternQuery.equalTo("name", nextPattern.getName());
                        Pattern patternRealm = patternQuery.findFirst();
                        if (patternRealm == null) {
                            Logger2.info("add new Pattern " + nextPattern.getName());
                            realm.copyToRealm(nextPattern);
                        } else if (patternRealm.getOnlineUpdatedAt() <= 0) {
                            patternRealm.setOnlineUpdatedAt(nextPattern.getUpdatedAt());
                            patternRealm.setTags(nextPattern.getTags());
                            Logger2.info("migrate db");
                        } else if (patternRealm.getOnlineUpdatedAt() < nextPattern.getUpdatedAt()) {
                            Logger2.info("update pattern " + nextPattern.getName());
                            imagePipeline.evictFromCache(Uri.parse(patternRealm.getArtUri()));
                            imagePipeline.evictFromCache(Uri.parse(patternRealm.getThumbUri()));
                            imagePipeline.evictFromCache(Uri.parse(patternRealm.getIndexUri()));
                            patternRealm.setThumbUri(nextPattern.getThumbUri());
                            patternRealm.setArtUri(nextPattern.getArtUri());
                            patternRealm.setIndexUri(nextPattern.getIndexUri());
                            patternRealm.setOnlineUpdatedAt(nextPattern.getUpdatedAt());
                            patternRealm.setCreatedAt(nextPattern.getCreatedAt());
                            patternRealm.setTags(nextPattern.getTags());
                        } else if (patternRealm.getOnlineUpdatedAt() > nextPattern.getUpdatedAt()) {
                            // A local copy newer than the catalog is only logged and left
                            // unchanged.
                            Logger2.warn("book pattern local date > remote date " + nextPattern.getName()
                                    + " " + patternRealm.getOnlineUpdatedAt() + " " + nextPattern.getUpdatedAt());
                        }
                    }
                }
            }

            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            for (Pattern nextPattern : pages) {
                RealmQuery<Pattern> patternQuery = realm.where(Pattern.class);
                patternQuery.equalTo("bookId", nextPattern.getBookId());
                patternQuery.equalTo("name", nextPattern.getName());
                Pattern patternRealm = patternQuery.findFirst();
                if (patternRealm == null) {
                    Logger2.info("add new Pattern " + nextPattern.getName());
                    realm.copyToRealm(nextPattern);
                } else if (patternRealm.getOnlineUpdatedAt() <= 0 && nextPattern.getUpdatedAt() > 0) {
                    patternRealm.setOnlineUpdatedAt(nextPattern.getUpdatedAt());
                    patternRealm.setTags(nextPattern.getTags());
                    Logger2.info("migrate db");
                } else if (patternRealm.getOnlineUpdatedAt() < nextPattern.getUpdatedAt()) {
                    Logger2.info("update pattern " + nextPattern.getName());
                    imagePipeline.evictFromCache(Uri.parse(patternRealm.getArtUri()));
                    imagePipeline.evictFromCache(Uri.parse(patternRealm.getThumbUri()));
                    // Grayscale pages have no index URI, so eviction is skipped when it is null.
                    if (patternRealm.getIndexUri() != null) {
                        imagePipeline.evictFromCache(Uri.parse(patternRealm.getIndexUri()));
                    }
                    patternRealm.setThumbUri(nextPattern.getThumbUri());
                    patternRealm.setArtUri(nextPattern.getArtUri());
                    patternRealm.setIndexUri(nextPattern.getIndexUri());
                    patternRealm.setOnlineUpdatedAt(nextPattern.getUpdatedAt());
                    patternRealm.setCreatedAt(nextPattern.getCreatedAt());
                    patternRealm.setTags(nextPattern.getTags());
                } else if (patternRealm.getOnlineUpdatedAt() > nextPattern.getUpdatedAt()) {
                    Logger2.warn("page pattern local date > remote date " + nextPattern.getName()
                            + " " + patternRealm.getOnlineUpdatedAt() + " " + nextPattern.getUpdatedAt());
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
