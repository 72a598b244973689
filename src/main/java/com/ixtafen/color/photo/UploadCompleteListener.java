/*
 * Receives the result of the avatar upload started by `PhotoEditActivity`. Unless the activity is
 * already finishing, it cancels the pending timeout and enables the button again. On success it
 * returns the prepared result intent and closes the activity. On failure it hides the loading
 * indicator and shows a toast, so the user can retry.
 */
package com.ixtafen.color.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.inapp.incolor.R;

public final class UploadCompleteListener implements OnCompleteListener {
  public final PhotoEditActivity activity;
  public final View view;
  public final Intent intent;

  public UploadCompleteListener(final PhotoEditActivity activity, final View view, final Intent intent) {
    this.activity = activity;
    this.view = view;
    this.intent = intent;
  }

  @Override
  public void onComplete(final Task task) {
    int code = PhotoEditActivity.EMPTY_CODE;
    // If the activity is already finishing, the result is ignored and no views are touched.
    if (!activity.isFinishing()) {
      // Cancels the 60-second timeout posted when the upload started.
      activity.handler.removeCallbacksAndMessages(null);
      view.setEnabled(true);
      if (task.isSuccessful()) {
        // The intent holds the upload flag and the cropped bitmap set in `onClick`.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      } else {
        activity.loadingIndicator.setVisibility(View.GONE);
        view.setEnabled(true);
        Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
