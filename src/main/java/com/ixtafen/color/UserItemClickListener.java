/*
 * Click handler for search result rows, with behavior chosen by the action code. Code 0 searches
 * the item's text with false, codes 1 and 2 search it with true, and any other code opens the
 * user's personal page after posting a click event to a worker.
 */
package com.ixtafen.color;

import android.view.View;

import com.ixtafen.color.inspiration.PersonalPageActivity;
import com.ixtafen.color.AppGlobals.AdUtils;

public final class UserItemClickListener implements View.OnClickListener {
    /**
     * Codes 1 and 2 run identical branches; only the default branch reads item.label.
     */
    public final int action;
    public final SearchResultsAdapter host;
    public final ItemInfo item;

    public UserItemClickListener(SearchResultsAdapter host, ItemInfo item, int action) {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final SearchResultsAdapter host = this.host;

        switch (action) {
            case 0:
                String text = item.text;
                host.fragment.performSearch(text, false);
                break;
            case 1:
                String text0 = item.text;
                host.fragment.performSearch(text0, true);
                break;
            case 2:
                String text1 = item.text;
                host.fragment.performSearch(text1, true);
                break;
            default:
                final ItemInfo item = this.item;
                final String label = item.label;
                final SearchFragment fragment = host.fragment;
                // Signed-out users are reported as "anonymous" instead of a uid.
                String uid = fragment.subscriptionManager.isAuthLogin() ? fragment.subscriptionManager.getUid() : "anonymous";
                // report each user click only once
                if (SearchFragment.sharedSet.add(label)) {
                    AdUtils.runOnWorker(new ClickEventRunnable("user", label, uid));
                }
                PersonalPageActivity.start(v.getContext(), item.label);
                // The keyboard is hidden after the page is started, so it does not stay open
                // behind the new screen.
                fragment.hideKeyboard();
                break;
        }
    }
}
