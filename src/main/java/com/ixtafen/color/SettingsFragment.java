/*
 * Preference screen loaded from R.xml.preferences that wires click handlers for clearing the
 * cache, the watermark option, restoring purchases, the privacy policy and the terms, plus a
 * change saver for sound. The remove-watermark checkbox is enabled only for subscribers.
 * Non-subscribers instead get an exposure event recorded, a click handler of kind 1 and the box
 * forced unchecked. watermarkRefreshPending lets onResume re-check the subscription once and
 * enable the box if it has become active.
 */
package com.ixtafen.color;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.inapp.incolor.R;

public final class SettingsFragment extends PreferenceFragment {
    /**
     * When true, the next onResume re-checks the subscription once. It is cleared there whatever
     * the result.
     */
    public boolean watermarkRefreshPending;

    public SettingsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        PreferenceManager preferenceScreen = getPreferenceManager();
        // Each preference is found by a key read from string resources, and
        // SettingsClickListener's int selects its action: 0 cache, 1 watermark, 2 restore, 3
        // privacy, 4 terms.
        preferenceScreen.findPreference(getString(R.string.pref_key_delete_cache)).setOnPreferenceClickListener(new SettingsClickListener(this, 0));

        final CheckBoxPreference removeWatermark = (CheckBoxPreference) preferenceScreen.findPreference(getString(R.string.pref_key_remove_watermark));
        // The subscriber branch enables the box and clears its summary, and attaches no click
        // handler.
        if (UserSession.isSubscribedGlobally()) {
            removeWatermark.setEnabled(true);
            removeWatermark.setSummary("");
        } else {
            AnalyticsTracker.getInstance().recordSubscriptionExposure("settings_page_entrance");
            removeWatermark.setOnPreferenceClickListener(new SettingsClickListener(this, 1));
            // Forced off so a stored checked value is not shown to a non-subscriber.
            removeWatermark.setChecked(false);
        }

        CheckBoxPreference preference2 = (CheckBoxPreference) preferenceScreen.findPreference(getString(R.string.pref_key_sound));
        preference2.setOnPreferenceChangeListener(new PreferenceChangeSaver());

        Preference preference4 = preferenceScreen.findPreference(getString(R.string.pref_key_restore_purchase));
        preference4.setOnPreferenceClickListener(new SettingsClickListener(this, 2));

        Preference preference5 = preferenceScreen.findPreference(getString(R.string.pref_key_privacy_policy));
        preference5.setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        Preference preference6 = preferenceScreen.findPreference(getString(R.string.pref_key_terms));
        preference6.setOnPreferenceClickListener(new SettingsClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (watermarkRefreshPending) {
            // Cleared before the check, so if the user is still not subscribed nothing happens
            // again until the flag is set once more.
            watermarkRefreshPending = false;
            final CheckBoxPreference removeWatermark = (CheckBoxPreference) getPreferenceManager().findPreference(getString(R.string.pref_key_remove_watermark));
            // Both conditions must hold. A missing preference or a non-subscriber leaves the box
            // unchanged.
            if (UserSession.isSubscribedGlobally() && removeWatermark != null) {
                removeWatermark.setEnabled(true);
                removeWatermark.setSummary("");
            }
        }
    }

    public SettingsFragment(int i) {}
}
