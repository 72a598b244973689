/*
 * Gives the paging library a new FirestoreDataSource on each create call. Every source shares the
 * same query and a fixed page size of 1.
 */
package firestore.paging;

import store.ThreadPool;

import androidx.paging.DataSource;

public final class FirestoreDataSourceFactory extends DataSource.Factory {
  public final ThreadPool query;
  public final int pageSize;

  public FirestoreDataSourceFactory(ThreadPool query) {
    this.query = query;
    this.pageSize = 1;
  }

  @Override
  public final DataSource create() {
    return new FirestoreDataSource(this.query, this.pageSize);
  }
}
