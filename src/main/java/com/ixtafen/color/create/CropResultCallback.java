/*
 * Handles the cropped image that uCrop returns. It decodes the result Uri, then takes one of two
 * paths. With picOnly set, it hands the bitmap straight to Photo2LineArtActivity and finishes.
 * Otherwise it prepares the activity's BitmapTracer: it blurs the crop onto white, allocates the
 * working bitmaps and RenderScript input, and runs the adaptive script once. It then switches the
 * screen to the processing page with a starting threshold and a blurred preview. A null decode,
 * like a crop error, only shows a toast.
 */
package com.ixtafen.color.create;

import logging.Logger2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.renderscript.Allocation;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.brush.MathUtils2;
import app.util.AppConfig;
import app.util.PatternImages;
import com.ixtafen.color.Photo2LineArtActivity;
import com.inapp.incolor.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;

public final class CropResultCallback implements BitmapCropCallback {
    public final EditActivity activity;

    public CropResultCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        // Generate the cropped source bitmap from Uri
        EditActivity activity1 = this.activity;
        Bitmap bitmap = PatternImages.decodeFromUri(activity1, resultUri, options);
        if (bitmap != null) {
            Logger2.log("preProcess size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            if (activity1.picOnly) {
                // The bitmap goes through a static field, and the activity finishes with RESULT_OK
                // and no data intent.
                Photo2LineArtActivity.pendingBitmap = bitmap;
                activity1.setResult(Activity.RESULT_OK);
                activity1.finish();
            } else {
                activity1.processView.setBackgroundColor(Color.WHITE);
                BitmapTracer imageProcessor = activity1.imageProcessor;
                if (!bitmap.isMutable()) {
                    // The copy replaces the original, which is recycled, so only one full-size
                    // input bitmap stays alive.
                    Bitmap mutableCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap.recycle();
                    bitmap = mutableCopy;
                }

                // Filter the cropped image and put it on a white background
                Allocation allocation = Allocation.createFromBitmap(imageProcessor.renderScript, bitmap);
                Bitmap source = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // The blur reads from the allocation into source, so bitmap and allocation are
                // released only after it returns.
                imageProcessor.blur(allocation, source, true, 0.0F);
                bitmap.recycle();
                allocation.destroy();
                Canvas canvas = new Canvas(source);
                // DST_ATOP with opaque white keeps the image colour and fills white beneath
                // transparent pixels, so every pixel ends fully opaque.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
                canvas.setBitmap(null);
                imageProcessor.source = source;

                // Wait until the processor is ready
                while (!imageProcessor.ready.get()) {
                }
                imageProcessor.inputAllocation = Allocation.createFromBitmap(imageProcessor.renderScript, source);
                int width = source.getWidth();
                int height = source.getHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                imageProcessor.bufferBitmap = PatternImages.createBitmapSafe(width, height, config);
                imageProcessor.scriptBitmap = PatternImages.createBitmapSafe(source.getWidth(), source.getHeight(), config);
                imageProcessor.previewBitmap = PatternImages.createBitmapSafe(source.getWidth(), source.getHeight(), config);
                int maxSize = AppConfig.maxBitmapSize;
                double bufferWidth = imageProcessor.bufferBitmap.getWidth();
                // Output size is sqrt(2) times the buffer width, truncated, capped at
                // maxBitmapSize and never below 1024. With a cap of 2048, a 1000 px width gives
                // 1414, and a 500 px width gives 707, which is raised to 1024.
                imageProcessor.outputSize = Math.max(Math.min(maxSize, (int) (Math.sqrt(2.0) * bufferWidth)), 1024);
                // Mode 3 replaces that value with the source width as is.
                if (imageProcessor.mode == 3) {
                    imageProcessor.outputSize = source.getWidth();
                }
                if (imageProcessor.traceEnabled) {
                    int size = imageProcessor.outputSize;
                    // Square, with outputSize on each side.
                    imageProcessor.traceBitmap = PatternImages.createBitmapSafe(size, size, config);
                }

                imageProcessor.adaptiveScript.set_gIn(imageProcessor.inputAllocation);
                imageProcessor.adaptiveScript.set_gWidth(source.getWidth());
                imageProcessor.adaptiveScript.set_gHeight(source.getHeight());
                Allocation scriptAllocation = Allocation.createFromBitmap(imageProcessor.renderScript, imageProcessor.scriptBitmap);
                imageProcessor.adaptiveScript.forEach_root(scriptAllocation);
                scriptAllocation.copyTo(imageProcessor.scriptBitmap);
                scriptAllocation.destroy();
                // After its single pass the script is destroyed and nulled, so a second run of
                // this path on the same processor would find it null.
                imageProcessor.adaptiveScript.destroy();
                imageProcessor.adaptiveScript = null;

                EditActivity editActivity = (EditActivity) imageProcessor.activity;
                editActivity.uCropView.setVisibility(View.GONE);
                editActivity.setTitle(editActivity.getString(R.string.process));
                editActivity.setProcessing(true);
                editActivity.viewAnimator.setDisplayedChild(2);
                // 0.4 is the starting position in the same 0.18 to 0.62 range that
                // EditProgressListener maps the seek bar onto. A linear remap gives 0.18 + 0.4 ×
                // 0.44 = 0.356.
                imageProcessor.setThreshold((float) MathUtils2.remap(0.4, 0.0, 1.0, 0.18000000715255737, 0.6200000047683716), false);
                // The ratio is areaLimit divided by height and then by width, in float. For
                // example, 1,000,000 on a 1000x2000 buffer gives 0.5. An unsupported ratio
                // disables the manual button.
                imageProcessor.manualAvailable = BitmapTracer.isRatioSupported((float) imageProcessor.areaLimit / imageProcessor.bufferBitmap.getHeight() / imageProcessor.bufferBitmap.getWidth());
                if (!imageProcessor.manualAvailable) {
                    editActivity.manual.setEnabled(false);
                }
                imageProcessor.blur(imageProcessor.inputAllocation, imageProcessor.previewBitmap, true, 0.0F);
                editActivity.showCover(imageProcessor.previewBitmap);
                editActivity.setProgressVisible(false);
            }
        } else {
            // A failed decode is reported as a crop failure.
            onCropFailure(null);
        }
    }

    @Override
    public void onCropFailure(@NonNull Throwable t) {
        Toast.makeText(activity, "Crop Failed", Toast.LENGTH_SHORT).show();
    }
}
