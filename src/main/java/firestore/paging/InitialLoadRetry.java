/*
 * Failure listener for loadInitial. It returns an InitialLoadTask as the retryAction, so a retry
 * repeats the first load with the same params and callback. The base class handles logging and
 * state.
 */
package firestore.paging;

import androidx.paging.PageKeyedDataSource;

public final class InitialLoadRetry extends LoadFailureListener {
  public final FirestoreDataSource source;
  public final PageKeyedDataSource.LoadInitialParams params;
  public final PageKeyedDataSource.LoadInitialCallback callback;

  public InitialLoadRetry(FirestoreDataSource source, PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback callback) {
    super(source);
    this.source = source;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public final Runnable createRetry() {
    FirestoreDataSource source = this.source;
    source.getClass();
    return new InitialLoadTask(source, this.params, this.callback);
  }
}
