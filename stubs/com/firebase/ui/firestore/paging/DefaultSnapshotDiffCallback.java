// Stand-in for FirebaseUI's Firestore paging item comparison: documents are the same item by id
// and the same content by data.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class DefaultSnapshotDiffCallback extends DiffUtil.ItemCallback<DocumentSnapshot> {
    public final Object parser;

    public DefaultSnapshotDiffCallback(Object parser) {
        this.parser = parser;
    }

    @Override
    public boolean areItemsTheSame(@NonNull DocumentSnapshot a, @NonNull DocumentSnapshot b) {
        return a.getId().equals(b.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull DocumentSnapshot a, @NonNull DocumentSnapshot b) {
        return Objects.equals(a.getData(), b.getData());
    }
}
