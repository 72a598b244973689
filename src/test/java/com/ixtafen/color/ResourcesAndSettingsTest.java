/*
 * Checks that the manifest and resources load with the expected package, app name and launcher
 * activity, and that PreferenceChangeSaver applies a sound switch change to SoundPlayer.enabled.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.SwitchPreference;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.brush.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class ResourcesAndSettingsTest {

    @Test
    public void manifestAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.inapp.incolor", app.getPackageName());
        assertEquals("Color", app.getString(com.inapp.incolor.R.string.app_name));
        // The launcher query is limited to this package, and its first match must be
        // SplashActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals("com.ixtafen.color.SplashActivity", found.get(0).activityInfo.name);
    }

    @Test
    public void soundSwitchIsAppliedAndKept() {
        // A bare SwitchPreference is passed. enabled is set true first so the change to false is
        // visible, and a true return accepts the new value.
        SwitchPreference sound = new SwitchPreference(RuntimeEnvironment.getApplication());
        SoundPlayer.enabled = true;
        assertTrue(new PreferenceChangeSaver().onPreferenceChange(sound, false));
        assertFalse(SoundPlayer.enabled);
    }
}
