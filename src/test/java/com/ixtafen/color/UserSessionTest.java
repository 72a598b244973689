/*
 * Checks UserSession's VIP state and stored name. The static instance field is cleared by
 * reflection before each test, and once more in the middle of one, so getInstance builds a new
 * session that must read back what was stored.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Before
    public void restart() throws Exception {
        // A new process: the session singleton is gone, the preference files stay.
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field is set to null with a null target, so the next getInstance cannot
        // return the old object.
        instance.set(null, null);
    }

    @Test
    public void freeUserIsNotVipUntilAPurchaseIsRecorded() {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(UserSession.isVip());
        assertFalse(session.isSubscribedWithSku(RuntimeEnvironment.getApplication()));
        // Recording a subscription is enough for isVip to turn true.
        session.setSubscribe(true);
        assertTrue(UserSession.isVip());
    }

    @Test
    public void nameIsKeptAcrossARestart() throws Exception {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setName("Ann");
        // Calls the @Before reset directly, simulating a restart partway through the test.
        restart();
        assertEquals("Ann", UserSession.getInstance(RuntimeEnvironment.getApplication()).getName());
    }
}
