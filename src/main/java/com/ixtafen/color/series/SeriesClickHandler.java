/*
 * Routes taps from SeriesAdapter items: every action is wrapped in a small Runnable task and
 * passed to runOrDismissPopup, so one tap either closes an open context menu or performs the
 * action. Locked patterns go to either the reward unlock dialog or the ticket popup, chosen from
 * the ad flags and the gray tag.
 */
package com.ixtafen.color.series;

import android.view.View;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import app.util.AppConfig;
import app.util.AppHelper;
import com.ixtafen.color.widget.ContextMenuManager;

class SeriesClickHandler implements SeriesAdapter.ItemClickListener {

    final SeriesFragment fragment;
    final boolean isGray;
    /**
     * Both ad flags are read once when the handler is built, so later changes are not seen by this
     * instance.
     */
    boolean adEnabled;
    boolean adUnlocked;

    SeriesClickHandler(SeriesFragment fragment, boolean isGray) {
        this.fragment = fragment;
        this.isGray = isGray;
        this.adEnabled = AppConfig.isAdEnabled();
        this.adUnlocked = AppHelper.isAdUnlocked();
    }

    // While the context menu is open, a tap only closes it.
    void runOrDismissPopup(Runnable task) {
        if (ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
        } else {
            task.run();
        }
    }
    @Override
    public void onBookClick(Book book, View view) {
        runOrDismissPopup(new BookOpenTask(this, book, view));
    }

    @Override
    public void onPageClick(Pattern pattern) {
        runOrDismissPopup(new PatternPageTask(this, pattern));
    }

    @Override
    public void onBookMenuClick(Book book, View view) {
        onBookClick(book, view);
    }

    @Override
    public void onVipPatternClick(Pattern pattern) {
        // Example: ads on, ad-only pattern, gray tag and ads not unlocked gives (!true || false) =
        // false, so the ticket popup opens; with the first two true, any non-gray tag opens the
        // unlock dialog instead.
        if (adEnabled && pattern.isAdOnly() && (!isGray || adUnlocked)) {
            onWatchAdPatternClick(pattern);
        } else {
            runOrDismissPopup(new TicketPopupTask(this));
        }
    }

    void onWatchAdPatternClick(Pattern pattern) {
        runOrDismissPopup(new UnlockDialogTask(this));
    }

    @Override
    public void onPatternLongClick(View view, Pattern pattern) {
        runOrDismissPopup(new ContextMenuTask(this, view, pattern));
    }
}
