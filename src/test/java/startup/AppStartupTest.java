package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.util.AppConfig;
import app.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startFetchesServerTimeFromDateHeader() throws Exception {
        AppHelper.fetchedServerTime = 0L;
        AppStartup.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && AppHelper.fetchedServerTime == 0L; i++) {
            Thread.sleep(50);
        }
        // the Date header has whole seconds
        assertTrue(Math.abs(AppHelper.fetchedServerTime - System.currentTimeMillis()) < 3000L);
        assertEquals(AppHelper.fetchedServerTime, AppConfig.serverTime);
    }
}
