/*
 * Parses a JSON profile string and pushes it into the fragment: counters go into the count views,
 * social fields, name and description into the session, and the non-empty social fields into the
 * recycler view as links. Nothing happens when the fragment has no progress bar, and errors from
 * the stream are ignored.
 */
package com.ixtafen.color.my;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import app.reactive.AbstractSubscriber;
import app.util.AppHelper;
import com.ixtafen.color.ProfileEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileInfoSubscriber extends AbstractSubscriber<String> {
    public final MyFragment fragment;
    public ProfileInfoSubscriber(MyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(Throwable t) {
    }
    @Override
    public void onNext(String s) {
        if (fragment.progressBar == null) {
            return;
        }
        // A missing counter key is read as 0; a parse error skips everything after it, including
        // hiding the progress bar.
        try {
            JSONObject jsonObject = new JSONObject(s);
            int likes = 0;
            String[] keys = new String[]{"followers", "followings", "posts", "likes", "collects"};
            // counts is indexed by key position for followers, followings and posts, and the loop
            // does nothing if counts is null.
            for (int i = 0; i < keys.length && fragment.counts != null; i++) {
                String key = keys[i];
                int value = jsonObject.optInt(key);
                // "likes" is only added up and never shown by itself; at "collects" the absolute
                // pair is stored and the last count view shows their sum, so likes 5 and collects
                // 3 show 8.
                if (key.equals("likes")) {
                    likes += value;
                } else if (key.equals("collects")) {
                    fragment.likeCollectCounts = Pair.create(Math.abs(likes), Math.abs(value));
                    likes += value;
                    fragment.counts[fragment.counts.length - 1].setText(AppHelper.formatCount(Math.abs(likes)));
                } else {
                    fragment.counts[i].setText(AppHelper.formatCount(Math.abs(value)));
                }
            }
            // save profile data
            for (String socialName : ProfileEditActivity.socialNames) {
                // optString gives an empty string for a missing key, so a field absent from the
                // response overwrites the stored value and is later treated as not set.
                fragment.session.prefs.edit().putString(socialName, jsonObject.optString(socialName)).apply();
            }
            // name is changed only when the key is present, while description is always
            // overwritten, with an empty string if missing.
            if(jsonObject.has("name")) {
                String name = jsonObject.getString("name");
                fragment.session.setName(name);
                fragment.userName.setText(name);
            }
            fragment.session.setDescription(jsonObject.optString("description"));
            // show the stored profile fields that are not empty
            List<Pair<String, String>> socialAccounts = new ArrayList<>();
            // Reading back from prefs gives the values just written above, in the order of
            // socialNames.
            for (String socialName : ProfileEditActivity.socialNames) {
                String value = fragment.session.prefs.getString(socialName, "");
                if(!TextUtils.isEmpty(value)) {
                    socialAccounts.add(Pair.create(socialName, value));
                }
            }
            if(!socialAccounts.isEmpty()) {
                fragment.recyclerView.setAdapter(new SocialLinkAdapter(socialAccounts));
            } else {
                // A null adapter clears any links shown by an earlier response when none remain.
                fragment.recyclerView.setAdapter(null);
            }

            // hide update progress
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onCompleted() {
    }
}
