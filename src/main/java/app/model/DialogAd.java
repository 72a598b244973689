/*
 * Builds the dialog-ad list from a JSON array and keeps only entries whose package is not
 * installed on the device. Each kept entry takes its weight from a saved preference keyed by
 * getKey(pkg) if one exists, otherwise from the JSON. Its title and content are chosen for the
 * current locale. The list is sorted by descending weight unless every weight is equal, in which
 * case it is shuffled. Any exception yields an empty list.
 */
package app.model;

import app.util.AppHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.color.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogAd implements Comparable<DialogAd> {

    private static final String SHARE_KEY = "dialogAd";

    public String pkg;
    public String title;
    public String content;
    public int weight;

    public static List<DialogAd> fromJsonArray(String json) {
        try {
            JSONArray arr = new JSONArray(json);
            List<DialogAd> result = new ArrayList<>();
            SharedPreferences sp = App.instance.getSharedPreferences(SHARE_KEY, Context.MODE_PRIVATE);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                DialogAd dialogAd = new DialogAd();
                dialogAd.pkg = obj.getString("pkg");
                if (!AppHelper.isPackageInstalled(App.instance, dialogAd.pkg)) {
                    // A saved value under dialog_ad_<pkg> in the dialogAd preferences overrides
                    // the JSON weight; a JSON entry with no weight gives 0.
                    if (sp.contains(getKey(dialogAd.pkg))) {
                        dialogAd.weight = sp.getInt(getKey(dialogAd.pkg), 0);
                    } else {
                        dialogAd.weight = obj.optInt("weight");
                    }


                    String lang = Locale.getDefault().getLanguage();
                    String country = Locale.getDefault().getCountry();
                    // The lookup falls back from most to least specific: for locale fr-CA it tries
                    // title-fr-CA, then title-fr, then plain title, and optString returns an empty
                    // string if none of them exists.
                    String key = "title";
                    if (obj.has("title-" + lang + "-" + country)) {
                        key += "-" + lang + "-" + country;
                    } else if (obj.has("title-" + lang)) {
                        key += "-" + lang;
                    }
                    dialogAd.title = obj.optString(key);
                    key = "content";
                    if (obj.has("content-" + lang + "-" + country)) {
                        key += "-" + lang + "-" + country;
                    } else if (obj.has("content-" + lang)) {
                        key += "-" + lang;
                    }
                    dialogAd.content = obj.optString(key);
                    result.add(dialogAd);
                }
            }

            // With zero or one entry nothing is reordered. Weights 3,3,3 are shuffled so that
            // equal ads rotate, while 5,2,5 are sorted to 5,5,2.
            if (result.size() > 1) {
                int count = result.get(0).weight;
                boolean flag = true;
                for (int i = 1; i < result.size(); i++) {
                    if (count != result.get(i).weight) {
                        flag = false;
                        break;
                    }
                }

                if (!flag) {
                    Collections.sort(result);
                } else {
                    Collections.shuffle(result);
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    @Override
    public int compareTo(DialogAd other) {
        // Computes other minus this, so higher weights sort first.
        return other.weight - weight;
    }

    public String key() {
        return getKey(pkg);
    }

    public static String getKey(String pkg) {
        return "dialog_ad_" + pkg;
    }
}
