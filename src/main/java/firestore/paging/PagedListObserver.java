/*
 * Submits each non-null PagedList to the listener's submitList, so the displayed list follows the
 * latest value. Null values are ignored. The Object overload casts first.
 */
package firestore.paging;

import store.ValueHolder;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class PagedListObserver implements Observer {
  public final FeedbackPresenter listener;

  public PagedListObserver(FeedbackPresenter listener) {
    this.listener = listener;
  }

  public void onChanged(@Nullable PagedList<ValueHolder> value) {
    if(value == null) {
      return;
    }
    this.listener.submitList(value);
  }

  @Override
  public void onChanged(@Nullable Object value) {
    onChanged((PagedList) value);
  }
}
