/*
 * Extends the uCrop crop view so that loading and cropping each run on a new thread, with the task
 * wrapped in a CallbackTask. cropAndSaveImage freezes the current transform and reads the private
 * crop rectangle by reflection. It then hands an ImageState and CropParameters to BitmapCropTask.
 * setImageUri starts a BitmapLoadTask that reports to a CropTransformListener for this view. The
 * static helpers expose protected library fields to code outside the subclass.
 */
package com.ixtafen.widget;

import app.brush.BitmapCropTask;
import app.brush.BitmapLoadTask;
import app.task.CallbackTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.util.RectUtils;
import com.yalantis.ucrop.view.TransformImageView;

import java.lang.reflect.Field;

@SuppressWarnings("unused")
public class GestureCropImageView2 extends com.yalantis.ucrop.view.CropImageView {

    public GestureCropImageView2(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public static void markBitmapDecoded(GestureCropImageView2 imageView2) {
        imageView2.mBitmapDecoded = true;
    }

    /**
     * Each of the four getters returns the same mTransformImageListener field.
     */
    public static TransformImageView.TransformImageListener getTransformListener(GestureCropImageView2 imageView2) {
        return imageView2.mTransformImageListener;
    }

    public static TransformImageView.TransformImageListener getImageTransformListener(GestureCropImageView2 imageView2) {
        return imageView2.mTransformImageListener;
    }

    public static TransformImageView.TransformImageListener getCropTransformListener(GestureCropImageView2 imageView2) {
        return imageView2.mTransformImageListener;
    }

    public static TransformImageView.TransformImageListener getViewTransformListener(GestureCropImageView2 imageView2) {
        return imageView2.mTransformImageListener;
    }

    @Override
    public final void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback cropCallback) {
        // Stops running animations and snaps the image onto the crop bounds without animating, so
        // the captured state matches what is shown.
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        // the crop rectangle is private in the library class
        RectF rectF;
        try {
            Field cropRectField = com.yalantis.ucrop.view.CropImageView.class.getDeclaredField("mCropRect");
            cropRectField.setAccessible(true);
            rectF = (RectF) cropRectField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            // If reflection fails, the crop rectangle stays null and is passed into ImageState as
            // null.
            rectF = null;
        }

        final ImageState imageState = new ImageState(
                rectF, RectUtils.trapToRect(mCurrentImageCorners),
                getCurrentScale(), getCurrentAngle());
        final CropParameters cropParameters = new CropParameters(0, 0,
                compressFormat, compressQuality,
                getImageInputPath(), getImageOutputPath(), getExifInfo());

        final BitmapCropTask task = new BitmapCropTask(getContext(), getViewBitmap(), imageState, cropParameters, cropCallback);
        Void[] params = new Void[0];
        // The method returns at once; the result reaches cropCallback from the task.
        Thread t = new Thread(new CallbackTask(3, task, params));
        t.start();
    }

    @Override
    public final void setImageUri(Uri imageUri, Uri outputUri) {
        int maxBitmapSize = getMaxBitmapSize();
        // The library's maximum bitmap size is used as the limit for both width and height.
        final BitmapLoadTask task = new BitmapLoadTask(
                getContext(), imageUri, outputUri, maxBitmapSize, maxBitmapSize, new CropTransformListener(this));
        Void[] params = new Void[0];
        Thread t = new Thread(new CallbackTask(3, task, params));
        t.start();
    }
}
