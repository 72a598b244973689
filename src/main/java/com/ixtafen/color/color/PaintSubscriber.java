/*
 * Applies the result of a paint load to the session's fragment. onNext optionally installs the
 * outline drawable over the tint view, scaled to the index bitmap, then passes the emitted value
 * to setCover. onCompleted makes the fragment editable, turns off loading and records the session
 * start, while onError only turns off loading and prints the trace.
 */
package com.ixtafen.color.color;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import app.brush2.MatrixInsetDrawable;
import app.brush2.OutlineRedrawListener;
import app.reactive.AbstractSubscriber;
import app.touch.TouchDispatcher;
import app.brush.ZoomPanController;

public final class PaintSubscriber extends AbstractSubscriber<Bitmap> {
    public final EditSession session;
    public final boolean useOutline;
    public final Drawable[] drawables;

    public PaintSubscriber(EditSession session1, boolean b, Drawable[] drawables) {
        session = session1;
        useOutline = b;
        this.drawables = drawables;
    }

    @Override
    public final void onCompleted() {
        if (session.fragment != null) {
            session.fragment.canEdit = true;
            session.fragment.setLoading(false, true);
            // elapsedRealtime counts from boot and is unaffected by wall-clock changes.
            session.sessionStart = SystemClock.elapsedRealtime();
        }

        session.subscription = null;
    }

    @Override
    public void onNext(Bitmap cover) {
        // With useOutline set and no overlay, the method returns before setCover runs.
        if (session.tintView != null) {
            if (useOutline) {
                Drawable drawable = drawables[0];
                OutlineOverlay overlay = session.fragment.outlineOverlay;
                if (overlay == null) {
                    return;
                }
                int width = session.tintView.indexBitmap.getWidth();
                int height = session.tintView.indexBitmap.getHeight();
                float intrinsicWidth = drawable.getIntrinsicWidth();
                // Scales the drawable to the index width; a non-positive intrinsic width, as for a
                // drawable with no intrinsic size, falls back to 2048. Example: a 1024-wide index
                // over a 2048-wide drawable gives 0.5.
                float ratio = width / (intrinsicWidth > 0 ? intrinsicWidth : 2048f);
                overlay.setScaleType(ImageView.ScaleType.MATRIX);
                MatrixInsetDrawable drawable1 = new MatrixInsetDrawable(drawable, 0);
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                drawable1.matrix = matrix;
                overlay.drawable = drawable1;
                // The overlay is given the index size in pixels, and the matrix scale type lets
                // the drawable's own matrix position it.
                overlay.width = width;
                overlay.height = height;
                overlay.setImageDrawable(drawable1);
                overlay.overlayVisible = true;
                // Added to the zoom controller's listeners only when a controller exists.
                OutlineRedrawListener redrawListener = new OutlineRedrawListener(overlay, 0);
                ZoomPanController controller = session.tintView.zoomController;
                if (controller != null) {
                    controller.listeners.add(redrawListener);
                }
                // Touches on the tint view now go through a TouchDispatcher built with the
                // overlay.
                session.tintView.setOnTouchListener(new TouchDispatcher(overlay, 7));
                session.tintView.setOutlineOverlay(overlay);
            }
            session.tintView.setCover(cover);
        }

    }

    @Override
    public void onError(Throwable throwable) {
        if (session.fragment != null) {
            session.fragment.setLoading(false, true);
        }

        throwable.printStackTrace();
    }
}
