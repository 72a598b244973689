/*
 * Receives a JSON string such as {"count": 12}. It writes the number into the activity's count
 * label and hides the related layout when the count is zero.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import com.ixtafen.color.ResultSubscriber;
import com.inapp.incolor.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountObserver extends ResultSubscriber {
    public final InspirationActivity activity;

    public CountObserver(InspirationActivity inspirationActivity) {
        this.activity = inspirationActivity;
    }

    @Override
    public final void setSuccess(boolean z) {
    }

    @Override
    public void onNext(Object obj) {
        // The value must be a String; any other type makes this cast throw ClassCastException.
        onNext((String) obj);
    }

    @Override
    public void onNext(String str) {
        InspirationActivity inspirationActivity = this.activity;
        try {
            // A response that is not JSON, or has no integer "count", throws JSONException. That
            // exception is only printed, so the label and layout keep their previous state.
            int i = new JSONObject(str).getInt("count");
            inspirationActivity.count.setText(inspirationActivity.getString(R.string.inspiration_count, "" + i));
            // Example: a count of 0 makes the layout GONE, and a count of 3 makes it VISIBLE.
            inspirationActivity.constraintLayout2.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
