/*
 * Builds a Lottie result, or runs a database statement, as a Callable whose mode picks the work.
 * In mode 0 it looks in the cache directory for a saved animation, first as JSON and then as ZIP,
 * and parses the first file it finds. When nothing usable is found it downloads instead. Mode 1
 * wraps a composition it was given. Any other mode runs a shared SQLite statement inside a Room
 * transaction.
 */
package app.cache;

import app.runtime.Unit;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.results.BidTokenCache;
import app.support.CacheFileNames;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.moloco.sdk.acm.db.h;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

/**
 * The payload must be of the type its mode's branch casts it to: a BidTokenCache for 0, a
 * LottieComposition for 1, and an h for any other mode.
 */
public final class CacheCallable implements Callable {
    public final int mode;
    public final Object payload;

    public CacheCallable(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        Object obj = this.payload;
        switch (this.mode) {
            case 0:
                BidTokenCache bidTokenCache = (BidTokenCache) obj;
                // The cache file names come from the CacheFileNames held in tertiary, whose url
                // and context are cast to String and Context below.
                CacheFileNames cacheFileNames = (CacheFileNames) bidTokenCache.tertiary;
                // Look for a cached JSON file first, then for a cached ZIP file
                Pair pair = null;
                try {
                    String url = (String) cacheFileNames.url;
                    Context context = (Context) cacheFileNames.context;
                    // JSON is tried first, so when both cached files exist the JSON one is used
                    // and the ZIP is never opened.
                    File file = new File(context.getCacheDir(), CacheFileNames.fileName(url, CacheFormat.Json, false));
                    if (!file.exists()) {
                        file = new File(context.getCacheDir(), CacheFileNames.fileName(url, CacheFormat.Zip, false));
                        if (!file.exists()) {
                            file = null;
                        }
                    }
                    if (file != null) {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // The format is derived again from whether the absolute path ends in
                        // ".zip"; any other path is parsed as JSON.
                        CacheFormat fileFormat = file.getAbsolutePath().endsWith(".zip") ? CacheFormat.Zip : CacheFormat.Json;
                        pair = new Pair<>(fileFormat, fileInputStream);
                    }
                } catch (FileNotFoundException e) {
                    pair = null;
                }
                LottieComposition composition = null;
                if (pair != null) {
                    CacheFormat cacheFormat = (CacheFormat) pair.first;
                    InputStream inputStream = (InputStream) pair.second;
                    String str = (String) bidTokenCache.secondary;
                    LottieResult result;
                    if (cacheFormat == CacheFormat.Zip) {
                        // The file stream is wrapped so the factory reads zip entries; closing the
                        // ZipInputStream in finally also closes the file stream beneath it.
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        try {
                            result = LottieCompositionFactory.d(zipInputStream, str);
                        } finally {
                            // Close quietly, only runtime exceptions are passed on
                            try {
                                zipInputStream.close();
                            } catch (RuntimeException e) {
                                throw e;
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        result = LottieCompositionFactory.b(inputStream, str, true);
                    }
                    // Field a of the result is cast to the composition only when it is non-null; a
                    // null value leaves composition null, so a failed parse falls through to the
                    // download.
                    Object value = result.a;
                    if (value != null) {
                        composition = (LottieComposition) value;
                    }
                }
                if (composition != null) {
                    return new LottieResult(composition);
                }
                // Reached on a cache miss or a failed parse; an IOException from the download
                // comes back inside a LottieResult rather than being thrown, so the caller sees
                // the failure in the result.
                try {
                    return bidTokenCache.downloadAnimation();
                } catch (IOException e) {
                    return new LottieResult(e);
                }
            case 1:
                // Mode 1 does no lookup and returns the composition given as payload, wrapped.
                Log.d("Jordan", "call\treturning from cache");
                return new LottieResult((LottieComposition) obj);
            default:
                h cleanupTask = (h) obj;
                SharedSQLiteStatement sharedSQLiteStatement = cleanupTask.d;
                // acquire() borrows the shared statement, and the finally block hands it back
                // through release even when the update throws.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                RoomDatabase roomDatabase = cleanupTask.a;
                // setTransactionSuccessful runs only after executeUpdateDelete returns, so an
                // update that throws makes endTransaction roll the change back.
                roomDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is released, on both the
                    // success and the failure path.
                    roomDatabase.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
        }
    }
}
