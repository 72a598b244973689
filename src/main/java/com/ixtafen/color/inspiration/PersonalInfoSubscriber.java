/*
 * Fills PersonalPageActivity's profile header from a single JSON string: five counters, up to
 * eight social links, the description, the display name and the follow state. Only onNext does any
 * work; completion and errors are ignored. A JSONException stops the filling partway, and any
 * fields already set stay as they are.
 */
package com.ixtafen.color.inspiration;

import android.text.TextUtils;
import android.util.Pair;

import app.reactive.AbstractSubscriber;
import app.util.AppHelper;
import logging.Logger2;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.ProfileEditActivity;
import com.ixtafen.color.my.SocialLinkAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersonalInfoSubscriber extends AbstractSubscriber {
  public final PersonalPageActivity activity;

  public PersonalInfoSubscriber(PersonalPageActivity activity) {
    super();

    this.activity = activity;
  }

  @Override public final void onCompleted() {
  }

  @Override public void onError(Throwable th) {
  }

  @Override public void onNext(Object o) {
    onNext((String) o);
  }

  public void onNext(String string) {
    // index selects the counter view for each key: followers, followings and posts fill counts[0]
    // to counts[2], likes only adds to the running count, and collects writes the total into the
    // last view. Example: likes 5 and collects 3 give countPair (5, 3), and the last counter shows
    // the formatted 8.
    int index = 0;

    JSONObject json;
    try {
      int count = 0;
      json = new JSONObject(string);
      String[] countKeys = new String[]{"followers", "followings", "posts", "likes", "collects"};
      for (String key : countKeys) {
        // Without counter views the loop stops, but the social links and the rest of the profile
        // still load.
        if (activity.counts == null) {
          break;
        }
        // optInt yields 0 for a key that is missing or not numeric, so absent counters show zero
        // instead of failing.
        int value = json.optInt(key);
        if (key.equals("likes")) {
          count += value;
        } else if (key.equals("collects")) {
          // the last counter shows likes and collects together
          activity.countPair = Pair.create(Math.abs(count), Math.abs(value));
          count += value;
          activity.counts[activity.counts.length - 1].setText(AppHelper.formatCount(Math.abs(count)));
        } else {
          activity.counts[index].setText(AppHelper.formatCount(Math.abs(value)));
        }

        ++index;
      }

      List<Pair> pairList = new ArrayList();
      String[] whitelist = ProfileEditActivity.socialNames;

      // Reads the first eight names in ProfileEditActivity.socialNames, so that array must hold at
      // least eight entries. A link is kept only when it is non-empty and starts with http in any
      // letter case.
      for (int i = 0; i < 8; i++) {
        String s1 = whitelist[i];
        String link = json.optString(s1);
        if (!TextUtils.isEmpty(link) && // check not empty
            link.toLowerCase().startsWith("http")//startsWith http
        ) {
          pairList.add(new Pair(s1, link));
        }
      }

      // When no link is valid, the recycler view keeps whatever adapter it already had.
      if (!pairList.isEmpty()) {
        activity.recyclerView
            .setAdapter(new SocialLinkAdapter(pairList));
      }
      activity.follow.setEnabled(true);
      // getString throws when description or name is missing, and that skips everything after it,
      // including the follow state update.
      activity.description.setText(json.getString("description"));
      String s = json.getString("name");
      if (!TextUtils.isEmpty(s)) {
        activity.displayName = s;
        activity.userName.setText(s);
        // The work adapter is refreshed because PersonalWorkAdapter copies displayName into each
        // post as it binds it.
        if (activity.workAdapter != null) { // update user name;
          activity.workAdapter.notifyDataSetChanged();
        }
      }

      // The server's isFollowing value is used only for an authenticated login; otherwise the
      // current followed value is redrawn unchanged.
      if (UserSession.getInstance(App.instance).isAuthLogin()) {
        activity.followed = json.getBoolean("isFollowing");
      }
      activity.updateFollowState();

      Logger2.log("personal info loaded");
    } catch (JSONException jSONException) {
      jSONException.printStackTrace();
      return;
    }
  }
}
