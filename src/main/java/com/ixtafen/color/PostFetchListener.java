/*
 * Completion handler for loading a post document from Firestore into CommentActivity. It holds the
 * activity weakly and does nothing if the activity is gone or destroyed, or if the task failed. An
 * existing document becomes a Post, gets the document id as its key and is shown. A missing
 * document means the post was deleted: any collected copy is un-collected, a toast is shown and
 * the activity finishes.
 */
package com.ixtafen.color;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixtafen.color.data.Post;
import com.ixtafen.color.inspiration.PostHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.inapp.incolor.R;
import com.google.firebase.firestore.DocumentSnapshot;

import java.lang.ref.WeakReference;

public final class PostFetchListener implements OnCompleteListener<DocumentSnapshot> {
    /**
     * The constructor does not set this. It must be assigned before the task completes, because
     * onComplete dereferences it directly.
     */
    public WeakReference<CommentActivity> activityRef;

    public PostFetchListener() {
    }

    @Override
    public final void onComplete(@NonNull Task<DocumentSnapshot> task) {
        CommentActivity commentActivity = activityRef.get();
        if (commentActivity != null && !commentActivity.isDestroyed() && task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                Post post = result.toObject(Post.class);
                post.ensureNotNull();
                post.key = result.getId();
                commentActivity.showPost(post);
            } else {
                if (commentActivity.collectPost != null) {
                    PostHolder.unCollect(commentActivity.collectPost);
                }
                Toast.makeText(commentActivity, R.string.post_deleted, Toast.LENGTH_SHORT).show();
                commentActivity.finish();
            }
        }
    }
}
