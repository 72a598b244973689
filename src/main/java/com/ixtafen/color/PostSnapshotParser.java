/*
 * Turns Firestore document snapshots into Post objects by mapping fields through a class-based
 * parser. It then copies the document id into key, because the id is not one of the document's
 * fields.
 */
package com.ixtafen.color;

import androidx.annotation.NonNull;

import com.ixtafen.color.data.Post;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;

public class PostSnapshotParser implements SnapshotParser<Post> {

    public final ClassSnapshotParser<Post> parser = new ClassSnapshotParser<>(Post.class);
    /** Set by PagedPostAdapter.buildPagedList. */
    public Object host;

    @NonNull
    @Override
    public Post parseSnapshot(@NonNull DocumentSnapshot snapshot) {
        Post post = parser.parseSnapshot(snapshot);
        post.key = snapshot.getId();
        return post;
    }
}
