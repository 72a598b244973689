/*
 * Bundles an owner, payload, boolean and extra object so one instance can serve whichever callback
 * interface is invoked, with each callback casting the four fields to the types it needs. The
 * Realm transaction builds a new pattern record from a scanned bitmap, writes four PNG files to
 * the cache, and leaves a detached copy on the tracer. The schedule callback settles a task source
 * with the exception or the stored record, optionally after a bounded wait. The remaining methods
 * pass the fields and their own arguments on to static selector helpers.
 */
package app.task;

import app.callbacks.ArrayIteratorSource;
import app.reports.ReportRecord;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PatternImages;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.adsurge.adn.a.B_2;
import com.ixtafen.color.App;
import com.ixtafen.color.create.BitmapTracer;
import com.ixtafen.color.data.Pattern;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Adapter whose fields feed one of several callbacks: track selection, saving a scanned
// pattern in a Realm transaction, or completing a scheduled report task.
public final class ScanTaskAdapter implements ArrayIteratorSource,
    DefaultTrackSelector.TrackInfo.Factory,
    io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory,
    com.adsurge.adn.s.c.h.a_2, Realm.Transaction {

  public final Object owner;
  public final Object payload;
  public final boolean flag;
  public final Object extra;

  /**
   * Used for the Realm transaction: flag is forced true, so every pattern built through this
   * constructor gets the scan prefix, and extra is the index bitmap written last.
   */
  public ScanTaskAdapter(BitmapTracer tracer, Bitmap image, Bitmap indexImage) {
    owner = tracer;
    payload = image;
    flag = true;
    extra = indexImage;
  }

  /**
   * The field types must match the callback that will be invoked, or that method's casts throw
   * ClassCastException.
   */
  public ScanTaskAdapter(boolean flag, Object owner, Object payload, Object extra) {
    this.owner = owner;
    this.payload = payload;
    this.flag = flag;
    this.extra = extra;
  }

  /**
   * Passes payload, flag and extra first, then the caller's index, group and support array.
   */
  @Override
  public List a(int index, B_2 group, int[] supports) {
    return ((com.adsurge.adn.s.c) owner).a((com.adsurge.adn.s.c.d) payload,
        flag, (int[]) extra, index, group, supports);
  }

  @Override
  public void execute(io.realm.Realm realm) {
    BitmapTracer tracer = (BitmapTracer) owner;
    Bitmap thumbnail = (Bitmap) extra;
    App app = App.instance;

    // The managed object gets a random UUID string as its primary key; every setter below runs
    // inside the open transaction.
    tracer.pattern = (Pattern) realm.createObject(Pattern.class,
        UUID.randomUUID().toString());
    tracer.pattern.setCreatedAt(System.currentTimeMillis());
    tracer.pattern.setUpdatedAt(System.currentTimeMillis());
    tracer.pattern.setAccessFlag(1);
    tracer.pattern.setUnlock(true);
    tracer.pattern.setBookId(-1);
    Bitmap imageBitmap = (Bitmap) payload;
    // Width over height as a float, e.g. a 1200x800 image gives 1.5.
    tracer.pattern.setRatio((float) imageBitmap.getWidth() / imageBitmap.getHeight());

    // Scanned images get a "scan-" prefix.
    String name = "";
    if (flag) {
      name = "scan-";
    }
    // The first 18 characters of a UUID are the first three hex groups and their two dashes.
    tracer.pattern.setName(name + UUID.randomUUID().toString().substring(0, 18));

    try {
      File imageCache = AppHelper.createCacheFile(app, "scan");
      try (FileOutputStream out = new FileOutputStream(imageCache)) {
        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      tracer.pattern.setArtUri(Uri.fromFile(imageCache).toString());

      File pattern = AppHelper.createCacheFile(app, "scan");
      float ratio = (float) imageBitmap.getWidth() / imageBitmap.getHeight();
      int width, height;
      // Fits the longer side to AppConfig.thumbSize and scales the other by the ratio, truncated:
      // with thumbSize 300, ratio 1.5 gives 300x200 and ratio 0.5 gives 150x300.
      if (ratio >= 1) {
        width = AppConfig.thumbSize;
        height = (int) (width / ratio);
      } else {
        height = AppConfig.thumbSize;
        width = (int) (height * ratio);
      }
      Bitmap small = Bitmap.createScaledBitmap(imageBitmap, width, height, true);
      try (FileOutputStream out = new FileOutputStream(pattern)) {
        small.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      tracer.pattern.setThumbUri(Uri.fromFile(pattern).toString());
      tracer.pattern.setSnapshotPath(pattern.getAbsolutePath());

      File index = AppHelper.createCacheFile(app, "scan");
      // A white canvas the size of the source is saved as the paint layer.
      Bitmap emptyBitmap = PatternImages.createBitmapSafe(imageBitmap.getWidth(), imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      emptyBitmap.eraseColor(Color.WHITE);
      try (FileOutputStream out = new FileOutputStream(index)) {
        emptyBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      tracer.pattern.setPaintPath(index.getAbsolutePath());
      // The source bitmap is recycled only after the three files derived from it are written; it
      // cannot be drawn from afterwards.
      imageBitmap.recycle();

      File file = AppHelper.createCacheFile(app, "scan");
      try (FileOutputStream out = new FileOutputStream(file)) {
        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      thumbnail.recycle();
      tracer.pattern.setIndexUri(Uri.fromFile(file).toString());
    } catch (IOException e) {
      e.printStackTrace();
    }
    realm.copyToRealmOrUpdate(tracer.pattern);
    // Replaces the tracer's reference with an unmanaged copy, usable after this transaction
    // closes.
    tracer.pattern = (Pattern) realm.copyFromRealm(tracer.pattern);
  }

  /**
   * Forwards owner as the selector, payload as its parameters, then flag and extra, followed by
   * the renderer index, group and support array.
   */
  @Override
  public List create(int rendererIndex,
      TrackGroup group,
      int[] formatSupports) {
    return DefaultTrackSelector.c((DefaultTrackSelector) owner, (DefaultTrackSelector.Parameters) payload,
        flag, (int[]) extra, rendererIndex, group, formatSupports);
  }

  /**
   * Same forwarding as the other create, using the second selector package's types.
   */
  @Override
  public List create(int rendererIndex,
      io.bidmachine.media3.common.TrackGroup group,
      int[] formatSupports) {
    return io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.f(
        (io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector) owner,
        (io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters) payload,
        flag, (int[]) extra, rendererIndex, group, formatSupports);
  }

  @Override
  public void onSchedule(Exception exception) {
    ReportUploader handler = (ReportUploader) owner;
    TaskCompletionSource source = (TaskCompletionSource) payload;
    // A scheduling failure settles the source with that exception and skips the wait and the
    // result.
    if (exception != null) {
      source.trySetException(exception);
      return;
    }
    // Waits up to two seconds for the background task, even when interrupted.
    if (flag) {
      CountDownLatch latch = new CountDownLatch(1);
      // The wait below ends when the latch reaches zero or the two seconds run out.
      new Thread(new CallbackTask(0, handler, latch)).start();
      boolean interrupted = false;
      try {
        long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
        long end = System.nanoTime() + remainingNanos;
        while (true) {
          try {
            // await returns false on timeout instead of throwing, so both outcomes break the loop;
            // after an interrupt the time left is taken from the fixed deadline, e.g. interrupted
            // at 0.5 s leaves about 1.5 s.
            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
            break;
          } catch (InterruptedException ignored) {
            remainingNanos = end - System.nanoTime();
            interrupted = true;
          }
        }
      } finally {
        // The interrupt flag is restored only after waiting, so the caller still sees it.
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }
    // Reached after a successful schedule whether or not the wait timed out; extra must be the
    // report record.
    source.trySetResult((ReportRecord) extra);
  }
}
