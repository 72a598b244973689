/*
 * Gets a photo either from the live camera preview or from a path passed in the intent, lets the
 * user crop and rotate it, then hands it to a tracing processor that runs on its own thread. With
 * no path the activity opens on the camera child of the view animator. A snapshot is squared,
 * capped in size and written to a cache file, which loads it into the crop view and switches to
 * the edit child. With a path the image bounds are read first, and an oversized image is
 * subsampled and rescaled before being cached the same way. The flags processing, editable and
 * interactive gate back presses and button taps while work is running. The two cache files are
 * deleted when resources are released.
 */
package com.ixtafen.color.create;

import logging.Logger2;

import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PatternImages;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.ixtafen.color.BaseActivity;
import com.ixtafen.trace.Trace;
import com.ixtafen.widget.InterceptRelativeLayout;
import com.ixtafen.widget.MirrorAnimatedSvgView;
import com.ixtafen.widget.ProcessView;
import com.ixtafen.widget.UCropView;
import com.google.android.cameraview.CameraView;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import camera.CameraController;
import app.clicks.ClickHandler;
import app.reactive.Observable2;
import app.reactive.Scheduler2;
import app.callstate.TraceTask;
import screen.ActivityUtils;
import rxwidget.SeekBarCallable;
import rx.android.schedulers.AndroidSchedulers;
import operators.DebounceOperator;
import operators.DistinctOperator;
import operators.FilterOperator;
import ui.ColorEditorCallback;
import ui.CreateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.schedulers.Schedulers;

public class EditActivity extends BaseActivity implements ColorEditorCallback {
    /**
     * Zero request code: launch treats only values above zero as a request for a result, so
     * passing this takes the plain start path.
     */
    public static final int NO_REQUEST_CODE;

    static {
        NO_REQUEST_CODE = 0;
    }

    @BindView(com.inapp.incolor.R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(com.inapp.incolor.R.id.progress_bar)
    View progressBar;
    @BindView(com.inapp.incolor.R.id.surface)
    CameraView cameraView;
    @BindView(com.inapp.incolor.R.id.im)
    ProcessView processView;
    @BindView(com.inapp.incolor.R.id.process)
    TextView process;
    @BindView(com.inapp.incolor.R.id.mask)
    View mask;
    @BindView(com.inapp.incolor.R.id.ucrop)
    UCropView uCropView;
    @BindView(com.inapp.incolor.R.id.wheel)
    HorizontalProgressWheelView wheelView;
    @BindView(com.inapp.incolor.R.id.animatedSvgView)
    MirrorAnimatedSvgView animatedSvgView;
    @BindView(com.inapp.incolor.R.id.flash_toggle)
    CheckBox flashToggle;
    /**
     * Maps the toggle state straight to a camera flash value: 2 when checked and 0 when unchecked.
     */
    @OnCheckedChanged
    public void onFlashCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cameraView.setFlash(isChecked ? 2 : 0);
    }
    @BindView(com.inapp.incolor.R.id.interceptRelativeLayout)
    InterceptRelativeLayout interceptRelativeLayout;
    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.seek_bar)
    SeekBar seekBar;
    @BindView(com.inapp.incolor.R.id.auto)
    View auto;
    @BindView(com.inapp.incolor.R.id.manual)
    View manual;
    @BindView(com.inapp.incolor.R.id.manual_done)
    View manualDone;
    @BindView(com.inapp.incolor.R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(com.inapp.incolor.R.id.gray)
    View gray;
    @BindView(com.inapp.incolor.R.id.take_photo)
    View takePhoto;

    /**
     * Flipped by the rotate_camera button; the camera facing is set to 1 while true and 0 while
     * false.
     */
    public boolean useFrontCamera;
    /**
     * True only when the intent carries the pic-only action, which launch adds whenever
     * requestCode is positive.
     */
    public boolean picOnly;
    /**
     * True when the intent had a null or empty path, so the camera page is the entry point and
     * back from the edit page returns to it.
     */
    public boolean cameraMode;
    public BitmapTracer imageProcessor;
    /**
     * Mirrors the last setProcessing call; while true, back presses are swallowed.
     */
    public boolean processing;
    public boolean editable = true;
    /**
     * Cleared while a crop is being saved so rotate and reset taps are ignored; restored if the
     * save runs out of memory.
     */
    public boolean interactive = true;
    /**
     * When set, onStop finishes the activity and onDestroy skips releaseResources.
     */
    public boolean finishing;

    /**
     * Crop view state used to undo edits: back from the edit page in camera mode restores both the
     * matrix and the rect, while reset restores only the matrix.
     */
    public Matrix initialMatrix;
    public RectF initialCropRect;
    /**
     * Every bitmap passed to saveBitmapToCache overwrites this file, which then becomes the crop
     * view's input; cropSourceFile is the second uri given to the crop view. Both files are
     * deleted in releaseResources.
     */
    public File cropOutputFile;
    public File cropSourceFile;

    /**
     * Logs the call first; a null intent is dropped instead of being passed to the platform.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * A positive requestCode starts for a result and adds the pic-only action; zero or a negative
     * value starts plainly without an action. For example, launch(a, p, NO_REQUEST_CODE) takes the
     * plain path.
     */
    public static void launch(Activity activity, String path, int requestCode) {
        if (requestCode > 0) {
            safeStartActivityForResult(activity, new Intent(activity, EditActivity.class)
                    .putExtra("EXTRA_PATH", path)
                    .setAction("ACTION_PIC_ONLY"), requestCode);
        } else {
            safeStartActivity(activity, new Intent(activity, EditActivity.class)
                    .putExtra("EXTRA_PATH", path));
        }
    }


    /**
     * Child 1 of the animator is the edit page; the process view's background and cover are
     * cleared, and setProcessing(false) re-enables the mode controls.
     */
    public final void showEditView() {
        setTitle(getString(R.string.edit_photo));
        uCropView.setVisibility(View.VISIBLE);
        processView.setBackgroundColor(Color.TRANSPARENT);
        processView.setCover(null);
        viewAnimator.setDisplayedChild(1);
        uCropView.setVisibility(View.VISIBLE);
        setProcessing(false);
    }

    /**
     * Failure path for generation: hides progress, drops the overlay, shows a short toast and
     * unlocks the controls.
     */
    public final void onGenerateFailed() {
        setProgressVisible(false);
        processView.setOverlay(null);
        Toast.makeText(this, R.string.generate_failed, Toast.LENGTH_SHORT).show();
        setProcessing(false);
    }

    /**
     * Child 0 is the camera page. backward picks the app's slide-in-right pair, otherwise the
     * platform slide-in-left pair; the crop view and the mask that take_photo shows are hidden.
     */
    public final void showTakePhotoView(boolean backward) {
        setTitle(getString(R.string.take_photo));
        setTransitionAnimation(backward);
        viewAnimator.setDisplayedChild(0);
        uCropView.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
    }

    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters: a locked state swallows the press, a finished processor leaves at once, and
     * only then does the displayed page decide.
     */
    @Override
    public final void onBackPressed() {
        if (processing || !editable) {
            return;
        }
        if (imageProcessor.done) {
            super.onBackPressed();
            return;
        }
        switch (viewAnimator.getDisplayedChild()) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                try {
                    // In camera mode, back undoes crop changes and returns to the camera page
                    // instead of leaving the activity; any exception is only logged.
                    if (cameraMode) {
                        uCropView.getCropImageView().setImageMatrix(initialMatrix);
                        uCropView.getOverlayView().setCropViewRect(initialCropRect);
                        showTakePhotoView(false);
                    } else {
                        super.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onBackPressed();
        }
    }

    /**
     * Dispatches taps by view id; ids not listed fall through with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                try {
                    // The button is disabled for the capture and re-enabled in finally, so a
                    // second tap during capture is ignored and a failure still frees the button.
                    v.setEnabled(false);
                    mask.setVisibility(View.VISIBLE);
                    showEditView();
                    Bitmap bmp = cameraView.getSnapshot();
                    // The square side is the shorter snapshot edge, and drawing at the origin
                    // keeps the top-left square. For example, a 1920x1080 snapshot gives a
                    // 1080x1080 bitmap holding the leftmost 1080 columns.
                    int width = Math.min(bmp.getHeight(), bmp.getWidth());
                    Bitmap finalBmp = PatternImages.createBitmapSafe(width, width, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(finalBmp);
                    canvas.drawBitmap(bmp, 0, 0, null);
                    canvas.setBitmap(null);
                    // Only scales down; a square at or below AppConfig.maxCaptureSize is kept as
                    // it is.
                    if (finalBmp.getWidth() > AppConfig.maxCaptureSize)
                        finalBmp = Bitmap.createScaledBitmap(finalBmp, AppConfig.maxCaptureSize, AppConfig.maxCaptureSize, true);
                    // Captures are cached as JPEG, while picked images use PNG. Writing the cache
                    // also loads it into the crop view.
                    saveBitmapToCache(finalBmp, Bitmap.CompressFormat.JPEG);
                    flashToggle.setChecked(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    v.setEnabled(true);
                }
                break;
            // Blocks interaction and shows progress while the crop is saved asynchronously to
            // CropResultCallback. Only OutOfMemoryError is caught, and it undoes those three
            // steps.
            case R.id.done_edit:
                try {
                    v.setEnabled(false);
                    interactive = false;
                    setProgressVisible(true);
                    uCropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new CropResultCallback(this));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                    v.setEnabled(true);
                    interactive = true;
                    setProgressVisible(false);
                }
                break;
            case R.id.process:
                BitmapTracer processor = imageProcessor;
                // Starts tracing unless the processor is in mode 2, which the manual button sets,
                // and has nothing generated yet; that case shows the failure toast. The processor
                // keeps the running flag and its new thread, and the controls are locked through
                // the activity it holds.
                if (processor.mode != 2 || processor.generated) {
                    processor.running = true;
                    EditActivity activity = (EditActivity) processor.activity;
                    activity.setProcessing(true);
                    activity.setProgressVisible(true);
                    (processor.thread = new Thread(new TraceTask(processor))).start();
                } else {
                    Toast.makeText(processor.context, R.string.generate_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rotate:
                if (interactive) {
                    // Animates from 0 to 90 degrees over 200 ms with deceleration; each value goes
                    // to RotationAnimatorListener.
                    ValueAnimator va = ValueAnimator.ofFloat(0, 90).setDuration(200);
                    va.setInterpolator(new DecelerateInterpolator());
                    va.addUpdateListener(new RotationAnimatorListener(this));
                    va.start();
                }
                break;
            case R.id.reset:
                if (interactive)
                    uCropView.getCropImageView().setImageMatrix(initialMatrix);
                break;
            // Each mode button selects itself, deselects the other two and sets processor mode 1,
            // 2 or 3. INVISIBLE hides the seek bar but keeps its layout space.
            case R.id.auto:
                auto.setSelected(true);
                manual.setSelected(false);
                gray.setSelected(false);
                imageProcessor.setMode(1);
                seekBar.setVisibility(View.INVISIBLE);
                break;
            case R.id.manual:
                auto.setSelected(false);
                manual.setSelected(true);
                gray.setSelected(false);
                // manual and manual_done each call showNext, so the switcher moves to its next
                // child and back again.
                viewSwitcher.showNext();
                imageProcessor.setMode(2);
                seekBar.setVisibility(View.VISIBLE);
                break;
            case R.id.manual_done:
                viewSwitcher.showNext();
                break;
            case R.id.gray:
                auto.setSelected(false);
                manual.setSelected(false);
                gray.setSelected(true);
                imageProcessor.setMode(3);
                seekBar.setVisibility(View.INVISIBLE);
                break;
            case R.id.rotate_camera:
                useFrontCamera = !useFrontCamera;
                cameraView.setFacing(useFrontCamera ? 1 : 0);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tablet layout is applied only below Android 12 and only when the tablet resource
        // flag is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && getResources().getBoolean(R.bool.tablet))
            ActivityUtils.applyTabletLayout(this);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        // Init toolbar
        setupToolbar(toolbar);

        // Initialize values
        Intent intent = getIntent();
        String path = intent.getStringExtra("EXTRA_PATH");
        cameraMode = TextUtils.isEmpty(path);
        // Read only for its class-initialization side effect
        float[] values = AppHelper.values;
        // Random names keep separate instances from sharing cache files.
        cropOutputFile = new File(getCacheDir(), UUID.randomUUID().toString());
        cropSourceFile = new File(getCacheDir(), UUID.randomUUID().toString());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // maxSize is the larger of the screen's short edge and the scaled capture size. For
        // example, a 1080x2340 screen with a scaled capture size of 1500 gives 1500.
        int maxSize = Math.max(Math.min(metrics.widthPixels, metrics.heightPixels), (int) (AppConfig.maxCaptureSize * AppConfig.captureScale));

        // Show the camera when no path was passed
        if (cameraMode) {
            showTakePhotoView(true);
        } else {
            cameraView.setVisibility(View.GONE);
            showEditView();
            uCropView.getCropImageView().setMaxBitmapSize(maxSize);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            boolean isContent = path.startsWith("content");
            if (isContent)
                PatternImages.decodeContentUri(this, Uri.parse(path), options);
            else BitmapFactory.decodeFile(path, options);
            // Small images load directly. A content uri is decoded in full and cached as PNG so
            // that the crop view gets a file uri, while a file path is handed over as is. Touches
            // are intercepted and progress is shown while CropLoadListener waits for the load.
            if (options.outWidth <= maxSize && options.outHeight <= maxSize) {
                try {
                    interceptRelativeLayout.setInterceptTouchEvent(true);
                    progressBar.setVisibility(View.VISIBLE);
                    uCropView.getCropImageView().setTransformImageListener(new CropLoadListener(this));
                    if (isContent)
                        saveBitmapToCache(PatternImages.decodeContentUri(this, Uri.parse(path), null), Bitmap.CompressFormat.PNG);
                    else
                        uCropView.getCropImageView().setImageUri(Uri.fromFile(new File(path)), Uri.fromFile(cropSourceFile));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // Read only for its class-initialization side effect
                ExecutorService threadPool = PatternImages.threadPool;
                Bitmap sourceBitmap;
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // The bounds are decoded again into a fresh options object that also asks for a
                // mutable bitmap; inJustDecodeBounds is cleared afterwards so the next decode
                // reads pixels.
                opt.inMutable = true;
                opt.inJustDecodeBounds = true;
                if (isContent)
                    PatternImages.decodeContentUri(this, Uri.parse(path), opt);
                else BitmapFactory.decodeFile(path, opt);

                opt.inJustDecodeBounds = false;

                // Halves the long edge until it fits, doubling the sample size each time. For
                // example, with 5000 and maxSize 1500: 5000 becomes 2500, then 1250, so rawSize is
                // 4 and scale is 0.25.
                int sourceLength = Math.max(opt.outWidth, opt.outHeight);
                if (sourceLength > maxSize) {
                    int rawSize = 1;
                    int ss = sourceLength;
                    while (ss > maxSize) {
                        ss /= 2;
                        rawSize *= 2;
                    }
                    opt.inSampleSize = rawSize;
                    float scale = (float) ss / sourceLength;
                    // With scale below 0.8 the sample size is halved, so the decode overshoots and
                    // is then scaled down smoothly. In the example above, 4 becomes 2 and the
                    // decode comes out at 2500 on the long edge.
                    if (scale > 1 || scale < 0.8) {
                        if (scale < 0.8) opt.inSampleSize /= 2;
                        sourceBitmap = isContent ?
                                PatternImages.decodeContentUri(this, Uri.parse(path), opt) :
                                BitmapFactory.decodeFile(path, opt);
                        // The long edge is set to maxSize and the short edge keeps the aspect
                        // ratio. For example, a 2500x1875 decode becomes 1500x1125.
                        int finalWidth = maxSize;
                        int finalHeight = maxSize;
                        if (opt.outWidth >= opt.outHeight)
                            finalHeight = (int) ((float) sourceBitmap.getHeight() / sourceBitmap.getWidth() * finalWidth);
                        else finalWidth = (int) ((float) sourceBitmap.getWidth() / sourceBitmap.getHeight() * finalHeight);
                        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, finalWidth, finalHeight, true);
                    } else {
                        sourceBitmap = null;
                    }
                } else sourceBitmap = isContent ?
                        PatternImages.decodeContentUri(this, Uri.parse(path), opt) :
                        BitmapFactory.decodeFile(path, opt);
                // Logs "NaN" when no bitmap was produced, otherwise the resampled size.
                Logger2.debug("resample size:" + (sourceBitmap == null ? "NaN" :
                        (sourceBitmap.getWidth() + "x" + sourceBitmap.getHeight())));
                saveBitmapToCache(sourceBitmap, Bitmap.CompressFormat.PNG);
            }
        }
        picOnly = "ACTION_PIC_ONLY".equals(getIntent().getAction());
        BitmapTracer tracer = new BitmapTracer();
        tracer.disposed = new AtomicBoolean(false);
        tracer.pending = new AtomicBoolean(false);
        tracer.canvas = new Canvas();
        // Mode 3 matches the gray button, which is pre-selected below; the Handler is created on
        // the main thread that runs onCreate.
        tracer.mode = 3;
        tracer.traceEnabled = true;
        tracer.activity = this;
        tracer.context = this;
        tracer.handler = new Handler();
        Thread thread = new Thread(new net.pubnative.lite.sdk.network.DispatchRunnable(tracer, 12));
        // A daemon thread does not keep the process alive on exit.
        thread.setDaemon(true);
        thread.start();
        // If Trace.init fails, tracing is disabled instead of failing creation.
        try {
            Trace.init(this);
        } catch (Throwable e) {
            tracer.traceEnabled = false;
            e.printStackTrace();
        }
        imageProcessor = tracer;
        CameraView cameraView = this.cameraView;
        CreateDialog cameraCallback = new CreateDialog();
        ((ArrayList) cameraView.c.d_3).add(cameraCallback);
        // A target ratio of 1 starts a square crop, and freestyle cropping lets the user resize it
        // freely.
        uCropView.getCropImageView().setTargetAspectRatio(1);
        uCropView.getCropImageView().getViewTreeObserver().addOnGlobalLayoutListener(
                new CropRectLayoutListener(this));
        uCropView.getOverlayView().setFreestyleCropEnabled(true);
        wheelView.setMiddleLineColor(getResources().getColor(R.color.orange));
        wheelView.setScrollingListener(new CropRotateScrollListener(this));
        animatedSvgView.setGlyphStrings();
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 23));
        gray.setSelected(true);
        SeekBar seekBar = this.seekBar;
        // Seek bar changes are debounced by 50 ms on the computation scheduler, filtered, stripped
        // of repeats and delivered on the main thread. A quick drag therefore yields one value
        // once it has been still for 50 ms.
        Observable2 progressChanges = Observable2.create(new SeekBarCallable(seekBar, 0));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        rx.Scheduler computation = Schedulers.computation();
        progressChanges.lift(new DebounceOperator(50L, unit, computation))
                .lift(FilterOperator.INSTANCE)
                .lift(new DistinctOperator())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditProgressListener(this));
    }

    @Override
    public final void onDestroy() {
        // Releases the processor and the cache files unless the finishing flag is set.
        if (!finishing)
            releaseResources();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Only while the camera page is visible: the preview is stopped and the camera released,
        // and any failure is only logged.
        if (cameraView.getVisibility() == View.VISIBLE) {
            try {
                CameraController controller = cameraView.b;
                Camera camera = controller.camera;
                if (camera != null) {
                    camera.stopPreview();
                }
                controller.showingPreview = false;
                controller.releaseCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (cameraView.getVisibility() == View.VISIBLE) {
            boolean isOpen = true;
            try {
                // If the camera fails to start, the shutter button is disabled.
                cameraView.b.start();
            } catch (Exception e) {
                e.printStackTrace();
                isOpen = false;
                takePhoto.setEnabled(false);
            }
            boolean flash = false;
            if (isOpen) {
                Camera camera = cameraView.b.camera;
                if (camera != null) {
                    Camera.Parameters params = camera.getParameters();
                    String mode = params.getFlashMode();
                    if (mode != null) {
                        List<String> modes = params.getSupportedFlashModes();
                        // The flash toggle shows only when a flash mode is reported and the
                        // supported modes are more than just "off". For example, ["off"] hides it
                        // and ["off","torch"] shows it.
                        if (modes != null && !modes.isEmpty() && (modes.size() != 1 || !modes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))) {
                            flash = true;
                        }
                    }
                }
            }
            flashToggle.setVisibility(flash ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Deferred finish: activities flagged as finishing close once they stop.
        if (finishing) finish();
    }

    /**
     * Disables the mode buttons, seek bar, manual done button and process button while processing,
     * and enables them otherwise.
     */
    public final void setProcessing(boolean processing) {
        this.processing = processing;
        boolean enabled = !processing;
        auto.setEnabled(enabled);
        manual.setEnabled(enabled);
        gray.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        manualDone.setEnabled(enabled);
        process.setEnabled(enabled);
    }

    /**
     * backward uses the app's right-to-left slide pair; otherwise the platform's left-to-right
     * pair runs.
     */
    public final void setTransitionAnimation(boolean backward) {
        if (backward) {
            viewAnimator.setInAnimation(this, R.anim.slide_in_right);
            viewAnimator.setOutAnimation(this, R.anim.slide_out_left);
        } else {
            viewAnimator.setInAnimation(this, android.R.anim.slide_in_left);
            viewAnimator.setOutAnimation(this, android.R.anim.slide_out_right);
        }
    }

    /**
     * Writes at quality 100, then points the crop view at the file. Any exception, including one
     * from a null bitmap, is only logged and leaves the crop view unchanged; the stream is closed
     * in every case.
     */
    public final void saveBitmapToCache(Bitmap bmp, Bitmap.CompressFormat format) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(cropOutputFile);
            bmp.compress(format, 100, outputStream);
            uCropView.getCropImageView().setImageUri(Uri.fromFile(cropOutputFile), Uri.fromFile(cropSourceFile));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Hides the animated glyph view so the cover bitmap is visible.
     */
    public final void showCover(Bitmap bmp) {
        animatedSvgView.setVisibility(View.GONE);
        processView.setCover(bmp);
    }

    /**
     * Releases the processor first, then deletes both cache files quietly and logs the disposal.
     */
    public final void releaseResources() {
        imageProcessor.release();
        FileUtils.deleteQuietly(cropSourceFile);
        FileUtils.deleteQuietly(cropOutputFile);
        Logger2.info(getClass().getName() + " dispose");
    }

}
