/*
 * Checks that a mood creation paid with diamonds takes 100 of 150 and starts the generating
 * screen, flagged to use diamonds, with three moods. It then checks that the image screen, with 50
 * diamonds and no ticket left, starts nothing and charges nothing. Both screens read the same
 * session instance, so the first screen's charge is what leaves the second short.
 */
package com.ixtafen.color;

import static com.ixtafen.color.CommentActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.inapp.incolor.R;
import com.ixtafen.color.ai.ImagenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A creation costs a ticket, else 100 diamonds; with neither it is refused and the store opens. */
@RunWith(RobolectricTestRunner.class)
public class DiamondSubActivityTest {

    @Test
    public void moodSpendsDiamondsAndWithoutTicketOrDiamondsNothingIsGenerated() throws Exception {
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setAuthLogin(true);
        // Adding the negative of the current count brings tickets to zero, so diamonds are the
        // only way left to pay.
        session.addTickets(-session.getTicketCount());
        session.setDiamonds(150);

        MoodActivity mood = Robolectric.buildActivity(MoodActivity.class).setup().get();
        // The shared helper picks and creates with 1 as its argument, and 150 minus the
        // 100-diamond price leaves the 50 asserted next.
        com.ixtafen.color.ai.GeneratingInputsTest.pickAndCreate(mood, 1);
        assertEquals(50, session.getTotalDiamonds());
        Intent generating = shadowOf(mood).getNextStartedActivityForResult().intent;
        assertTrue(generating.getBooleanExtra("EXTRA_USE_DIAMOND", false));
        assertEquals(3, generating.getStringArrayExtra("EXTRA_MOODS").length);

        ImagenActivity imagen = Robolectric.buildActivity(ImagenActivity.class).setup().get();
        ((android.widget.TextView) imagen.findViewById(R.id.prompt2)).setText("a cat");
        press(imagen.findViewById(R.id.b_create));
        // A null started activity means the creation was refused, since 50 is below the
        // 100-diamond price.
        assertNull(shadowOf(imagen).getNextStartedActivityForResult());
        assertEquals(50, session.getTotalDiamonds());
        assertEquals(0, session.getTicketCount());
    }
}
