package com.ixtafen.color;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial screen (drawer item) lists the five coloring videos, and three on the no-paint tab. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void tabsSwitchBetweenTheTwoTutorials() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        activity.tabLayout.getTabAt(1).select();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }
}
