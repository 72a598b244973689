// Stand-in for FirebaseUI Firestore's paging options under their real names, on the renamed
// stand-ins (O2.q_2 options, O2.h data source, O2.a_2 item comparison): the query's paged list,
// the parser, the lifecycle owner.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.Query;

public final class FirestorePagingOptions<T> extends O2.q_2 {
    private FirestorePagingOptions(LiveData data, SnapshotParser<T> parser, LifecycleOwner owner) {
        super(data, parser, new O2.a_2(parser), owner);
    }

    public static final class Builder<T> {
        private LifecycleOwner owner;
        private LiveData data;
        private SnapshotParser<T> parser;

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, SnapshotParser<T> parser) {
            this.data = new LivePagedListBuilder<>(new O2.h(query), config).build();
            this.parser = parser;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            if (data == null) {
                throw new IllegalStateException("Must call setQuery() or setDocumentSnapshot() before calling build().");
            }
            return new FirestorePagingOptions<>(data, parser, owner);
        }
    }
}
