/*
 * Parses forthcoming book banners from JSON and orders them newest first. The banner image is
 * stored as a full storage URL built around the short image name from the JSON. toConfig turns
 * that URL back into the short name when writing a config.
 */
package com.ixtafen.color.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixtafen.color.util.Consts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForthcomingBook implements Comparable<ForthcomingBook> {
   public int id, year, month, day;
   public String img;
   public boolean future;

   public static ForthcomingBook fromJson(String json) {
      // Empty or null input gives null rather than an empty object.
      if (TextUtils.isEmpty(json)) return null;
      try {
         JSONObject object = new JSONObject(json);
         ForthcomingBook book = new ForthcomingBook();
         book.year = object.getInt("year");
         book.month = object.getInt("month");
         book.id = object.getInt("id");
         book.day = object.getInt("day");
         book.future = object.optBoolean("future");
         // The short name from "img" sits between the "%2Fweek_banner%2F" marker and the
         // ".webp?alt=media" suffix; imgName relies on exactly this layout to recover it.
         book.img = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/") + Consts.ONLINE_BANNER_ASSET + "%2Fweek_banner%2F" + object.getString("img") + ".webp?alt=media";
         return book;
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Year and month come from the caller for every entry; the array items supply only id, day,
    * image and the future flag.
    */
   public static List<ForthcomingBook> fromJsonArray(String json, int year, int month) {
      JSONArray array;
      try {
         array = new JSONArray(json);
      } catch (JSONException e) {
         e.printStackTrace();
         return Collections.emptyList();
      }
      List<ForthcomingBook> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
         try {
            JSONObject object = array.getJSONObject(i);
            ForthcomingBook book = new ForthcomingBook();
            book.year = year;
            book.month = month;
            book.id = object.getInt("id");
            book.day = object.getInt("day");
            book.future = object.optBoolean("future");
            book.img = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/") + Consts.ONLINE_BANNER_ASSET + "%2Fweek_banner%2F" + object.getString("img") + ".webp?alt=media";
            list.add(book);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
      return list;
   }

   @Override
   public int compareTo(@NonNull ForthcomingBook another) {
      // Each date is packed as year*10000 + month*100 + day, so month 3 and day 14 of year Y give
      // Y*10000 + 314. Month and day fit in two digits, so this matches calendar order, and
      // subtracting this book's value from the other's puts later dates first.
      return another.year * 10000 + another.month * 100 + another.day - (year * 10000 + month * 100 + day);
   }

   public long getTime() {
      Calendar calendar = Calendar.getInstance();
      // Calendar months are zero-based, hence month - 1. Only the date fields are set, so the
      // hour, minute and second stay those of the current time.
      calendar.set(year, month - 1, day);
      return calendar.getTimeInMillis();
   }

   @Override
   public String toString() {
      return "ForthcomingBook{" +
            "bookId=" + id +
            ", year=" + year +
            ", month=" + month +
            ", day=" + day +
            ", img='" + img + '\'' +
            '}';
   }

   /**
    * Writes only id, day and img, img as the short name that was read.
    */
   public String toConfig() {
      return "{" +
            "\"id\":" + id +
            ",\"day\":" + day +
            ",\"img\":" + "\"" + imgName() + "\"" +
            '}';
   }

   /**
    * Recovers the short image name: ".../%2Fweek_banner%2Fabc.webp?alt=media" gives "abc".
    */
   private String imgName() {
      if (img == null) return null;
      String marker = "%2Fweek_banner%2F";
      int start = img.lastIndexOf(marker);
      int end = img.lastIndexOf(".webp?alt=media");
      // If the marker or suffix is missing, or the suffix comes before the name, the stored value
      // is returned unchanged.
      if (start < 0 || end < start + marker.length()) return img;
      return img.substring(start + marker.length(), end);
   }
}
