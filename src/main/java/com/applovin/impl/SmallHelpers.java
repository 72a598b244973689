package com.applovin.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own small helpers that the shrinker moved under this package: inflating a row for a
 * parent, joining a label with a boolean for a log line, a JSON object of one entry.
 */
public final class SmallHelpers {
    private SmallHelpers() {
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String labelWith(String label, boolean value) {
        return label + value;
    }

    /** A JSON object holding one entry. */
    public static org.json.JSONObject jsonOf(String key, Object value) throws org.json.JSONException {
        org.json.JSONObject object = new org.json.JSONObject();
        object.put(key, value);
        return object;
    }

    /** A list that several threads may change at once. */
    public static <T> java.util.List<T> synchronizedList() {
        return java.util.Collections.synchronizedList(new java.util.ArrayList<T>());
    }
}
