/*
 * Shared failure path for page loads. It logs a warning, posts ERROR, and stores the subclass's
 * retry Runnable. It then posts the exception. retryAction is already set by the time an error
 * observer runs.
 */
package firestore.paging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public abstract class LoadFailureListener implements OnFailureListener {
  public final FirestoreDataSource dataSource;

  public LoadFailureListener(FirestoreDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public abstract Runnable createRetry();

  @Override
  public void onFailure(@NonNull Exception exception) {
    Log.w("FirestoreDataSource", "load:onFailure", exception);
    FirestoreDataSource source = this.dataSource;
    source.loadState.postValue(AuthCallback.ERROR);
    source.retryAction = this.createRetry();
    source.errors.postValue(exception);
  }
}
