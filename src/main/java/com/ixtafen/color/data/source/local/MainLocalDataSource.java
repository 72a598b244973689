/*
 * Loads the bundled color.json asset into Realm once per install, behind the "localRepoInit"
 * preference flag. It then serves a MainData of detached, sorted books plus top banners parsed
 * from the same asset. getAll runs initLocalRepo first and the query step after it through
 * concatMap, then caches the result in mainData so later calls skip Realm entirely. initLocalRepo
 * parses books and patterns into a map that initOrUpdateLocalRepo merges in one transaction. A
 * book or pattern already stored is overwritten only when the asset's updatedAt is newer.
 */
package com.ixtafen.color.data.source.local;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import com.ixtafen.color.App;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.MainData;
import com.ixtafen.color.data.MainTopBanner;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.BookRepository;
import com.ixtafen.color.data.source.MainDataSource;
import com.ixtafen.color.main.BookComparator;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.util.LocalizeUtils;
import com.ixtafen.util.Logs;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MainLocalDataSource implements MainDataSource {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static MainLocalDataSource INSTANCE;

    /**
     * Cache filled by getAll; while it is non-null getAll returns it as is, so later Realm changes
     * are not seen through getAll.
     */
    public MainData mainData;

    private MainLocalDataSource(){}

    public static MainLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MainLocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * Merges parsed books and their patterns into Realm inside a single transaction that this
     * method opens and closes itself.
     */
    private void initOrUpdateLocalRepo(Map<Book, List<Pattern>> patternMap) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Empty Book table: every pattern list and every book is copied in bulk with no per-row
        // comparison.
        if (realm.where(Book.class).count() <= 0) {
            for (List<Pattern> patterns : patternMap.values())
                realm.copyToRealm(patterns);
            realm.copyToRealm(patternMap.keySet());
        } else {
            for (Map.Entry<Book, List<Pattern>> entry : patternMap.entrySet()) {
                Book book = entry.getKey();
                // book1 is a managed object, so the setters below write straight to Realm inside
                // the open transaction.
                Book book1 = realm.where(Book.class).equalTo("id", book.getId()).findFirst();
                if (book1 == null) {
                    realm.copyToRealm(book);
                    realm.copyToRealm(entry.getValue());
                } else if (book1.getUpdatedAt() < book.getUpdatedAt()) {
                    // The old cover is evicted from Fresco's cache before its URI is replaced,
                    // because afterwards the old URI is no longer known, and an unchanged URI
                    // would otherwise keep serving the cached image.
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromCache(Uri.parse(book1.getCoverUri()));
                    book1.setName(book.getName());
                    book1.setCoverUri(book.getCoverUri());
                    book1.setUpdatedAt(book.getUpdatedAt());
                    book1.setSeriesName(book.getSeriesName());
                    book1.setAccessFlag(book.getAccessFlag());
                    book1.setBgUri(book.getBgUri());
                    book1.setBgLandUri(book.getBgLandUri());
                    book1.setTextAreaColor(book.getTextAreaColor());
                    book1.setBgColor(book.getBgColor());

                    // Looked up with the same key object as the entry, so this is the list that
                    // belongs to that book.
                    List<Pattern> patternList = patternMap.get(book);
                    for (Pattern pattern : patternList) {
                        Pattern pattern1 = realm.where(Pattern.class)
                                .equalTo("id", pattern.getBookId())
                                .findFirst();
                        if (pattern1 == null) {
                            Logs.i("add new Pattern " + pattern.getName());
                            realm.copyToRealm(pattern);
                        } else if (pattern1.getUpdatedAt() < pattern.getUpdatedAt()) {
                            Logs.i("idxUpdate pattern "+pattern.getName());
                            imagePipeline.evictFromCache(Uri.parse(pattern1.getArtUri()));
                            imagePipeline.evictFromCache(Uri.parse(pattern1.getThumbUri()));
                            imagePipeline.evictFromCache(Uri.parse(pattern1.getIndexUri()));

                            pattern1.setThumbUri(pattern.getThumbUri());
                            pattern1.setArtUri(pattern.getArtUri());
                            pattern1.setIndexUri(pattern.getIndexUri());
                            pattern1.setUpdatedAt(pattern.getUpdatedAt());
                        }else{
                            Logs.e("other "+pattern.getName());
                        }
                    }
                }
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Builds books and patterns from the asset folder layout thumb/<book>/<pattern>, one book per
     * subfolder, and writes them to Realm. If listing throws an IOException, whatever was
     * collected up to that point is still written.
     */
    private void nouse(Context context) {
        Realm realm = Realm.getDefaultInstance();
        List<Pattern> patternList = new ArrayList<>();
        List<Book> bookList = new ArrayList<>();
        try {
            String[] thumBooks = context.getAssets().list("thumb");
            long now = System.currentTimeMillis();

            // Every book gets the same "now" timestamp for both createdAt and updatedAt.
            for (String thumBook : thumBooks) {
                Book book = new Book();
                Uri coverUri = new Uri.Builder()
                        .scheme("asset")
                        .appendPath("covers")
                        .appendEncodedPath(thumBook)
                        .appendPath("cover.webp")
                        .build();
                book.setCoverUri(coverUri.toString());
                book.setCreatedAt(now);
                book.setUpdatedAt(now);
                book.setName(thumBook);
                book.setSeriesName(thumBook);
                bookList.add(book);

                String[] thumPatterns = context.getAssets().list("thumb/" + thumBook);

                for (String thumPattern : thumPatterns) {
                    Pattern pattern = new Pattern();
                    pattern.setName(thumPattern);
                    pattern.setBookId(0);
                    pattern.setThumbUri(new Uri.Builder().scheme("asset")
                            .appendPath("thumb")
                            .appendEncodedPath(thumBook)
                            .appendEncodedPath(thumPattern)
                            .build().toString());
                    Uri artUri = new Uri.Builder()
                            .scheme("asset")
                            .path("patterns/" + thumPattern).build();
                    // Derives the index image from the file name, e.g. "cat.webp" gives
                    // "patterns/catIdx.webp"; the name must contain a dot, or substring(0, -1)
                    // throws.
                    String idx = "patterns/" + thumPattern.substring(0, thumPattern.lastIndexOf(".")) + "Idx.webp";
                    Uri idxUri = new Uri.Builder()
                            .scheme("asset")
                            .path(idx).build();
                    pattern.setArtUri(artUri.toString());
                    pattern.setIndexUri(idxUri.toString());
                    pattern.setUid(UUID.randomUUID().toString());
                    pattern.setCreatedAt(now);
                    pattern.setUpdatedAt(now);
                    patternList.add(pattern);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        realm.beginTransaction();
        realm.copyToRealm(patternList);
        realm.copyToRealm(bookList);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public Observable<MainData> getAll() {
        if (mainData != null) return Observable.just(mainData);
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                initLocalRepo();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).concatMap(new Func1<Void, Observable<? extends MainData>>() {
            @Override
            public Observable<? extends MainData> call(Void aVoid) {
                // Records the device clock as the server time.
                Consts.serverTime = System.currentTimeMillis();
                Realm realm = Realm.getDefaultInstance();
                RealmResults<Book> bookList = realm.where(Book.class).findAllSorted("name");
                List<MainTopBanner> bannerList = new ArrayList<>();

                // A bad or missing color.json only leaves the banner list empty or partial; getAll
                // still emits its books.
                try {
                    InputStream topIn = App.instance.getAssets().open("color.json");
                    String topStr;
                    try {
                        topStr = IOUtils.toString(topIn);
                    } finally {
                        topIn.close();
                    }
                    JSONObject orgJson = new JSONObject(topStr);
                    JSONArray jsonArray = orgJson.getJSONArray("top");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        MainTopBanner topBanner = new MainTopBanner(
                                json.optInt("bookId"),
                                json.optString("text"),
                                Uri.parse(json.optString("img")),
                                Uri.parse(json.optString("img-large-land")),
                                Uri.parse(json.optString("img-large-port")),
                                json.optString("type"),
                                json.optInt("style")
                        );
                        bannerList.add(topBanner);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sort
                Iterator<Book> bookIterator = bookList.iterator();
                List<Book> books = new ArrayList<>();
                while (bookIterator.hasNext()) {
                    Book book = bookIterator.next();
                    books.add(book);
                }
                // Detaching the objects lets them stay usable after realm.close() below and on
                // other threads.
                books = realm.copyFromRealm(books);
                Collections.sort(books, new BookComparator());

                mainData = new MainData();
                mainData.artists = Collections.emptyList();
                mainData.mainTopBanners = bannerList;
                mainData.books = books;

                // The same list object is handed to BookRepository and stored in mainData.
                BookRepository.getInstance().setData(books);

                realm.close();
                return Observable.just(mainData);
            }
        });
    }

    /**
     * Runs the import at most once per install, because the flag is set after the try block even
     * when parsing throws. A broken asset is therefore not retried on the next launch.
     */
    public void initLocalRepo() {
        Context context = App.instance;
        if (!PrefsUtils.getBooleanValue(context, "localRepoInit")) {
            try {
                InputStream in = context.getAssets().open("color.json");
                String json;
                try {
                    json = IOUtils.toString(in);
                } finally {
                    in.close();
                }
                JSONObject colorJson = new JSONObject(json);
                // The asset's "lang" value is stored as a preference before any book is parsed.
                PrefsUtils.setStringValue(App.instance, "lang", colorJson.getString("lang"));
                List<Book> bookList = new ArrayList<>();
                Map<Book, List<Pattern>> bookListMap = new HashMap<>();
                JSONArray booksJson = colorJson.getJSONArray("books");
                for (int i = 0; i < booksJson.length(); i++) {
                    JSONObject jsonObject = booksJson.getJSONObject(i);
                    Book book = new Book();
                    book.setId(jsonObject.getInt("id"));
                    book.setName(jsonObject.getString("name"));
                    book.setCoverUri(jsonObject.getString("cover"));
                    book.setCreatedAt(jsonObject.getLong("createdAt"));
                    book.setUpdatedAt(jsonObject.getLong("updatedAt"));
                    book.setSeriesName(jsonObject.getString("series"));
                    book.setAccessFlag(jsonObject.getLong("accessFlag"));
                    book.setSeriesId(jsonObject.getInt("seriesId"));
                    // optString yields "" for missing keys, so the optional fields default to
                    // empty strings.
                    book.setBgUri(jsonObject.optString("bg"));
                    book.setBgLandUri(jsonObject.optString("bg-land"));
                    book.setTags(jsonObject.optString("tags"));
                    String textAreaColor = jsonObject.optString("text-area-color");
                    // Colors stay unset when absent. An unparsable value makes Color.parseColor
                    // throw, which the outer catch turns into an abandoned import.
                    if (!textAreaColor.isEmpty()) book.setTextAreaColor(Color.parseColor(textAreaColor));
                    String bgColor = jsonObject.optString("bg-color");
                    if (!bgColor.isEmpty()) book.setBgColor(Color.parseColor(bgColor));
                    bookList.add(book);
                    JSONArray patternsJson = jsonObject.getJSONArray("patterns");
                    List<Pattern> patterns = new ArrayList<>();
                    for (int j = 0; j < patternsJson.length(); j++) {
                        JSONObject patternObj = patternsJson.getJSONObject(j);
                        Pattern pattern = new Pattern();
                        pattern.setUid(UUID.randomUUID().toString());
                        pattern.setName(patternObj.getString("name"));
                        pattern.setBookId(book.getId());
                        pattern.setArtUri(patternObj.getString("art"));
                        pattern.setIndexUri(patternObj.getString("idx"));
                        pattern.setThumbUri(patternObj.getString("thumb"));
                        pattern.setCreatedAt(patternObj.getLong("createdAt"));
                        pattern.setUpdatedAt(patternObj.getLong("updatedAt"));
                        // The first pattern of each book is always open (flag 1), and every
                        // pattern is open if the book's flag is 1; e.g. a book with flag 2 and
                        // three patterns gives 1, 2, 2.
                        if (j < 1 || book.getAccessFlag() == 1) {
                            pattern.setAccessFlag(1);
                        } else {
                            pattern.setAccessFlag(2);
                        }
                        patterns.add(pattern);
                    }
                    bookListMap.put(book, patterns);
                }
                Collections.sort(bookList, new Comparator<Book>() {
                    Collator collator = Collator.getInstance();

                    @Override
                    public int compare(Book lhs, Book rhs) {
                        String name1 = LocalizeUtils.getLocalString(lhs.getName());
                        String name2 = LocalizeUtils.getLocalString(rhs.getName());
                        return collator.compare(name1, name2);
                    }
                });
                // bookListMap is a HashMap, so books reach Realm in hash order rather than in the
                // sorted order of bookList.
                initOrUpdateLocalRepo(bookListMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsUtils.setBooleanValue(context, "localRepoInit", true);
        }
    }
}
