/*
 * Observer whose FirestoreDataSource overload does nothing. The Object overload casts first, so a
 * value of another type throws.
 */
package firestore.paging;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class DataSourceObserver implements Observer {
  public void onChanged(@Nullable FirestoreDataSource value) {}

  @Override
  public void onChanged(@Nullable Object value) {
    onChanged((FirestoreDataSource) value);
  }
}
