/*
 * Builds SubRetrieveActivity and GenFeedbackActivity and clicks their buttons. It checks the
 * intent started for the offer, that feedback is sent only once an answer is checked, and that
 * text typed into a feedback row survives recycling. The feedback list is measured and laid out by
 * hand so its view holders exist.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.ai.GenFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buttons that reach their activity's onClick through the layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreenButtonsTest {

    @Test
    public void retentionScreenButtonOpensTheOffer() {
        SubRetrieveActivity screen = Robolectric.buildActivity(SubRetrieveActivity.class).setup().get();
        screen.findViewById(R.id.button).performClick();
        Intent offer = shadowOf(screen).getNextStartedActivity();
        // The offer opens PremiumActivity3 with the SKU in EXTRA_SKU, and the retention screen
        // finishes itself.
        assertEquals(PremiumActivity3.class.getName(), offer.getComponent().getClassName());
        assertEquals("incolor_weekly_5off", offer.getStringExtra("EXTRA_SKU"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aiFeedbackIsSentOnceAnAnswerIsChecked() throws Exception {
        start.ProgramStart.startProviders();
        GenFeedbackActivity screen = Robolectric.buildActivity(GenFeedbackActivity.class).setup().get();
        View submit = screen.findViewById(R.id.feedback_submit);
        // With nothing checked, submit must leave the screen open.
        submit.performClick();
        assertFalse(screen.isFinishing());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((CheckBox) list.findViewHolderForAdapterPosition(2).itemView).performClick();
        submit.performClick();
        assertTrue(screen.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The typed feedback text survives its row scrolling away and back. */
    @Test
    public void aiFeedbackTextStaysWhenItsRowScrollsBack() throws Exception {
        start.ProgramStart.startProviders();
        GenFeedbackActivity screen = Robolectric.buildActivity(GenFeedbackActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A 200-pixel-tall list fits few rows, so scrolling far down and back recycles the row at
        // position 13, which holds the text field.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.scrollBy(0, 100000);
        ((EditText) list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.text)).setText("too dark");
        // Scrolling to the top and down again rebinds position 13, possibly to another holder, and
        // its text must be restored.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertEquals("too dark", ((EditText) list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.text)).getText().toString());
    }
}
