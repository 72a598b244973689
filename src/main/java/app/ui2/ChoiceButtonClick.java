/*
 * Builds one checkable button per Scene in the scene list and treats these buttons as a
 * single-choice group. A click checks this button, unchecks every other entry of the controller's
 * subtypeItems, and records the scene id as the selection. A selectable scene goes straight to the
 * submit page. Otherwise, a first click refills the subtype list with SubOptionClick buttons, and
 * a repeat click on the same scene toggles the scene list.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtafen.android.feedback.R;

public final class ChoiceButtonClick implements View.OnClickListener {
	public final FeedbackMainController page; public final com.ixtafen.feedback.view.CheckedButton button;
	public final Scene option; public final android.view.LayoutInflater inflater;
	/**
	 * Inflating with attachToRoot false and then calling addView attaches the button once, with
	 * sceneList's layout params, so constructing an instance is enough to show it.
	 */
	public ChoiceButtonClick(FeedbackMainController page, Scene option, android.view.LayoutInflater inflater) {
		this.page = page; this.option = option; this.inflater = inflater;
		android.widget.LinearLayout gridParent = page.page.getSelectLayout().sceneList;
		this.button = (com.ixtafen.feedback.view.CheckedButton) inflater.inflate(
				R.layout.feedback_check_button, gridParent, false);
		page.page.getSelectLayout().sceneList.addView(this.button);
		this.button.setOnClickListener(this);
		this.button.setText(firebase.timestamp.BitmapUtils.localize(page.locales, option.descriptions));
	}
	
	@Override public final void onClick(View view) {
		com.ixtafen.feedback.view.CheckedButton submitButton = this.button;
		boolean lastChecked = submitButton.checked;
		submitButton.setChecked(true);
		FeedbackMainController page = this.page;
		for(ChoiceButtonClick otherButton: (java.util.ArrayList<ChoiceButtonClick>) page.subtypeItems) {
			if(otherButton != this) otherButton.button.setChecked(false);
		}
		FeedbackInfo data = page.dataHolder.info;
		Scene selectedOption = this.option;
		data.selection = selectedOption.id;
		// The assignment sits inside the condition: terminal takes the scene's selectable flag,
		// and that value picks the branch. The button is unchecked again before leaving for the
		// submit page.
		if(data.terminal = selectedOption.selectable) {
			submitButton.setChecked(false); page.showSubmitPage();
		} else {
			android.widget.LinearLayout gridParent = page.page.getSelectLayout().subtypeList;
			// lastChecked was read before setChecked(true), so it separates a first click, which
			// rebuilds the subtypes, from a repeat click on the same scene.
			if(!lastChecked) {
				gridParent.removeAllViews(); java.util.ArrayList subtypes = selectedOption.subtypes;
				for(java.util.Iterator subType2 = subtypes.iterator();; ) {
					if(!subType2.hasNext()) break;
					Subtype subType = (Subtype) subType2.next();
					LayoutInflater inflater = this.inflater;
					new SubOptionClick(page, selectedOption, subType, inflater);
				}
				// Posting defers DispatchRunnable kind 26 to a later pass of the UI thread queue,
				// after this click handler has returned.
				gridParent.post(new app.callbacks.DispatchRunnable(
						this, 26));
			} else page.toggleSceneList(false);
		}
	}
}
