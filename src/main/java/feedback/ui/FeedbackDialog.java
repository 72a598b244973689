/*
 * Feedback dialog that sizes its window from the screen class and orientation and builds a
 * FeedbackPresenter in onCreate. On dismiss it marks that presenter busy and notifies its loader.
 * The constructor stores the title, category, source, style config and fragment, and all of them
 * are passed on to the presenter. onCreate must complete before dismissal, because onDismiss reads
 * the presenter.
 */
package feedback.ui;

import style.AdCallback;

import app.ui2.FeedbackPresenter;

import firebase.timestamp.BitmapUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;

import com.ixtafen.android.feedback.R;

public final class FeedbackDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Null until onCreate gets past the window check.
     */
    public FeedbackPresenter controller;
    public final AdCallback config;
    public final FeedbackFragment listener;
    public final String category;
    public final String source;
    public final String titleText;

    /**
     * The theme comes from config.themeResId, so config must be non-null; taps outside the dialog
     * do not cancel it.
     */
    public FeedbackDialog(Context context, String title, String feedbackId, String source, AdCallback config, FeedbackFragment listener) {
        super(context, config.themeResId);
        this.config = config;
        this.titleText = title;
        this.category = feedbackId;
        this.source = source;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.feedback_dialog);
        Window window = getWindow();
        // Without a window, onCreate stops here and no presenter is built.
        if (window == null) {
            return;
        }

        boolean largeScreen = BitmapUtils.isLargeScreen(getContext());
        Margin margin = largeScreen ? config.largeMargin : config.normalMargin;
        ViewGroup rootView = (ViewGroup) findViewById(R.id.feedback_root_layout);

        Context context = getContext();
        // Throws NullPointerException when the chosen margin is null.
        margin.getClass();
        rootView.setPadding(BitmapUtils.toPixels(context,0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f));

        int width;
        int height = -2;
        if (largeScreen) {
            // Math.min(380, 350) gives 350 on large screens and Math.min(320, 290) gives 290
            // otherwise, both later converted by toPixels.
            width = Math.min(380, (int) 350.0f);
        } else {
            width = Math.min(320, (int) 290.0f);
        }

        boolean isLandscape = false;
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = Math.min(420, (int) 400.0f);
            Point screenHeight;
            screenHeight = new Point();
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            defaultDisplay.getSize(screenHeight);
            int maxHeight = BitmapUtils.toPixels(getContext(), 420.0f);
            // Height is capped at 420 converted by toPixels only when the screen is taller.
            // Otherwise it stays -2 (WRAP_CONTENT) and isLandscape becomes true, so the flag is
            // true only on landscape screens no taller than that bound.
            if (screenHeight.y > maxHeight) {
                height = maxHeight;
            }
            if (screenHeight.y <= maxHeight) {
                isLandscape = true;
            }
        }

        controller = new FeedbackPresenter(this, this.titleText, this.category, this.source, this.listener, this.config, isLandscape);

        window.setLayout(BitmapUtils.toPixels(getContext(), width), height);
        // ColorDrawable(0) gives the window a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));

        AdCallback config = this.config;
        config.getClass();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FeedbackPresenter presenter = this.controller;
        // busy is set before the loader is notified, and the loader receives the presenter's
        // animate value.
        presenter.busy = true;
        presenter.feedbackLoader.onDismissed(presenter.animate);
    }
}
