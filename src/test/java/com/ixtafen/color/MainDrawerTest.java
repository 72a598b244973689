/*
 * Builds the main screen and, for the about, settings and tutorial drawer items, calls the
 * navigation listener directly and checks the class of the activity each item starts. ids and
 * screens are parallel arrays, so an item and its expected screen must share an index.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;

import com.inapp.incolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each drawer item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.about, R.id.setting, R.id.turorial};
        Class<?>[] screens = {AboutActivity.class, SettingActivity.class, TutorialActivity.class};
        for (int i = 0; i < ids.length; i++) {
            MenuItem item = activity.navigationView.getMenu().findItem(ids[i]);
            new MainNavigationListener(activity, item).onNavigationItemSelected(item);
            // Each call must start exactly the screen at the same index, so the next started
            // activity is read once per item.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Each started screen is also built and set up, so one that fails while creating fails
            // the test.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class)).setup();
        }
    }
}
