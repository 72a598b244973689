/*
 * Checks two settings entries. For the sound switch, the preference's change listener is called by
 * hand, and its effect is read back from a static player flag, from a freshly built settings
 * screen and from the default SharedPreferences. For the privacy policy, the main screen is
 * launched until the policy URL is ready, a browser activity is registered, the entry's click
 * listener is invoked and the page at the started intent's address is fetched.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A settings switch turned off stays off when the screen is opened again; the policy entry opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsKeptTest {

    private CheckBoxPreference sound(SettingActivity activity) {
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The preference is found by its key string resource, not by its title.
        return (CheckBoxPreference) fragment.findPreference(activity.getString(R.string.pref_key_sound));
    }

    @Test
    public void soundSwitchIsKept() {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBoxPreference sound = sound(first);
        sound.setChecked(true);
        // The listener decides before the box changes, and the box is unchecked only if the
        // listener accepts false.
        if (sound.getOnPreferenceChangeListener().onPreferenceChange(sound, false)) {
            sound.setChecked(false);
        }
        // The static SoundPlayer.enabled flag must be off right after the listener runs.
        assertFalse(app.brush.SoundPlayer.enabled);

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(sound(again).isChecked());
        // The default passed here is true, so a false result can only come from a stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(again).getBoolean(again.getString(R.string.pref_key_sound), true));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() throws Exception {
        start.ProgramStart.startProviders();
        // The main screen starts the cloud config; once it has loaded the policy is a web page.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until SdkController.policyUrlReady turns true.
        CommentActivityTest.waitFor(() -> app.ads2.SdkController.policyUrlReady);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        android.content.IntentFilter browser = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        browser.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        // Only the http scheme is registered, on a made-up browser component, so a VIEW intent for
        // an http address has an activity to resolve to.
        browser.addDataScheme("http");
        android.content.ComponentName component = new android.content.ComponentName("browser", "browser.Main");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(component, browser);
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        android.preference.Preference policy = fragment.findPreference(settings.getString(R.string.pref_key_privacy_policy));
        policy.getOnPreferenceClickListener().onPreferenceClick(policy);
        // Reads the address from the intent the click started.
        String address = shadowOf(settings).getNextStartedActivity().getDataString();
        // The URL is really fetched, so this test needs network access to pass.
        try (java.io.InputStream page = new java.net.URL(address).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }
    }
}
