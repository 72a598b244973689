/*
 * Maps a Post and an action code to the Firebase database location used for that action.
 */
package com.ixtafen.color.inspiration;

import com.ixtafen.color.data.Post;
import com.google.firebase.database.DatabaseReference;

public interface PostRefProvider {
    DatabaseReference getRef(Post post, int action);
}
