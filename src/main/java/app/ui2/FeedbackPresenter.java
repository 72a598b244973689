/*
 * Drives the feedback dialog. It builds a locale preference list, wires the close button, keeps
 * one FeedbackInfo in the static TouchHandler (reusing an existing one), and swaps pages inside
 * the page container. On creation it starts a background load when no reasons are cached. It then
 * opens the main page directly if a saved selection matches a cached reason, and otherwise opens
 * the start page. A click on the finish page's finish button hands the submission to
 * FeedbackState.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.internal.FeedbackMainPage;
import com.ixtafen.feedback.internal.FeedbackStartPage;

import java.util.Objects;

public final class FeedbackPresenter implements android.view.View.OnClickListener {
	public final boolean fullHeight;
	public final android.widget.FrameLayout pageContainer;
	public final feedback.ui.FeedbackDialog dialog;
	public final app.feedback.FeedbackState feedbackLoader;
	public volatile boolean busy;
	public final java.util.ArrayList locales;
	public final feedback.ui.FeedbackFragment pageHost;
	/**
	 * Page arguments keyed by layout id; the constructor stores the main page's arguments here
	 * before showing it.
	 */
	public final androidx.collection.ArrayMap pageArgs = new androidx.collection.ArrayMap();
	public boolean animate = true;
	public app.ui2.LayoutProvider currentPage = null;

	public FeedbackPresenter(
			feedback.ui.FeedbackDialog dialog, String productId, String source, String channel,
				feedback.ui.FeedbackFragment pageHost, style.AdCallback adListener, boolean fullHeight) {
		this.dialog = dialog;
		this.pageHost = pageHost;
		this.fullHeight = fullHeight;
		android.content.res.Configuration config = dialog.getContext().getResources().getConfiguration();
		java.util.ArrayList bcp47Tags = new java.util.ArrayList(), ll_CCs = new java.util.ArrayList();
		if(android.os.Build.VERSION.SDK_INT < 24) {
			bcp47Tags.add(config.locale);
		} else {
			android.os.LocaleList localeList = config.getLocales();
			for(int i = 0; i < localeList.size(); ++i)
				bcp47Tags.add(localeList.get(i));
		}
		// For each locale before the first English one, adds "ll-CC" and then the bare language,
		// plus "zhCN" for Chinese in China. For example, [fr_CA, en_US, de_DE] gives fr-CA, fr,
		// en, because the loop stops at English. A locale with no country yields something like
		// "de-".
		for(java.util.Iterator ii = bcp47Tags.iterator(); ii.hasNext();) {
			java.util.Locale ll_CC = (java.util.Locale) ii.next();
			String l = ll_CC.getLanguage(), CC = ll_CC.getCountry();
			if("en".equals(l)) break;
			String l_CC = new StringBuilder(l).append('-').append(CC).toString();
			ll_CCs.add(l_CC);
			if("zh".equals(l) && "CN".equals(CC)) ll_CCs.add("zhCN");
			ll_CCs.add(l);
		}
		// English always ends the list as the fallback
		ll_CCs.add("en");
		this.locales = ll_CCs;
		android.view.View parent = this.dialog.findViewById(R.id.feedback_page_parent);
		Objects.requireNonNull(parent, "View is null");
		this.pageContainer = (android.widget.FrameLayout) parent;
		app.ui2.TouchHandler data = app.ui2.FeedbackGlobals.sharedState;
		Context context = this.dialog.getContext();
		// The shared handler is initialized only once per static state, by whichever presenter
		// runs first.
		if(!data.initialized) {
			data.initialized = true;
			app.ui2.TouchHandler.initialize(firebase.timestamp.BitmapUtils.forContext(context));
		}
		// A WeakReference lets the static state point at this presenter without keeping it and its
		// dialog reachable.
		data.presenterRef = new java.lang.ref.WeakReference(this);
		app.ui2.FeedbackInfo info = (app.ui2.FeedbackInfo) data.data;
		// An existing FeedbackInfo is reused, so source, channel and productId take effect only
		// when none is stored yet.
		app.ui2.FeedbackInfo sharedInfo = info == null
				? new app.ui2.FeedbackInfo(this.dialog.getContext(), source, channel, productId) : info;
		data.data = sharedInfo;
		app.feedback.FeedbackState loader = this.feedbackLoader = new app.feedback.FeedbackState(adListener, source, sharedInfo);

		android.view.View close = this.dialog.findViewById(R.id.feedback_close);
		Objects.requireNonNull(close, "View is null");
		close.setOnClickListener(this);

		java.util.ArrayList profileFields = data.items;
		// With no cached reasons, any pending load is cancelled with interruption and replaced by
		// a FeedbackSubmitTask of kind 0 on the cache executor.
		if(profileFields.isEmpty()) {
			java.util.concurrent.Future loadTask = loader.loadTask;
			if(loadTask != null) { loader.loadTask = null; loadTask.cancel(true); }
			app.ui2.FeedbackSubmitTask loadTask2 = new app.ui2.FeedbackSubmitTask(this, 0);
			loader.loadTask = loader.cacheNames.executor.submit(loadTask2);
		}
		// The shortcut needs a saved selection and at least four cached reasons, because index 3
		// is passed as the main page's first argument, along with TRUE and the matched reason's
		// selectable flag.
		if(null != info && profileFields.size() >= 4 && null != info.selection) {
			for(java.util.Iterator ii = profileFields.iterator(); ii.hasNext();) {
				app.ui2.FeedbackReason profileField = (app.ui2.FeedbackReason) ii.next();
				if(info.selection.equals(profileField.id)) {
					app.ui2.FeedbackReason grade = (app.ui2.FeedbackReason) profileFields.get(3);
					int mainPageId = FeedbackMainPage.LAYOUT;
					this.pageArgs.put(R.layout.feedback_page_main, new Object[]{grade, Boolean.TRUE, profileField.selectable});
					this.showPage(R.layout.feedback_page_main, null); return;
				}
			}
		}
		int startPageId = FeedbackStartPage.LAYOUT;
		this.showPage(R.layout.feedback_page_start, null);
	}

	public final void showPage(int layoutId, app.ui2.DispatchConsumer onCreate) {
		app.ui2.LayoutProvider prevPage = this.currentPage;
		// Asking for the layout that is already current does nothing, so repeated requests do not
		// stack duplicate pages.
		if(prevPage != null && prevPage.getLayoutId() == layoutId) return;
		boolean ignoreLandscape = layoutId == R.layout.feedback_page_start;
		android.view.LayoutInflater layoutInflater = this.dialog.getLayoutInflater();
		android.widget.FrameLayout parentView = this.pageContainer;
		android.view.View pageRoot = layoutInflater.inflate(layoutId, (ViewGroup)parentView, false);

		app.ui2.LayoutProvider nextPage;
		// Only the start page in landscape is wrapped in a NestedScrollView. The LayoutProvider is
		// still the inflated root, not the wrapper.
		if(!(android.content.res.Configuration.ORIENTATION_LANDSCAPE == pageRoot.getContext().getResources().getConfiguration().orientation
				&& ignoreLandscape)) {
			parentView.addView(pageRoot);
			nextPage = (app.ui2.LayoutProvider) pageRoot;
		} else { // land
			androidx.core.widget.NestedScrollView scrollWrapper = new androidx.core.widget.NestedScrollView(layoutInflater.getContext());
			scrollWrapper.addView(pageRoot);
			parentView.addView(scrollWrapper);
			nextPage = (app.ui2.LayoutProvider) pageRoot;
		}
		// onCreate runs before currentPage is replaced, so a consumer sees the outgoing page as
		// currentPage.
		if(onCreate != null) onCreate.accept(nextPage);
		this.currentPage = nextPage;
		// Both pages stay in the container for the transition. The old page slides with code 3 and
		// gets a kind-11 DispatchRunnable holding the container and old page; the new page slides
		// with code 1.
		if(prevPage != null) {
			app.ui2.SlideAnimations.slideOut(prevPage.getView(), (short) 3, new app.dispatch2.DispatchRunnable(
					11, parentView, prevPage));
			app.ui2.SlideAnimations.slideOut(nextPage.getView(), (short) 1, null);
		}
	}

	/**
	 * Close dismisses the dialog. The finish button submits with a kind-1 FeedbackSubmitTask only
	 * while the finish page is current. Any other id is ignored.
	 */
	@Override public void onClick(android.view.View v) {
        int id = v.getId();
		if(id == R.id.feedback_close) this.dialog.dismiss();
		else if(id != R.id.feedback_finish_button) return;
		else if(this.currentPage instanceof com.ixtafen.feedback.internal.FeedbackFinishPage) {
			com.ixtafen.feedback.internal.FeedbackFinishPage finishPage = (com.ixtafen.feedback.internal.FeedbackFinishPage) this.currentPage;
			android.widget.Button finishButton = finishPage.getFinishButton();
			com.ixtafen.feedback.view.FeedbackAnimView animView = finishPage.getAnimView();
			app.ui2.FeedbackSubmitTask sendFeedbackTask = new app.ui2.FeedbackSubmitTask(this, 1);
			this.feedbackLoader.submit(finishButton, animView, sendFeedbackTask, false);
		}
	}
}
