/*
 * Text watcher that copies each finished edit into feedback state: type 0 stores it as the
 * description in the presenter's info, and any other type stores it as the contact in a
 * TouchHandler.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputWatcher implements TextWatcher {
	public final int type;
	public final CustomSubmitLayout layout;
	public final Object target;
	
	@Override
	public final void afterTextChanged(Editable s) {
		String text;
		switch (type) {
			case 0:
				text = s.toString();
                FeedbackInfo info = ((FeedbackPresenter)target).feedbackLoader.info;
				info.extra = text;
				// The label turns red (-65536, the same value as Color.RED) while the text is
				// empty, and primary otherwise.
				layout.userInputLabel.setTextColor(text.isEmpty() ? -65536 : layout.primary);
				return;
			default:
				text = s.toString();
                ((TouchHandler) target).contact = text;
				layout.contactLabel.setTextColor(text.isEmpty() ? -65536 : layout.primary);
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public InputWatcher(CustomSubmitLayout customSubmitLayout, Object object, int i1) {
		this.type = i1;
        this.layout = customSubmitLayout;
        this.target = object;
	}
}
