// Stand-in for FirebaseUI's FirestorePagingOptions under its real name: the renamed options
// (O2.q_2) built from a query, a paging config, a snapshot parser and a lifecycle owner.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> extends O2.q_2 {

    FirestorePagingOptions(Query query, PagedList.Config config, SnapshotParser<T> parser, LifecycleOwner owner) {
        super(new LivePagedListBuilder<>(new O2.h(query), config).build(), parser, new O2.a_2(parser), owner);
    }

    public static final class Builder<T> {
        private LifecycleOwner owner;
        private Query query;
        private PagedList.Config config;
        private SnapshotParser<T> parser;

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, SnapshotParser<T> parser) {
            this.query = query;
            this.config = config;
            this.parser = parser;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            if (query == null) {
                throw new IllegalStateException("Must call setQuery() before calling build().");
            }
            return new FirestorePagingOptions<>(query, config, parser, owner);
        }
    }
}
