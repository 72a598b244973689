/*
 * Adapter for a fixed list of link slots. Row i shows iconResIds[i], titles[i] and a
 * format_add_page string with that title, and gets a ClickActionListener of kind 0 holding the
 * adapter and holder. The row count is the icon array length, 8. So titles, hosts and
 * ProfileEditActivity.socialNames need at least eight entries in the same platform order. A click
 * records selectedPosition and uses hosts to build the accepted URL pattern.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.ProfileEditActivity;
import com.inapp.incolor.R;

public final class MyLinksAdapter extends RecyclerView.Adapter {

  public final MyLinksActivity activity;

  public int selectedPosition;

  public final int[] iconResIds = {R.drawable.ic_facebook_, R.drawable.ic_ins_, R.drawable.ic_tik, R.drawable.ic_youtube, R.drawable.ic_x, R.drawable.ic_linkedin, R.drawable.ic_p, R.drawable.ic_aboutme};
  public final String[] titles = {"Facebook", "Instagram", "TikTok", "YouTube", "X", "LinkedIn", "Pinterest", "About.me"};

  /**
   * The same array object as ProfileEditActivity's, not a copy.
   */
  public final String[] hosts = ProfileEditActivity.socialUrlPatterns;

  public MyLinksAdapter(MyLinksActivity myLinksActivity) {
    this.activity = myLinksActivity;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // With attachToRoot set to false, RecyclerView attaches the row itself; parent only supplies
    // layout parameters.
    View view = this.activity.getLayoutInflater().inflate(R.layout.item_profile_link2, parent, false);
    MyLinksActivity$Adapter$VH vh = new MyLinksActivity$Adapter$VH(view);
    // Fills im, title and content before onBindViewHolder reads them.
    ButterKnife.bind(vh, view);
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    MyLinksActivity$Adapter$VH vh = (MyLinksActivity$Adapter$VH) viewHolder;
    vh.im.setImageResource(this.iconResIds[i]);
    vh.title.setText(this.titles[i]);
    vh.content.setText(this.activity.getString(R.string.format_add_page, this.titles[i]));
    // A new listener is made on every bind; it asks the holder for its current position at click
    // time instead of keeping i.
    vh.itemView.setOnClickListener(new ClickActionListener(0, this, vh));
  }

  @Override
  public int getItemCount() {
    return this.iconResIds.length;
  }
}
