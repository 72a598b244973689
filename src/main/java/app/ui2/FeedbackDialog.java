/*
 * Drives the in-app feedback dialog. It wires clicks for the continue, close and submit buttons,
 * four screenshot cards and two help links; it moves from the hint page to the form and submits
 * the typed description and contact. A screenshot flows from pickImage through the document
 * launcher, EventDispatcher and BitmapLoadTask to onBitmapLoaded, which stores the bitmap, posts
 * the card update and records the attachment. refreshCards redraws the cards from the attachment
 * list, and removeCard deletes an entry and then redraws. The model is the presenter's
 * feedbackLoader, so attachments and bitmaps are shared with the presenter.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.ads.results.BidTokenCache;
import app.bitmap.BitmapCallback;
import app.callbacks.DispatchRunnable;
import app.feedback.FeedbackState;
import app.support.CacheFileNames;
import firebase.timestamp.BitmapUtils;
import feedback.ui.ActivityResultLaunchers;
import feedback.ui.FeedbackFragment;
import feedback.ui.FeedbackInAppDialog;
import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.FeedbackAnimView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One page in feedback interface.
 * showing user feedback info
 */
public final class FeedbackDialog implements View.OnClickListener {
    public final FeedbackPresenter state;
    public final FeedbackInAppDialog dialog;
    /**
     * Set true when the user continues from the hint page. Nothing in this class reads it.
     */
    public boolean dismissed;

    public final FeedbackState model;
    public final CustomSubmitLayout widget;
    /**
     * Built in layout order, so cards[i] wraps feedback_shot_card_(i+1) and onClick passes the
     * matching index to pickImage.
     */
    public final BidTokenCache[] cards;

    public FeedbackDialog(FeedbackInAppDialog dialog, FeedbackPresenter state) {
        dismissed = false;
        this.dialog = dialog;
        this.state = state;
        FeedbackState k = state.feedbackLoader;
        this.model = k;

        this.findView(R.id.feedback_continue).setOnClickListener(this);

        this.findView(R.id.feedback_close).setOnClickListener(this);

        this.findView(R.id.feedback_submit).setOnClickListener(this);

        this.cards = new BidTokenCache[]{
                new BidTokenCache((ViewGroup) this.findView(R.id.feedback_shot_card_1)),
                new BidTokenCache((ViewGroup) this.findView(R.id.feedback_shot_card_2)),
                new BidTokenCache((ViewGroup) this.findView(R.id.feedback_shot_card_3)),
                new BidTokenCache((ViewGroup) this.findView(R.id.feedback_shot_card_4))
        };

        NestedScrollView scrollView = (NestedScrollView) this.findView(R.id.feedback_in_app);
        this.widget = new CustomSubmitLayout(scrollView, false, true);

        int length = this.cards.length;

        // Card taps come back to onClick, which maps each card id to pickImage.
        for (int i = 0; i < length; ++i) {
            ViewGroup cardView = (ViewGroup) this.cards[i].primary;
            cardView.setOnClickListener(this);
        }

        ((TextView) this.findView(R.id.feedback_query_order))
                .getPaint()
                .setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ((TextView) this.findView(R.id.feedback_query_order))
                .getPaint()
                .setAntiAlias(true);

        ((TextView) this.findView(R.id.feedback_query_order))
                .setOnClickListener(this);

        ((TextView) this.findView(R.id.feedback_query_order_2))
                .getPaint()
                .setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ((TextView) this.findView(R.id.feedback_query_order_2))
                .getPaint()
                .setAntiAlias(true);

        ((TextView) this.findView(R.id.feedback_query_order_2))
                .setOnClickListener(this);
    }

    /**
     * Fails fast with IllegalArgumentException instead of returning null, so every id wired in the
     * constructor must exist in the dialog's layout.
     */
    public final View findView(int id) {
        View result = this.dialog.findViewById(id);
        if (result == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Dialog");
        } else {
            return result;
        }
    }

    public final void pickImage(BidTokenCache card, int index) {
        NestedScrollView scrollView = (NestedScrollView) (ViewGroup) widget.view;
        Context context = scrollView.getContext();
        FeedbackFragment pageHost = state.pageHost;
        EventDispatcher callback = new EventDispatcher(this, context, card, index, 0);
        ActivityResultLaunchers launchers = pageHost.launchers;
        if (launchers != null) {
            launchers.callback = callback;
            String[] types = {"image/*"};
            launchers.documentLauncher.launch(types);
        }
    }

    /**
     * Draws every card from the attachment list through the widget's shotCards. Card i shows
     * attachment i while i is below the list size, the card at i equal to the size shows the add
     * button, and later cards are hidden with their tertiary click cleared. Example: 2 attachments
     * give previews on cards 0 and 1, the add button on card 2, and card 3 hidden. With 4
     * attachments, no add button appears.
     */
    public final void refreshCards() {
        FeedbackState model = this.model;
        ArrayList attachments = model.info.attachments;
        CustomSubmitLayout widget = this.widget;
        BidTokenCache[] shotCards = widget.shotCards;
        int index = -1;

        // Cards show the attached images in order, then one add button, then nothing
        for (BidTokenCache card : shotCards) {
            index++;
            int size = attachments.size();
            if (size > index) {
                String name = ((CachedFile) attachments.get(index)).name;
                LruMap bitmaps = model.bitmaps;
                Bitmap bitmap = (Bitmap) bitmaps.get(name);
                // A bitmap missing from the map is loaded synchronously by name and remembered. If
                // that load fails or throws, the preview gets a null bitmap.
                if (bitmap == null) {
                    try {
                        bitmap = BitmapUtils.loadBitmap(((NestedScrollView) (ViewGroup) widget.view).getContext(), name);
                        if (bitmap != null) {
                            bitmaps.put(name, bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The listener removes this attachment by name and redraws all cards.
                card.showPreview(bitmap, new TextClickListener(this, name, 0));
            } else if (size == index) {
                card.showAddButton();
            } else {
                ((ViewGroup) card.primary).setVisibility(View.INVISIBLE);
                ((ImageView) card.tertiary).setOnClickListener(null);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Continue dismisses the presenter dialog with animation off, switches the hint page for
        // the form and draws any attachments already held.
        if (id == R.id.feedback_continue) {
            state.animate = false;
            dismissed = true;
            state.dialog.dismiss();
            findView(R.id.feedback_in_app_hint).setVisibility(View.GONE);
            findView(R.id.feedback_in_app).setVisibility(View.VISIBLE);
            TextView title = (TextView) findView(R.id.feedback_title);
            title.setText(R.string.feedback_in_app);
            refreshCards();
        } else if (id == R.id.feedback_close) {
            dialog.dismiss();
            state.dialog.show();
        } else if (id == R.id.feedback_submit) {
            CustomSubmitLayout widget = this.widget;
            String userText = widget.userInput.getText().toString();
            // validate runs before the empty check, so it is called on every submit tap. An empty
            // description always gets the toast, and a non-empty one is submitted only when
            // validate returned true.
            boolean valid = widget.validate();
            NestedScrollView feedbackView = (NestedScrollView) (ViewGroup) widget.view;
            if (userText.isEmpty()) {
                Toast.makeText(feedbackView.getContext(), R.string.feedback_description_empty, Toast.LENGTH_SHORT).show();
            } else {
                if (!valid) {
                    return;
                }
                String contactText = widget.contactInput.getText().toString();
                FeedbackState k = this.model;
                FeedbackInfo info = k.info;
                // Contact goes into subject and description into extra on the shared info just
                // before submit.
                info.subject = contactText;
                info.extra = userText;
                Button submitButton = (Button) feedbackView.findViewById(R.id.feedback_submit);
                FeedbackAnimView animView = (FeedbackAnimView) feedbackView.findViewById(R.id.feedback_finish_anim);
                boolean animate = true;
                k.submit(submitButton, animView, new DispatchRunnable(this.dialog, 25), animate);
            }
        } else {
            BidTokenCache[] k;
            if (id == R.id.feedback_shot_card_1) {
                k = this.cards;
                pickImage(k[0], 0);
            } else if (id == R.id.feedback_shot_card_2) {
                k = this.cards;
                pickImage(k[1], 1);
            } else if (id == R.id.feedback_shot_card_3) {
                k = this.cards;
                pickImage(k[2], 2);
            } else if (id == R.id.feedback_shot_card_4) {
                k = this.cards;
                pickImage(k[3], 3);
            } else if (id == R.id.feedback_query_order || id == R.id.feedback_query_order_2) {
                String url = "https://support.google.com/googleplay/answer/2850369";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Context context = v.getContext();
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
            }

        }

    }

    /**
     * Called by BitmapLoadTask with a ready bitmap. The file is non-null only when the picked Uri
     * was just decoded into a new cache file: that file is marked for deletion when the JVM exits.
     * A null file means the bitmap already existed, so its cache path is looked up instead.
     */
    public final void onBitmapLoaded(BidTokenCache card, Bitmap bitmap, String path, int index, File file) {
        FeedbackState k = this.model;
        // Removing before putting makes this a fresh insertion, so in an insertion-ordered map the
        // entry moves to the newest place.
        k.bitmaps.remove(path);
        k.bitmaps.put(path, bitmap);
        CustomSubmitLayout widget = this.widget;
        BidTokenCache nextCard = null;
        // Cards run 0 to 3, so only indexes below 3 have a next card. Index 1 gives shotCards[2],
        // and index 3 gives null.
        if (index < 3) {
            nextCard = widget.shotCards[index + 1];
        }

        BitmapCallback callback = new BitmapCallback(this, card, bitmap, path, nextCard, 2);
        k.cacheNames.post(callback);
        File cacheFile = file;
        if (cacheFile != null) {
            cacheFile.deleteOnExit();
        } else {
            Context context = ((ImageView) card.secondary).getContext();
            cacheFile = BitmapUtils.getCacheFile(context, path, false);
        }

        CachedFile attachment = new CachedFile(path, cacheFile);
        k.info.attachments.add(attachment);
    }

    /**
     * Drops only the first attachment with this name, then redraws the cards even if nothing
     * matched.
     */
    public final void removeCard(String path) {
        Iterator iterator = this.model.info.attachments.iterator();

        while (iterator.hasNext()) {
            CachedFile attachment = (CachedFile) iterator.next();
            if (attachment.name.equals(path)) {
                iterator.remove();
                break;
            }
        }

        this.refreshCards();
    }

    /**
     * Logs a fixed line, ignores a null intent and otherwise starts the activity from the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        } else {
            context.startActivity(intent);
        }
    }
}
