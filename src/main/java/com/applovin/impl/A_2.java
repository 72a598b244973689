package com.applovin.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own small helpers that the shrinker moved under this package: inflating a row for a
 * parent, and joining a label with a boolean for a log line.
 */
public final class A_2 {
    private A_2() {
    }

    public static View f(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String n(String label, boolean value) {
        return label + value;
    }
}
