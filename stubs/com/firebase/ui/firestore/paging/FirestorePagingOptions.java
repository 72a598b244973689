// Stand-in for FirebaseUI's FirestorePagingOptions: the paged list, the parser (a SnapshotParser),
// the item comparison and the lifecycle owner, built from a query, a paging config, a snapshot
// parser and a lifecycle owner.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {
    public final LiveData pagedList;
    public final Object parser;
    public final DefaultSnapshotDiffCallback diff;
    public final LifecycleOwner owner;

    public FirestorePagingOptions(LiveData pagedList, Object parser, DefaultSnapshotDiffCallback diff, LifecycleOwner owner) {
        this.pagedList = pagedList;
        this.parser = parser;
        this.diff = diff;
        this.owner = owner;
    }

    /**
     * The item comparison is always a DefaultSnapshotDiffCallback over the parser. FirebaseUI's
     * builder uses the same default when given none, but this builder has no setDiffCallback to
     * give one.
     */
    FirestorePagingOptions(Query query, PagedList.Config config, SnapshotParser<T> parser, LifecycleOwner owner) {
        this(new LivePagedListBuilder<>(new FirestoreDataSource.Factory(query), config).build(), parser, new DefaultSnapshotDiffCallback(parser), owner);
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
