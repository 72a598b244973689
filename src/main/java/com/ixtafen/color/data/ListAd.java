/*
 * Builds list ads from JSON and orders them by weight, highest first. A weight saved in the
 * "weight" preferences under the package name overrides the configured one. The array parser also
 * drops installed apps and localizes the title; the single-object parser does neither.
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
import org.json.JSONException;
import org.json.JSONObject;

public class ListAd implements Comparable<ListAd> {
   public String pkg, img, title;
   public int weight;

   public static ListAd fromJson(String json) {
      try {
         ListAd ad = new ListAd();
         JSONObject object = new JSONObject(json);
         ad.pkg = object.getString("pkg");
         ad.img = object.optString("img");
         ad.title = object.optString("title");
         SharedPreferences sp = App.instance.getSharedPreferences("weight", 0);
         // The default of 1 is never used, because getInt runs only once contains has confirmed
         // the key.
         if (sp.contains(ad.pkg)) {
            ad.weight = sp.getInt(ad.pkg, 1);
         } else {
            // getInt throws when "weight" is missing, so without a saved weight such an ad gives
            // null.
            ad.weight = object.getInt("weight");
         }
         return ad;
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return null;
   }

   public static List<ListAd> fromJsonArray(String json) {
      try {
         List<ListAd> list = new ArrayList<>();
         JSONArray array = new JSONArray(json);
         SharedPreferences sp = App.instance.getSharedPreferences("weight", 0);
         for (int i = 0; i < array.length(); i++) {
            ListAd ad = new ListAd();
            JSONObject json1 = array.getJSONObject(i);
            ad.pkg = json1.getString("pkg");
            // Installed apps are skipped before the title and weight are read.
            if (Utils.queryInstalled(App.instance, ad.pkg)) continue;
            ad.img = json1.optString("img");
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String titleKey;
            // Same locale fallback as for dialog ads: language plus country, then language, then
            // plain "title".
            if (json1.has("title-" + language + "-" + country)) {
               titleKey = "title-" + language + "-" + country;
            } else if (json1.has("title-" + language)) {
               titleKey = "title-" + language;
            } else {
               titleKey = "title";
            }
            ad.title = json1.optString(titleKey);
            if (sp.contains(ad.pkg)) {
               ad.weight = sp.getInt(ad.pkg, 1);
            } else {
               // A single item without a weight or saved value throws here, and that empties the
               // whole result.
               ad.weight = json1.getInt("weight");
            }
            list.add(ad);
         }
         Collections.sort(list);
         return list;
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return Collections.emptyList();
   }

   @Override
   public int compareTo(@NonNull ListAd another) {
      // Reverse subtraction gives descending weight, so weight 4 sorts before weight 1.
      return another.weight - weight;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ListAd another = (ListAd) o;
      // Equality and hashCode use only the package name, so two ads for one package count as equal
      // even if their title or image differ.
      return pkg.equals(another.pkg);
   }

   @Override
   public int hashCode() {
      return pkg.hashCode();
   }
}
