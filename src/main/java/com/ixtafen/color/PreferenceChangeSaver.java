/*
 * Copies a toggled preference's boolean into SoundPlayer.enabled and returns true, so the
 * preference stores the new value.
 */
package com.ixtafen.color;

import android.preference.Preference;

import app.brush.SoundPlayer;

public final class PreferenceChangeSaver implements Preference.OnPreferenceChangeListener {
    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        SoundPlayer.enabled = (Boolean) newValue;
        return true;
    }
}
