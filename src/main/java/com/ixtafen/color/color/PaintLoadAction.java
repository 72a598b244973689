/*
 * Loads the index and paint bitmaps for an editing session when call runs, hands them to
 * session.tintView and reports to the subscriber passed in. The paint comes from a saved file;
 * without a usable one, a white canvas is made, sized from the gray pattern's size hint, from the
 * index or from a default. With no index URI and fixedSize set, it waits for a cover bitmap,
 * derives an index from it, saves that as a PNG and records it on the pattern in Realm. Two
 * latches let other threads supply the size hint and the cover, and session.cancelled is checked
 * between stages.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.renderscript.ScriptC_spiral;
import com.ixtafen.renderscript.ScriptC_threshold;
import com.google.firebase.messaging.MixedTaskHandler;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import app.brush2.PatternUpdateAction;
import logging.Logger2;
import app.reactive.AbstractSubscriber;
import app.reactive.ActionHandle;
import app.util.AppConfig;

public final class PaintLoadAction implements ActionHandle {
    public final EditSession session;

    public final String indexUri;
    public final Context context;
    public final String paintPath;
    /**
     * Width and height, filled by another thread, which counts down sizeReady when done.
     */
    public final int[] sizeHint;
    public final CountDownLatch sizeReady;
    public final boolean fixedSize;
    /**
     * Slot 0 receives the cover from another thread, signalled by coverLatch.
     */
    public final Bitmap[] coverBitmaps;
    public final CountDownLatch coverLatch;
    public final boolean forceCover;

    public PaintLoadAction(EditSession session1, String s, Activity context, String s1, int[] ints, CountDownLatch latch, boolean b, Bitmap[] bitmaps, CountDownLatch coverLatch1, boolean b1) {
        session = session1;
        indexUri = s;
        this.context = context;
        paintPath = s1;
        sizeHint = ints;
        sizeReady = latch;
        fixedSize = b;
        coverBitmaps = bitmaps;
        coverLatch = coverLatch1;
        forceCover = b1;
    }

    /**
     * Runs the load on the calling thread, which may block on either latch. On success it emits a
     * single null item, so PaintSubscriber.onNext gets a null cover, and then completes. An
     * interrupted wait, a failed write, or a missing fragment or overlay ends in onError instead.
     */
    @Override
    public final void call(Object o) {
        AbstractSubscriber<? super Bitmap> subscriber = (AbstractSubscriber<? super Bitmap>) o;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Logger2.debug("index uri " + indexUri);
        Bitmap indexBitmap;
        // skipIndex or an empty URI leaves the session without an index.
        if (!session.skipIndex && !TextUtils.isEmpty(indexUri)) {
            indexBitmap = com.ixtafen.color.util.BitmapUtils.decodeFromUri(context, indexUri, options);
        } else {
            indexBitmap = null;
        }
        if (indexBitmap != null) {
            Logger2.info("idx size:" + indexBitmap.getWidth() + "x" + indexBitmap.getHeight());
        }
        Bitmap paintBitmap;
        // Files under 1024 bytes are treated as absent, so a white canvas is made instead.
        if (paintPath != null && new File(paintPath).exists() && new File(paintPath).length() >= 1024L) {
            paintBitmap = BitmapFactory.decodeFile(paintPath, options);
            Logger2.debug("paint path ".concat(paintPath));
        } else {
            paintBitmap = null;
        }
        // A cancelled load returns without signalling the subscriber at all.
        if (session.cancelled) {
            return;
        }
        if (paintBitmap == null) {
            // No saved painting: start from a white canvas of the pattern's size.
            int width;
            int height;
            if (session.pattern.isGray()) {
                // The latch is awaited only while the hinted width is still 0.
                if (sizeHint[0] == 0) {
                    try {
                        sizeReady.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                }
                width = sizeHint[0];
                height = sizeHint[1];
            } else if (indexBitmap == null) {
                if (fixedSize) {
                    // fixedSize with no index gives a 1×1 placeholder, which is rescaled below
                    // when the index is built from the cover.
                    width = 1;
                } else {
                    width = AppConfig.defaultSize;
                }
                height = width;
            } else {
                width = indexBitmap.getWidth();
                height = indexBitmap.getHeight();
            }
            paintBitmap = com.ixtafen.color.util.BitmapUtils.createBitmapSafely(width, height, Bitmap.Config.ARGB_8888);
            paintBitmap.eraseColor(Color.WHITE);
        }
        // Scaling without filtering samples the nearest pixel, so no blended index values appear.
        if (indexBitmap != null && (indexBitmap.getWidth() != paintBitmap.getWidth() || indexBitmap.getHeight() != paintBitmap.getHeight())) {
            Logger2.warn(session.pattern.getName() + " size not match, index:" + indexBitmap.getWidth() + "x" + indexBitmap.getHeight()
                    + ", paint:" + paintBitmap.getWidth() + "x" + paintBitmap.getHeight());
            indexBitmap = Bitmap.createScaledBitmap(indexBitmap, paintBitmap.getWidth(), paintBitmap.getHeight(), false);
        }
        if (session.cancelled) {
            return;
        }
        if (TextUtils.isEmpty(indexUri) && fixedSize) {
            // Builds the index from the cover picture and stores it with the pattern.
            if (coverBitmaps[0] == null) {
                try {
                    coverLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
            }
            Bitmap cover = coverBitmaps[0];
            Color2Fragment owner = session.fragment;
            if (owner == null) {
                subscriber.onError(new Exception("activity may finish"));
                return;
            }
            // The generator's two scripts are destroyed right after this single use.
            MixedTaskHandler generator = new MixedTaskHandler(owner.getActivity());
            indexBitmap = generator.processBitmap(cover);
            ((ScriptC_threshold) generator.tertiary).destroy();
            ((ScriptC_spiral) generator.quaternary).destroy();
            File file = app.util.AppHelper.createFile(owner.getActivity(), "ai");
            // try-with-resources closes the stream on both paths; PNG is lossless, so the quality
            // value of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(file)) {
                indexBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                subscriber.onError(e);
                return;
            }
            // The Realm instance is closed in finally even if the query or transaction throws; the
            // pattern is looked up by uid.
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmQuery query = realm.where(Pattern.class);
                query.equalTo("uid", session.pattern.getUid());
                Pattern pattern = (Pattern) query.findFirst();
                realm.executeTransaction(new PatternUpdateAction(session, pattern, file, 0));
            } finally {
                realm.close();
            }
            // The canvas is resized to match the generated index.
            if (paintBitmap.getWidth() != indexBitmap.getWidth() || paintBitmap.getHeight() != indexBitmap.getHeight()) {
                paintBitmap = Bitmap.createScaledBitmap(paintBitmap, indexBitmap.getWidth(), indexBitmap.getHeight(), false);
            }
        }
        Color2Fragment fragment = session.fragment;
        // Both the fragment and its outline overlay must still exist. The last flag is true when
        // forceCover is set, the pattern's name starts with "scan-", or the pattern is gray.
        if (fragment != null && fragment.outlineOverlay != null) {
            if (!session.cancelled) {
                session.tintView.loadBitmaps(indexBitmap, paintBitmap, true,
                        forceCover || session.pattern.getName().startsWith("scan-") || session.pattern.isGray());
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        } else {
            subscriber.onError(new Exception("activity may finish"));
        }
    }
}
