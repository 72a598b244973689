/*
 * Success listener for loadAfter. It hands the page's documents to the paging callback, with a key
 * built from the last document. The base class then posts the load state.
 */
package firestore.paging;

import store.ParamsBuilder;

import androidx.paging.PageKeyedDataSource;

import java.util.ArrayList;

public final class AfterLoadSuccess extends LoadSuccessListener {
  public final FirestoreDataSource source;
  public final PageKeyedDataSource.LoadCallback callback;

  public AfterLoadSuccess(FirestoreDataSource source, PageKeyedDataSource.LoadCallback callback) {
    super(source);
    this.source = source;
    this.callback = callback;
  }

  @Override
  public final void handleResult(ParamsBuilder result) {
    BaseFragment nextKey = FirestoreDataSource.createKey(this.source, result);
    ArrayList documents = result.getDocuments();
    this.callback.onResult(documents, nextKey);
  }
}
