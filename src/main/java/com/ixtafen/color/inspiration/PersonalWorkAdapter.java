/*
 * Paged Firestore adapter for one user's posts on the personal page, which also fills parts of the
 * activity's header from the posts it binds. initialized starts true when an initial post is
 * supplied, which skips copying the name and avatar from the feed. Badge visibility comes from
 * badgeOverride when that is set, or otherwise from the bound post's subscribe flag.
 */
package com.ixtafen.color.inspiration;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.ThemeSyncHelper;

import com.ixtafen.color.data.Post;
import com.ixtafen.color.PagedPostAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.inapp.incolor.R;


public final class PersonalWorkAdapter extends PagedPostAdapter {
  public final PersonalPageActivity context;
  public ThemeSyncHelper loadedCache;
  public final Boolean badgeOverride;
  public boolean initialized;

  public PersonalWorkAdapter(PersonalPageActivity context, FirestorePagingOptions config, Boolean badgeOverride,
      Post initialPost) {
    super(config);

    this.context = context;
    this.badgeOverride = badgeOverride;
    layoutResId = R.layout.item_personal_work;
    // A non-null initialPost means the header is treated as already filled, so binding will not
    // overwrite the name or avatar.
    this.initialized = initialPost != null;
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    PostHolder postHolder = (PostHolder) holder;
    Post post = (Post) item;

    // loadedCache also marks the first bind: it is created then, and this branch sets the badge
    // only on that first bind.
    if (loadedCache == null) {
      loadedCache = new ThemeSyncHelper(19);
      if (badgeOverride != null) {
        context.badge.setVisibility(badgeOverride ? View.VISIBLE : View.GONE);
      } else {
        context.badge.setVisibility(post.subscribe ? View.VISIBLE : View.GONE);
      }
    }

    if (!initialized) {
      this.initialized = true;
      context.userName.setText(post.userName);
      // The avatar is evicted from Fresco's cache before it is set, so the image at that address
      // is fetched again instead of being served from the cache.
      Fresco.getImagePipeline().evictFromCache(post.userAvatar());
      context.avatar.setImageURI(post.userAvatar());
      if (badgeOverride != null) {
        context.badge.setVisibility(badgeOverride ? View.VISIBLE : View.GONE);
      } else {
        context.badge.setVisibility(post.subscribe ? View.VISIBLE : View.GONE);
      }
    }

    // displayName, which the loaded profile info sets, replaces each post's stored user name
    // before the post is bound.
    if (!TextUtils.isEmpty(context.displayName)) {
      post.userName = context.displayName;
    }

    postHolder.bind(post, context, false);
  }

}
