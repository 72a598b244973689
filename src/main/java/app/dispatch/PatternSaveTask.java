/*
 * Produces results for a reactive stream: call receives the subscriber and, depending on type,
 * exports a pattern image, renders a flattened PNG with an optional watermark, or saves an
 * in-progress coloring session to disk and to the default Realm. Types 0, 1, 2 and 4 run the same
 * export, and type 3 draws the image itself. Any other type expects an EditSession instead of a
 * Pattern in the pattern field and completes without emitting a value. Each path either completes
 * or reports its error on the subscriber it was given.
 */
package app.dispatch;

import logging.Logger2;

import app.banner.HomeDefaults;
import app.reactive.AbstractSubscriber;
import app.reactive.ActionHandle;
import app.util.AppHelper;
import app.util.PatternImages;

import prefs.PrefsUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtafen.color.App;
import com.ixtafen.color.color.EditSession;
import com.ixtafen.color.color.TintView;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.AllFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public final class PatternSaveTask implements ActionHandle {
    public final Context context;
    /**
     * Holds a Pattern for types 0 to 4 and an EditSession for the default branch. It is untyped so
     * one class can carry either.
     */
    public final Object pattern;
    public final int type;

    /**
     * Takes an untyped object, which is how the EditSession read by the default branch gets in.
     * Its parameter order differs from the other constructor's.
     */
    public PatternSaveTask(int i, Context context, Object obj) {
        this.type = i;
        this.pattern = obj;
        this.context = context;
    }

    public PatternSaveTask(Context context, Pattern pattern, int i) {
        this.type = i;
        this.context = context;
        this.pattern = pattern;
    }

    @Override // app.reactive.ActionHandle
    public final void call(Object obj) {
        switch (this.type) {
            case 0:
                Pattern pattern = (Pattern) this.pattern;
                AbstractSubscriber abstractSubscriber = (AbstractSubscriber) obj;
                try {
                    // exportPattern produces the file, and its IOException turns into onError, so
                    // onCompleted is reached only after a successful emit.
                    abstractSubscriber.onNext(com.ixtafen.color.util.Utils.exportPattern(this.context, pattern, false));
                    abstractSubscriber.onCompleted();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    abstractSubscriber.onError(e);
                    return;
                }
            case 1:
                Pattern pattern2 = (Pattern) this.pattern;
                AbstractSubscriber abstractSubscriber2 = (AbstractSubscriber) obj;
                try {
                    abstractSubscriber2.onNext(com.ixtafen.color.util.Utils.exportPattern(this.context, pattern2, false));
                    abstractSubscriber2.onCompleted();
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    abstractSubscriber2.onError(e2);
                    return;
                }
            case 2:
                Pattern pattern3 = (Pattern) this.pattern;
                AbstractSubscriber abstractSubscriber3 = (AbstractSubscriber) obj;
                try {
                    abstractSubscriber3.onNext(com.ixtafen.color.util.Utils.exportPattern(this.context, pattern3, false));
                    abstractSubscriber3.onCompleted();
                    return;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    abstractSubscriber3.onError(e3);
                    return;
                }
            case 3:
                AbstractSubscriber abstractSubscriber4 = (AbstractSubscriber) obj;
                Bitmap bitmap = null;
                FileOutputStream fileOutputStream = null;
                // Mutable decoding lets the canvas draw straight onto the decoded bitmap.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Context context = this.context;
                Pattern pattern4 = (Pattern) this.pattern;
                // With no snapshot path only the line art is decoded. Otherwise the paint file is
                // the base and the art is drawn over it at the origin.
                if (TextUtils.isEmpty(pattern4.getSnapshotPath())) {
                    bitmap = PatternImages.decodeFromString(context, pattern4.getArtUri(), options);
                    // Drawing opaque white (-1 as ARGB) in DST_ATOP mode keeps existing pixels and
                    // fills transparent areas with white, which flattens the image onto a white
                    // background.
                    new Canvas(bitmap).drawColor(-1, PorterDuff.Mode.DST_ATOP);
                } else {
                    Bitmap decodeFile = BitmapFactory.decodeFile(pattern4.getPaintPath(), options);
                    Canvas canvas = new Canvas(decodeFile);
                    canvas.drawColor(-1, PorterDuff.Mode.DST_ATOP);
                    // The art layer is only read and then recycled, so it is decoded immutable.
                    options.inMutable = false;
                    Bitmap decodeFromString = PatternImages.decodeFromString(context, pattern4.getArtUri(), options);
                    canvas.drawBitmap(decodeFromString, 0.0f, 0.0f, null);
                    decodeFromString.recycle();
                    bitmap = decodeFile;
                }
                try {
                    try {
                        File createExportFile = AppHelper.createExportFile();
                        // The watermark is drawn unless the watermark preference is true, and the
                        // preference defaults to false. Its left edge sits 1.2 watermark widths
                        // from the right and its top 2 heights from the bottom, so a 1000 by 1000
                        // image with a 200 by 50 mark puts it at x 760, y 900.
                        if (!PrefsUtil.getBoolean(App.instance, "watermark", false)) {
                            Canvas canvas2 = new Canvas(bitmap);
                            Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_watermark);
                            canvas2.drawBitmap(decodeResource, bitmap.getWidth() - (decodeResource.getWidth() * 1.2f), bitmap.getHeight() - (decodeResource.getHeight() * 2.0f), null);
                        }
                        fileOutputStream = new FileOutputStream(createExportFile);
                        // PNG is lossless, so the quality value does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        abstractSubscriber4.onNext(createExportFile);
                        abstractSubscriber4.onCompleted();
                        // The stream is closed quietly on success and on IOException. Through the
                        // outer catch it is also closed on any other throwable, which is then
                        // rethrown.
                        IOUtils.closeQuietly(fileOutputStream);
                        return;
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        abstractSubscriber4.onError(e4);
                        IOUtils.closeQuietly(fileOutputStream);
                        return;
                    }
                } catch (Throwable th) {
                    IOUtils.closeQuietly(fileOutputStream);
                    throw th;
                }
            case 4:
                Pattern pattern5 = (Pattern) this.pattern;
                AbstractSubscriber abstractSubscriber5 = (AbstractSubscriber) obj;
                try {
                    abstractSubscriber5.onNext(com.ixtafen.color.util.Utils.exportPattern(this.context, pattern5, false));
                    abstractSubscriber5.onCompleted();
                    return;
                } catch (IOException e5) {
                    e5.printStackTrace();
                    abstractSubscriber5.onError(e5);
                    return;
                }
            // Saves an edit session in four steps. It finds or creates the stored Pattern, makes
            // sure file paths exist, exports the canvas, and then records paths and time in one
            // transaction.
            default:
                AbstractSubscriber abstractSubscriber6 = (AbstractSubscriber) obj;
                EditSession editSession = (EditSession) this.pattern;
                editSession.getClass();
                // The default Realm opened here is closed on each of the three return paths below.
                Realm realm = Realm.getDefaultInstance();
                Pattern snapPattern = editSession.pattern;
                String uid = snapPattern.getUid();
                // An empty uid marks a session that was never saved. A fresh record then gets a
                // random uid and a name of "paint-" plus the first 18 characters of another UUID.
                boolean isEmpty = TextUtils.isEmpty(uid);
                Pattern pattern6;
                if (isEmpty) {
                    pattern6 = new Pattern();
                } else {
                    RealmQuery query = realm.where(Pattern.class);
                    query.equalTo("uid", uid);
                    pattern6 = (Pattern) query.findFirst();
                }
                if (isEmpty) {
                    pattern6.setUid(UUID.randomUUID().toString());
                    pattern6.setName("paint-" + UUID.randomUUID().toString().substring(0, 18));
                    pattern6.setBookId(-1);
                    pattern6.setAccessFlag(1);
                    pattern6.setUnlock(true);
                    pattern6.setUnlockBrushes(pattern6.getUnlockBrushes());
                }
                // findFirst returns null when no stored row has this uid, and the session's own
                // pattern is then written instead.
                if (pattern6 == null) {
                    Logger2.log("pattern null, use snap pattern instead");
                    pattern6 = snapPattern;
                }
                String paintPath = snapPattern.getPaintPath();
                String snapshotPath = snapPattern.getSnapshotPath();
                // Paths are created once, as random UUID file names in the work directory. They
                // are stored on the session pattern, flagged through AllFragment and broadcast
                // with the pattern-change action. A failing work directory ends the save with an
                // IOException saying mkdir failed.
                if (TextUtils.isEmpty(paintPath)) {
                    try {
                        File workDir = AppHelper.getWorkDir(this.context);
                        paintPath = new File(workDir, UUID.randomUUID().toString()).getAbsolutePath();
                        snapshotPath = new File(workDir, UUID.randomUUID().toString()).getAbsolutePath();
                        snapPattern.setSnapshotPath(snapshotPath);
                        snapPattern.setPaintPath(paintPath);
                        AllFragment.patternChanged = true;
                        LocalBroadcastManager.getInstance(editSession.fragment.getActivity()).sendBroadcast(new Intent("ACTION_PATTERN_CHANGE").putExtra("EXTRA_SNAPSHOT", snapshotPath).putExtra("EXTRA_PAINT", paintPath));
                    } catch (IOException e6) {
                        e6.printStackTrace();
                        abstractSubscriber6.onError(new IOException("mkdir failed"));
                        realm.close();
                        return;
                    }
                }
                TintView tintView = editSession.tintView;
                // Export width is 80 percent of the screen width, truncated, so a 1080-pixel wide
                // screen gives 864.
                int width = (int) (tintView.getResources().getDisplayMetrics().widthPixels * 0.8f);
                try {
                    tintView.exportFiles(new File(paintPath), new File(snapshotPath), width);
                } catch (OutOfMemoryError e7) {
                    e7.printStackTrace();
                    Fresco.getImagePipeline().clearMemoryCaches();
                    System.gc();
                    Logger2.report("save out of memory");
                    try {
                        tintView.exportFiles(new File(paintPath), new File(snapshotPath), width);
                    } catch (OutOfMemoryError e8) {
                        e8.printStackTrace();
                        abstractSubscriber6.onError(e8);
                        realm.close();
                        return;
                    }
                }
                // Evicting the snapshot URI keeps the image pipeline from serving a cached bitmap
                // of the old file at this path.
                Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(snapshotPath)));
                // Timestamp, paths and the upsert share one transaction, so the record is written
                // as a whole.
                realm.beginTransaction();
                pattern6.setUpdatedAt(System.currentTimeMillis());
                pattern6.setPaintPath(paintPath);
                pattern6.setSnapshotPath(snapshotPath);
                realm.copyToRealmOrUpdate(pattern6);
                realm.commitTransaction();
                // Copying the new uid back onto the session pattern makes the next save of this
                // session find the stored record by uid instead of creating another.
                if (isEmpty) {
                    snapPattern.setUid(pattern6.getUid());
                }
                List emptyItems = HomeDefaults.emptyItems;
                abstractSubscriber6.onCompleted();
                realm.close();
                return;
        }
    }
}
