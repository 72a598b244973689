/*
 * In-app variant of the feedback dialog. It wraps an existing FeedbackPresenter in an app.ui2
 * FeedbackDialog created during onCreate and sizes its window by screen class and orientation. On
 * dismiss it passes that wrapper's dismissed value to the wrapped model's onDismissed. Dismissal
 * therefore relies on onCreate having run.
 */
package feedback.ui;

import style.AdCallback;

import app.ui2.FeedbackPresenter;
import app.ui2.FeedbackDialog;

import firebase.timestamp.BitmapUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.ixtafen.android.feedback.R;

public final class FeedbackInAppDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Holds app.ui2.FeedbackDialog, not the dialog class in this package.
     */
    public FeedbackDialog presenter;
    public final AdCallback config;
    public final FeedbackPresenter model;

    public FeedbackInAppDialog(Context context, FeedbackPresenter presenter, AdCallback config) {
        super(context, config.themeResId);
        this.model = presenter;
        this.config = config;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.feedback_in_app_dialog);

        // Created before the window check, so onDismiss finds it even when there is no window.
        presenter = new FeedbackDialog(this, this.model);

        Window window = getWindow();
        if (window == null) {
            return;
        }

        boolean largeScreen = BitmapUtils.isLargeScreen(getContext());
        Margin margin = largeScreen ? config.largeMargin : config.normalMargin;
        ViewGroup rootView = (ViewGroup) findViewById(R.id.feedback_root_layout);

        Context context = getContext();
        margin.getClass();
        rootView.setPadding(BitmapUtils.toPixels(context,0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f),
                BitmapUtils.toPixels(getContext(), 0.0f));

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The root is set to -2 (WRAP_CONTENT) before the window layout is applied.
        layoutParams.height = -2;
        rootView.setLayoutParams(layoutParams);

        int width;
        int height = -2;
        if (largeScreen) {
            width = Math.min(380, (int) 350.0f);
        } else {
            width = Math.min(320, (int) 290.0f);
        }

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape sets a width of 400 with no height cap, unlike the dialog that builds its
            // own presenter.
            width = Math.min(420, (int) 400.0f);
        }

        window.setLayout(BitmapUtils.toPixels(getContext(), width), height);

        // A null drawable clears the window background.
        window.setBackgroundDrawable(null);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        FeedbackDialog controller = this.presenter;
        controller.model.onDismissed(controller.dismissed);
    }
}
