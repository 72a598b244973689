package app.bitmap;

import android.graphics.Bitmap;

import app.ads.results.BidTokenCache;
import app.ui2.FeedbackDialog;
import app.ui2.FeedbackMainController;
import app.ui2.FillListener;
import app.ui2.TextClickListener;

/**
 * Runs on the main thread once a picked screenshot is loaded: the card shows it with its remove
 * icon and the next card, if any, offers adding another. Kind 2 serves the in-app dialog, kind 3
 * the main feedback page.
 */
public final class BitmapCallback implements Runnable {
    public final Object owner;
    public final BidTokenCache card;
    public final Bitmap bitmap;
    public final String name;
    public final BidTokenCache next;
    public final int kind;

    public BitmapCallback(Object owner, BidTokenCache card, Bitmap bitmap, String name, BidTokenCache next, int kind) {
        this.owner = owner;
        this.card = card;
        this.bitmap = bitmap;
        this.name = name;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            card.showPreview(bitmap, new TextClickListener((FeedbackDialog) owner, name, 0));
        } else {
            card.showPreview(bitmap, new FillListener((FeedbackMainController) owner, name, 0));
        }
        if (next != null) next.showAddButton();
    }
}
