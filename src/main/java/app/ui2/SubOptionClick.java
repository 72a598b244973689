/*
 * Adds one checkable button per Subtype to the subtype list. On click, it records the subtype id
 * and its selectable flag in the shared FeedbackInfo, then picks the next screen. One fixed id
 * hides the feedback dialog and opens FeedbackInAppDialog. A selectable subtype, or any subtype
 * under one fixed parent scene id, goes to the submit page. Everything else opens the finish page,
 * sized by DispatchConsumer kind 0.
 */
package app.ui2;

import android.view.View;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.internal.FeedbackFinishPage;

public final class SubOptionClick implements View.OnClickListener {
	public final FeedbackMainController page; public final Subtype subOption; public final Scene parentOption;
	public SubOptionClick(FeedbackMainController page, Scene parentOption, Subtype subOption, android.view.LayoutInflater inflater) {
		this.page = page; this.subOption = subOption; this.parentOption = parentOption;
		android.widget.LinearLayout gridParent = page.page.getSelectLayout().subtypeList;
		com.ixtafen.feedback.view.CheckedButton option = (com.ixtafen.feedback.view.CheckedButton)
				inflater.inflate(R.layout.feedback_check_button, gridParent, false);
		page.page.getSelectLayout().subtypeList.addView(option);
		option.setOnClickListener(this);
		option.setText(firebase.timestamp.BitmapUtils.localize(page.locales, subOption.descriptions));
	}
	@Override public final void onClick(android.view.View view) {
		FeedbackMainController page = this.page;
		FeedbackInfo data = page.dataHolder.info;
		Subtype subOption = this.subOption;
		String id = subOption.id;
		data.selection = id;
		// terminal is stored even on the in-app dialog branch, so the shared info matches this
		// subtype whichever path runs.
		boolean terminal = data.terminal = subOption.selectable;
		if("xd45kd8jfn661jqa".equals(id)) {
            page.navigator.dialog.hide();
			new feedback.ui.FeedbackInAppDialog(page.page.getContext(), page.navigator, page.dataHolder.callback).show();
        } else if(terminal || "i75prmjxx42t7mya".equals(this.parentOption.id)) {
			page.showSubmitPage();
		} else {
			app.ui2.FeedbackPresenter navigator = page.navigator;
			int finishPageId = FeedbackFinishPage.LAYOUT;
			navigator.showPage(R.layout.feedback_page_finish,
					new app.ui2.DispatchConsumer(navigator, 0));
		}
	}
}
