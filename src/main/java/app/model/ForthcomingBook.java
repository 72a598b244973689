/*
 * Parses upcoming-book entries from JSON. Each cover URL joins a fixed storage base passed through
 * localserver.Hosts.url, the medium asset folder, and the entry's img name. fromJson reads year
 * and month from the JSON, while fromJsonArray takes both from its arguments. compareTo orders
 * later dates first, getTime converts the date to epoch milliseconds, and toConfig writes id, day
 * and the bare image name back out as JSON text.
 */
package app.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ForthcomingBook implements Comparable<ForthcomingBook> {

    public int id;
    public int year;
    public int month;
    public int day;
    public String img;
    public boolean future;

    public static ForthcomingBook fromJson(String json) {
        // Null or empty input returns null, and a JSON error also returns null after logging.
        if (TextUtils.isEmpty(json)) return null;

        try {
            JSONObject obj = new JSONObject(json);
            ForthcomingBook book = new ForthcomingBook();
            book.year = obj.getInt("year");
            book.month = obj.getInt("month");
            book.id = obj.getInt("id");
            book.day = obj.getInt("day");
            book.future = obj.optBoolean("future");
            book.img = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/") +
                    AppConfig.assetFolderMedium +
                    "%2Fweek_banner%2F" + obj.getString("img") + ".webp?alt=media";
            return book;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ForthcomingBook> fromJsonArray(String json, int year, int month) {
        JSONArray arr;
        try {
            // A malformed array yields an empty list, while a bad single element only drops that
            // element.
            arr = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
        List<ForthcomingBook> result = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject obj = arr.getJSONObject(i);
                ForthcomingBook book = new ForthcomingBook();
                book.year = year;
                book.month = month;
                book.id = obj.getInt("id");
                book.day = obj.getInt("day");
                book.future = obj.optBoolean("future");
                book.img = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/") +
                        AppConfig.assetFolderMedium +
                        "%2Fweek_banner%2F" + obj.getString("img") + ".webp?alt=media";
                result.add(book);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public int compareTo(@NonNull ForthcomingBook book) {
        // Each date packs into year*10000+month*100+day, so year 5, month 3, day 15 gives 50315.
        // Subtracting this book's value from the other's puts later dates first.
        return book.year * 10000 + book.month * 100 + book.day - (year * 10000 + month * 100 + day);
    }

    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. The hour, minute, second and
        // millisecond keep their current-time values because set only replaces the date fields.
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

    public String toConfig() {
        return "{" +
                "\"id\":" + id +
                ",\"day\":" + day +
                ",\"img\":\"" + imgName() +
                "\"}";
    }

    private String imgName() {
        if (img == null) return null;
        String marker = "%2Fweek_banner%2F";
        int start = img.lastIndexOf(marker);
        int end = img.lastIndexOf(".webp?alt=media");
        // If either marker is missing, or the suffix comes before the end of the prefix, the whole
        // img string is returned unchanged. Otherwise the text between them is returned, e.g. abc
        // from ...%2Fweek_banner%2Fabc.webp?alt=media.
        if (start < 0 || end < start + marker.length()) return img;
        return img.substring(start + marker.length(), end);
    }
}
