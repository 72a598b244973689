/*
 * Decides what a tap on a page item does. While the shared ad manager reports an ad on screen, the
 * tap only dismisses it, and only a tap with no ad showing opens the pattern in the fragment.
 */
package app.dispatch;

import app.ui.AdManager;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.page.PageFragment;

public final class PageClickHandler implements PageClickListener {
    public final PageFragment fragment;

    public PageClickHandler(PageFragment pageFragment) {
        this.fragment = pageFragment;
    }

    @Override // app.dispatch.PageClickListener
    public final void onPageClick(Pattern pattern) {
        PageFragment pageFragment = this.fragment;
        if (AdManager.getInstance().isShowing()) {
            AdManager.getInstance().dismiss();
        } else {
            pageFragment.openPattern(pattern);
        }
    }
}
