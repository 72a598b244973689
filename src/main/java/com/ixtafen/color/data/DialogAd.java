/*
 * Builds dialog ads from a JSON array. It skips apps already installed, lets a locally saved
 * weight override the config weight, and picks the title and content best matching the device
 * locale. It then shuffles the list if all weights match or sorts it by weight, highest first.
 */
package com.ixtafen.color.data;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ixtafen.color.App;
import com.ixtafen.color.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogAd implements Comparable<DialogAd> {

    public String pkg, title, content;
    public int weight;

    public static List<DialogAd> fromJsonArray(String json) {
        JSONArray array;
        try {
            array = new JSONArray(json);
            List<DialogAd> list = new ArrayList<>();
            boolean isAllEqual = true;
            // Saved weights live in the "dialogAd" preferences under the key from getKey, so code
            // that stores a weight must use the same key.
            SharedPreferences sp = App.instance.getSharedPreferences("dialogAd", 0);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json1 = array.getJSONObject(i);
                DialogAd ad = new DialogAd();
                ad.pkg = json1.getString("pkg");
                // Ads for apps already on the device are dropped before anything else is read for
                // them.
                if (Utils.queryInstalled(App.instance, ad.pkg)) continue;
                if (sp.contains(getKey(ad.pkg))) {
                    ad.weight = sp.getInt(getKey(ad.pkg), 0);
                } else {
                    // optInt gives 0 when the config has no weight.
                    ad.weight = json1.optInt("weight");
                }
                String language = Locale.getDefault().getLanguage();
                String country = Locale.getDefault().getCountry();
                String titleKey;
                // Lookup falls from most to least specific: for English in the United States it
                // tries "title-en-US", then "title-en", then plain "title".
                if (json1.has("title-" + language + "-" + country)) {
                    titleKey = "title-" + language + "-" + country;
                } else if (json1.has("title-" + language)) {
                    titleKey = "title-" + language;
                } else {
                    titleKey = "title";
                }
                ad.title = json1.optString(titleKey);
                String contentKey;
                if (json1.has("content-" + language + "-" + country)) {
                    contentKey = "content-" + language + "-" + country;
                } else if (json1.has("content-" + language)) {
                    contentKey = "content-" + language;
                } else {
                    contentKey = "content";
                }
                ad.content = json1.optString(contentKey);
                list.add(ad);
            }
            // Shuffle when all weights are equal, otherwise order by weight
            if (list.size() > 1) {
                int w = list.get(0).weight;
                for (int i = 1; i < list.size(); i++) {
                    if (w != list.get(i).weight) {
                        isAllEqual = false;
                        break;
                    }
                }
                if (isAllEqual) {
                    // Equal weights give no preference, so a random order spreads exposure across
                    // the ads.
                    Collections.shuffle(list);
                } else {
                    Collections.sort(list);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    @Override
    public int compareTo(@NonNull DialogAd ad) {
        // Subtracting in reverse sorts in descending order: weights 5 and 2 put the weight-5 ad
        // first.
        return ad.weight - weight;
    }

    public String key() {
        return getKey(pkg);
    }

    public static String getKey(String pkg) {
        return "dialog_ad_" + pkg;
    }
}
