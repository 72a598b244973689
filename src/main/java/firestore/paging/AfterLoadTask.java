/*
 * Runnable stored as retryAction after a failed loadAfter. Running it calls loadAfter again on the
 * same source, with the original params and callback, so the same page is requested again.
 */
package firestore.paging;

import androidx.paging.PageKeyedDataSource;

public final class AfterLoadTask implements Runnable {
  public final FirestoreDataSource source;
  public final PageKeyedDataSource.LoadParams params;
  public final PageKeyedDataSource.LoadCallback callback;

  public AfterLoadTask(FirestoreDataSource source, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
    this.source = source;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public final void run() {
    FirestoreDataSource source = this.source;
    PageKeyedDataSource.LoadParams params = this.params;
    PageKeyedDataSource.LoadCallback callback = this.callback;
    source.loadAfter(params, callback);
  }
}
