/*
 * Recovery dialog with recreate and import buttons. Each click dismisses the dialog and then
 * passes the clicked view to the supplied listener. Recreate also clears
 * FeedbackGlobals.sharedState.data first.
 */
package feedback.ui;

import app.color.ui.MultiClickListener;

import style.AdCallback;

import app.ui2.FeedbackGlobals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import firebase.timestamp.BitmapUtils;

import com.ixtafen.android.feedback.R;

public final class FeedbackRecoveryDialog extends Dialog implements View.OnClickListener {
    public final AdCallback config;
    /**
     * Receives every button click after the dialog is dismissed.
     */
    public final View.OnClickListener clickListener;

    public FeedbackRecoveryDialog(Context context, AdCallback config, MultiClickListener listener) {
        super(context, config.themeResId);
        this.config = config;
        this.clickListener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.feedback_recreate) {
            // Cleared before dismissal and before the listener runs, so the listener already sees
            // null data.
            FeedbackGlobals.sharedState.data = null;
        }
        // Uses the superclass dismiss so dismissal completes before the listener is called.
        super.dismiss();
        this.clickListener.onClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.feedback_recovery_dialog);
        boolean largeScreen = BitmapUtils.isLargeScreen(getContext());
        Margin margin = largeScreen ? config.largeMargin : config.normalMargin;
        ViewGroup rootView = (ViewGroup) findViewById(R.id.feedback_root_layout);
        Context context = getContext();
        margin.getClass();
        rootView.setPadding(BitmapUtils.toPixels(context,0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f));

        View recreateButton = findViewById(R.id.feedback_recreate);
        // Both buttons route to onClick, which tells them apart by id; they are wired before the
        // window check, so they work even without a window.
        recreateButton.setOnClickListener(this);

        View importButton = findViewById(R.id.feedback_import);
        importButton.setOnClickListener(this);

        Window window = this.getWindow();
        if (window == null) {
            return;
        }

        int width;
        if (largeScreen) {
            width = Math.min(380, (int) 350.0f);
        } else {
            width = Math.min(320, (int) 290.0f);
        }

        // Width is 350 on large screens or 290 otherwise, converted by toPixels, and the height
        // wraps its content; orientation is not considered.
        window.setLayout(BitmapUtils.toPixels(getContext(), width), -2);
        window.setBackgroundDrawable(null);

        AdCallback config = this.config;
        config.getClass();
    }
}
