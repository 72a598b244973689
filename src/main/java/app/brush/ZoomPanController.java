/*
 * Keeps a scale-and-translate Matrix for content shown in a view and updates it from touch input:
 * one finger pans and two fingers pinch-zoom around their midpoint. layout must run first; it sets
 * the sizes, the fitting scale, the scale limits and centerX/centerY, which later bound panning.
 * Pinch changes go through updateMatrix, which rebuilds the matrix from scale and
 * translateX/translateY. Panning edits the matrix directly and writes its translation back into
 * those fields, so both paths agree. Each change goes to every registered MatrixListener, with the
 * flag true only for pans.
 */
package app.brush;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Iterator;

public final class ZoomPanController {
    public boolean enabled = true;
    public Matrix matrix = new Matrix();
    public int contentWidth;
    public int contentHeight;
    /**
     * Translation that centers the content at the fit scale from layout; it is the upper bound for
     * panning.
     */
    public float centerX;
    public float centerY;
    public float translateX;
    public float translateY;
    public float minScale;
    public float maxScale;
    /**
     * Scale when the current pinch began; both the pinch math and its clamping measure from it.
     */
    public float startScale = 1f;
    public float scale = 1f;
    public float startX = -1f;
    public float startY = -1;
    public float focusX = -1f;
    public float focusY = -1;
    public float prevDistance;
    public float scaleDelta;
    public final float touchSlop;
    public int activePointers = 0;
    public final HashSet listeners = new HashSet();
    public final PointF lastPoint = new PointF();
    public boolean dragging;
    public boolean panEnabled = true;
    public boolean centerContent;
    public final float[] matrixValues = new float[9];
    public int viewWidth;
    public int viewHeight;
    public float initialScale;

    /**
     * touchSlop is the platform's scaled touch slop in pixels; adding to a HashSet ignores a
     * duplicate listener.
     */
    public ZoomPanController(Context ctx, MatrixListener matrixListener) {
        this.listeners.add(matrixListener);
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
    }

    public final void layout(int viewWidth, int viewHeight, float initialScale, int contentWidth, int contentHeight) {
        this.initialScale = initialScale;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.matrix = new Matrix();
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;

        // Fits the whole content, width-limited when the view's aspect is no wider than the
        // content's. For example, a 1080 x 1920 view with 1000 x 1000 content has 0.5625 <= 1, so
        // scale is 1080 / 1000 = 1.08.
        if ((float) viewWidth / (float) viewHeight <= (float) contentWidth / (float) contentHeight) {
            this.scale = ((float) viewWidth / (float) contentWidth);
        } else {
            this.scale = ((float) viewHeight / (float) contentHeight);
        }

        // The limits run from 0.53 to 24 times the fit scale, capped at 9; with 1.08 that is
        // 0.5724 to 9.
        this.minScale = 0.53f * this.scale;
        this.maxScale = 3.0f * 8 * this.scale;
        this.maxScale = Math.min(this.maxScale, 9.0f);

        // These values center the unscaled content. centerX below adds half the width lost to
        // scaling, which works out to viewWidth / 2 - contentWidth * scale / 2, the translation
        // that centers the scaled content.
        this.translateX = ((float) this.viewWidth / 2f - this.contentWidth / 2f);
        this.translateY = ((float) this.viewHeight / 2f - this.contentHeight / 2f);

        this.centerX = (translateX + (contentWidth * (1f - this.scale)) / 2f);
        this.centerY = (translateY + (contentHeight * (1f - this.scale)) / 2f);
        // centerContent is on only for this updateMatrix, so setMatrixTranslation snaps to the
        // centered or edge-pinned position; later calls use the translation as given.
        this.centerContent = true;

        this.updateMatrix();

        this.centerContent = false;

        // A positive initialScale multiplies the fit scale and recenters directly, while minScale
        // and maxScale keep their fit-based values; layoutFit passes 0 to skip this.
        if (initialScale > 0) {
            this.scale *= initialScale;
            this.translateX = ((float) this.viewWidth - this.contentWidth * this.scale) / 2f;
            this.translateY = ((float) this.viewHeight - this.contentHeight * this.scale) / 2f;
            this.updateMatrix();
        }
    }

    public final void layoutFit(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        this.layout(viewWidth, viewHeight, 0f, contentWidth, contentHeight);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled controller returns false and leaves the event unconsumed; otherwise every
        // event returns true.
        if (!this.enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Clearing prevDistance and scaleDelta makes the next two-finger move set a new
            // baseline from the current scale.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.activePointers++;
                this.prevDistance = 0f;
                this.scaleDelta = 0f;
                this.startScale = this.scale;
                break;

            case MotionEvent.ACTION_DOWN:
                this.activePointers = 1;
                this.prevDistance = 0f;
                this.scaleDelta = 0f;
                this.startScale = this.scale;
                this.dragging = false;
                this.lastPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE: {
                // The pinch math runs only when the event holds exactly two pointers; with more,
                // nothing changes apart from lastPoint.
                if (this.activePointers >= 2) {
                    if (event.getPointerCount() == 2) {
                        float xDist = event.getX(0) - event.getX(1);
                        float yDist = event.getY(0) - event.getY(1);
                        float focusX0 = (event.getX(0) + event.getX(1)) / 2f;
                        float focusY0 = (event.getY(0) + event.getY(1)) / 2f;

                        float distance = (float) Math.sqrt((xDist * xDist) + (yDist * yDist));

                        final float minScaleChange = 10f; // minimum pixel distance between fingers before scaling occurs
                        // prevDistance is cleared whenever a finger touches down, so the baseline
                        // holds for the current pinch.
                        if (this.prevDistance == 0f) {
                            // Records the distance, translation and midpoint as the fixed
                            // reference for the whole pinch; prevDistance is not updated later, so
                            // scale stays relative to this start.
                            this.prevDistance = distance;
                            this.startX = this.translateX;
                            this.startY = this.translateY;
                            this.focusX = focusX0;
                            this.focusY = focusY0;
                        } else {
                            float deltaDist = distance - this.prevDistance;
                            // Changes under 10 px are ignored. Otherwise scale becomes startScale
                            // * distance / prevDistance: 200 px growing to 300 px from scale 1
                            // gives scaleDelta 0.5 and scale 1.5. scaleDelta is limited first so
                            // the translation below uses the same value.
                            if (deltaDist >= minScaleChange || deltaDist <= -minScaleChange) {
                                float normalizedScale = deltaDist / this.prevDistance;
                                this.scaleDelta = (this.startScale * normalizedScale);
                                if (this.startScale + this.scaleDelta > this.maxScale) {
                                    this.scaleDelta = (this.maxScale - this.startScale);
                                }
                                if (this.startScale + this.scaleDelta < this.minScale) {
                                    this.scaleDelta = (this.minScale - this.startScale);
                                }
                                this.scale = MathUtils2.clamp(this.startScale + this.scaleDelta, this.minScale, this.maxScale);
                            }
                        }
                        float halfWidth = this.startScale * this.contentWidth / 2f;
                        float halfHeight = this.startScale * this.contentHeight / 2f;
                        // Simplifies to startX + (focusX0 - focusX) - (focusX - startX) *
                        // scaleDelta / startScale, which keeps the content point under the first
                        // midpoint under the current one. For example, startX 0, startScale 1,
                        // focus 100 and scaleDelta 0.5 give -50, and content x 100 maps to -50 +
                        // 100 * 1.5 = 100.
                        this.translateX = this.startX - (this.focusX - focusX0) - (1f - (halfWidth + this.startX - this.focusX) / halfWidth) * (this.contentWidth / 2f) * this.scaleDelta;
                        this.translateY = this.startY - (this.focusY - focusY0) - (1f - (halfHeight + this.startY - this.focusY) / halfHeight) * (this.contentHeight / 2f) * this.scaleDelta;

                        this.updateMatrix();
                    } else {
                        event.getPointerCount();
                    }
                } else {
                    if (this.panEnabled) {
                        float diffX = event.getX() - this.lastPoint.x;
                        float diffY = event.getY() - this.lastPoint.y;
                        // Panning starts only after a move past touchSlop from the touch-down
                        // point; dragging then stays true until the next ACTION_DOWN, so small
                        // moves also pan.
                        if (this.dragging || Math.abs(diffX) > this.touchSlop || Math.abs(diffY) > this.touchSlop) {
                            this.matrix.postTranslate(diffX, diffY);
                            this.matrix.getValues(this.matrixValues);
                            // The scale is uniform, so the X scale also serves for the Y bound.
                            float scaleValueX = this.matrixValues[Matrix.MSCALE_X];
                            // image aspect > 1 when width > height
                            float imageAspect = (float) this.contentWidth / (float) this.contentHeight;

                            // offset used when the image is taller than it is wide
                            float off1 = 0f;
                            if (imageAspect < 1) {
                                off1 = ((viewWidth - (viewHeight * imageAspect)) / 2f);
                            }
                            // Keeps the translation between centerX and the position that puts the
                            // content's right edge at the view's right edge, less off1; if that
                            // lower bound exceeds centerX, clamp returns centerX. Storing the
                            // result in translateX lets a later pinch or updateMatrix start from
                            // the panned position.
                            this.translateX = this.matrixValues[Matrix.MTRANS_X] = MathUtils2.clamp(matrixValues[Matrix.MTRANS_X], viewWidth - ((contentWidth * scaleValueX)) - off1, this.centerX);

                            float off2 = 0f;
                            if (imageAspect >= 1) {
                                // off2 does for content at least as wide as it is tall what off1
                                // does for taller content.
                                off2 = ((viewHeight - (float) viewWidth / imageAspect) / 2f);
                            }
                            this.translateY = this.matrixValues[Matrix.MTRANS_Y] = MathUtils2.clamp(matrixValues[Matrix.MTRANS_Y], viewHeight - ((contentHeight * scaleValueX)) - off2, this.centerY);

                            this.matrix.setValues(this.matrixValues);
                            // Pans notify with true and bypass updateMatrix, so the matrix is not
                            // rebuilt from scale.
                            for (Iterator t = this.listeners.iterator(); t.hasNext(); ((MatrixListener) t.next()).onMatrixChanged(this.matrix, true)) {

                            }
                            this.dragging = true;
                        }
                    }
                }
                // Held at the touch-down point until dragging starts, then updated on every move,
                // so pan diffs are incremental.
                if (this.dragging || this.activePointers >= 2) {
                    this.lastPoint.set(event.getX(), event.getY());
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                this.activePointers = 0;
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {
                this.activePointers--;
                // Moves the pan reference to a finger that stays down, index 1 if index 0 lifted
                // and 0 otherwise, so going from pinch back to pan does not jump.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                this.lastPoint.set(event.getX(index), event.getY(index));
            }
            break;

            default:
                break;

        }
        return true;
    }

    /**
     * Rebuilds the matrix so content point (x, y) maps to (x * scale + tX, y * scale + tY), then
     * notifies each listener with false; HashSet iteration gives no fixed listener order.
     */
    public final void updateMatrix() {
        this.matrix.reset();
        this.matrix.postScale(this.scale, this.scale);
        this.setMatrixTranslation(this.translateX, this.translateY);
        for (Iterator t = this.listeners.iterator(); t.hasNext(); ((MatrixListener) t.next()).onMatrixChanged(this.matrix, false)) {

        }
    }

    /**
     * Applies the translation, adjusting it only while centerContent is on, and stores the value
     * used back into translateX and translateY.
     */
    private void setMatrixTranslation(float translateX, float translateY) {
        float tX = translateX;
        float tY = translateY;
        // center X/Y based on scaled content size and viewport size
        if (this.centerContent) {
            // if scaled content fits in viewport, center it
            if (this.contentWidth * this.scale < viewWidth) {
                tX = (float) this.viewWidth / 2f - (contentWidth * this.scale) / 2f;
            }
            // if translate will force content edge into viewport, clamp and center it
            else {
                if (translateX > 0) {
                    // Simplifies to 0, pinning the left edge to the view's left edge when the
                    // content would start right of it.
                    tX = ((float) this.viewWidth / 2f - (this.contentWidth * this.scale) / 2f - (this.viewWidth - this.contentWidth * this.scale) / 2f);
                }
                if (translateX + this.contentWidth * this.scale < this.viewWidth) {
                    // Simplifies to viewWidth - contentWidth * scale, pinning the right edge to
                    // the view's right edge.
                    tX = ((this.viewWidth - this.contentWidth * this.scale) / 2f + ((float) this.viewWidth / 2f - (this.contentWidth * this.scale) / 2f));
                }
            }
            // if scaled content fits in viewport, center it
            if (this.contentHeight * this.scale < this.viewHeight) {
                tY = ((float) this.viewHeight / 2f - (float) this.contentHeight * this.scale / 2f);
            }
            // if translate will force content edge into viewport, clamp
            else {
                // content on-screen and top edge is inside viewable area, clamp
                if (translateY > 0) {
                    // Simplifies to 0, pinning the top edge to the view's top.
                    tY = ((float) this.viewHeight / 2f - (this.contentHeight * this.scale) / 2f - (((float) this.viewHeight - this.contentHeight * this.scale) / 2f));
                }
                if (translateY + this.contentHeight * this.scale < this.viewHeight) {
                    // Simplifies to viewHeight - contentHeight * scale, pinning the bottom edge to
                    // the view's bottom.
                    tY = ((this.viewHeight - this.contentHeight * this.scale) / 2f + ((float) this.viewHeight / 2f - (this.contentHeight * this.scale) / 2f));
                }
            }
        }
        this.translateX = tX;
        this.translateY = tY;
        this.matrix.postTranslate(tX, tY);
    }
}
