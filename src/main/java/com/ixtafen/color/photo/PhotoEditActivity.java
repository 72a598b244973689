/*
 * Lets the user crop a photo, given as the `path` extra, into a square avatar and upload it to
 * Firebase Storage. `onCreate` decodes a downsampled bitmap into the crop view, and `onClick` on
 * the done button crops, scales, flattens onto white, compresses to JPEG and starts the upload.
 * `UploadCompleteListener` reports the result, and `handler` holds a 60-second delayed runnable.
 * Both that listener and `onDestroy` clear the runnable from `handler`.
 */
package com.ixtafen.color.photo;

import app.callbacks.DispatchRunnable;
import app.callbacks.FreeTrialClickListener;
import media.MimeType;
import app.util.PatternImages;
import app.wrapper.TaggedHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.widget.CropImageView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.messaging.ObjectSlots;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.inapp.incolor.R;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;

public class PhotoEditActivity extends BaseActivity {
  public static final int EMPTY_CODE = 0;
  /**
   * Shared with `UploadCompleteListener`, which clears it once the upload ends.
   */
  public final Handler handler = new Handler();

  @BindView(com.bytedance.R.id.image)
  CropImageView image;

  @BindView(com.inapp.incolor.R.id.toolbar)
  Toolbar toolbar;

  @BindView(com.inapp.incolor.R.id.loadingIndicator)
  View loadingIndicator;

  @Override
  public void onBackPressed() {
    // While the upload indicator shows, back presses are ignored, so the activity stays until the
    // upload completes.
    if (loadingIndicator.getVisibility() == View.VISIBLE) return;
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_edit);
    ButterKnife.bind(this);

    String path = getIntent().getStringExtra("path");

    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first decode reads only the image dimensions, which the sample size calculation needs.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inJustDecodeBounds = false;
    ExecutorService executor = PatternImages.threadPool;
    // The target is 80% of the screen width, compared against the longer image side.
    options.inSampleSize = getInSampleSize((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
        Math.max(options.outWidth, options.outHeight));
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    image.setImageBitmap(bitmap);

    setupToolbar(toolbar);
    toolbar.setNavigationOnClickListener(new FreeTrialClickListener(this, 1));

    // If decoding fails, the activity closes.
    if (bitmap == null) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    // Removes the pending upload-timeout runnable, so it cannot run after the activity is gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  public void onClick(final View view) {
    if (view.getId() != R.id.done) return;

    // Disabling the button blocks a second upload; the completion listener enables it again.
    view.setEnabled(false);
    Bitmap bitmap = image.getCropBitmap();
    int size = getResources().getDimensionPixelSize(R.dimen.avatar_size);
    if (bitmap.getWidth() > size) {
      // Only images wider than the avatar size are scaled, and they are scaled to a square of that
      // size.
      bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
    final Canvas canvas = new Canvas(bitmap);
    // With DST_ATOP, white shows through only where the bitmap is transparent, so transparent
    // areas become white before JPEG encoding, which has no alpha.
    canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
    canvas.setBitmap(null);

    loadingIndicator.setVisibility(View.VISIBLE);

    final TaggedHolder builder = new TaggedHolder(22);
    final MimeType contentType = MimeType.parse("image/jpeg");
    ((ObjectSlots) builder.value).a = contentType;
    // The metadata built here carries the image/jpeg content type for the upload.
    final ObjectSlots metadata = builder.copyOptions();

    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, buffer);

    final Intent intent = new Intent();
    intent.putExtra("EXTRA_UPLOADED", true);
    // The bitmap goes back to the caller with the result, as well as the upload flag.
    intent.putExtra("data", bitmap);

    StorageReference ref = FirebaseStorage.getInstance().getReference()
        .child("posts").child("avatar")
        .child(UserSession.getInstance(App.instance).getUid() + ".jpg");

    final byte[] bytes = buffer.toByteArray();
    Preconditions.checkArgument(bytes != null, "bytes cannot be null");
    Preconditions.checkArgument(true, "metadata cannot be null");
    final StorageTask task = new UploadTask(ref, metadata, bytes);
    task.e();

    UploadCompleteListener listener = new UploadCompleteListener(this, view, intent);
    Preconditions.checkNotNull(listener);
    task.d_3.j(null, null, listener);

    // A 60000 ms (60 second) timeout; the completion listener removes it if the upload ends first.
    handler.postDelayed(new DispatchRunnable(this, 1), 60000L);
  }

  /**
   * Doubles the sample size until twice the target width reaches the image's longer side. Example:
   * target 864 and side 4000 give 1728 (below, so 2), then 3456 (below, so 4), then 6912 (stop),
   * returning 4. A side of 1500 returns 1.
   */
  private int getInSampleSize(int displayWidth, int bitmapWidth) {
    int inSampleSize = 1;
    while (true) {
      displayWidth *= 2;
      if (displayWidth >= bitmapWidth) {
        break;
      }
      inSampleSize *= 2;
    }
    return inSampleSize;
  }
}
