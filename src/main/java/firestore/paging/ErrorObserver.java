/*
 * Forwards every posted exception to the listener's onError. A null value is passed through
 * unchanged, after the cast from Object.
 */
package firestore.paging;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class ErrorObserver implements Observer {
  public final FeedbackPresenter listener;

  public ErrorObserver(FeedbackPresenter listener) {
    this.listener = listener;
  }

  public void onChanged(@Nullable Exception value) {
    this.listener.onError(value);
  }

  @Override
  public void onChanged(@Nullable Object value) {
    onChanged((Exception) value);
  }
}
