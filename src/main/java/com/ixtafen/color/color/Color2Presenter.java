/*
 * Drives the coloring screen for one pattern. The constructor immediately loads the cover art and
 * the index and paint bitmaps on IO threads, and hands them to the fragment's TintView once both
 * jobs finish. Later calls from the fragment switch modes, brushes and fill types, undo and redo,
 * and save the paint and snapshot to files and a Realm record. The first save assigns an id and
 * file paths and writes them back to the shared Pattern, so later saves and delete reuse the same
 * record and files. The load start time feeds the play-time events sent after each successful
 * save.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ixtafen.color.AdjustEventTracker;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.UsageManager;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.color.util.Sharp2;
import com.ixtafen.color.util.Specials;
import com.ixtafen.color.util.Utils;
import com.ixtafen.paintboard.Brush;
import com.ixtafen.paintboard.PaintBoard;
import com.ixtafen.util.KongScaleGestureDetector;
import com.ixtafen.util.Logs;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.io.FileUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class Color2Presenter {
    private Pattern pattern;
    /**
     * Guards savePattern against re-entry; it is set at the start of a save and cleared in both
     * completion paths.
     */
    private boolean saving;
    private boolean freeDraw;
    private Color2Fragment view;
    private PaintBoard paintPlayGround;
    private Brush[] brushes;

    /**
     * Current TintView mode, starting at COLOR; preMode holds the one active before the last real
     * change.
     */
    private TintView.Mode mode = TintView.Mode.COLOR;
    private TintView tintView;
    private TintView.Mode preMode = mode;
    private boolean isGray;
    /**
     * Set when loading finishes; trackTimeEvent measures play time from it.
     */
    private long startTime;

    /**
     * The tint view, pattern and freeDraw flag are read from the fragment before load(), because
     * the background jobs started there read these fields.
     */
    public Color2Presenter(Color2Fragment view) {
        this.view = view;
        tintView = view.tintView;
        brushes = Brush.getAll(view.getActivity());
        pattern = view.pattern;
        tintView.setMode(mode);
        freeDraw = view.freeDraw;
        Logs.i("load pattern " + pattern.getName());
        load();
    }

    /**
     * Runs two IO jobs in parallel, cover art and tint bitmaps, zips them, and applies the result
     * on the main thread. A gray pattern makes the paint size depend on the art's size, which the
     * jobs exchange through graySize and sizeLatch.
     */
    private void load() {
        view.setLoadingVisible(true, true);
        final Context context = view.getActivity();
        final String artUri = pattern.getArtUri();
        final boolean special = Specials.getInstance().isSpecial(pattern.getName());
        final boolean hasSvg = pattern.isHasSvg();
        // One-element arrays let the anonymous jobs hand results across threads; drawables carries
        // the SVG outline, and graySize the art's width and height.
        final Drawable[] drawables = new Drawable[1];
        final int[] graySize = new int[2];
        // released once the gray art size is known, the paint bitmap must match it
        final CountDownLatch sizeLatch = new CountDownLatch(1);
        Observable<Bitmap> cover = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap art;
                try {
                // Free drawing on a non-gray pattern needs no art, so a blank MAX_SIZE square
                // alpha mask stands in.
                if (freeDraw && !pattern.isGray()) {
                    art = Bitmap.createBitmap(Consts.MAX_SIZE, Consts.MAX_SIZE, Bitmap.Config.ALPHA_8);
                } else if (hasSvg) {
                    // With an SVG outline, the bitmap cover is only a 1x1 placeholder; the outline
                    // is drawn by the overlay from the drawable loaded next.
                    art = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                    drawables[0] = Sharp2.loadInputStream(Utils.getCoverSvgStream(context, Utils.artUriToSvgUri(artUri))).getDrawable();
                    Logs.i("svg size:" + drawables[0].getIntrinsicWidth() + "x" + drawables[0].getIntrinsicHeight());
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Mutable so the special case below can draw into the decoded bitmap.
                    options.inMutable = true;
                    Logs.d("art url " + artUri);
                    art = BitmapUtils.decodeFromUri(context, artUri, options);
                    if (special) {
                        Canvas canvas = new Canvas(art);
                        // DST_ATOP with opaque white keeps each art pixel's colour and fills its
                        // missing coverage with white. Fully transparent pixels become white, and
                        // the whole bitmap ends fully opaque.
                        canvas.drawColor(0xffffffff, PorterDuff.Mode.DST_ATOP);
                    }
                    if (pattern.isGray()) {
                        graySize[0] = art.getWidth();
                        graySize[1] = art.getHeight();
                        // Counted down here, and again in the finally below for every other path.
                        // The tint job waits on it whenever a gray pattern has no saved paint.
                        sizeLatch.countDown();
                    }
                }
                } finally {
                    sizeLatch.countDown();
                }

                subscriber.onNext(art);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());

        final String indexUri = pattern.getIndexUri();
        final String paintPath = pattern.getPaintPath();
        Observable<Void> tint = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Logs.d("index uri " + indexUri);

                // Free drawing has no index bitmap, so the paint size is chosen without it below.
                Bitmap indexBmp = freeDraw ? null : BitmapUtils.decodeFromUri(context, indexUri, options);
                if (indexBmp != null) {
                    Logs.i("idx size:" + indexBmp.getWidth() + "x" + indexBmp.getHeight());
                }
                Bitmap paintBmp = null;
                // A saved paint file is used only if it exists and holds at least 1024 bytes;
                // anything smaller is treated as absent and a blank one is made.
                if (paintPath != null && new File(paintPath).exists() && new File(paintPath).length() >= 1024) {
                    paintBmp = BitmapFactory.decodeFile(paintPath, options);
                    Logs.d("paint path " + paintPath);
                }
                if (paintBmp == null) {
                    int width;
                    int height;
                    if (pattern.isGray()) {
                        // graySize is filled on the cover thread, and zero means it is not written
                        // yet, so the latch is awaited first. Because the cover job also releases
                        // the latch in its finally, this wait returns even if decoding threw,
                        // leaving the size at zero.
                        if (graySize[0] == 0) {
                            try {
                                sizeLatch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                                return;
                            }
                            width = graySize[0];
                            height = graySize[1];
                        } else {
                            width = graySize[0];
                            height = graySize[1];
                        }
                    } else if (indexBmp == null) {
                        height = width = Consts.MAX_SIZE;
                    } else {
                        width = indexBmp.getWidth();
                        height = indexBmp.getHeight();
                    }
                    paintBmp = BitmapUtils.createBitmapSafely(width, height, Bitmap.Config.ARGB_8888);
                    // A new paint bitmap starts all white, the uncolored state.
                    paintBmp.eraseColor(Color.WHITE);
                }

                if (indexBmp != null && (indexBmp.getWidth() != paintBmp.getWidth() || indexBmp.getHeight() != paintBmp.getHeight())) {
                    Logs.w(pattern.getName() + " size not match, index:" + indexBmp.getWidth() + "x" + indexBmp.getHeight() + ", paint:" +
                            paintBmp.getWidth() + "x" + paintBmp.getHeight());
                    // Scaled without filtering, so the index keeps only its original pixel values
                    // and no blended ones appear at region edges.
                    indexBmp = Bitmap.createScaledBitmap(indexBmp, paintBmp.getWidth(), paintBmp.getHeight(), false);
                }

                // This init runs on the IO thread before the cover is set on the main thread,
                // since zip emits only after both jobs finish.
                tintView.init(indexBmp, paintBmp, true, special || pattern.getName().startsWith("scan-") || pattern.isGray());

                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());

        // zip waits for both the cover and tint jobs and passes the cover on; an error in either
        // goes to onError instead.
        Observable.zip(cover, tint, new Func2<Bitmap, Void, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap, Void aVoid) {
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
                view.toolClickable = true;
                if (view != null) {
                    view.setLoadingVisible(false, true);
                    // A first-time user gets the tap scene; otherwise the full tutorial plays
                    // once, after a 200 ms delay.
                    if (!view.tutorialDirector.hasPlayed()) {
                        view.tutorialDirector.playSceneTap();
                    } else if (!view.tutorialDirector.isTutorialPlayed()) {
                        view.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.tutorialDirector.playTutorial();
                            }
                        }, 200);
                    }
                    // Play time for trackTimeEvent is counted from this point, when the picture is
                    // ready.
                    startTime = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.setLoadingVisible(false, true);
                }
                e.printStackTrace();
            }

            @Override
            public void onNext(Bitmap cover) {
                if (tintView != null) {
                    if (hasSvg) {
                        final Drawable drawable = drawables[0];
                        final OutlineOverlay outlineOverlay = view.outlineOverlay;
                        // The overlay takes the index bitmap's size so the SVG outline lines up
                        // with the paint regions.
                        outlineOverlay.init(drawable, tintView.indexBitmap.getWidth(), tintView.indexBitmap.getHeight());
                        tintView.addOnMatrixUpdateListener(new KongScaleGestureDetector.OnMatrixUpdateListener() {
                            @Override
                            public void onMatrixUpdate(Matrix matrix, boolean animator) {
                                // Keeps the outline aligned with every zoom or pan of the tint
                                // view, and turns on hardware acceleration while it moves.
                                outlineOverlay.setImageMatrix(matrix);
                                outlineOverlay.enableHardwareAccelIfNeed();
                            }
                        });
                        tintView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    outlineOverlay.disableHardwareAccelIfNeed();
                                }
                                // Returning false leaves the event for the tint view's own
                                // handling; the listener only turns acceleration off when the
                                // finger lifts.
                                return false;
                            }
                        });
                        tintView.setOutlineOverlay(outlineOverlay);
                    }
                    tintView.setCover(cover);
                }
            }
        });
    }

    public void backToPreMode() {
        // Returns to the mode active before the last change; setMode records the current one, so
        // two calls toggle between two modes.
        setMode(preMode);
    }

    /**
     * Only when the user has not rated and the prompt is not already pending, it sets
     * MainActivity.shouldShowRate once total active time reaches 1000 * 60 * 12 = 720,000, twelve
     * minutes in milliseconds.
     */
    public void checkNotifyRate() {
        if (!UserAgent.getInstance().hasRated()
                && !MainActivity.shouldShowRate) {
            Activity activity = view.getActivity();
            int countOfDay = UsageManager.getActiveDay();
            long totalActiveTime = UsageManager.getTotalActiveTime();
            MainActivity.shouldShowRate = totalActiveTime >= 1000 * 60 * 12;
            if (MainActivity.shouldShowRate) {
                // show at most once per active day
                String key = "rate_show_" + countOfDay;
                // The prefs key counts the active day: on day 3 the first check stores rate_show_3
                // and keeps the prompt, and later checks that day find the key and cancel it.
                boolean hasTry = PrefsUtils.getBooleanValue(activity, key);
                if (hasTry) {
                    MainActivity.shouldShowRate = false;
                } else {
                    PrefsUtils.setBooleanValue(activity, key, true);
                }
            }
        }
    }

    /**
     * Removes saved work for this pattern. Patterns with book id -1, which savePattern gives to
     * new drawings, lose their record; book patterns keep the record with both paths cleared. The
     * Realm instance is closed on every path.
     */
    public void delete() {
        Realm realm = Realm.getDefaultInstance();
        final Pattern p = realm.where(Pattern.class).equalTo("uid", pattern.getUid()).findFirst();
        // Without a record or snapshot there is nothing saved to remove.
        if (p == null || TextUtils.isEmpty(p.getSnapshotPath())) {
            realm.close();
            return;
        }

        // The files go first and quietly, so a missing file does not stop the record update.
        FileUtils.deleteQuietly(new File(p.getSnapshotPath()));
        FileUtils.deleteQuietly(new File(p.getPaintPath()));
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (-1 == p.getBookId()) {
                        p.deleteFromRealm();
                    } else {
                        p.setSnapshotPath(null);
                        p.setPaintPath(null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("delete work error " + e.getClass().getName() + " " + e.getMessage());
        } finally {
            realm.close();
        }
    }

    /**
     * index must lie within the array from Brush.getAll; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public Brush getBrush(int index) {
        return brushes[index];
    }

    public void redo() {
        tintView.redo();
    }

    /**
     * Crops rather than scales: the source is drawn unscaled at the origin of a bitmap three
     * quarters as wide, so an 800x600 source gives 600x600 holding its left 600 columns. A null
     * source returns null.
     */
    public Bitmap resize(Bitmap source) {
        if (source == null) return null;
        int width = (int) (source.getWidth() * 0.75);
        Bitmap srcBmp = Bitmap.createBitmap(width, 1 * source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(srcBmp);
        canvas.drawBitmap(source, 0, 0, null);
        return srcBmp;
    }

    public void savePattern(final Runnable onComplete) {
        savePattern(onComplete, null);
    }

    /**
     * Saves the paint and snapshot on an IO thread, then re-enables the tint view on the main
     * thread. onComplete runs after success and failure alike, while runnable runs only after a
     * failure.
     */
    public void savePattern(final Runnable onComplete, final Runnable runnable) {
        if (saving) return;
        saving = true;
        view.setLoadingVisible(true, false);
        // Disabling the tint view stops edits to the bitmaps while they are written.
        tintView.setEnabled(false);
        final Context context = view.getActivity();
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Realm instances are bound to their thread, so this job opens its own and closes
                // it in the finally.
                Realm realm = Realm.getDefaultInstance();
                try {
                Pattern p;
                String uid = pattern.getUid();
                // An empty uid marks a drawing never saved; it gets a fresh record with a random
                // uid, a name of "paint-" plus the first 18 characters of another UUID, and book
                // id -1.
                boolean isNew = TextUtils.isEmpty(uid);
                if (isNew) {
                    p = new Pattern();
                } else {
                    p = realm.where(Pattern.class).equalTo("uid", uid).findFirst();
                }

                if (isNew) {
                    p.setUid(UUID.randomUUID().toString());
                    p.setName("paint-" + UUID.randomUUID().toString().substring(0, 18));
                    p.setBookId(-1);
                    p.setAccessFlag(1);
                    p.setUnlock(true);
                    p.setUnlockBrushes(p.getUnlockBrushes());
                }

                // A non-empty uid that matches no record fails the save.
                if (p == null) {
                    Logs.e("wtf " + uid);
                    subscriber.onError(new IllegalStateException("pattern not found " + uid));
                    return;
                }

                File snapshotFile;
                File paintFile;
                String paintPath = p.getPaintPath();
                String snapshotPath = p.getSnapshotPath();
                // First save: both files get random names in the work directory, and the paths are
                // also set on the shared pattern so the next save overwrites the same files.
                if (TextUtils.isEmpty(paintPath)) {
                    File workDir;
                    try {
                        workDir = Utils.getWorkDir(context);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(new IOException("mk dir failed"));
                        return;
                    }
                    paintFile = new File(workDir, UUID.randomUUID().toString());
                    snapshotFile = new File(workDir, UUID.randomUUID().toString());
                    paintPath = paintFile.getAbsolutePath();
                    snapshotPath = snapshotFile.getAbsolutePath();
                    pattern.setSnapshotPath(snapshotPath);
                    pattern.setPaintPath(paintPath);
                    AllFragment.pageChange = true;
                } else {
                    paintFile = new File(paintPath);
                    snapshotFile = new File(snapshotPath);
                }
                // The snapshot is limited to 80% of the screen width, e.g. 864 pixels on a
                // 1080-pixel screen.
                int maxSize = (int) (tintView.getResources().getDisplayMetrics().widthPixels * .8f);
                boolean retry = false;
                try {
                    tintView.save(paintFile, snapshotFile, maxSize, false);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // On running out of memory the image caches are cleared and collection
                    // requested, then the save is tried once more; a second failure ends the save
                    // with onError.
                    Fresco.getImagePipeline().clearMemoryCaches();
                    System.gc();
                    retry = true;
                }
                if (retry) {
                    Logs.w("save pattern out of memory ");
                    try {

                        tintView.save(paintFile, snapshotFile, maxSize, false);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                }

                Uri uri = Uri.fromFile(snapshotFile);
                // The snapshot file keeps its path across saves, so its cached image is evicted to
                // make the next display read the new file.
                Fresco.getImagePipeline().evictFromCache(uri);

                realm.beginTransaction();

                p.setUpdatedAt(System.currentTimeMillis());
                p.setPaintPath(paintPath);
                p.setSnapshotPath(snapshotPath);
                // insertOrUpdate stores both a new unmanaged Pattern and a changed existing one.
                realm.insertOrUpdate(p);
                realm.commitTransaction();

                if (isNew) {
                    // Copying the new uid back makes later saves and delete find this record.
                    pattern.setUid(p.getUid());
                }
                subscriber.onCompleted();
                } finally {
                    // Rolls back a transaction left open by an exception between begin and commit,
                    // so the instance can be closed.
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    realm.close();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
                // Runs the rate check, then re-enables editing, hides loading and clears the
                // saving flag before sending play time and calling onComplete.
                checkNotifyRate();
                tintView.setEnabled(true);
                view.setLoadingVisible(false, false);
                saving = false;
                trackTimeEvent();
                onComplete.run();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                tintView.setEnabled(true);
                view.setLoadingVisible(false, false);
                onComplete.run();
                saving = false;
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    public void setBrush(int index) {
        // Choosing a brush always switches to DRAW mode first.
        setMode(TintView.Mode.DRAW);
        view.paintBoard.setBrush(brushes[index]);
        Logs.i("setBrush " + index);
    }

    public void setDragFill(boolean dragFill) {
        tintView.setDragFill(dragFill);
    }

    public void setFillType(int type) {
        // Drag fill is off only for fill type 1 and on for every other type.
        setDragFill(type != 1);
        tintView.setFillType(type);
        if (paintPlayGround != null) {
            paintPlayGround.setFillType(type);
        }
    }

    public void setFillTypeAndMode(int type, TintView.Mode mode) {
        // The field is assigned directly as well as through setFillType.
        tintView.fillType = type;
        setFillType(type);
        setMode(mode);
    }

    public void setMode(TintView.Mode mode) {
        // Same-mode calls return early so preMode is not overwritten: COLOR to DRAW leaves preMode
        // COLOR, and a repeated DRAW keeps it.
        if (this.mode == mode) return;
        preMode = this.mode;
        this.mode = mode;
        tintView.setMode(mode);
    }

    public void setPaintPlayGround(PaintBoard paintPlayGround) {
        this.paintPlayGround = paintPlayGround;
    }

    /**
     * Reports play time since load finished. Whole minutes choose at most one milestone event, and
     * the full duration in milliseconds goes to the tracker when it exists.
     */
    public void trackTimeEvent() {
        long time = SystemClock.elapsedRealtime() - startTime;
        // Integer division keeps whole minutes, so 12.9 minutes counts as 12 and picks the
        // 10-minute token.
        time /= 1000 * 60;
        String token = null;
        if (time >= 20) token = "vz4h8w";
        else if (time >= 10) token = "4f3geb";
        else if (time >= 5) token = "i9uhff";
        Activity activity = view.getActivity();
        // The token also serves as the prefs key, so each milestone event is sent at most once per
        // installation.
        if (activity != null && token != null && !PrefsUtils.getBooleanValue(activity, token, false)) {
            Adjust.trackEvent(new AdjustEvent(token));
            PrefsUtils.setBooleanValue(activity, token, true);
        }
        AdjustEventTracker adjustEventTracker = AdjustEventTracker.getInstance();
        if (adjustEventTracker != null) {
            adjustEventTracker.trackPlayTime(SystemClock.elapsedRealtime() - startTime);
        }
    }

    public void undo() {
        tintView.undo();
    }
}
