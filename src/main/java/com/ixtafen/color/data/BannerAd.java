/*
 * Parses a JSON config into banner ads, choosing the size group from the app's asset suffix.
 */
package com.ixtafen.color.data;

import com.ixtafen.color.util.Consts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAd {

    public String url;
    public String imgPhone;
    public String imgTabletPort;
    public String imgTabletLand;

    public static List<BannerAd> fromConfig(String config) {
        try {
            List<BannerAd> ads = new ArrayList<>();
            JSONObject json = new JSONObject(config);
            JSONArray array;
            // The checks run in order, so "medium" wins over "small", and any suffix containing
            // neither reads the "large" array.
            if (Consts.ASSET_SUFFIX.contains("medium")) {
                array = json.getJSONArray("medium");
            } else if (Consts.ASSET_SUFFIX.contains("small")) {
                array = json.getJSONArray("small");
            } else {
                array = json.getJSONArray("large");
            }
            for (int i = 0; i < array.length(); i++) {
                BannerAd ad = new BannerAd();
                JSONObject object = array.getJSONObject(i);
                // A missing "url" throws JSONException, which ends the whole parse and returns an
                // empty list, even for ads already read.
                ad.url = object.getString("url");
                // optString yields an empty string for a missing image key, so these fields are
                // never null after parsing.
                ad.imgPhone = object.optString("img-phone");
                ad.imgTabletPort = object.optString("img-tablet-port");
                ad.imgTabletLand = object.optString("img-tablet-land");
                ads.add(ad);
            }
            return ads;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
}
