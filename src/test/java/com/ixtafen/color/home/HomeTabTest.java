package com.ixtafen.color.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;
import com.ixtafen.color.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.ProgramStart;

/** Issue 8: the home tab lists the catalogue's pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {

    @Test
    public void homeListShowsTheCatalogueEventPicture() throws Exception {
        ProgramStart.startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = null;
        // The catalogue comes from the local server on a worker thread.
        for (int i = 0; i < 50 && banner == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            banner = activity.findViewById(R.id.recyclerView).findViewById(R.id.viewPager);
        }
        assertNotNull("the home list's banner", banner);
        View event = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).findViewById(R.id.im) instanceof SimpleDraweeView) {
                event = banner.getChildAt(i);
            }
        }
        assertNotNull("the banner's event page", event);
        // The event page shows the catalogue's "activities" picture (its thumbnail's address).
        SimpleDraweeView picture = event.findViewById(R.id.im);
        assertTrue(String.valueOf(picture.getController()), String.valueOf(picture.getController()).contains("sample-balloon"));
        // Fresco loads it from the local server and decodes it on its own threads.
        for (int i = 0; i < 50 && !picture.getHierarchy().hasImage(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertTrue("the event picture is shown", picture.getHierarchy().hasImage());
    }
}
