/*
 * Failure listener for loadAfter. When the load fails, LoadFailureListener stores the Runnable
 * this class builds as the source's retryAction. Running that Runnable repeats loadAfter with the
 * same params and callback.
 */
package firestore.paging;

import androidx.paging.PageKeyedDataSource;

public final class AfterLoadRetry extends LoadFailureListener {
  public final FirestoreDataSource source;
  public final PageKeyedDataSource.LoadParams params;
  public final PageKeyedDataSource.LoadCallback callback;

  public AfterLoadRetry(FirestoreDataSource source, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
    super(source);
    this.source = source;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public final Runnable createRetry() {
    FirestoreDataSource source = this.source;
    source.getClass();
    return new AfterLoadTask(source, this.params, this.callback);
  }
}
