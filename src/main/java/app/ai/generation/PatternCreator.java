/*
 * Serves two unrelated callbacks that share five untyped fields, and what each field holds depends
 * on the constructor call. As a Realm transaction, it builds a new Pattern from a bitmap, writing
 * a thumbnail, a processed index image from an SVG render, the prompt and metadata, then puts a
 * detached copy in a one-element array. As a menu listener, it reads the fields as a
 * MainClickHandler, Realm, Pattern, SingleArgAction and Activity, then shares the pattern, runs a
 * PatternTransaction on it or saves it.
 */
package app.ai.generation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtafen.color.DispatchingCallback;
import com.ixtafen.color.ai.GeneratingActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareActivity;
import com.google.firebase.messaging.MixedTaskHandler;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

import rx.schedulers.Schedulers;

import logging.Logger2;
import app.ui.MenuActionListener;
import app.ui.MenuAction;
import app.reactive.Observable2;
import app.dispatch.PatternSaveTask;
import app.main.ui.MainClickHandler;
import app.coloring.ui.SaveFileSubscriber;
import app.share.PatternTransaction;
import app.util.AppConfig;
import app.util.AppHelper;
import firestore.core.CapturingCallback;
import rx.android.schedulers.AndroidSchedulers;
import util.functional.SingleArgAction;

public final class PatternCreator implements Realm.Transaction, MenuActionListener {
    /**
     * The field names fit the transaction use only. In onActionSelected, sourceBitmap holds a
     * Realm, pattern a Pattern, processor a SingleArgAction and outputSlot an Activity.
     */
    public final Object owner;
    public final Object sourceBitmap;
    public final Object pattern;
    public final Object processor;
    public final Object outputSlot;

    public PatternCreator(Object object, Object obj, Object obj2, Object obj3, Object obj4) {
        this.owner = object;
        this.sourceBitmap = obj;
        this.pattern = obj2;
        this.processor = obj3;
        this.outputSlot = obj4;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // Any throwable, including checked ones, is rethrown unchanged, so Realm cancels the
        // transaction.
        try {
            String str;
            Context context = (Context) this.pattern;
            MixedTaskHandler scriptProcessor = (MixedTaskHandler) this.processor;
            Bitmap bitmap = GeneratingActivity.cachedBitmap;
            GeneratingActivity generatingActivity = (GeneratingActivity) this.owner;
            generatingActivity.getClass();
            // The primary key is a random UUID, so each run inserts a new row.
            Pattern pattern = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
            long currentTimeMillis = System.currentTimeMillis();
            pattern.setCreatedAt(currentTimeMillis);
            pattern.setUpdatedAt(currentTimeMillis);
            pattern.setAccessFlag(1);
            pattern.setUnlock(true);
            pattern.setBookId(-2);
            Bitmap bitmap3 = (Bitmap) this.sourceBitmap;
            // The ratio is width over height. For example, 1024x768 gives about 1.333.
            pattern.setRatio((float) bitmap3.getWidth() / bitmap3.getHeight());
            pattern.setName("ai-" + generatingActivity.nameSuffix);
            // The prompt falls back to the tags joined by commas, and then to null.
            if (!TextUtils.isEmpty(generatingActivity.prompt)) {
                str = generatingActivity.prompt;
            } else {
                String[] strArr = generatingActivity.promptTags;
                if (strArr != null) {
                    str = TextUtils.join(",", strArr);
                } else {
                    str = null;
                }
            }
            pattern.setPrompt(str);
            pattern.setHasSvg(true);
            try {
                pattern.setArtUri(Uri.fromFile(generatingActivity.svgFile).toString());
                File createCacheFile = AppHelper.createCacheFile(context, "ai");
                float width = (float) bitmap3.getWidth() / bitmap3.getHeight();
                int thumbWidth;
                int thumbHeight;
                // The longer side gets AppConfig.thumbnailSize, and the other side is scaled and
                // truncated. With a size of 512, 1024x768 gives 512x384, 768x1024 gives 384x512,
                // and a square takes this branch.
                if (width >= 1.0f) {
                    thumbWidth = AppConfig.thumbnailSize;
                    thumbHeight = (int) (thumbWidth / width);
                } else {
                    thumbHeight = AppConfig.thumbnailSize;
                    thumbWidth = (int) (thumbHeight * width);
                }
                FileOutputStream thumbOutputStream = new FileOutputStream(createCacheFile);
                try {
                    // The thumbnail is written as WEBP at quality 100.
                    Bitmap.createScaledBitmap(bitmap3, thumbWidth, thumbHeight, true).compress(Bitmap.CompressFormat.WEBP, 100, thumbOutputStream);
                } finally {
                    IOUtils.closeQuietly(thumbOutputStream);
                }
                pattern.setThumbUri(Uri.fromFile(createCacheFile).toString());
                // Render the SVG at double size; on low memory fall back to the source bitmap.
                Bitmap svgBitmap = null;
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(generatingActivity.svgFile);
                    com.pixplicity.sharp.i c = Logger2.loadSvg(fileInputStream).c();
                    // The render target is twice the source size in each dimension, with the
                    // source's pixel config. For example, a 512x512 source gives a 1024x1024
                    // render drawn through a 2x scale.
                    Bitmap rendered = Bitmap.createBitmap(Math.round(bitmap3.getWidth() * 2.0f), Math.round(bitmap3.getHeight() * 2.0f), bitmap3.getConfig());
                    Canvas canvas = new Canvas(rendered);
                    Matrix matrix = new Matrix();
                    matrix.postScale(2.0f, 2.0f);
                    canvas.concat(matrix);
                    c.draw(canvas);
                    svgBitmap = rendered;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    IOUtils.closeQuietly(fileInputStream);
                }
                Bitmap processBitmap = scriptProcessor.processBitmap(svgBitmap == null ? bitmap3 : svgBitmap);
                if (svgBitmap != null) {
                    // The processed double-size render is scaled back to source size without
                    // filtering, so the index image matches the source dimensions and no new
                    // blended colours appear.
                    processBitmap = Bitmap.createScaledBitmap(processBitmap, bitmap3.getWidth(), bitmap3.getHeight(), false);
                    svgBitmap.recycle();
                }
                // The source bitmap is recycled here. In GeneratingResultCallable it is the
                // activity's generatedBitmap, so it cannot be drawn after this transaction.
                bitmap3.recycle();
                File createCacheFile2 = AppHelper.createCacheFile(context, "ai");
                FileOutputStream indexOutputStream = new FileOutputStream(createCacheFile2);
                try {
                    // The index image is stored losslessly as PNG.
                    processBitmap.compress(Bitmap.CompressFormat.PNG, 100, indexOutputStream);
                } finally {
                    IOUtils.closeQuietly(indexOutputStream);
                }
                processBitmap.recycle();
                pattern.setIndexUri(Uri.fromFile(createCacheFile2).toString());
            } catch (FileNotFoundException e2) {
                // A missing file skips the remaining file steps, but the pattern row is still
                // stored and returned.
                e2.printStackTrace();
            }
            realm.copyToRealmOrUpdate(pattern);
            // copyFromRealm detaches the object, so the caller can use it after closing the Realm.
            pattern = (Pattern) realm.copyFromRealm(pattern);
            ((Pattern[]) this.outputSlot)[0] = pattern;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // app.ui.MenuActionListener
    public void onActionSelected(MenuAction menuAction, int i) {
        MainClickHandler mainClickHandler = (MainClickHandler) this.owner;
        mainClickHandler.getClass();
        int ordinal = menuAction.ordinal();
        Activity activity = (Activity) this.outputSlot;
        Pattern pattern = (Pattern) this.pattern;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 4) {
                    Context applicationContext = mainClickHandler.activity.getApplicationContext();
                    // The application context, not the activity, is given to both the save task
                    // and its subscriber.
                    Observable2.create(new PatternSaveTask(applicationContext, pattern, 4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveFileSubscriber(applicationContext));
                    return;
                }
                return;
            }
            SingleArgAction singleArgAction = (SingleArgAction) this.processor;
            Realm realm = (Realm) this.sourceBitmap;
            CapturingCallback capturingCallback = new CapturingCallback(pattern, realm, singleArgAction, activity);
            float[] fArr = AppHelper.defaultPossibilities;
            // A detached copy is handed to the async transaction, because Realm objects are
            // confined to the thread that read them.
            Pattern pattern2 = (Pattern) realm.copyFromRealm(pattern);
            realm.executeTransactionAsync(new PatternTransaction(pattern2, 1), capturingCallback, new DispatchingCallback(4));
            return;
        }
        ShareActivity.u(activity, pattern);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
