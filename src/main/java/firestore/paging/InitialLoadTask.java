/*
 * Runnable stored as retryAction after a failed initial load. It calls loadInitial again with the
 * original params and callback, which posts LOADING_INITIAL again and re-runs the base query from
 * its start.
 */
package firestore.paging;

import androidx.paging.PageKeyedDataSource;

public final class InitialLoadTask implements Runnable {
  public final FirestoreDataSource source;
  public final PageKeyedDataSource.LoadInitialParams params;
  public final PageKeyedDataSource.LoadInitialCallback callback;

  public InitialLoadTask(FirestoreDataSource source, PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback callback) {
    this.source = source;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public final void run() {
    FirestoreDataSource source = this.source;
    PageKeyedDataSource.LoadInitialParams params = this.params;
    PageKeyedDataSource.LoadInitialCallback callback = this.callback;
    source.loadInitial(params, callback);
  }
}
