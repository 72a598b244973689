package com.ixtafen.color;

import static org.junit.Assert.assertFalse;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A settings switch turned off stays off when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsKeptTest {

    private CheckBoxPreference sound(SettingActivity activity) {
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        return (CheckBoxPreference) fragment.findPreference(activity.getString(R.string.pref_key_sound));
    }

    @Test
    public void soundSwitchIsKept() {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBoxPreference sound = sound(first);
        sound.setChecked(true);
        if (sound.getOnPreferenceChangeListener().onPreferenceChange(sound, false)) {
            sound.setChecked(false);
        }
        assertFalse(app.brush.SoundPlayer.enabled);

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(sound(again).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(again).getBoolean(again.getString(R.string.pref_key_sound), true));
    }
}
