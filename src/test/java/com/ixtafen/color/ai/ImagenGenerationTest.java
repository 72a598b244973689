/*
 * Tests of ImagenActivity, the prompt tool. One follows a prompt from the ticket spent on Create,
 * through GeneratingActivity waiting for the server's picture, to the kept picture saved in Realm
 * as an AI work. The other presses random under a Chinese locale with the static prompt list
 * emptied, and checks that nothing changes.
 */
package com.ixtafen.color.ai;

import static com.ixtafen.color.CommentActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.inapp.incolor.R;
import com.ixtafen.color.CreationFragment;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import localserver.Backend;
import prefs.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A prompt spends a ticket, the server draws the picture, and the kept picture becomes an AI work. */
@RunWith(RobolectricTestRunner.class)
public class ImagenGenerationTest {

    @Test
    public void promptSpendsATicketAndTheServersPictureIsSavedAsAnAiWork() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(app);
        session.setAuthLogin(true);
        // Sets the ticket count to exactly one, so the zero after Create shows the ticket was
        // spent.
        session.addTickets(1 - session.getTicketCount());
        // A subscription the local server knows (set by the test: the billing stand-in answers unpaid).
        Backend.set("purchases/tok1", true);
        PrefsUtil.putString(app, "BOUGHT_SKU_TOKEN", "tok1");

        ImagenActivity imagen = Robolectric.buildActivity(ImagenActivity.class).setup().get();
        imagen.prompt2.setText("a cat on a hat");
        press(imagen.findViewById(R.id.b_create));
        // The ticket is spent when Create is pressed, before any picture exists.
        assertEquals(0, session.getTicketCount());
        Intent intent = shadowOf(imagen).getNextStartedActivityForResult().intent;
        assertEquals("a cat on a hat", intent.getStringExtra("EXTRA_PROMPT"));

        GeneratingActivity generating = Robolectric.buildActivity(GeneratingActivity.class, intent).setup().get();
        // Polls for up to 300 × 20 ms, about 6 s, idling the main looper each round so the
        // server's answer is delivered; a finishing screen stops the wait early.
        for (int i = 0; i < 300 && generating.adapter.getItemCount() == 0 && !generating.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, generating.adapter.getItemCount());
        assertEquals(9, session.getRemainingCount());

        // Zero specs measure unconstrained, and the layout then creates the holder for position 0
        // so its colour button can be tapped.
        generating.recyclerView.measure(0, 0);
        generating.recyclerView.layout(0, 0, 400, 1000);
        generating.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color).performClick();
        // Keeping the picture ends with the screen finishing, and the same bounded loop waits for
        // it.
        for (int i = 0; i < 300 && !generating.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The static flag read here is set once the work has been saved.
        assertTrue(CreationFragment.needsRefresh);
        // The work is looked up by bookId -2 and must carry the ai- name and the prompt as typed.
        Pattern work = Realm.getDefaultInstance().where(Pattern.class).equalTo("bookId", -2).findFirst();
        assertNotNull(work);
        assertTrue(work.getName().startsWith("ai-"));
        assertEquals("a cat on a hat", work.getPrompt());
    }

    /** On a Chinese device prompts.csv has no "zh" column, so no random prompt is loaded. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void randomWithNoPromptLoadedLeavesThePromptAsItIs() throws Exception {
        start.ProgramStart.startProviders();
        // A fresh process: no prompt has been loaded yet.
        ImagenActivity.randomPrompts.clear();
        ImagenActivity imagen = Robolectric.buildActivity(ImagenActivity.class).setup().get();
        press(imagen.findViewById(R.id.random));
        // The prompt stays empty and the screen stays open, rather than failing on an empty prompt
        // list.
        assertEquals("", imagen.prompt2.getText().toString());
        assertFalse(imagen.isFinishing());
    }
}
