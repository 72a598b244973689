// Stands in for uCrop's TransformImageView (com.yalantis.ucrop, not on Maven Central): an image view
// that loads a picture from a file Uri (down-sampled to the max bitmap size), keeps the output Uri and
// moves the picture with its image matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener transformListener;
    protected int maxBitmapSize = 2048;
    protected Uri outputUri;
    protected Bitmap bitmap;
    protected final Matrix currentMatrix = new Matrix();

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformListener = listener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes at once from the Uri's path, so only file Uris load and EXIF rotation is not
        // applied; uCrop loads in a background task and also takes content Uris.
        BitmapFactory.decodeFile(imageUri.getPath(), options);
        int sample = 1;
        while (options.outWidth / sample > maxBitmapSize || options.outHeight / sample > maxBitmapSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(imageUri.getPath(), options);
        if (decoded == null) {
            Exception e = new IllegalArgumentException("Cannot decode " + imageUri);
            if (transformListener != null) {
                transformListener.onLoadFailure(e);
            }
            return;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        fitImage();
        if (transformListener != null) {
            transformListener.onLoadComplete();
        }
    }

    /** Scales the picture to fill the view and centres it. */
    protected void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        currentMatrix.setScale(scale, scale);
        currentMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(currentMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitImage();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        if (matrix != currentMatrix) {
            currentMatrix.set(matrix);
        }
        super.setImageMatrix(new Matrix(currentMatrix));
    }

    public void postRotate(float deltaAngle) {
        currentMatrix.postRotate(deltaAngle, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(currentMatrix);
        if (transformListener != null) {
            // Passes this step's angle, not the total; uCrop's onRotate receives the image's
            // current angle.
            transformListener.onRotate(deltaAngle);
        }
    }
}
