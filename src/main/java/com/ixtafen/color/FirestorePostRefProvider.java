/*
 * Maps a post to its Realtime Database node under posts, keyed by post.key; the position argument
 * is not used.
 */
package com.ixtafen.color;

import com.ixtafen.color.data.Post;
import com.ixtafen.color.inspiration.PostRefProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirestorePostRefProvider implements PostRefProvider {

    @Override
    public DatabaseReference getRef(Post post, int postion) {
        return FirebaseDatabase.getInstance().getReference().child("posts").child(post.key);
    }
}
