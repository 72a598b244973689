/*
 * Handles every touch on the tint view and decides, per event, whether it goes to the paint
 * board's brush or to the view's own fill, pick and pan logic. Each event first finishes any fill
 * animation and may drop queued fills. The action switch then records the down point, queues
 * region fills while dragging, detects real pressure support and completes color picks. After
 * that, brush events get a size derived from pressure or zoom and go to paintBoard.onTouchEvent.
 * Other ACTION_UP events run the tap or drag fill, flush queued fills, save the dirty area and
 * reset per-gesture state.
 */
package app.brush2;

import android.graphics.Color;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.ixtafen.color.color.TintView;
import com.ixtafen.paintboard.Brush;

import app.brush.MathUtils2;
import logging.Logger2;
import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TintTouchListener implements View.OnTouchListener {

    public final TintView view;
    /**
     * Becomes true during a gesture when pan, zoom or long press is enabled, and is cleared only
     * on a non-brush ACTION_UP.
     */
    public boolean panning;
    /**
     * Read from the view on the first brush event, while minScale is still 0, and cached after
     * that.
     */
    public float minScale, maxScale;
    public float currentScale;
    /**
     * Table size of the current brush (1 if the brush is not in Brush.brushes). currentScale is
     * that size times minScale/maxScale, the smallest size auto mode gives.
     */
    public float brushScale;
    /**
     * Elapsed realtime of the last ACTION_DOWN. ACTION_UP uses it to tell a press shorter than 200
     * ms from a longer one when auto zoom is on.
     */
    public long downTime;

    public TintTouchListener(TintView view) {
        this.view = view;
        downTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // A running fill animation is jumped to its end first, so its result is complete before
        // this touch changes any state.
        if(view.fillAnimator != null) {
            view.fillAnimator.end();
            view.fillAnimator = null;
        }
        view.pendingCount = e.getAction();
        view.saved = false;
        // The extra listener sees every event first, but its return value is ignored.
        if(view.onTouchListener != null) {
            view.onTouchListener.onTouch(view, e);
        }
        // wasPanning holds the value from before this event, so the draw-layer clear below happens
        // only on the event where panning first turns on.
        boolean wasPanning = panning;
        if(!panning) {
            panning = view.panEnabled || view.zoomEnabled || view.longPressed;
        }
        // Queued fills are dropped once the gesture pans or a second finger lands, so a pinch or
        // pan does not turn into fills.
        if(view.pendingFills != null && (panning || e.getPointerCount() > 1)) {
            view.clearPending();
        }
        // If brush input was active when panning begins, the partial stroke on the draw layer is
        // discarded and a clear is requested.
        if(view.inputLocked && panning && !wasPanning) {
            view.paintBoard.clearDrawLayer();
            view.clearRequested = true;
            Logger2.trace("clearDrawLayer");
        }

        switch(e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastColor starts transparent, so ACTION_UP can replace a color that was never
                // picked with white.
                downTime = SystemClock.elapsedRealtime();
                view.lastColor = Color.TRANSPARENT;
                view.pickColorAt(e.getX(), e.getY());
                // In SUCK mode the picker cursor grows from 0 to cursorSize with an overshoot.
                // pickAnimating tells ACTION_UP that a pick is in progress.
                if(view.mode == ToolMode.SUCK) {
                    view.scaleAnimator.cancel();
                    view.scaleAnimator.setInterpolator(new OvershootInterpolator());
                    view.scaleAnimator.setFloatValues(0, TintView.cursorSize);
                    view.scaleAnimator.start();
                    view.pickAnimating = true;
                }
                // For draw and erase, the index bitmap key under the finger goes to the paint
                // board. The bounds check keeps getPixel away from coordinates outside the bitmap,
                // where it throws.
                if(view.mode == ToolMode.DRAW || view.mode == ToolMode.ERASE) {
                    int[] point = view.mapToBitmap(e.getX(), e.getY());
                    if (view.indexBitmap != null) {
                        if(view.isInBounds(point)) {
                            int key = view.indexBitmap.getPixel(point[0], point[1]);
                            view.paintBoard.updateIndexColor(key);
                        }
                    }
                }
                view.touchDownPoint[0] = e.getX();
                view.touchDownPoint[1] = e.getY();
                // Clamped into the fill bitmap, e.g. x = -12 becomes 0 and x = width + 5 becomes
                // width - 1, so a later drag fill starts inside the bitmap.
                view.lastTouch = view.mapToBitmap(e.getX(), e.getY());
                view.lastTouch[0] = Math.min(view.fillBitmap.getWidth() - 1, Math.max(view.lastTouch[0], 0));
                view.lastTouch[1] = Math.min(view.fillBitmap.getHeight() - 1, Math.max(view.lastTouch[1], 0));
                // Each gesture starts clean. ACTION_UP saves dirtyRect only if the rect grew and
                // dirtyFlag is still false.
                view.dirtyFlag = false;
                view.dirtyRect.setEmpty();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until pressure support is settled, each draw or erase move stores the pressure
                // scaled by 1000 (0.35 becomes 350) in recentColors for ACTION_UP to analyse.
                if(!view.pressureFlag) {
                    if(view.mode == ToolMode.DRAW || view.mode == ToolMode.ERASE) {
                        view.recentColors.add((int) (e.getPressure() * 1000));
                    }
                }
                // After a long press, moving keeps picking the color under the finger and unlocks
                // brush input. The picker animation starts once, and a redraw is requested only
                // when no cursor animation is already drawing.
                if(view.longPressed) {
                    view.inputLocked = false;
                    view.pickColorAt(e.getX(), e.getY());
                    if(!view.pickAnimating) {
                        if(view.mode == ToolMode.SUCK) {
                            view.scaleAnimator.cancel();
                            view.scaleAnimator.setInterpolator(new OvershootInterpolator());
                            view.scaleAnimator.setFloatValues(0, TintView.cursorSize);
                            view.scaleAnimator.start();
                            view.pickAnimating = true;
                        }
                    }
                    if(!view.showCursor) {
                        view.invalidate();
                    }
                } else if(view.autoZoom && view.mode == ToolMode.COLOR && view.fillType == 1 && !panning) {
                    // With auto zoom, fill type 1 and no panning, dragging queues one fill per
                    // distinct index key. Without an index bitmap every point gets the same key,
                    // so only the first point queues.
                    int[] point = view.mapToBitmap(e.getX(), e.getY());
                    if (view.isInBounds(point)) {
                        int key = view.indexBitmap == null ? Color.RED : view.indexBitmap.getPixel(point[0], point[1]);
                        // add returns false for a key already queued in this gesture, so each
                        // region is queued once.
                        if (view.pendingKeys.add(key)) {
                            // pending
                            if (view.pendingFills != null) {
                                view.fillHandler.removeCallbacksAndMessages(view.pendingFills);
                                if (view.pendingFills instanceof List) {
                                    view.pendingPoints.addAll((List<int[]>) view.pendingFills);
                                }
                                view.pendingFills = null;
                            }
                            view.pendingPoints.add(point);
                            // A message is sent only while the filler is idle; otherwise points
                            // pile up in pendingPoints. The first batch of a gesture (enabled
                            // still true) waits 300 ms and stays in pendingFills, so it can still
                            // be withdrawn or merged. Later batches are sent at once, because
                            // enabled stays false until ACTION_UP.
                            if (view.fillIdle) {
                                Message message = Message.obtain();
                                List<int[]> pending = new ArrayList<>(view.pendingPoints);
                                view.pendingPoints.clear();
                                message.obj = pending;
                                if (view.enabled) {
                                    view.pendingFills = pending;
                                    view.fillHandler.sendMessageDelayed(message, 300);
                                    Logger2.trace("send pending");
                                } else {
                                    view.fillHandler.sendMessage(message);
                                    Logger2.trace("send immediately");
                                }
                                view.enabled = false;
                            }
                        }
                    }
                } else if(view.mode == ToolMode.COLOR && view.fillType != 1 && view.dragFill) {
                    // For other fill types with drag fill, a stroke preview is shown while
                    // dragging, but only if the view cannot scroll vertically.
                    view.showStroke = !view.canScrollY;
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if(!view.pressureFlag) {
                    if(view.mode == ToolMode.DRAW || view.mode == ToolMode.ERASE) {
                        // Pressure is judged only after more than 10 samples. Fewer than 3
                        // distinct values means constant pressure, so hasPressure goes false and
                        // pressureFlag stays false, and sampling repeats on later strokes.
                        if(view.recentColors.size() > 10) {
                            Set<Integer> set = new HashSet<>(view.recentColors);
                            if (set.size() < 3) {
                                view.hasPressure = false;
                                Logger2.info("no pressure " + set.size());
                            } else {
                                // Population variance above 100 (in ×1000 units) counts as real
                                // pressure. E.g. 300, 320, 340 repeated give a mean of 320 and a
                                // variance of about 267, so pressure is on. pressureFlag then
                                // stops further sampling.
                                float sum = 0;
                                for (int i : view.recentColors) {
                                    sum += i;
                                }
                                float mean = sum / view.recentColors.size();

                                float sumSquare = 0;
                                for (int i : view.recentColors) {
                                    sumSquare += Math.pow(i - mean, 2);
                                }
                                float variance = sumSquare / view.recentColors.size();
                                view.pressureFlag = view.hasPressure = variance > 100;
                                Logger2.info("variance " + variance + " " + set.size() + "/" + view.recentColors.size() + " " + view.hasPressure);
                            }
                            // The outcome is stored under "hasPressure" and the samples are
                            // discarded either way.
                            PrefsUtil.putBoolean(view.getContext(), "hasPressure", view.hasPressure);
                            view.recentColors.clear();
                        }
                    }
                }

                // Ending a pick shrinks the cursor back to 0, reports the picked color (white if
                // none was picked) and makes it the current color.
                if(view.pickAnimating) {
                    view.scaleAnimator.cancel();
                    view.scaleAnimator.setInterpolator(new AnticipateInterpolator());
                    view.scaleAnimator.setFloatValues(TintView.cursorSize, 0);
                    view.scaleAnimator.start();
                    if(view.lastColor == Color.TRANSPARENT) {
                        view.lastColor = Color.WHITE;
                    }
                    if(view.listener != null) {
                        view.listener.onColorChanged(new ColorItem(view.lastColor), 0);
                    }
                    view.color = view.lastColor;
                    view.pickAnimating = false;
                } else if(view.mode != ToolMode.SUCK) {
                    // Without a pick in progress, every ACTION_UP outside SUCK mode commits the
                    // fill bitmap.
                    view.colorFiller.commit(view.fillBitmap);
                }
                break;
        }
        view.cursorPoint.set(e.getX(), e.getY());
        // An event goes to the brush when input is already locked to it with a single finger, or
        // when nothing is panning and a brush is set. COLOR mode never draws.
        if((view.inputLocked && e.getPointerCount() == 1 && view.mode != ToolMode.COLOR) ||
                (!panning && view.paintBoard.getBrush() != null && view.mode != ToolMode.COLOR)) {
            view.inputLocked = true;
            // A minScale of 0 means the scale limits have not been read yet.
            if(minScale == 0) {
                minScale = view.getMinScale();
                maxScale = view.getMaxScale();
                Logger2.info(String.format("%.2f - %.2f", minScale, maxScale));
            }
            // Raw pressure is limited to 0.01–0.6 before any mapping.
            float pressure = MathUtils2.clamp(e.getPressure(), 0.01f, 0.6f);
            // Auto size, e.g. brush size 20 with scales 1–4 gives currentScale 5. With pressure,
            // pressure clamped between gradientStops[0] and [1] is remapped onto
            // currentScale..brushScale. Without it, the view's current zoom is remapped so
            // minScale gives brushScale and maxScale gives currentScale.
            if(view.brushAutoEnabled) {
                Brush brush = view.paintBoard.getBrush();
                float size = 1f;
                for(int i = 0; i < Brush.brushes.length; i++) {
                    if (Brush.brushes[i] == brush) {
                        size = Brush.brushSizes[i];
                        break;
                    }
                }
                brushScale = size;
                currentScale = size * minScale / maxScale;
                size = brushScale;
                if (view.hasPressure) {
                    float point0 = view.gradientStops[0];
                    float point1 = view.gradientStops[1];
                    pressure = MathUtils2.clamp(pressure, point0, point1);
                    size = MathUtils2.remapFloat(pressure, point0, point1, currentScale, brushScale);
                    Logger2.info("scale " + size + " " + e.getPressure() + " " + currentScale + "-" + brushScale);
                } else {
                    size = MathUtils2.remapFloat(view.getCurrentScale(), minScale, maxScale, brushScale, currentScale);
                }
                view.paintBoard.setDrawingScaledSize(size);
            } else {
                // Manual size: with pressure, the pressure is remapped onto a 0.8–1.2 factor that
                // multiplies the view's drawingScale. Without pressure the factor stays 1.
                float drawingScale = 1f;
                if (view.hasPressure) {
                    float point0 = view.gradientStops[0];
                    float point1 = view.gradientStops[1];
                    pressure = MathUtils2.clamp(pressure, point0, point1);
                    drawingScale = MathUtils2.remapFloat(pressure, point0, point1, 0.8f, 1.2f);
                }
                view.paintBoard.setDrawingScaledSize(view.drawingScale * drawingScale, true);
            }
            view.paintBoard.setDrawingColor(view.color);
            // Brush events return the paint board's result, so the fill handling below never sees
            // them.
            return view.paintBoard.onTouchEvent(e);
        }
        // Reaching this point means the event is not for the brush, so the lock is released.
        view.inputLocked = false;
        if(e.getActionMasked() == MotionEvent.ACTION_UP) {
            // A tap or drag fill needs a release outside draw and erase mode, outside a pan and
            // outside a cursor animation.
            if(view.mode != ToolMode.DRAW &&
                    view.mode != ToolMode.ERASE &&
                    !panning &&
                    !view.showCursor) {
                int[] point = view.mapToBitmap(e.getX(), e.getY());
                if(view.isInBounds(point)) {
                    // In colorPickMode the tapped point is only queued as a single pending fill
                    // (if nothing is queued yet), and no direct fill runs.
                    if(view.colorPickMode && view.pendingFills == null) {
                        view.pendingFills = Collections.singletonList(point);
                    }
                    int color = view.mode == ToolMode.ERASE ? Color.TRANSPARENT : view.color;
                    boolean skipFill = false;
                    if (view.fillBitmap != null && !view.fillBitmap.isRecycled()) {
                        // For fillType 1, tapping a region that already has the fill color skips
                        // the fill. A missing or recycled fill bitmap also skips it.
                        if (view.fillType == 1 && color == view.fillBitmap.getPixel(point[0], point[1]) && !view.colorPickMode) {
                            skipFill = true;
                        }
                    } else {
                        skipFill = true;
                    }

                    if(!view.colorPickMode && !skipFill) {
                        // A drag fill runs only when lastTouch and pointBuffer are more than
                        // touchSlop apart; e.g. a 3-by-4 offset gives distance 5. Fill type 1 uses
                        // the single color. Fill type 4 with a gradient swaps the start and end
                        // colors.
                        if (view.dragFill) {
                            double distance = Math.hypot(view.lastTouch[0] - view.pointBuffer[0], view.lastTouch[1] - view.pointBuffer[1]);
                            if (distance > view.touchSlop) {
                                view.colorFiller.fillBatch(view.fillType == 1 ? view.color : view.fillType == 4 && view.gradientEnabled ? view.endColor : view.startColor, view.fillType == 4 && view.gradientEnabled ? view.startColor : view.endColor, view.lastTouch, point);
                                // After an edit the listener gets type 2 with memoryOk, then type
                                // 1 false, then type 3 true. The same sequence follows the
                                // dirty-area save below.
                                view.operateListener.onStateChanged(2, view.memoryOk);
                                view.operateListener.onStateChanged(1, false);
                                view.operateListener.onStateChanged(3, true);
                            }
                        } else {
                            view.fillAt(point);
                            view.operateListener.onStateChanged(2, view.memoryOk);
                            view.operateListener.onStateChanged(1, false);
                            view.operateListener.onStateChanged(3, true);
                        }
                    }
                }
            }
            // A queued batch is withdrawn from the handler and run now. It runs animated through
            // fillAt on its first point when animation is available and either auto zoom is off or
            // the press lasted under 200 ms. Otherwise it runs as one batch fill. Setting
            // dirtyFlag skips the dirty-rect save below.
            if(view.pendingFills != null) {
                view.dirtyFlag = true;
                view.fillHandler.removeCallbacksAndMessages(view.pendingFills);
                if (view.animateFill && view.animateCanvas != null && view.animateBitmap != null && !view.animateBitmap.isRecycled() && (!view.autoZoom || SystemClock.elapsedRealtime() - downTime < 200)) {
                    view.fillAt((int[]) view.pendingFills.get(0));
                } else {
                    view.fillColorBatch(view.pendingFills);
                }
                view.pendingFills = null;
                Logger2.debug("up remove message");
            }
            Logger2.debug("saveDirty: " + view.dirtyFlag + ", empty:" + view.dirtyRect.isEmpty());
            // A grown dirty area is saved only while the filler is idle. If the filler is busy,
            // dirtyFlag is set and the rect is kept.
            if(!view.dirtyFlag && !view.dirtyRect.isEmpty()) {
                if(view.fillIdle) {
                    view.paintBoard.saveDirtyArea(view.dirtyRect);
                    Logger2.debug("save dirty up " + view.dirtyRect);
                    view.dirtyRect.setEmpty();
                    view.operateListener.onStateChanged(2, view.memoryOk);
                    view.operateListener.onStateChanged(1, false);
                    view.operateListener.onStateChanged(3, true);
                } else {
                    view.dirtyFlag = true;
                }
            }
            // Queued keys and points belong to one gesture only.
            view.pendingKeys.clear();
            view.pendingPoints.clear();

            // enabled goes back to true, so the next gesture's first batch is again delayed. An
            // idle state deferred during the gesture is applied now.
            view.enabled = true;
            if (view.pendingFillIdle) {
                view.pendingFillIdle = false;
                view.fillIdle = true;
            }
            view.pickAnimating = false;

            // panning is cleared only here, so it spans the whole non-brush gesture.
            panning = false;
            if(view.showStroke) {
                view.showStroke = false;
                view.invalidate();
            }
        }
        return false;
    }
}
