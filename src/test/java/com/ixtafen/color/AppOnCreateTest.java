package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOnCreateTest {

    @Test
    public void onCreateSetsUpRealmAndKeepsTheActiveDays() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        // Realm is configured: the default instance opens
        assertNotNull(io.realm.Realm.getDefaultInstance());
        // first run: only the start time is stored, no active day is counted yet
        SharedPreferences usage = app.getSharedPreferences("user_usage", 0);
        assertTrue(usage.getLong("activeTime", 0L) > 0L);
        assertEquals(0, AppPrefsState.activeDay);
    }
}
