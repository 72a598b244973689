/*
 * Consumer whose accept casts target and value according to kind, so one class serves several
 * callbacks. Kind 0 sizes a newly inflated finish page from the presenter's state and hooks its
 * finish button to the presenter. Kind 1 forwards a Throwable to a WorkManager
 * InitializationExceptionHandler. Kind 2 and any other kind pass an h5_2 value to static methods
 * of other classes.
 */
package app.ui2;

import android.view.ViewGroup;

import com.applovin.impl.h5_2;
import com.ixtafen.feedback.internal.FeedbackMainPage;
import com.ixtafen.feedback.internal.FeedbackStartPage;

public final class DispatchConsumer implements androidx.core.util.Consumer {
    public final Object target;
    public DispatchConsumer(Object target, int kind) { this.kind = kind; this.target = target; }

    public final int kind;
    @Override public final void accept(Object value)
        { switch (kind) {
            case 0: {
                com.ixtafen.feedback.internal.FeedbackFinishPage finishPage = (com.ixtafen.feedback.internal.FeedbackFinishPage) value;
                    app.ui2.FeedbackPresenter presenter = (app.ui2.FeedbackPresenter) target;
                    finishPage.getFinishButton().setOnClickListener(presenter);
                    ViewGroup.LayoutParams layoutParams;
                    // Height -1 is MATCH_PARENT. Without fullHeight, the finish page copies the
                    // height of the current main page, or takes 1.35 times the start page height;
                    // for example, 400 px becomes 540. Any other page type leaves the params
                    // untouched.
                    if(presenter.fullHeight) {
                        layoutParams = finishPage.getLayoutParams();
                        layoutParams.height = -1;
                        finishPage.setLayoutParams(layoutParams);
                    } else if(presenter.currentPage instanceof FeedbackMainPage) {
                        layoutParams = finishPage.getLayoutParams();
                        layoutParams.height = ((FeedbackMainPage) presenter.currentPage).getHeight();
                        finishPage.setLayoutParams(layoutParams);
                    } else if(presenter.currentPage instanceof FeedbackStartPage) {
                        layoutParams = finishPage.getLayoutParams();
                        layoutParams.height = (int) (((FeedbackStartPage) presenter.currentPage).getHeight() * 1.35f);
                        finishPage.setLayoutParams(layoutParams);
                    }
                } break;
            case 1: ((androidx.work.InitializationExceptionHandler)target).handleException((Throwable)value); break;
            case 2: com.applovin.impl.sdk.ad.a_2.e1((com.applovin.impl.sdk.ad.a_2) target, (h5_2)value); break;
            default: com.applovin.impl.sdk.ad.b_2.v((String)target, (h5_2)value); break;
        } }
}
