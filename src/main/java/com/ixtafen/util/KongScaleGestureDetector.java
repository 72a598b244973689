/*
 * Turns touch events into a scale-and-translate Matrix for an image shown inside a scene, and
 * hands each new matrix to every registered listener. init stores the scene and image sizes and
 * calls fitViewport, which picks a fit scale, centres the image, sets the scale limits and drag
 * bounds, and publishes the first matrix. In onTouchEvent, two-finger moves change imageScale,
 * imageX and imageY, and updateImageView then rebuilds IVMatrix from them. One-finger moves
 * translate IVMatrix directly and clamp it in constraitMatrix, which writes the result back into
 * imageX and imageY so both paths share one position. Listeners receive transform=false after a
 * rebuild and true after a one-finger drag.
 */
package com.ixtafen.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Set;

public class KongScaleGestureDetector {
    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;
    public int sceneW;
    public int sceneH;
    public int imageViewW;
    public int imageViewH;
    public float imageScale=1.0f;
    /**
     * imageX and imageY are the top-left corner of the scaled image in scene pixels, because
     * updateImageView scales about the origin before it translates.
     */
    public float imageX, imageY;
    public boolean enable = true;
    public boolean constraint;
    /**
     * Upper bounds for one-finger drags in constraitMatrix; fitViewport sets them to the position
     * at which the fit-scaled image is centred.
     */
    public float maxTransX, maxTransY;
    public float minScale,maxScale;
    public float fitViewportFactor;
    private boolean translating;


    /**
     * baseValue is the finger distance when the pinch started, and 0 means it has not been
     * recorded yet; baseScale is the scale change from mCurrentScale, which is imageScale captured
     * at ACTION_DOWN.
     */
    public float baseValue;
    public float baseScale;
    public float mCurrentScale=1;

    /**
     * mode counts fingers rather than holding one label: ACTION_DOWN sets DRAG, each extra pointer
     * adds one and each lift subtracts one, so any value of ZOOM or more means at least two
     * fingers are down.
     */
    private int mode=NONE;
    private PointF lastPoint=new PointF();

    private float touchSlop;

    public interface OnMatrixUpdateListener{
        void onMatrixUpdate(Matrix matrix,boolean transform);
    }


    /**
     * Image position and finger midpoint captured on the first two-finger move; the pinch
     * translation in onTouchEvent is measured from them.
     */
    public float lastView_x = -1, lastView_y = -1, loatTouchX = -1,
            loatTouchY = -1;
    public Set<OnMatrixUpdateListener> listeners=new HashSet<>();
    public Matrix IVMatrix = new Matrix();
    public KongScaleGestureDetector(Context context, OnMatrixUpdateListener listener) {
        listeners.add(listener);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float[] values=new float[9];
    /**
     * Reads the translation (values[2], values[5]) and the scale (values[0]) back from IVMatrix
     * and clamps the translation. The lower bound puts the right or bottom edge of the scaled
     * image at the scene edge, less a margin r or rh for the side that the image's aspect ratio
     * does not fill. For example, a 1080x1920 scene and a 600x1200 image give w=0.5 and
     * r=(1080-960)/2=60. If the lower bound is above the upper one, clamp returns the upper one.
     */
    private void constraitMatrix(){
        IVMatrix.getValues(values);
        float dx=values[2];
        float dy=values[5];
        float s=values[0];

        float imageW = imageViewW * s;
        float imageH = imageViewH * s;

        float w = imageViewW / (float) imageViewH;

        float r = 0;
        if(w<1)
            r=(sceneW-sceneH*w)/2;
        float maxDx=maxTransX;
        float minDx=sceneW-imageW-r;
        imageX=values[2]=MathUtils.clamp(dx, minDx, maxDx);

        float rh = 0;
        if (w >= 1)
            rh = (sceneH-sceneW/w)/2;
        float maxDy = maxTransY;
        float minDy = sceneH-imageH-rh;
        imageY = values[5] = MathUtils.clamp(dy, minDy, maxDy);

        IVMatrix.setValues(values);
    }

    /**
     * Sets the scale and centres the image at it: tw/2 is half the space left over, so a 1000-wide
     * scene with a 500-wide image at 1.5 puts the left edge at 125. The scale is not clamped to
     * minScale or maxScale here.
     */
    public void zoom(float scale) {
        imageScale = scale;
        float tw = sceneW - imageViewW * scale;
        float th = sceneH - imageViewH * scale;

        img_transport(tw / 2, th / 2);
        updateImageView();
    }

    public void init(int sceneW, int sceneH, int imgW, int imgH) {
        init(sceneW, sceneH, imgW, imgH, 0);
    }

    public void init(int sceneW, int sceneH, int imgW, int imgH, float fitViewportFactor) {
        this.fitViewportFactor = fitViewportFactor;
        this.sceneW = sceneW;
        this.sceneH = sceneH;
        // A fresh Matrix is assigned before fitViewport rebuilds it, so the one-finger path in
        // onTouchEvent works on the new instance from then on.
        IVMatrix = new Matrix();
        imageViewW = imgW;
        imageViewH = imgH;
        fitViewport();
    }

    /**
     * The change is added to the scale captured at ACTION_DOWN, not to the current scale, so each
     * pinch step is measured from the start of the gesture.
     */
    private void img_scale(float scale) {
        float cur = mCurrentScale;
        imageScale = cur + scale;
        imageScale = MathUtils.clamp(imageScale, minScale, maxScale);
    }

    private void img_transport(float tx, float ty) {
        imageX = tx;
        imageY = ty;
    }

    /**
     * Only the horizontal position changes; imageY and imageScale are kept, and the matrix is
     * rebuilt with them.
     */
    public void move(float tx) {
        imageX = tx;
        updateImageView();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the event unconsumed; in every other case the
        // method returns true.
        if (!enable) return false;
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {
                mode = DRAG;
                // Clearing baseValue makes the first two-finger move record a new starting
                // distance.
                baseValue = 0;

                baseScale = 0;
                mCurrentScale = imageScale;
                translating=false;
                lastPoint.set(event.getX(), event.getY());
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode--;
                // Continues the drag from the finger that stays down: if pointer 0 is lifting,
                // pointer 1 is read, otherwise pointer 0.
                lastPoint.set(event.getX(event.getActionIndex()==0?1:0), event.getY(event.getActionIndex()==0?1:0));
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if(mode>=ZOOM) {

                    // Needs exactly two pointers, so a move with three or more fingers down
                    // changes nothing.
                    if (event.getPointerCount() == 2) {
                        float x = event.getX(0) - event.getX(1);
                        float y = event.getY(0) - event.getY(1);
                        float dx = (event.getX(0) + event.getX(1)) / 2;
                        float dy = (event.getY(0) + event.getY(1)) / 2;
                        float value = (float) Math.sqrt(x * x + y * y);// 计算两点的距离
                        // On the first move only a baseline is recorded. The tx and ty formulas
                        // below then give back lastView_x and lastView_y, because dx equals
                        // loatTouchX and baseScale is 0, so the image does not jump.
                        if (baseValue == 0) {
                            baseValue = value;
                            lastView_x = imageX;
                            lastView_y = imageY;
                            loatTouchX = dx;
                            loatTouchY = dy;
                        } else {
                            if (value - baseValue >= 10 || value - baseValue <= -10) {// 当两触点间距变化大于10时，才开始缩放
                                float scale = value / baseValue;// 求缩放的比例

                                // For example, a start scale of 2.0 and fingers spreading from 200
                                // to 300 px give a ratio of 1.5 and baseScale=1.0, a target of
                                // 3.0. The two checks then keep mCurrentScale+baseScale within
                                // minScale and maxScale.
                                baseScale = (scale - 1) * mCurrentScale;
                                if ((baseScale + mCurrentScale > maxScale)) {
                                    baseScale = maxScale - mCurrentScale;
                                }
                                if ((baseScale + mCurrentScale < minScale)) {
                                    baseScale = minScale - mCurrentScale;
                                }
                                img_scale(baseScale);

                            }
                        }

                        // Simplifies to lastView_x + (dx - loatTouchX) - baseScale/mCurrentScale *
                        // (loatTouchX - lastView_x). This keeps the image point that was under the
                        // starting midpoint under the current midpoint. For example, lastView_x=0,
                        // loatTouchX=100, mCurrentScale=1, baseScale=1 and dx=100 give tx=-100;
                        // image x 100 scaled to 200, plus -100, lands at 100.
                        float tx =
                                lastView_x
                                        - (loatTouchX - dx)
                                        - imageViewW
                                        * baseScale
                                        / 2
                                        * (1 - (imageViewW * mCurrentScale / 2
                                        + lastView_x - loatTouchX) / (imageViewW
                                        * mCurrentScale / 2));
                        // The same anchoring as tx, on the vertical axis, using the image height.
                        float ty =
                                lastView_y
                                        - (loatTouchY - dy)
                                        - imageViewH
                                        * baseScale
                                        / 2
                                        * (1 - (imageViewH
                                        * mCurrentScale
                                        / 2 + lastView_y - loatTouchY)
                                        / (imageViewH * mCurrentScale / 2));
                        img_transport(tx, ty);
                        updateImageView();
                    }
                }else if(singlePointTranslateEnable){

                    float dx=event.getX()-lastPoint.x;
                    float dy=event.getY()-lastPoint.y;

                    // Until the drag has started, a step must exceed the touch slop on some axis.
                    // Because lastPoint is updated on every move, the slop is compared with each
                    // step, not with the total since ACTION_DOWN; once translating is set, every
                    // step is applied.
                    if((translating||Math.abs(dx)>touchSlop||Math.abs(dy)>touchSlop)) {
                        IVMatrix.postTranslate(dx, dy);
                        constraitMatrix();
                        for (OnMatrixUpdateListener listener:listeners) {
                            listener.onMatrixUpdate(IVMatrix,true);

                        }
                        translating=true;
                    }
                }

                // Runs in both modes, so a later one-finger step is measured from this event's
                // position of pointer 0.
                lastPoint.set(event.getX(), event.getY());
                break;

        }


        return true;
    }


    public float getCurrentScale() {
        return imageScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Fits the whole image: if the scene is no wider in aspect than the image, width decides. For
     * example, a 1080x1920 scene and a 1000x1000 image give a scale of 1.08, a minScale of about
     * 0.57 and a maxScale of 9. The later zoom by fitViewportFactor bypasses these limits.
     */
    public void fitViewport() {
        float viewAspect = sceneW / (float) sceneH;
        float imageAspect = imageViewW / (float) imageViewH;
        if (viewAspect <= imageAspect) {
            imageScale = sceneW / (float) imageViewW;
        } else {
            imageScale = sceneH / (float) imageViewH;
        }
        minScale = imageScale * 0.53f;
        maxScale = Math.min(imageScale * 24f, 9f);

        // These centre the unscaled image; the constrained rebuild below moves it to the scaled
        // position.
        imageX = sceneW / 2f - imageViewW / 2f;
        imageY = sceneH / 2f - imageViewH / 2f;

        // Because imageX is still the unscaled centre, this equals sceneW/2 -
        // imageViewW*imageScale/2, the left edge of the fit-scaled image when it is centred; in
        // the example above, 40 - 40 = 0.
        maxTransX=imageX+imageViewW*(1-imageScale)/2;
        maxTransY=imageY+imageViewH*(1-imageScale)/2;

        // The constraint is on only for this rebuild, so the first matrix is snapped into the
        // scene. Later rebuilds from pinches and from zoom use imageX and imageY as given.
        constraint = true;

        updateImageView();
        constraint = false;

        if (fitViewportFactor > 0) {
            zoom(imageScale * fitViewportFactor);
        }
    }

    private boolean singlePointTranslateEnable = true;

    public void setSingleFingerDragEnable(boolean enable) {
        singlePointTranslateEnable = enable;
    }


    /**
     * The matrix is rebuilt from scratch (reset, scale, then translate), so it depends only on
     * imageScale, imageX and imageY and not on earlier matrices.
     */
    public void updateImageView() {
        IVMatrix.reset();
        IVMatrix.postScale(imageScale, imageScale);


        float tx = imageX, ty = imageY;
        // While the constraint is on, an axis where the scaled image is smaller than the scene is
        // centred. If the image is larger, a gap at the start edge (position > 0) aligns it to 0.
        // A gap at the far edge aligns it to scene size minus image size. Otherwise the position
        // is kept.
        if (constraint) {
            int handleIndex;
            if (imageViewW * imageScale < sceneW) {
                tx = (sceneW / 2f - imageViewW * imageScale / 2);
            } else {
                handleIndex = 0;
                if (imageX > 0) {
                    handleIndex = 1;
                } else {
                    handleIndex = 2;
                }
                switch (handleIndex) {
                    case 1:
                        tx = (sceneW / 2f - imageViewW * imageScale / 2)
                                - (sceneW - imageViewW * imageScale) / 2;
                        break;
                    default:
                        if ((imageX + imageViewW * imageScale) < sceneW)
                            tx = (sceneW / 2f - imageViewW * imageScale / 2)
                                    + (sceneW - imageViewW * imageScale) / 2;
                        break;
                }
            }
            if (imageViewH * imageScale < sceneH) {
                ty = (sceneH / 2f - imageViewH * imageScale / 2);
            } else {
                handleIndex = 0;
                if (imageY > 0) {
                    handleIndex = 1;
                } else {
                    handleIndex = 2;
                }
                switch (handleIndex) {
                    case 1:
                        ty = (sceneH / 2f - imageViewH * imageScale / 2)
                                - (sceneH - imageViewH * imageScale) / 2;
                        break;
                    default:
                        if (imageY + imageViewH * imageScale < sceneH)
                            ty = (sceneH / 2f - imageViewH * imageScale / 2)
                                    + (sceneH - imageViewH * imageScale) / 2;
                        break;
                }
            }
        }
        // The corrected position is written back, so getTranslationX/Y and the next gesture start
        // from it.
        imageX = tx;
        imageY = ty;

        IVMatrix.postTranslate(tx, ty);

        for (OnMatrixUpdateListener listener:listeners) {
            listener.onMatrixUpdate(IVMatrix,false);

        }
    }

    public float getTranslationX(){
        return imageX;
    }
    public float getTranslationY(){
        return imageY;
    }

    public void addListener(OnMatrixUpdateListener listener) {
        listeners.add(listener);
    }
    public void removeListener(OnMatrixUpdateListener listener) {
        listeners.remove(listener);
    }
}
