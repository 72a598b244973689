/*
 * Shared success path for page loads. The subclass first delivers the result to its paging
 * callback. LOADED is then posted, followed by FINISHED when the page is empty. With postValue
 * coalescing, observers may see only FINISHED.
 */
package firestore.paging;

import store.ParamsBuilder;

import com.google.android.gms.tasks.OnSuccessListener;

public abstract class LoadSuccessListener implements OnSuccessListener {
  public final FirestoreDataSource dataSource;

  public LoadSuccessListener(FirestoreDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public abstract void handleResult(ParamsBuilder result);

  public void onSuccess(ParamsBuilder result) {
    this.handleResult(result);
    FirestoreDataSource source = this.dataSource;
    source.loadState.postValue(AuthCallback.LOADED);
    if (result.getDocuments().isEmpty()) {
      source.loadState.postValue(AuthCallback.FINISHED);
    }

  }

  @Override
  public void onSuccess(Object result) {
    onSuccess((ParamsBuilder) result);
  }
}
