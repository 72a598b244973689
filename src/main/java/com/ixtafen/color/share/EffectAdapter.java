/*
 * Supplies the grid of frame and texture choices on the share screen from two ShareRequest
 * categories, only one of which is shown at a time. The constructor reads four typed arrays into
 * resource ID lists, builds the frame category (id 2000) and the texture category (id 1000), and
 * caches the padding of each frame background. switchCategory picks which category the list shows.
 * Each cell is drawn from that category's source images, extra names and visited flags, and gets
 * an EffectClickListener that applies the matching target resource and moves the visited flag.
 */
package com.ixtafen.color.share;

import app.ads.results.BidTokenCache;
import app.share.ShareRequest;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.UserSession;
import com.inapp.incolor.R;

@SuppressWarnings("WeakerAccess")
public final class EffectAdapter extends RecyclerView.Adapter {
  public final ShareRequest frameCategory;
  public final ShareRequest textureCategory;
  public ShareRequest currentCategory;
  /**
   * Read by EffectClickListener for the fragment and the cached base bitmap; the constructor never
   * sets it, so it must be assigned before any cell is clicked.
   */
  public BidTokenCache renderState;
  /**
   * Background padding of each frame, stored at frame position minus one because the first frame
   * entry is never loaded as a drawable.
   */
  public final Rect[] paddings;
  /**
   * Index into paddings of the last frame clicked other than position 0.
   */
  public int frameIndex;

  public EffectAdapter(Activity activity) {
    // Holds resource IDs for frames, frame thumbnails, textures and texture thumbnails, in the
    // same order as the arrays list.
    int[][] resources = new int[4][];
    int[] arrays = new int[] {R.array.frames, R.array.frameThumbs, R.array.textures, R.array.textureThumbs};
    for (int i = 0; i < 4; i++) {
      final TypedArray arr = activity.getResources().obtainTypedArray(arrays[i]);
      resources[i] = new int[arr.length()];
      for (int j = 0; j < resources[i].length; j++) {
        // An entry that is not a resource reference becomes -1, which EffectClickListener treats
        // as the "no frame" or "no texture" choice.
        resources[i][j] = arr.getResourceId(j, -1);
      }
      // TypedArray instances are pooled and must be recycled once read.
      arr.recycle();
    }
    frameCategory = new ShareRequest(2000, resources[0], resources[1], activity.getResources().getStringArray(R.array.frameNames));
    textureCategory = new ShareRequest(1000, resources[2], resources[3], activity.getResources().getStringArray(R.array.textureNames));
    currentCategory = frameCategory;

    // The loop starts at 1, so five frame entries give paddings[0..3] for positions 1 to 4.
    paddings = new Rect[resources[0].length - 1];
    for (int i = 1; i < ((int[]) frameCategory.target).length; i++) {
      Drawable bg = activity.getResources().getDrawable(((int[]) frameCategory.target)[i]);
      paddings[i - 1] = new Rect();
      // getPadding fills the Rect with the drawable's own padding.
      bg.getPadding(paddings[i - 1]);
    }
  }

  public final void switchCategory(int category) {
    // Choosing the category already shown does nothing; an unknown id keeps the current category
    // but still refreshes the list.
    if (currentCategory.id != category) {
      switch (category) {
        case 2000:
          currentCategory = frameCategory;
          break;
        case 1000:
          currentCategory = textureCategory;
          break;
        default:
          break;
      }
      notifyDataSetChanged();
    }
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    final View view = SmallHelpers.inflate(parent, R.layout.item_effect, parent, false);
    EffectAdapter$ViewHolder vh = new EffectAdapter$ViewHolder(view);

    // Fills the holder's annotated views (im, mask, name) from the inflated item.
    ButterKnife.bind(vh, view);

    return vh;
  }

  @Override
  public final int getItemCount() {
    return ((int[]) currentCategory.source).length;
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final EffectAdapter$ViewHolder vh = (EffectAdapter$ViewHolder) holder;
    final boolean subscribed = UserSession.isSubscribedGlobally();
    final boolean showBuy = !subscribed && position >= ((int[]) currentCategory.source).length;
    vh.itemView.setOnClickListener(new EffectClickListener(this, showBuy, position));

    vh.im.setImageResource(((int[]) currentCategory.source)[position]);
    // The visited flag marks the selected entry and drives the selected state of image and name
    // plus the mask's visibility.
    vh.im.setSelected(((boolean[]) currentCategory.visited)[position]);
    vh.mask.setVisibility(((boolean[]) currentCategory.visited)[position] ? View.VISIBLE : View.GONE);
    vh.name.setSelected(((boolean[]) currentCategory.visited)[position]);
    vh.name.setText(((String[]) currentCategory.extra)[position]);

    boolean showVip = !subscribed && position >= ((int[]) currentCategory.source).length;
    int drawableRes = !showVip ? 0 : R.drawable.ic_vip_fill;

    // Resource 0 means no drawable, which clears any VIP icon left on a reused holder.
    vh.name.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
  }
}
