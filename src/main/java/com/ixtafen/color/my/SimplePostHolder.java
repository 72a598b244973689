/*
 * Shows one post's thumbnail in a list row and opens the comment screen when it is tapped. Holders
 * created with fixRatio share one static aspect ratio, taken from the first bound post that has
 * one. Layouts bound before that ratio is known are kept as weak references and resized once it
 * arrives. Creating a holder without fixRatio resets this shared state, so the next fixed-ratio
 * list starts fresh.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.DialogClickListener;
import app.util.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.CommentActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SimplePostHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by every holder. 0 means no ratio is known yet.
     */
    static float ratio;
    /**
     * Counts fixed-ratio binds that found no ratio. Once it passes 10, waiting layouts are dropped
     * instead of queued.
     */
    static int noRatioCount;
    /**
     * Weak references let waiting layouts be collected once their views are discarded.
     */
    static List<WeakReference<ConstraintLayout>> pendingConstraints = new ArrayList();
    @Nullable
    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;
    /**
     * When true, the holder uses the shared ratio. When false, it uses each post's own ratio.
     */
    boolean fixRatio;
    @BindView(R.id.im)
    ImageView imageView;
    @Nullable
    @BindView(R.id.type)
    ImageView type;

    public SimplePostHolder(View itemView) {
        this(itemView, false);
    }

    public SimplePostHolder(View itemView, boolean fixRatio) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fixRatio = fixRatio;
        // A holder without fixRatio clears the shared state, but only when a ratio was set.
        if (!fixRatio && ratio != 0.0f) {
            clear();
        }
    }

    /**
     * Static entry point for click listeners, which forwards to openComment.
     */
    public static void onImageClick(final SimplePostHolder simplePostHolder,
                                    final Post post, final boolean showThumb, final View view) {
        simplePostHolder.openComment(post, showThumb, view);
    }

    public static void clear() {
        ratio = 0.0f;
        noRatioCount = 0;
        pendingConstraints.clear();
    }

    private void openComment(final Post post, final boolean showThumb, final View view) {
        float extraRatio = 0.0f;
        Context context = view.getContext();
        // Only fixed-ratio holders pass the shared ratio on. All others send 0.
        if (fixRatio && ratio > 0.0f) {
            extraRatio = ratio;
        }
        startActivitySafely(context, new Intent(context, CommentActivity.class).putExtra("EXTRA_POST_KEY", post.key).putExtra("EXTRA_COLLECT_POST", (Serializable) null).putExtra("EXTRA_SHOW_THUMB", showThumb).putExtra("EXTRA_RATIO", extraRatio));
    }

    /**
     * Logs first, then returns without starting anything when the intent is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void bind(Post post) {
        bind(post, true);
    }

    public void bind(final Post post, final boolean showThumb) {
        imageView.setImageURI(post.snapshotThumbUri());
        // DialogClickListener receives the holder, post and showThumb, and handles taps on the
        // image.
        imageView.setOnClickListener(new DialogClickListener(this, post, showThumb));
        if (constraintLayout != null) {
            // Fixed-ratio holders share the first known post ratio; layouts bound before it is known wait in pendingConstraints
            if (fixRatio && ratio == 0.0f && post.ratio != 0.0f) {
                ratio = post.ratio;
                for (WeakReference<ConstraintLayout> weakReference : pendingConstraints) {
                    final ConstraintLayout layout = weakReference.get();
                    if (layout != null) {
                        AppHelper.setAspectRatio(layout, R.id.im, ratio);
                    }
                }
                pendingConstraints.clear();
            }
            // This local shadows the static field. It is the shared ratio for fixed holders and
            // the post's own ratio otherwise.
            float ratio = fixRatio ? SimplePostHolder.ratio : post.ratio;
            // A known ratio or a non-fixed holder needs no queuing. For a fixed holder with no
            // shared ratio, the first 10 binds queue their layouts. The 11th pushes noRatioCount
            // to 11 and clears the queue, and later binds clear it again.
            if (ratio != 0.0f || !fixRatio) {
            } else if (++noRatioCount > 10) {
                pendingConstraints.clear();
            } else {
                pendingConstraints.add(new WeakReference((Object) constraintLayout));
            }
            // The chosen ratio is applied even when it is 0. Queued layouts get the real ratio
            // later in the loop above.
            AppHelper.setAspectRatio(constraintLayout, R.id.im, ratio);
        }
        if (type != null) {
            // The type icon level is derived from the post's pattern name.
            type.setImageLevel(Pattern.getImageLevel(post.patternName));
        }
    }
}
