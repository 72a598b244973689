// Stands in for uCrop's CropImageView (com.yalantis.ucrop, not on Maven Central): cuts the part of
// the picture under the crop rectangle (view coordinates, set by the overlay) and saves it to the
// output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;

public class CropImageView extends TransformImageView {
    protected final RectF mCropRect = new RectF();
    protected float targetAspectRatio;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("No image"));
            return;
        }
        // Crops the shown, possibly down-sampled bitmap at once in view pixels, so size and
        // offsets are view coordinates; uCrop crops the source image in a background task and
        // reports image coordinates.
        RectF rect = mCropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : new RectF(mCropRect);
        int width = Math.max(1, Math.round(rect.width()));
        int height = Math.max(1, Math.round(rect.height()));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix matrix = new Matrix(currentMatrix);
        matrix.postTranslate(-rect.left, -rect.top);
        canvas.drawBitmap(bitmap, matrix, null);
        try (FileOutputStream stream = new FileOutputStream(outputUri.getPath())) {
            out.compress(format, quality, stream);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        } finally {
            out.recycle();
        }
        callback.onBitmapCropped(outputUri, Math.round(rect.left), Math.round(rect.top), width, height);
    }
}
