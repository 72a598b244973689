/*
 * Logs an event and sets a user property through Platform.YIFAN, then checks that only the
 * YFDataAgent recorder received them.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void anEventAndAPropertyReachOnlyTheNamedPlatform() {
        Application app = RuntimeEnvironment.getApplication();
        Platform.YIFAN.logEvent(app, "popup_window", Collections.singletonMap("type", "policy"));
        Platform.YIFAN.setUserProperty(app, "auth_mode", "UnAuth");

        // Only the latest recorded event is checked, so earlier recorded events do not matter.
        assertEquals("popup_window", YFDataAgent.events.get(YFDataAgent.events.size() - 1).getKey());
        assertEquals("UnAuth", YFDataAgent.userProperties.get("auth_mode"));
        assertTrue(MobclickAgent.events.isEmpty());
        // The calls are delivered even though YIFAN's enabled flag is false, and they do not set
        // it.
        assertFalse(Platform.YIFAN.enabled);
    }
}
