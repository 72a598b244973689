/*
 * Renders a pattern's artwork into image files and sends them on to a share sheet, the device
 * gallery, the printer, or an upload endpoint. startShare, saveToLocalAlbum and publish all go
 * through one export observable, and print does too unless it is printing the plain example. That
 * observable runs on an IO thread and builds a bitmap from the snapshot, paint layer, cover mask,
 * texture and watermark, using fields set earlier by setBlendMode and setTexture and flags read
 * from the fragment. It writes the result to the two temp files created in the constructor, and
 * subscribers react on the main thread. The saveLocal and publishing flags are shared between the
 * entry points and the render step, and they pick the output formats.
 */
package com.ixtafen.color.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.print.PrintHelper;

import com.ixtafen.color.R;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.YFEventTracker;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareContract.BlendMode;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.Consts;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.color.util.Sharp2;
import com.ixtafen.color.util.Utils;
import com.ixtafen.colorbynumber.AbstracPattern;
import com.ixtafen.colorbynumber.UtilsKt;
import com.ixtafen.colorbynumber.Work;
import com.ixtafen.colorbynumber.WorkUtilsKt;
import com.ixtafen.util.Logs;
import com.ixtafen.widget.ProcessView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SharePresenter implements ShareContract.Presenter {
    /**
     * One shared client for every instance; publish runs its requests synchronously on it from the
     * IO thread.
     */
    private static OkHttpClient okHttpClient = Consts.okHttpClient;
    public Context context;
    public ShareFragment shareView;
    public AbstracPattern pattern;
    /**
     * tempFile holds the full-size output: a PNG normally, or a WEBP when publishing.
     * tempFileForUpload holds a JPEG copy at quality 60 for sharing, or a 640-wide WEBP thumbnail
     * when publishing. Either stays null if creation failed, and a null tempFile makes the export
     * fail.
     */
    public File tempFile, tempFileForUpload;
    /**
     * saveLocal is set by saveToLocalAlbum and cleared after the save or on error. publishing
     * blocks publish from running twice and is cleared in finishPublishing. markUpload records
     * that the art files were attached, so they are marked uploaded only after a successful
     * response.
     */
    public boolean saveLocal, publishing, markUpload;
    /**
     * index picks the texture blend: values 1 to 5 use shareView.blendModes[index - 1]. Any other
     * value, outside comparison mode, tiles the texture at half resolution with MULTIPLY.
     */
    public int frameResId, textureResId, index;
    public BlendMode mode = BlendMode.NORMAL;

    public SharePresenter(Context context, ShareFragment shareView, AbstracPattern pattern) {
        this.context = context;
        this.pattern = pattern;
        this.shareView = shareView;
        // The presenter registers with the view before the temp files exist, so the view must not
        // export during its own setup.
        shareView.setPresenter(this);
        try {
            // Both files go in the default temp directory. If creation fails, only the stack trace
            // is printed, and the fields that were not yet created stay null.
            tempFile = File.createTempFile("share", ".png");
            tempFileForUpload = File.createTempFile("share", ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void setBlendMode(BlendMode mode) {
        this.mode = mode;
    }

    /**
     * Decides by name prefix alone; for example "scan-42" and "pixel-a" count as user content.
     * publish uses this to send the "ugc" type.
     */
    public boolean isUgc() {
        return pattern.getName().startsWith("scan-")
                || pattern.getName().startsWith("draw-")
                || pattern.getName().startsWith("paint-")
                || pattern.getName().startsWith("pixel-");
    }

    /**
     * Copies the rendered tempFile to a new external file, then broadcasts a media scan so the
     * gallery lists it. Every exit resets saveLocal, so the next startShare shares instead of
     * saving again.
     */
    public void save2Album() {
        File target;
        try {
            target = Utils.createExternalFile();
        } catch (IOException e) {
            e.printStackTrace();
            saveLocal = false;
            return;
        }

        // The scan intent is built early but only sent after the copy succeeds, so a failed copy
        // never announces a missing file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        try {
            FileUtils.copyFile(tempFile, target);
        } catch (IOException e) {
            e.printStackTrace();
            saveLocal = false;
            return;
        }

        Logs.i("save2Album:" + target.getAbsolutePath());
        Uri uri = Uri.fromFile(target);
        intent.setData(uri);
        Toast.makeText(context, R.string.save_complete, Toast.LENGTH_SHORT).show();
        context.sendBroadcast(intent);
        saveLocal = false;
    }

    @Override
    public void startShare() {
        // Managed Realm objects are tied to the thread that loaded them, so a detached copy
        // replaces the field before the IO-thread render reads it.
        if(pattern instanceof Work && ((Work)pattern).isManaged()) {
            Work work = (Work)pattern;
            Realm realm = Realm.getDefaultInstance();
            pattern = realm.copyFromRealm(work);
            realm.close();
        }
        shareView.showLoading(true);
        buildExportObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        shareView.showLoading(false);
                        // The content URI is built from the app's authorities string plus the temp
                        // file name under "/share/". It is used only in the share branch.
                        Uri uri = Uri.parse("content://" + context.getResources().getString(R.string.authorities) + "/share/" + tempFile.getName());
                        if (saveLocal) {
                            // A local save has no use for the upload copy, so it is removed before
                            // saving to the album.
                            FileUtils.deleteQuietly(tempFileForUpload);
                            save2Album();
                        } else {
                            shareView.showShare(uri);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The flag is reset so that a failed save does not turn the next share
                        // into a save.
                        saveLocal = false;
                        shareView.showLoading(false);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    @NonNull
    private Observable<Void> buildExportObservable() {
        // True only when the pattern is a Pattern. This chooses between the Pattern sources (svg
        // cover stream, paint file, "watermark" unlock key) and the Work sources.
        final boolean isWork = pattern instanceof Pattern;
        // Runs on the calling thread before subscription, so the field already holds a detached
        // copy when call() reads it on the IO thread.
        ensurePatternSafeRead();
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (tempFile == null) {
                    subscriber.onError(new FileNotFoundException());
                    return;
                }
                FileOutputStream fos = null;
                FileOutputStream fos2 = null;
                // Comparison mode is read from the fragment at subscription time, on the IO
                // thread, not when the observable is built.
                boolean multiply = shareView.multiply;
                try {
                    Bitmap bitmap = null;
                    // Comparison mode draws the process view's cover onto a white bitmap of the
                    // same size.
                    if (multiply) {
                        ProcessView processView = shareView.processView;
                        Bitmap coverBitmap = processView.getCover();
                        bitmap = BitmapUtils.createBitmapSafely(coverBitmap.getWidth(),
                                coverBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        processView.drawCover(new Canvas(bitmap), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

                    }
                    if (shareView.isPixel) {
                        // The pixel output is the snapshot scaled to 1024x1024 without filtering,
                        // which keeps hard pixel edges; it skips every blend and texture step
                        // below.
                        bitmap = BitmapFactory.decodeFile(pattern.getSnapshotPath());
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, false);
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        //无填充阶段
                        if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                            // When there is no snapshot yet, NONE mode needs only a blank bitmap
                            // sized like the artwork, while the other modes start from the cover
                            // itself.
                            if (mode == BlendMode.NONE) {
                                //svg direct
                                int width, height;
                                if (pattern.isHasSvg()) {
                                    InputStream inputStream;
                                    if (isWork) {
                                        inputStream = Utils.getCoverSvgStream(context, Utils.artUriToSvgUri(pattern.getArtUri()));
                                    } else {
                                        Uri uri = UtilsKt.toUri(pattern.getArtUri(), false);
                                        inputStream = UtilsKt.openStream(uri, context);
                                    }
                                    PictureDrawable drawable = Sharp2.loadInputStream(inputStream).getDrawable();
                                    // The width is capped at MAX_SIZE and the height keeps the
                                    // aspect ratio using integer math. For example, with a cap of
                                    // 1000, an intrinsic size of 2000x1500 becomes
                                    // 1000x1500*1000/2000, which is 1000x750.
                                    width = Math.min(Consts.MAX_SIZE, drawable.getIntrinsicWidth());
                                    height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                                } else {
                                    // A bounds-only decode fills outWidth and outHeight without
                                    // loading pixels. The flag is turned off again because the
                                    // same options object is reused for real decodes later.
                                    options.inJustDecodeBounds = true;
                                    BitmapUtils.decodeFromUri(context, pattern.getArtUri(), options);
                                    options.inJustDecodeBounds = false;
                                    width = options.outWidth;
                                    height = options.outHeight;
                                }
                                bitmap = BitmapUtils.createBitmapSafely(width, height, Bitmap.Config.ARGB_8888);
                            } else {
                                bitmap = getCover(options);
                            }

                            Canvas canvas = new Canvas(bitmap);
                            // In INVERSE mode, a white SRC_ATOP filter turns every non-transparent
                            // cover pixel white, leaving only the transparent regions to show
                            // through.
                            if (mode == BlendMode.INVERSE) {
                                Drawable drawable = new BitmapDrawable(bitmap);
                                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                drawable.draw(canvas);
                            }
                            // DST_ATOP with white fills only the transparent areas, so the result
                            // keeps its drawn pixels on a white background.
                            canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
                        } else if (!multiply) {
                            //有填充阶段，非对比模式
                            if (isWork) {
                                // A Pattern decodes its stored paint layer as mutable so it can be
                                // drawn on. A Work rebuilds its paint bitmap, capped at MAX_SIZE.
                                bitmap = BitmapFactory.decodeFile(pattern.getPaintPath(), options);
                            } else {
                                bitmap = WorkUtilsKt.buildPaintBitmap((Work) pattern, Consts.MAX_SIZE);
                            }
                            Canvas canvas = new Canvas(bitmap);
                            // The transparency is flattened onto white before the mask is laid
                            // over it.
                            canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
                            // The mask is only read, never drawn on, so an immutable decode is
                            // enough.
                            options.inMutable = false;
                            // No mask is applied in NONE mode or for paint works.
                            if (mode != BlendMode.NONE && !shareView.isPaint) {
                                Bitmap maskBitmap = getCover(options);
                                if (mode == BlendMode.INVERSE) {
                                    //带蒙板反向混合
                                    Drawable drawable = new BitmapDrawable(maskBitmap);
                                    drawable.setBounds(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                    drawable.draw(canvas);
                                } else {
                                    //带蒙板混合
                                    Paint p = null;
                                    // Scanned or gray art is multiplied so its lines darken the
                                    // colors beneath. Otherwise the null paint draws the mask with
                                    // normal source-over.
                                    if (pattern.getName().startsWith("scan-") || pattern.isGray()) {
                                        //黑白图片增加正片叠底混合
                                        p = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                    }
                                    canvas.drawBitmap(maskBitmap, 0, 0, p);
                                }
                                // The mask has already been drawn into the output, so its memory
                                // is released right away.
                                maskBitmap.recycle();
                            }
                        }
                        // A texture is applied only when one is set and either index is 1 to 5 or
                        // comparison mode is off. For example, index 0 with comparison on skips
                        // the texture.
                        if (textureResId > 0 && (1 <= index && index <= 5 || !multiply)) {
                            Bitmap tempBitmap;
                            if (1 <= index && index <= 5) {
                                tempBitmap = BitmapFactory.decodeResource(context.getResources(), textureResId);
                                Canvas canvas = new Canvas(bitmap);
                                // Only the widths are compared, but the rescale matches both
                                // dimensions of the output.
                                if (tempBitmap.getWidth() != bitmap.getWidth()) {
                                    tempBitmap = Bitmap.createScaledBitmap(tempBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                                }
                                Paint p = new Paint();
                                p.setXfermode(new PorterDuffXfermode(shareView.blendModes[index - 1]));
                                canvas.drawBitmap(tempBitmap, 0, 0, p);
                            } else {
                                // The texture is decoded at half resolution. The repeating shader
                                // tiles it, and drawPaint covers the whole bitmap.
                                options.inSampleSize = 2;
                                options.inMutable = false;
                                tempBitmap = BitmapFactory.decodeResource(context.getResources(), textureResId, options);
                                BitmapShader bitmapShader = new BitmapShader(tempBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                Canvas canvas = new Canvas(bitmap);
                                Paint p = new Paint();
                                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                p.setShader(bitmapShader);
                                canvas.drawPaint(p);
                            }
                        }
                    }
                    // The JPEG share copy is written before the watermark step, so it never
                    // carries the watermark. It is made only for a plain share.
                    if (!saveLocal && !publishing) {
                        fos2 = new FileOutputStream(tempFileForUpload);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos2);
                    }
                    if (!publishing) {
                        // The watermark is skipped when the "watermark" preference is true or the
                        // pattern has the unlock feature. The key is "watermark" for a Pattern and
                        // the string "4096" otherwise.
                        if (!PrefsUtils.getBooleanValue(context, "watermark")) {
                            if (!pattern.hasUnlockFeature(isWork ? "watermark" : String.valueOf(4096))) {
                                Canvas canvas = new Canvas(bitmap);
                                Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_watermark);
                                // The watermark sits 0.2 of its width from the right edge and one
                                // of its heights above the bottom. For example, a 1000x1000 image
                                // with a 100x50 mark places it at (880, 900), so it ends at (980,
                                // 950).
                                canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth() * 1.2f, bitmap.getHeight() - watermark.getHeight() * 2.0f, null);
                            }
                        }
                    }

                    fos = new FileOutputStream(tempFile);
                    if (publishing) {
                        // A ratio of zero or below is treated as 1, and heights are the width
                        // divided by the ratio. For example, a ratio of 0.75 gives 1024x1365 after
                        // the int cast.
                        float ratio = pattern.getRatio() > 0 ? pattern.getRatio() : 1;
                        //webp
                        if (bitmap.getWidth() > 1024) bitmap = Bitmap.createScaledBitmap(bitmap, 1024, (int) (1024 / ratio), true);
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos);
                        fos2 = new FileOutputStream(tempFileForUpload);
                        // The thumbnail is always 640 wide, even when that means enlarging a
                        // smaller source.
                        Bitmap.createScaledBitmap(bitmap, 640, (int)(640 / ratio), true).compress(Bitmap.CompressFormat.WEBP, 90, fos2);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } finally {
                    IOUtils.closeQuietly(fos);
                    IOUtils.closeQuietly(fos2);
                }
                // One null item followed by completion: share and print act in onCompleted, while
                // publish uses the item to start the upload through concatMap.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Replaces the field with an unmanaged copy. The Realm can be closed at once because the copy
     * no longer depends on it.
     */
    private void ensurePatternSafeRead() {
        if (pattern instanceof Work) {
            Work work = (Work) pattern;
            if (work.isManaged()) {
                Realm realm = Realm.getDefaultInstance();
                pattern = realm.copyFromRealm(work);
                realm.close();
            }
        }
    }

    @Override
    public void print(boolean isExample) {
        ensurePatternSafeRead();
        shareView.showLoading(true);
        Observable observable;
        if (isExample) {
            observable = Observable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Bitmap bitmap = getCover(null);
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    IOUtils.closeQuietly(fileOutputStream);
                    return null;
                }
            });
        } else {
            observable = buildExportObservable();
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        shareView.showLoading(false);
                        PrintHelper printHelper = new PrintHelper(context);
                        // FIT scales the whole image onto the page without cropping.
                        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                        try {
                            // "InColor" is the print job name. If the file is missing, the error
                            // is only logged and nothing is printed.
                            printHelper.printBitmap("InColor", Uri.fromFile(tempFile));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        shareView.showLoading(false);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void deleteTempFile() {
        // deleteQuietly ignores null or already missing files, so calling this twice is harmless.
        FileUtils.deleteQuietly(tempFile);
        FileUtils.deleteQuietly(tempFileForUpload);
    }

    @Override
    public void saveToLocalAlbum() {
        // The flag must be set before startShare, because both the render and its completion
        // handler read it.
        saveLocal = true;
        startShare();
    }

    @Override
    public void setTexture(int res, int i) {
        textureResId = res;
        index = i;
    }

    @Override
    public void setFrame(int res) {
        frameResId = res;
    }

    @Override
    public void publish() {
        // Guards against re-entry: a second call while an upload is running returns at once, until
        // finishPublishing clears the flag.
        if (publishing) return;
        publishing = true;
        shareView.showLoading(true);
        // publish requires the pattern to be a Pattern; the cast fails for any other type.
        final Pattern work = (Pattern) pattern;
        // With publishing set, the export writes a WEBP pair with no watermark. concatMap starts
        // the upload only after the export emits its item.
        buildExportObservable()
                .concatMap(new Func1<Void, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Void aVoid) {
                        return Observable.fromCallable(new Callable<Response>() {
                            @Override
                            public Response call() throws Exception {
                                // One random UUID names both WEBP parts, so the snapshot and
                                // thumbnail share a base name.
                                String fileName = UUID.randomUUID().toString();
                                // The type is "ugc" by name prefix, else "page" when the art URI
                                // contains "page", else "book".
                                String type = isUgc() ? "ugc" : work.getArtUri().contains("page") ? "page" : "book";

                                UserAgent userAgent = UserAgent.getInstance();
                                MultipartBody.Builder builder = new MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .addFormDataPart("imageName", fileName)
                                        .addFormDataPart("patternName", work.getName())
                                        .addFormDataPart("userName", userAgent.getName())
                                        .addFormDataPart("userUid", userAgent.getUid())
                                        .addFormDataPart("subscribe", String.valueOf(userAgent.isSubscriber()))
                                        .addFormDataPart("type", type)
                                        .addFormDataPart("galleryVersion", String.valueOf(Consts.galleryVersion))
                                        .addFormDataPart("snapshot", fileName + ".webp", RequestBody.create(MediaType.parse("image/webp"), tempFile))
                                        .addFormDataPart("thumb", fileName + ".webp", RequestBody.create(MediaType.parse("image/webp"), tempFileForUpload));
                                // The ratio is sent only when it differs from 1, formatted in the
                                // US locale so the decimal separator is a dot; for example 0.75
                                // becomes "0.75".
                                if (work.getRatio() != 1) {
                                    builder.addFormDataPart("ratio", String.format(Locale.US, "%.02f", work.getRatio()));
                                }
                                // Raw art and index files go only for user-content patterns not
                                // yet uploaded, and never for the paint- or pixel- prefixes. The
                                // isUpload flag set after success keeps them from being sent
                                // again.
                                final boolean uploadArt = "ugc".equals(type) && !work.isUpload() && !work.getName().startsWith("paint-") && !work.getName().startsWith("pixel-");
                                if (uploadArt) {
                                    builder
                                            .addFormDataPart("art", work.getName() + ".png", RequestBody.create(MediaType.parse("image/png"), new File(Uri.parse(work.getArtUri()).getPath())))
                                            .addFormDataPart("index", work.getName() + ".png", RequestBody.create(MediaType.parse("image/png"), new File(Uri.parse(work.getIndexUri()).getPath())));
                                    // Remembered so that onNext marks rows as uploaded only after
                                    // the server accepts the request.
                                    markUpload = true;
                                }

                                Logs.i(uploadArt ? "upload art " + work.getName() : "art already uploaded");

                                RequestBody body = builder.build();
                                Request request = new Request.Builder().url(Consts.BASE_URL + "app/publish").post(body).build();
                                // The call runs synchronously on the IO thread. Its response body
                                // is closed in onNext.
                                return okHttpClient.newCall(request).execute();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                        // Clears the loading state and the re-entry flag after a normal finish,
                        // whether or not the server accepted the request.
                        finishPublishing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        try {
                            // The same reset runs on failure, so a failed upload does not block
                            // later publishes.
                            finishPublishing();
                            Toast.makeText(context, R.string.publish_failed, Toast.LENGTH_SHORT).show();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Response response) {
                        try {
                            // A non-successful HTTP status counts as failure and only shows the
                            // toast; onCompleted still resets the state.
                            if (response.isSuccessful()) {
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                if (markUpload) {
                                    // Every row sharing the pattern's name is marked, not just the
                                    // current one.
                                    final RealmResults<Pattern> patterns = realm.where(Pattern.class).equalTo("name", work.getName()).findAll();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            for (Pattern p : patterns) {
                                                p.setUpload(true);
                                            }
                                        }
                                    });
                                    markUpload = false;
                                }

                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // The live row is found by uid in this Realm, and
                                        // lastPublishedAt is set from the detached copy's
                                        // updatedAt.
                                        Pattern result = realm.where(Pattern.class).equalTo("uid", work.getUid()).findFirst();
                                        result.setLastPublishedAt(work.getUpdatedAt());
                                    }
                                });
                                } finally {
                                    // Closed in finally so the instance is released even if a
                                    // transaction throws.
                                    realm.close();
                                }
                                Toast.makeText(context, R.string.publish_success, Toast.LENGTH_SHORT).show();

                                // The publish counter is incremented, saved, and reported as a
                                // user property with the new total.
                                int publishCount = PrefsUtils.getIntValue(context, "publishCount") + 1;
                                PrefsUtils.setIntValue(context, "publishCount", publishCount);
                                YFEventTracker.getInstance().setUserProperty("latest_release", publishCount);

                            } else {
                                Toast.makeText(context, R.string.publish_failed, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The response body is closed on every path, including after an
                            // exception above.
                            IOUtils.closeQuietly(response.body());
                        }
                    }
                });
    }

    /**
     * Shared by onCompleted and onError, so the loading state and the flag reset together.
     */
    private void finishPublishing() {
        shareView.showLoading(false);
        publishing = false;
    }

    @Override
    public void setArtImage() {
        // Works on a local copy and leaves the field untouched, unlike startShare.
        AbstracPattern artPattern = pattern;
        if(artPattern instanceof Work && ((Work)artPattern).isManaged()) {
            Work work = (Work)artPattern;
            Realm realm = Realm.getDefaultInstance();
            artPattern = realm.copyFromRealm(work);
            realm.close();
        }

        final AbstracPattern finalPattern = artPattern;
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Uses the overload without a size argument, unlike getCover, which passes
                // MAX_SIZE.
                return Utils.generateBitmapFormSvg(context, finalPattern);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Delivered on the main thread, so the view can be updated directly.
                        shareView.artImageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Tries SVG rendering capped at MAX_SIZE first, and falls back to decoding the art URI when
     * there is no SVG or rendering returned null. print passes null options here.
     */
    public Bitmap getCover(BitmapFactory.Options options) {
        Bitmap source = null;
        if (pattern.isHasSvg()) {
            source = Utils.generateBitmapFormSvg(context, pattern, Consts.MAX_SIZE);
        }
        if (source == null) {
            source = BitmapUtils.decodeFromUri(context, pattern.getArtUri(), options);
        }
        return source;
    }
}
