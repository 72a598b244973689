/*
 * Binds the feedback submit form: description and contact inputs, four screenshot card holders, a
 * submit button, and optionally a previous button with a divider. The constructor restores both
 * inputs from the presenter's feedback info and from FeedbackGlobals.sharedState, marks required
 * labels with an asterisk, and attaches InputWatcher instances that write each edit back to those
 * same places. validate checks the stored values, not the edit fields, and paints each empty
 * required label red; onFocusChange recolors a field and its label as focus moves. Both the
 * constructor and validate reach the presenter through a weak reference, and they throw
 * NullPointerException when it is unset or collected.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ads.results.BidTokenCache;
import app.holder.BaseHolder;
import com.ixtafen.android.feedback.R;
import app.feedback.FeedbackState;
import firebase.timestamp.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class CustomSubmitLayout extends BaseHolder implements View.OnFocusChangeListener {
    public final TextView userInputLabel;
    public final TextView contactLabel;
    public final EditText userInput;
    public final EditText contactInput;
    public final Button submitButton;
    public final Button prevButton;
    /**
     * One holder per card view, in layout order, so index i matches attachment i in
     * FeedbackMainController.
     */
    public final BidTokenCache[] shotCards;
    public final View divider;
    public final TextView shotCardLabel;
    /**
     * When true, validate also needs at least one attachment, and the shot label gets an asterisk.
     */
    public final boolean requireShots;
    /**
     * Theme colors resolved once: primary marks valid labels and focused fields, secondary marks
     * unfocused fields.
     */
    public final int primary;
    public final int secondary;
	
	public CustomSubmitLayout(NestedScrollView view, boolean nPrev, boolean requireShots) {
		super(view, 1);
		userInputLabel = (TextView) findView(R.id.feedback_user_input_text);
		contactLabel = (TextView) findView(R.id.feedback_contact_input_text);
		userInput = (EditText) findView(R.id.feedback_user_input);
		contactInput = (EditText) findView(R.id.feedback_contact);
		submitButton = (Button) findView(R.id.feedback_submit);
		// Without nPrev neither view is looked up, so prevButton and divider stay null.
		prevButton = nPrev ? (Button) findView(R.id.feedback_prev) : null;
		divider = nPrev ? findView(R.id.feedback_division) : null;
		shotCardLabel = (TextView) findView(R.id.feedback_shot_card_text);
		this.requireShots = requireShots;
		ViewGroup card1 = (ViewGroup) findView(R.id.feedback_shot_card_1);
		ViewGroup card2 = (ViewGroup) findView(R.id.feedback_shot_card_2);
		ViewGroup card3 = (ViewGroup) findView(R.id.feedback_shot_card_3);
		ViewGroup card4 = (ViewGroup) findView(R.id.feedback_shot_card_4);
		shotCards = new BidTokenCache[]{new BidTokenCache(card1), new BidTokenCache(card2), new BidTokenCache(card3), new BidTokenCache(card4)};
		int attr = R.attr.feedbackTextPrimaryColor;
		Context context = view.getContext();
		primary = BitmapUtils.resolveColor(context, attr);
		attr = R.attr.feedbackTextSecondaryColor;
		context = view.getContext();
		secondary = BitmapUtils.resolveColor(context, attr);
        TouchHandler settings = FeedbackGlobals.sharedState;
		FeedbackPresenter presenter = null;
		WeakReference reference = (WeakReference) settings.presenterRef;
		if (reference != null) {
			presenter = (FeedbackPresenter)reference.get();
		}
        presenter = Objects.requireNonNull(presenter);
		userInput.setText(presenter.feedbackLoader.info.extra);
		contactInput.setText((String)settings.contact);
		userInput.setOnFocusChangeListener(this);
		contactInput.setOnFocusChangeListener(this);
		// Both input labels are always marked required; the shot label is marked only when
		// requireShots is true.
		userInputLabel.setText(userInputLabel.getText() + "*");
		contactLabel.setText(contactLabel.getText() + "*");
		if (requireShots) {
			TextView shotCardLabel = this.shotCardLabel;
			shotCardLabel.setText(shotCardLabel.getText() + "*");
		}
		// Type 0 writes the description into the presenter's info, and type 1 writes the contact
		// into shared state.
		userInput.addTextChangedListener(new InputWatcher(this, presenter, 0));
		contactInput.addTextChangedListener(new InputWatcher(this, settings, 1));
	}
	
	/**
	 * Returns true only when description and contact are non-empty and, if requireShots, an
	 * attachment exists. Example: description "x", an empty contact and requireShots false give
	 * contactEmpty true, a red contact label and false.
	 */
	public final boolean validate() {
        TouchHandler settings = FeedbackGlobals.sharedState;
        FeedbackPresenter presenter = null;
		WeakReference reference = (WeakReference) settings.presenterRef;
		if (reference == null) {
			presenter = null;
		} else {
			presenter = (FeedbackPresenter)reference.get();
		}
        presenter = Objects.requireNonNull(presenter);
        FeedbackState holder = presenter.feedbackLoader;
		boolean descriptionEmpty = TextUtils.isEmpty(holder.info.extra);
		userInputLabel.setTextColor(descriptionEmpty ? Color.RED : primary);
		boolean contactEmpty = TextUtils.isEmpty((String)settings.contact);
		boolean flag = descriptionEmpty | contactEmpty;
		contactLabel.setTextColor(contactEmpty ? Color.RED : primary);
		if (requireShots) {
			boolean shotsEmpty = holder.info.attachments.isEmpty();
            flag |= shotsEmpty;
            shotCardLabel.setTextColor(shotsEmpty ? Color.RED : primary);
		}
		return !flag;
	}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            int color;
            EditText editText = (EditText) v;
            // Same value as Color.RED, used for labels of empty fields.
            int red = -65536;
            if (hasFocus) {
                color = primary;
            } else {
                color = secondary;
            }

            editText.setTextColor(color);
            // Each label is rechecked on both gaining and losing focus: red when its field is
            // empty, primary otherwise.
            if (editText == userInput) {
                if (editText.getText().length() == 0) {
                    color = red;
                } else {
                    color = primary;
                }
                userInputLabel.setTextColor(color);
            } else if (editText == contactInput) {
                if (editText.getText().length() == 0) {
                    color = red;
                } else {
                    color = primary;
                }
                contactLabel.setTextColor(color);
            }
        }
    }

}
