/*
 * Success listener for the first page. It passes the documents to the paging callback with a null
 * previous key, because no page comes before the first one. The next key comes from the last
 * document.
 */
package firestore.paging;

import store.ParamsBuilder;

import androidx.paging.PageKeyedDataSource;

import java.util.ArrayList;

public final class InitialLoadSuccess extends LoadSuccessListener {
  public final FirestoreDataSource source;
  public final PageKeyedDataSource.LoadInitialCallback callback;

  public InitialLoadSuccess(FirestoreDataSource source, PageKeyedDataSource.LoadInitialCallback callback) {
    super(source);
    this.source = source;
    this.callback = callback;
  }

  @Override
  public final void handleResult(ParamsBuilder result) {
    BaseFragment nextKey = FirestoreDataSource.createKey(this.source, result);
    ArrayList documents = result.getDocuments();
    this.callback.onResult(documents, (Object) null, nextKey);
  }
}
