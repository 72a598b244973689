/*
 * Parses promoted-app entries from JSON. A value saved in the weight preferences under the package
 * name overrides the JSON weight. fromJsonArray drops apps already installed on the device, picks
 * a locale-specific title and sorts by descending weight; fromJson reads one entry without those
 * steps. On JSON errors they return null and an empty list respectively. Two entries are equal
 * when their package names match.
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
import org.json.JSONException;
import org.json.JSONObject;

public final class PromoApp implements Comparable<PromoApp> {
    public String pkg;
    public String img;
    public String title;
    public int weight;

    public static PromoApp fromJson(String json) {
        try {
            PromoApp promoApp = new PromoApp();
            JSONObject obj = new JSONObject(json);
            promoApp.pkg = obj.getString("pkg");
            promoApp.img = obj.optString("img");
            promoApp.title = obj.optString("title");

            SharedPreferences sp = App.instance.getSharedPreferences("weight", Context.MODE_PRIVATE);
            // The saved weight wins, and its default of 1 is not reached because contains was
            // checked first. Without a saved value, a missing JSON weight throws and the method
            // returns null.
            if (sp.contains(promoApp.pkg)) {
                promoApp.weight = sp.getInt(promoApp.pkg, 1);
            } else {
                promoApp.weight = obj.getInt("weight");
            }

            return promoApp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<PromoApp> fromJsonArray(String json) {
        try {
            List<PromoApp> result = new ArrayList<>();
            JSONArray arr = new JSONArray(json);
            SharedPreferences sp = App.instance.getSharedPreferences("weight", Context.MODE_PRIVATE);
            for (int i = 0; i < arr.length(); i++) {
                PromoApp promoApp = new PromoApp();
                JSONObject obj = arr.getJSONObject(i);
                promoApp.pkg = obj.getString("pkg");
                if (AppHelper.isPackageInstalled(App.instance, promoApp.pkg)) {
                    continue;
                }
                promoApp.img = obj.optString("img");
                String lang = Locale.getDefault().getLanguage();
                String country = Locale.getDefault().getCountry();
                // Tries title-<lang>-<country>, then title-<lang>, then title; for en-US that is
                // title-en-US, then title-en, then title.
                String key = "title";
                if (obj.has("title-" + lang + "-" + country)) {
                    key = "title-" + lang + "-" + country;
                } else if (obj.has("title-" + lang)) {
                    key = "title-" + lang;
                }
                promoApp.title = obj.optString(key);

                if (sp.contains(promoApp.pkg)) {
                    promoApp.weight = sp.getInt(promoApp.pkg, 1);
                } else {
                    // A JSON error in any element, such as one with no weight, aborts the whole
                    // array and yields an empty list.
                    promoApp.weight = obj.getInt("weight");
                }
                result.add(promoApp);
            }

            // Collections.sort is stable, so apps with equal weights keep their JSON order;
            // nothing is shuffled here.
            Collections.sort(result);

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    @Override
    public int compareTo(PromoApp other) {
        return other.weight - weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromoApp promoApp = (PromoApp) o;

        // Equality and hashCode both rest on pkg alone, so two entries for one package match even
        // if their title or weight differ.
        return pkg.equals(promoApp.pkg);
    }

    @Override
    public int hashCode() {
        return pkg.hashCode();
    }
}
