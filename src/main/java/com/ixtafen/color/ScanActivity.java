/*
 * Turns a picked photo into a stored Pattern. A photo chosen through PhotoActivity is decoded,
 * downsampled to a size limit and shown; pressing process runs a RenderScript filter and
 * ImageSplitter on a worker thread, which reports back through handler messages. A successful
 * split sets processing, so the next press of the same button saves the pattern in Realm with art,
 * index, thumbnail and blank paint PNGs and opens MainActivity, while back clears that state. The
 * fields bitmap and resultPair are written on the worker thread and read on the main thread once
 * its message arrives.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Pair;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.image.ImageProcessor;
import com.ixtafen.color.data.Pattern;
import app.util.AppConfig;
import app.util.AppHelper;
import com.ixtafen.color.util.ImageSplitter;
import logging.AppLogger;
import app.brush.MathUtils2;
import com.ixtafen.color.photo.PhotoActivity;
import com.ixtafen.color.widget.CameraPreview;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ScanActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {
    @BindView(R.id.im)
    ImageView im;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.textureView)
    TextureView textureView;
    @BindView(R.id.cameraPreview)
    CameraPreview cameraPreview;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.anti)
    CheckBox anti;
    @BindView(R.id.gray)
    CheckBox gray;

    Bitmap bitmap;
    /**
     * First part is saved as the art image, second as the index image; null when splitting fails.
     */
    Pair<Bitmap, Bitmap> resultPair;
    ImageProcessor mImageProcessor;
    RenderScript renderScript;
    Camera camera;
    Handler handler;
    File tempFile;
    /**
     * True once a split succeeded; makes the process button save instead of process.
     */
    boolean processing;
    static float defaultWidth = 128;
    static float defaultHeight = 192;

    private void startProcessing() {
        // Maps the seek bar's 0 to 100 progress onto the 0.1 to 0.6 intensity range handed to the
        // processor.
        mImageProcessor.setIntensity((float) MathUtils2.remap(seekBar.getProgress(), 0, 100, 0.1, 0.6));
        // Global settings read elsewhere; scale also sets the size limit in onActivityResult, so
        // ticking anti raises the next photo's limit by about 1.41, roughly doubling its pixel
        // count.
        AppConfig.scale = Math.sqrt(anti.isChecked() ? 2 : 1);
        AppConfig.grayscale = gray.isChecked();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each run filters whatever bitmap currently holds, which after an earlier run is
                // that run's first part, not the decoded photo.
                Allocation x = Allocation.createFromBitmap(renderScript, bitmap);
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Allocation y = Allocation.createFromBitmap(renderScript, output);
                mImageProcessor.reset();
                mImageProcessor.process(x, y);
                // Copies the filtered pixels back into output before the allocations are
                // destroyed.
                y.copyTo(output);
                x.destroy();
                y.destroy();
                bitmap = output;

                // Messages 3000 and 4000 carry each part as it is produced; the handler callback
                // only acts on 1000 and 2000.
                resultPair = ImageSplitter.split(bitmap, ScanActivity.this, new ImageSplitter.SplitListener() {
                    @Override
                    public void onFirstPart(Bitmap bitmap) {
                        handler.sendMessage(Message.obtain(handler, 3000, bitmap));
                    }

                    @Override
                    public void onSecondPart(Bitmap bitmap) {
                        handler.sendMessage(Message.obtain(handler, 4000, bitmap));
                    }
                });

                // On failure bitmap stays the filtered image, which message 2000 shows while
                // processing stays false.
                if (resultPair == null) {
                    handler.sendEmptyMessage(2000);
                    return;
                }

                bitmap = resultPair.first;
                handler.sendEmptyMessage(1000);
            }
        }).start();
    }

    /**
     * Locks the settings while the worker runs; the handler enables them again.
     */
    void setControlsEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
        anti.setEnabled(enabled);
        gray.setEnabled(enabled);
    }

    /**
     * Quality 100 has no effect for PNG, which is lossless; the stream is closed even if
     * compression throws.
     */
    private static void writePng(Bitmap source, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 is the gallery pick started in onClick; the result intent carries the file
        // path.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;

            // First pass only reads the image bounds into options, without allocating pixels.
            options.inJustDecodeBounds = true;
            String path = data.getStringExtra("EXTRA_PATH");
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            int maxWH = Math.max(options.outWidth, options.outHeight);
            // Longer-side limit in pixels: maxSize times the scale set by the last processing run.
            int max = (int) (AppConfig.maxSize * AppConfig.scale);
            if(maxWH > max) {
                // find the power-of-two sample size that brings the longer side under the limit
                int s = 1;
                int len = maxWH;
                while (len > max) {
                    s *= 2;
                    len /= 2;
                }

                options.inSampleSize = s;
                // The loop runs at least once, so len/maxWH is about 1/s, at most one half, and
                // the sample size is always halved below. Example with a limit of 1000 and a
                // 3000-pixel side: s goes 2, 4 and len 1500, 750, so scale is 0.25; decoding with
                // sample size 2 gives a 1500-pixel side, which scaling brings to 1000.
                float scale = ((float) len) / maxWH;
                if (scale > 1 || scale < 0.8f) {
                    if (scale < 0.8f) {
                        options.inSampleSize /= 2;
                    }
                    bitmap = BitmapFactory.decodeFile(path, options);
                    int w;
                    int h;
                    // The longer side becomes exactly max and the shorter keeps the decoded aspect
                    // ratio, truncated to an int.
                    if (options.outWidth >= options.outHeight) {
                        w = max;
                        h = (int) (max * ((float) bitmap.getHeight() / bitmap.getWidth()));
                    } else {
                        w = (int) (max * ((float) bitmap.getWidth() / bitmap.getHeight()));
                        h = max;
                    }
                    bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                }
            } else {
                // Within the limit the photo is decoded at full size.
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            AppLogger.info(String.format("origin %dx%d, final %dx%d", options.outWidth, options.outHeight, bitmap.getWidth(), bitmap.getHeight()));

            boolean isPhotoFromCamera = data.getBooleanExtra("EXTRA_FROM_CAMERA", false);
            // Only a camera photo's path is kept, and that file is deleted in onDestroy.
            if (isPhotoFromCamera) {
                tempFile = new File(path);
            }
            // Switches the animator to its next child, where the image is shown.
            viewAnimator.showNext();
            im.setImageBitmap(bitmap);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery: {
                // Opens the picker for request 1000, handled in onActivityResult.
                PhotoActivity.startForResult(this, 1000, false, true);
                break;
            }
            case R.id.process: {
                if (processing) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // createObject takes the primary key, here a random UUID; the name is
                            // a second, separate UUID.
                            Pattern artwork = realm.createObject(Pattern.class, UUID.randomUUID().toString());
                            artwork.setCreatedAt(System.currentTimeMillis());
                            artwork.setUpdatedAt(System.currentTimeMillis());
                            artwork.setAccessFlag(1);
                            artwork.setBookId(-1);
                            artwork.setName(UUID.randomUUID().toString());
                            // Four PNGs are written: the first part as art, the second as index, a
                            // thumbnail and an empty paint layer.
                            try {
                                File imageFile = AppHelper.createFile(ScanActivity.this, "scan");
                                writePng(resultPair.first, imageFile);
                                artwork.setArtUri(Uri.fromFile(imageFile).toString());

                                File indexFile = AppHelper.createFile(ScanActivity.this, "scan");
                                writePng(resultPair.second, indexFile);
                                artwork.setIndexUri(Uri.fromFile(indexFile).toString());

                                File snapFile = AppHelper.createFile(ScanActivity.this, "scan");
                                int width, height;
                                // The thumbnail keeps the aspect ratio with its longer side at
                                // thumbSize; for 1200x800 and a thumbSize of 300, whScale is 1.5,
                                // giving 300x200.
                                float whScale = (float) resultPair.first.getWidth() / resultPair.first.getHeight();
                                if (whScale >= 1) {
                                    width = AppConfig.thumbSize;
                                    height = (int) (width / whScale);
                                } else {
                                    height = AppConfig.thumbSize;
                                    width = (int) (height * whScale);
                                }
                                Bitmap snapBitmap = Bitmap.createScaledBitmap(resultPair.first, width, height, true);
                                writePng(snapBitmap, snapFile);
                                artwork.setThumbUri(Uri.fromFile(snapFile).toString());
                                artwork.setSnapshotPath(snapFile.getAbsolutePath());


                                File paintFile = AppHelper.createFile(ScanActivity.this, "scan");
                                // A new ARGB_8888 bitmap is fully transparent, so the saved paint
                                // layer starts blank at the art's size.
                                Bitmap paintBitmap = Bitmap.createBitmap(resultPair.first.getWidth(), resultPair.first.getHeight(), Bitmap.Config.ARGB_8888);
                                writePng(paintBitmap, paintFile);
                                artwork.setPaintPath(paintFile.getAbsolutePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Rethrowing aborts the write: executeTransaction cancels the
                                // transaction and passes the exception on, so the Pattern is not
                                // committed.
                                throw new RuntimeException(e);
                            }
                            realm.insertOrUpdate(artwork);
                        }
                    });
                    // Closes this thread's Realm instance after the transaction, then leaves for
                    // the main screen.
                    realm.close();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    // Button, controls and progress stay in this state until the handler receives
                    // 1000 or 2000.
                    view.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                    setControlsEnabled(false);
                    startProcessing();
                }
                break;
            }
            case R.id.back: {
                // Returns to the unprocessed state: the next press processes again, starting from
                // the current bitmap.
                processing = false;
                process.setText("Process");
                viewAnimator.showNext();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        textureView.setSurfaceTextureListener(this);

        renderScript = RenderScript.create(this);
        mImageProcessor = new ImageProcessor(renderScript);
        // Created on the main thread, so the worker's messages are handled there and may touch
        // views.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1000 || msg.what == 2000) {
                    // 1000 means a successful split and arms saving; 2000 leaves processing false.
                    // Both show bitmap and restore the controls.
                    processing = msg.what == 1000;
                    im.setImageBitmap(bitmap);
                    process.setEnabled(true);
                    progress.setVisibility(View.GONE);
                    setControlsEnabled(true);
                }
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the processor as the bar moves, not only when processing starts.
                mImageProcessor.setIntensity((float) MathUtils2.remap(seekBar.getProgress(), 0, 100, 0.1, 0.6));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the camera photo only; gallery images are left in place.
        if (tempFile != null) {
            tempFile.delete();
        }
        mImageProcessor.destroy();
        // finish waits for queued RenderScript work before the context is destroyed.
        renderScript.finish();
        renderScript.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the preview's camera whenever the activity leaves the screen.
        cameraPreview.releaseCamera();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
