/*
 * Boots the app's providers, opens MainActivity and waits for the home list's banner pager to
 * appear. One test clicks the banner's subscribe page and expects the paywall activity. The other
 * finds the banner's event page and waits until Fresco has shown its picture. The catalogue and
 * the images both load off the main thread, so each wait loop alternates idling the main looper
 * with a real sleep until the view state appears.
 */
package com.ixtafen.color.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.Premium2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import start.ProgramStart;

/** The home tab lists the catalogue's pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {

    private MainActivity activity;

    /**
     * Polls at most 50 times. Each pass advances the main looper by one simulated second and
     * sleeps 100 ms of real time, so it gives up after about five real seconds.
     */
    private ViewPager openBanner() throws Exception {
        ProgramStart.startProviders();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = null;
        // The catalogue comes from the local server on a worker thread.
        for (int i = 0; i < 50 && banner == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            // The banner pager sits inside the home RecyclerView, so it is looked up within that
            // list.
            banner = activity.findViewById(R.id.recyclerView).findViewById(R.id.viewPager);
        }
        assertNotNull("the home list's banner", banner);
        return banner;
    }

    @Test
    public void bannerSubscribePageOpensThePaywall() throws Exception {
        ViewPager banner = openBanner();
        // The subscribe page's button text depends on the free-trial switch, so the expected label
        // is picked the same way.
        String offer = activity.getString(app.util.AppConfig.freeTrialEnabled ? R.string.try_for_free : R.string.subscribe);
        View subscribe = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Scans each banner page's button text; the last page whose label matches is kept.
            if (offer.contentEquals(((TextView) banner.getChildAt(i).findViewById(R.id.button)).getText())) {
                subscribe = banner.getChildAt(i);
            }
        }
        // The paywall the main screen opens by itself once a launch is not the tap's.
        shadowOf(activity).clearNextStartedActivities();
        subscribe.performClick();
        // After the earlier activity starts are cleared, the next one recorded must come from this
        // click.
        assertEquals(Premium2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeListShowsTheCatalogueEventPicture() throws Exception {
        ViewPager banner = openBanner();
        View event = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The event page is told apart by its im view being a SimpleDraweeView.
            if (banner.getChildAt(i).findViewById(R.id.im) instanceof SimpleDraweeView) {
                event = banner.getChildAt(i);
            }
        }
        assertNotNull("the banner's event page", event);
        // The event page shows the catalogue's "activities" picture (its thumbnail's address).
        SimpleDraweeView picture = event.findViewById(R.id.im);
        // The controller's string form carries the image address. It is used both as the failure
        // message and as the text searched for the picture's name.
        assertTrue(String.valueOf(picture.getController()), String.valueOf(picture.getController()).contains("sample-balloon"));
        // Fresco loads it from the local server and decodes it on its own threads.
        for (int i = 0; i < 50 && !picture.getHierarchy().hasImage(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertTrue("the event picture is shown", picture.getHierarchy().hasImage());
    }
}
