/*
 * Feeds the "hot" tab. getRequestUrl and applyHeaders describe a v2 request to the hot endpoint,
 * and onDataLoaded turns the response into a flat list of SharedPattern rows. Each row's type
 * field then drives the view type, the layout and the binding. Trending posts are kept in
 * trendingPosts, and each one gets a type-10 row at the front of items. If dayLike has entries, a
 * type-2 header follows, then the day's images, with type-9 promo rows mixed in for users without
 * a global subscription. hotArtists is filled from the same response.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppConfig;
import app.util.AppHelper;
import app.brush.MathUtils2;
import logging.Logger2;
import com.ixtafen.color.inspiration.ActionClickListener;
import app.model.PromoApp;
import app.model.SharedPattern;
import ads.AdManager;

public final class HotAdapter extends PostFeedAdapter {
  /**
   * Static, so every instance shares it. setSpan throws ArrayIndexOutOfBoundsException for any
   * index outside 0 to 3.
   */
  public static final Integer[] spans = new Integer[4];
  public static void setSpan(int index, int s) {
    spans[index] = s;
  }
  /**
   * View type ids. They equal the type a SharedPattern is built with, so new SharedPattern(10)
   * gives a POST row. Type 6, the loading row, has no constant.
   */
  private static final int
      HOT_HEADER = 1,
      HOT_HEADER2 = 2,
      HOT_ARTISTS = 7,
      HOT_POSTS = 8,
      IMAGE = 5,
      IMAGE2 = 9,
      INSIRATION = 4,
      POST = 10;

  /**
   * Rows shown by the adapter, one SharedPattern each. getItemCount and getItemViewType read only
   * this list.
   */
  public ArrayList items;
  public ArrayList hotArtists;
  /**
   * Post objects behind the type-10 rows. Index k here matches row k in items because those rows
   * are added first.
   */
  public ArrayList trendingPosts;
  public Activity activity;
  /**
   * When true, loading (6) and artist (7) rows stretch across every column of a staggered grid.
   */
  public boolean staggered;

  @Override
  public final Request.Builder applyHeaders(Request.Builder builder) {
    builder.addHeader("Accept-version", "v2");
    return builder;
  }

  @Override
  public final String getRequestUrl() {
    return androidx.compose.runtime.changelist.StringHelpers.appendBoth(new StringBuilder(), AppConfig.cloudFunctionsUrl, "hot");
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final int getItemViewType(int i) {
    // Every element of items must be a SharedPattern, or this cast throws.
    return ((SharedPattern) items.get(i)).type;
  }

  @Override
  public final void onDataLoaded(String str) {
    try {
      JSONObject jSONObject = new JSONObject(str);
      UserSession instance = UserSession.getInstance(App.instance);
      // Rebuilds hotArtists and skips any uid the session already knows. A missing uid or name
      // throws and drops into the catch below.
      ArrayList arrayList = this.hotArtists;
      arrayList.clear();
      JSONArray jSONArray = jSONObject.getJSONArray("hotArtist");
      for (int i = 0; i < jSONArray.length(); i++) {
        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
        UserItem userItem = new UserItem();
        userItem.uid = jSONObject2.getString("uid");
        userItem.name = jSONObject2.getString("name");
        jSONObject2.optBoolean("subscribe", false);
        if (!instance.isUserKnown(userItem.uid)) {
          arrayList.add(userItem);
        }
      }
      ArrayList arrayList2 = this.items;
      // items is cleared before the rest is parsed. If parsing fails later, the list stays partly
      // filled, and the catch still redraws it.
      arrayList2.clear();
      JSONArray jSONArray2 = jSONObject.getJSONArray("trending");
      ArrayList arrayList4 = this.trendingPosts;
      arrayList4.clear();
      arrayList4.addAll(Post.fromJSONArray(jSONArray2));
      // Adds one type-10 placeholder per trending post, in order. Binding looks up the Post in
      // trendingPosts by the same position.
      int i2 = 0;
      while (i2 < arrayList4.size()) {
        int i3 = i2 + 1;
        arrayList2.add(new SharedPattern(10));
        i2 = i3;
      }
      JSONObject jSONObject3 = jSONObject;
      // dayLike is optional. When it is absent or empty, no day header and no images are added.
      if (jSONObject3.has("dayLike")) {
        List list = SharedPattern.fromJSONArray(jSONObject3.getJSONArray("dayLike"), 5);
        if (!list.isEmpty()) {
          arrayList2.add(new SharedPattern(2));
          if (!UserSession.isSubscribedGlobally()) {
            // Remote setting for the maximum number of promo rows. A missing or non-numeric value
            // makes parseInt throw NumberFormatException, which keeps the default of 2.
            String onlineParam2 = AdManager.getOnlineParam2("main_list_ad_max_count");
            int i4 = 2;
            try {
              i4 = Integer.parseInt(onlineParam2);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
            // Example: a setting of "3" and 30 day images give min = 3 and min2 = 30, so up to 3
            // promos are placed among the 30 images.
            int min = Math.min(i4, list.size());
            List fromJsonArray = PromoApp.fromJsonArray(AdManager.getOnlineParam2("main_list_ad"));
            int min2 = Math.min(100, list.size());
            int i5 = 0;
            // Walks the promo list until min rows are inserted or the promos run out. Apps already
            // installed on the device are skipped and do not count toward min.
            for (int i6 = 0; i5 < min && i6 < fromJsonArray.size(); i6++) {
              PromoApp promoApp = (PromoApp)fromJsonArray.get(i6);
              if (!AppHelper.isPackageInstalled(App.instance, promoApp.pkg)) {
                i5++;
                SharedPattern sharedPattern3 = new SharedPattern(9);
                sharedPattern3.imageName = promoApp.img;
                sharedPattern3.userUid = promoApp.pkg;
                sharedPattern3.userName = promoApp.title;
                // The insert index comes from remapping Math.random() against min2. It is capped
                // at the list's current size so add() always gets a valid index. min2 stays fixed
                // at its value from before any promo was added.
                int min3 = Math.min(list.size(), (int)MathUtils2.remap(Math.random(), 0.0d, 1.0d, 0, min2));
                list.add(min3, sharedPattern3);
                StringBuilder sb = new StringBuilder();
                sb.append("hot main list add ad ");
                sb.append(promoApp.pkg);
                sb.append(", position : ");
                sb.append(min3);
                Logger2.debug(sb.toString());
              }
            }
          }
          arrayList2.addAll(list);
        }
      }
      // Notifies the wrapping adapter when one is set, and this adapter otherwise.
      if (this.wrappedAdapter == null) {
        notifyDataSetChanged();
      } else {
        wrappedAdapter.notifyDataSetChanged();
      }
    } catch (Exception e2) {
      // Any failure, such as a missing "trending" array, still logs the exception class and
      // refreshes the view.
      e2.printStackTrace();
      Logger2.error(HotAdapter.class.getName() + " " + e2.getClass().getName());
      if (this.wrappedAdapter == null) {
        notifyDataSetChanged();
      } else {
        wrappedAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView3) {
    super.onAttachedToRecyclerView(recyclerView3);
    recyclerView3.getResources().getBoolean(R.bool.tablet);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    int i2;
    // Maps a view type to a layout. IMAGE and IMAGE2 share item_image, and a type not listed gets
    // layout id 0.
    switch (i) {
      case HOT_HEADER:
            i2 = R.layout.item_hot_header_trending;
            break;
      case HOT_HEADER2:
        i2 = R.layout.item_hot_header_day;
        break;
      case HOT_ARTISTS:
        i2 = R.layout.item_artists;
        break;
      case HOT_POSTS:
        i2 = R.layout.item_trending_container;
      break;
      case IMAGE2:
      case IMAGE:
        i2 = R.layout.item_image;
      break;
      case INSIRATION:
        i2 = R.layout.item_simple_post;
      break;
      case 6:
        i2 = R.layout.loading4;
      break;
        case POST:
            i2 = R.layout.item_following_post;
            break;
      default:
        i2 = 0;
      break;
    }
    View view = com.applovin.impl.SmallHelpers.inflate(viewGroup, i2, viewGroup, false);
    // A staggered grid places items column by column, so these rows get layout params with full
    // span set.
    if (staggered && (i == 6 || i == 7)) {
      StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
      layoutParams.setFullSpan(true);
      view.setLayoutParams(layoutParams);
    }
    return new HotAdapter$ViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    HotAdapter$ViewHolder viewHolder2 = (HotAdapter$ViewHolder) viewHolder;
    SharedPattern sharedPattern = (SharedPattern)this.items.get(i);
    // Holders are reused across types, so the image rows and promo rows each set avatar and badge
    // visibility explicitly. Type 2 and type 6 rows get no binding here.
    switch (sharedPattern.type) {
      case 4:
        viewHolder2.im.setImageURI(Post.snapshotThumbUri(sharedPattern.imageName));
        viewHolder2.type.setImageLevel(Pattern.getImageLevel(sharedPattern.patternName));
        viewHolder2.avatar.setImageURI(Post.userAvatar(sharedPattern.userUid));
        viewHolder2.name.setText(sharedPattern.userName);
        // The second argument of UserClickListener selects the click action: 2 for inspiration
        // rows, 3 for images and 4 for promos.
        viewHolder2.itemView.setOnClickListener(new UserClickListener(sharedPattern, 2));
        return;
      case 5:
        viewHolder2.im.setImageURI(Post.snapshotThumbUri(sharedPattern.imageName));
        viewHolder2.type.setImageLevel(Pattern.getImageLevel(sharedPattern.patternName));
        viewHolder2.itemView.setOnClickListener(new UserClickListener(sharedPattern, 3));
        viewHolder2.avatar.setImageURI(Post.userAvatar(sharedPattern.userUid));
        viewHolder2.name.setText(sharedPattern.userName);
        viewHolder2.avatar.setVisibility(View.VISIBLE);
        viewHolder2.badge.setVisibility(View.GONE);
        AppHelper.setAspectRatio(viewHolder2.constraint, R.id.im, sharedPattern.ratio);
        return;
      case 7:
        RecyclerView recyclerView2 = viewHolder2.container;
        recyclerView2.setLayoutManager(new LinearLayoutManager(viewHolder2.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(new ArtistAvatarAdapter(this));
        return;
      case 9:
        // In promo rows, imageName holds the image address, userUid holds the package name and
        // userName holds the title. The badge is shown in place of the avatar.
        viewHolder2.im.setImageURI(Uri.parse(sharedPattern.imageName));
        viewHolder2.itemView.setOnClickListener(new UserClickListener(sharedPattern, 4));
        viewHolder2.name.setText(sharedPattern.userName);
        viewHolder2.avatar.setVisibility(View.GONE);
        viewHolder2.badge.setVisibility(View.VISIBLE);
        AppHelper.setAspectRatio(viewHolder2.constraint, R.id.im, sharedPattern.ratio);
      return;
      case 1:
        // Only the trending header has a "more" button; it opens menu 5.
        viewHolder2.more.setOnClickListener(new app.coloring.ui.MenuClickListener(5));
      return;
      case 10:
        // Position i doubles as the trendingPosts index. This works because the type-10 rows fill
        // positions 0 to n-1 of items.
        Post byId = (Post) trendingPosts.get(i);
        viewHolder2.bind(byId, activity);
        // The comment count and createdAt pass through Math.abs, so negative stored values display
        // as positive.
        int commentsCount = Math.abs((int) byId.commentsCount);
        viewHolder2.comments.setText(AppHelper.formatCount(Math.abs(commentsCount)));
        viewHolder2.comments.setOnClickListener(new PostHolderClickListener(viewHolder2, 1));
        viewHolder2.im.setOnClickListener(new PostClickListener3(this, viewHolder2, byId, 0));
        // Shows relative time such as "5 minutes ago", with the minute as the smallest unit.
        viewHolder2.date.setText(DateUtils.getRelativeTimeSpanString(Math.abs(byId.createdAt), System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS));
        return;
      case 8:
        Context context = viewHolder2.itemView.getContext();
        int iNT = context.getResources().getInteger(R.integer.grid_span);
        RecyclerView recyclerView5 = viewHolder2.container;
        // The nested trending list uses a staggered grid with grid_span columns in landscape, and
        // a vertical list otherwise.
        recyclerView5.setLayoutManager(context.getResources().getBoolean(R.bool.landscape) ? (new StaggeredGridLayoutManager(iNT, StaggeredGridLayoutManager.VERTICAL)) : new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView5.setAdapter(new PostListAdapter(this));
      return;
      default:
        return;
    }
  }
}
