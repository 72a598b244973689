/*
 * Forwards each non-null load state to the listener's onLoadingStateChanged. Null values are
 * dropped before they reach the listener.
 */
package firestore.paging;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer {
  public final FeedbackPresenter listener;

  public LoadingStateObserver(FeedbackPresenter listener) {
    this.listener = listener;
  }

  public void onChanged(@Nullable AuthCallback value) {
    if(value == null) {
      return;
    }
    this.listener.onLoadingStateChanged(value);
  }

  @Override
  public void onChanged(@Nullable Object value) {
    onChanged((AuthCallback) value);
  }
}
