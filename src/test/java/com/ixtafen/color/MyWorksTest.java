/*
 * Drives the My Works tab with native graphics to check its listing. The first test saves a
 * color-by-number work and a second named work. It then copies the first row and deletes the last,
 * and reads the rows back through MyWorkAdapter. The second test binds one view holder to two
 * hand-built patterns in turn and checks that the VIP badge follows the second pattern. Helpers
 * from other test classes open screens, press views and wait for conditions.
 */
package com.ixtafen.color;

import static com.ixtafen.color.MainTabsTest.press;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;
import com.ixtafen.color.color.ColorScreenTest;
import com.ixtafen.color.my.MyWorkAdapter;
import com.ixtafen.colorbynumber.ColorByNumberActivity_;
import com.ixtafen.colorbynumber.ColorByNumberScreenTest;
import com.ixtafen.colorbynumber.ColorByNumberTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Objects;

import app.color.ui.ArtworkItem;

/** A color-by-number save joins My Works beside the user's work, and Copy shows the copy at once in the work's place.
 *  After the work in the last position is deleted, a later save is listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksTest {

    @Test
    public void myWorksListsAColorByNumberSaveAndACopy() throws Exception {
        // The main activity is kept because My Works is reached later through its bottom
        // navigation and its fragment container.
        MainActivity main = ColorByNumberTabTest.openTab().get();
        ColorByNumberActivity_ picture = ColorByNumberTabTest.openBasic(main, 0);
        // Tapping a number gives the picture progress, so the back press has a work to save.
        ColorByNumberScreenTest.tapNumber(picture, 1);
        picture.onBackPressed();  // saves the work, then closes the screen
        // Waiting for the picture screen to finish puts this save before the next one, so both
        // exist when My Works loads.
        CommentActivityTest.waitFor(picture::isFinishing);
        // A second work, my-copied, is stored. The list is expected to hold exactly these two.
        MainTabsTest.saveWork("my-copied", "");

        // Position 4 of the bottom navigation is My Works. idle runs the pending work of switching
        // tabs.
        press(main.bottomNavigationView.getViewAtPosition(4));  // My Works
        ColorScreenTest.idle();
        // The ViewPager sits in the view of whichever fragment fills fragmentContainer. Its pages
        // appear later, hence the wait for a child.
        ViewPager pager = main.getFragmentManager().findFragmentById(R.id.fragmentContainer).getView().findViewById(R.id.viewPager);
        CommentActivityTest.waitFor(() -> pager.getChildCount() > 0);
        // Rows arrive after the adapter is read, so the count of 2 is awaited rather than checked
        // at once.
        RecyclerView works = pager.getChildAt(0).findViewById(R.id.recyclerView);
        MyWorkAdapter adapter = (MyWorkAdapter) works.getAdapter();
        CommentActivityTest.waitFor(() -> adapter.getItemCount() == 2);
        // The uid at position 0 before copying is the baseline. A different uid there marks the
        // copy as shown in the same place.
        String original = adapter.getPattern(0).getUid();
        // The row's menu exposes copyButton on the activity, which is pressed next.
        press(works.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu));
        press(main.findViewById(R.id.copyButton));
        CommentActivityTest.waitFor(() -> !Objects.equals(original, adapter.getPattern(0).getUid()));
        // Position 0 now holds my-copied, the count is still 2, and position 1, read from the raw
        // items list, is still basic-1. So the copy replaced the row instead of adding one.
        assertEquals("my-copied", adapter.getPattern(0).getName());
        assertEquals(2, adapter.getItemCount());
        assertEquals("basic-1", ((ArtworkItem) adapter.items.get(1)).getName());

        // Deleting the work in the last position leaves My Works following the saves.
        press(works.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu));
        // Delete asks for confirmation. The latest AlertDialog's positive button confirms it.
        press(main.findViewById(R.id.deleteButton));
        press(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // With one work removed and one saved, the count returns to 2 and the new save must head
        // the list.
        MainTabsTest.saveWork("my-saved-later", "");
        CommentActivityTest.waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("my-saved-later", adapter.getPattern(0).getName());
    }

    /** A row bound again, to a locked work whose snapshot is not on disk, shows that work's VIP badge. */
    @Test
    public void aReboundRowShowsItsOwnWork() throws Exception {
        // The two patterns are not stored in Realm. open has access flag 1 and a snapshot file
        // that exists, while locked has neither.
        com.ixtafen.color.data.Pattern open = new com.ixtafen.color.data.Pattern(), locked = new com.ixtafen.color.data.Pattern();
        open.setName("my-open");
        open.setAccessFlag(1);
        // createTempFile creates the file, so the open work's snapshot is found on disk.
        java.io.File snapshot = java.io.File.createTempFile("work", ".png");
        open.setSnapshotPath(snapshot.getPath());
        locked.setName("my-locked");
        // The RecyclerView below only serves as the parent for onCreateViewHolder and is never
        // laid out.
        MyWorkAdapter adapter = new MyWorkAdapter(io.realm.Realm.getDefaultInstance(), R.layout.empty);
        adapter.setItems(new java.util.ArrayList<>(java.util.List.of(open, locked)));
        RecyclerView list = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        // Binding the same holder to position 0 and then to 1 acts like recycling. Whatever the
        // open work set on the row must not carry over to the locked one.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // The badge must show for the locked work even though the row was first bound to the open
        // one.
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.vipBadge).getVisibility());
    }
}
