// Stand-in for FirebaseUI's Firestore paging data source and its Factory: pages a Firestore query
// (start-after the last document of the previous page) from the in-memory store.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import java.util.List;

public class FirestoreDataSource {
    public static class Factory extends DataSource.Factory<DocumentSnapshot, DocumentSnapshot> {
        public final Query query;

        public Factory(Query query) {
            this.query = query;
        }

        @NonNull
        @Override
        public DataSource<DocumentSnapshot, DocumentSnapshot> create() {
            // Each page is read at once through the query's run(), and no loading state or error
            // is reported. FirebaseUI's data source instead fetches asynchronously and posts
            // LOADING_INITIAL, LOADED, FINISHED or ERROR.
            return new PageKeyedDataSource<DocumentSnapshot, DocumentSnapshot>() {
                @Override
                public void loadInitial(@NonNull LoadInitialParams<DocumentSnapshot> params,
                                        @NonNull LoadInitialCallback<DocumentSnapshot, DocumentSnapshot> callback) {
                    List<DocumentSnapshot> page = query.limit(params.requestedLoadSize).run();
                    callback.onResult(page, null, page.isEmpty() ? null : page.get(page.size() - 1));
                }

                @Override
                public void loadBefore(@NonNull LoadParams<DocumentSnapshot> params,
                                       @NonNull LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
                }

                @Override
                public void loadAfter(@NonNull LoadParams<DocumentSnapshot> params,
                                      @NonNull LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
                    List<DocumentSnapshot> page = query.startAfter(params.key).limit(params.requestedLoadSize).run();
                    callback.onResult(page, page.isEmpty() ? null : page.get(page.size() - 1));
                }
            };
        }
    }
}
