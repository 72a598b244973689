/*
 * Builds an ordered list of packages to offer for download from a JSON array, skipping packages
 * already recorded in the "mission" preferences or already installed. Each entry's weight comes
 * from a stored preference if one exists, otherwise from the JSON. setWeightZero stores a weight
 * of 0, which later fromJsonArray calls then prefer over the JSON value.
 */
package com.ixtafen.color.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.color.App;
import com.ixtafen.color.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionDownload implements Comparable<MissionDownload>, Parcelable {

    public String pkg;
    public int weight;

    /**
     * Preference key whose mere presence makes fromJsonArray skip the package; the weight key
     * below uses a different prefix, so the two keys never collide.
     */
    public static String getKey(String pkg) {
        return "download_" + pkg;
    }

    public static String getWeightKey(String pkg) {
        return "downlaod_weight_" + pkg;
    }

    public static void setWeightZero(MissionDownload missionDownload){
        App.instance.getSharedPreferences("mission", Context.MODE_PRIVATE).edit().putInt(getWeightKey(missionDownload.pkg), 0).apply();
    }

    public static List<MissionDownload> fromJsonArray(String jsonArray) {
        try {
            JSONArray array = new JSONArray(jsonArray);
            List<MissionDownload> result = new ArrayList<>();
            SharedPreferences preferences = App.instance.getSharedPreferences("mission", Context.MODE_PRIVATE);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                MissionDownload bean = new MissionDownload();
                // getString throws JSONException when an entry lacks pkg, which ends the whole
                // parse with an empty list.
                bean.pkg = obj.getString("pkg");
                if (preferences.contains(getKey(bean.pkg)) || app.util.AppHelper.isAppInstalled(App.instance, bean.pkg)) {
                    continue;
                }
                // optInt yields 0 when the JSON entry has no weight.
                bean.weight = preferences.contains(getWeightKey(bean.pkg)) ?
                        preferences.getInt(getWeightKey(bean.pkg), 0) :
                        obj.optInt("weight");
                result.add(bean);
            }
            // Lists of zero or one entry are returned as they are. When every weight is equal the
            // list is shuffled, otherwise sorted highest weight first; for example weights 5,5,5
            // come back in random order while 1,3,2 become 3,2,1.
            if (result.size() > 1){
                int weight = result.get(0).weight;
                boolean shuffle = true;
                for (int i = 1; i < result.size(); i++) {
                    if (weight != result.get(i).weight) {
                        shuffle = false;
                        break;
                    }
                }
                if (shuffle) {
                    Collections.shuffle(result);
                } else {
                    Collections.sort(result);
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            // This empty list is immutable, unlike the ArrayList returned on success.
            return Collections.emptyList();
        }
    }

    @Override
    public int compareTo(MissionDownload o) {
        // Subtracting this weight from the other's puts higher weights first: this 3 against other
        // 1 gives 1 - 3 = -2, so 3 sorts before 1.
        return o.weight - weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkg);
        dest.writeInt(this.weight);
    }

    public MissionDownload() {
    }

    protected MissionDownload(Parcel in) {
        this.pkg = in.readString();
        this.weight = in.readInt();
    }

    public static final Parcelable.Creator<MissionDownload> CREATOR = new Parcelable.Creator<MissionDownload>() {
        @Override
        public MissionDownload createFromParcel(Parcel source) {
            return new MissionDownload(source);
        }

        @Override
        public MissionDownload[] newArray(int size) {
            return new MissionDownload[size];
        }
    };
}
