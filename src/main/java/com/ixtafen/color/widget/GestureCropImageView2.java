/*
 * Extends the uCrop crop view so that image loading and cropping run through the app's own
 * LoadBitmapTask and CropBitmapTask. setImageUri starts the load, and its callback writes the
 * input path, output path and EXIF info into inherited private fields, marks the image as decoded,
 * shows the bitmap and notifies the listener. cropAndSaveImage reads the private crop rectangle,
 * packs it with the current corners, scale and angle into an ImageState, and hands the view bitmap
 * to CropBitmapTask. The crop parameters reuse the paths and EXIF info written by the load
 * callback, so a load must have completed first.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.ixtafen.color.util.CropBitmapTask;
import com.ixtafen.color.util.LoadBitmapTask;
import logging.AppLogger;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.util.RectUtils;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.TransformImageView;

import java.lang.reflect.Field;

public class GestureCropImageView2 extends CropImageView {

    public GestureCropImageView2(Context context) {
        super(context);
    }

    public GestureCropImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureCropImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback cropCallback) {
        // Stops running animations and snaps the image inside the crop bounds without animating,
        // so the captured state is final.
        cancelAllAnimations();
        setImageToWrapCropBounds(false);

        // mCropRect is private in CropImageView
        RectF mCropRect;
        try {
            Field field = CropImageView.class.getDeclaredField("mCropRect");
            field.setAccessible(true);
            mCropRect = (RectF) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            // If the lookup fails, the crop task receives a null crop rectangle.
            mCropRect = null;
        }

        // trapToRect turns the current corner coordinates into their bounding rectangle.
        ImageState imageState = new ImageState(mCropRect, RectUtils.trapToRect(mCurrentImageCorners), getCurrentScale(),
                getCurrentAngle());
        CropParameters cropParameters = new CropParameters(0, 0, compressFormat, compressQuality,
                getImageInputPath(), getImageOutputPath(), getExifInfo());

        new CropBitmapTask(getContext(), getViewBitmap(), imageState, cropParameters, cropCallback).execute(new Void[0]);
    }

    @Override
    public void setImageUri(Uri imageUri, Uri outputUri) {
        int maxBitmapSize = getMaxBitmapSize();
        // The same limit is passed for both width and height.
        new LoadBitmapTask(getContext(), imageUri, outputUri, maxBitmapSize, maxBitmapSize,
                new BitmapLoadCallback() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
                        // A single try covers all three fields, so a failure on one skips the
                        // fields after it.
                        try {
                            {
                                Field field = TransformImageView.class.getDeclaredField("mImageInputPath");
                                field.setAccessible(true);
                                field.set(GestureCropImageView2.this, imageInputPath);
                            }
                            {
                                Field field = TransformImageView.class.getDeclaredField("mImageOutputPath");
                                field.setAccessible(true);
                                field.set(GestureCropImageView2.this, imageOutputPath);
                            }
                            {
                                Field field = TransformImageView.class.getDeclaredField("mExifInfo");
                                field.setAccessible(true);
                                field.set(GestureCropImageView2.this, exifInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs even if setting the fields failed, so the bitmap is still
                        // shown.
                        mBitmapDecoded = true;
                        setImageBitmap(bitmap);
                        if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onFailure(Exception bitmapWorkerException) {
                        // Only a fixed message is logged; the exception itself goes to the
                        // listener, if there is one.
                        AppLogger.e("onFailure: setImageUri");
                        if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadFailure(bitmapWorkerException);
                        }
                    }
                }).execute(new Void[0]);
    }
}
