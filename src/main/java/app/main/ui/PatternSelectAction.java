/*
 * Handles a Pattern passed back to the All fragment, in one of two ways chosen by action code.
 * Code 0 writes the pattern through a Realm transaction and then redraws the banner row, if the
 * adapter has one. Any other code makes the pattern the adapter's current page and redraws its
 * row. In grid mode it also registers a local receiver for ACTION_PATTERN_CHANGE the first time.
 */
package app.main.ui;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.coloring.ui.ConnectivityReceiver;
import app.share.PatternTransaction;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.main.MainAdapter;
import util.functional.SingleArgAction;

public final class PatternSelectAction implements SingleArgAction {
    public final int action;
    public final AllFragment fragment;

    public PatternSelectAction(AllFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object arg1) {
        int i = action;
        Pattern pattern = (Pattern) arg1;
        switch (i) {
            case 0:
                MainAdapter adapter = fragment.adapter;
                PatternTransaction tx = new PatternTransaction(pattern, 10);
                adapter.realm.executeTransaction(tx);
                int bannerIndex = adapter.bannerIndex;
                // A negative bannerIndex means the adapter shows no banner row, so nothing is
                // redrawn.
                if (bannerIndex >= 0) {
                    adapter.notifyItemChanged(bannerIndex);
                }
                return;
            default:
                MainAdapter adapter2 = fragment.adapter;
                int index = adapter2.patterns.indexOf(pattern);
                adapter2.pageIndex = index;
                // In grid mode, header rows come before the patterns, so the row number is
                // shifted. With 2 headers, pattern index 5 is row 7.
                int offset = adapter2.isPatternGridMode ? adapter2.headerTypes.size() : 0;
                adapter2.notifyItemChanged(index + offset);
                // The receiver is created once per adapter and only in grid mode; later calls find
                // it already set and skip registration.
                if (adapter2.patternChangeReceiver == null) {
                    if (adapter2.isPatternGridMode) {
                        adapter2.patternChangeReceiver = new ConnectivityReceiver(adapter2, 3);
                        LocalBroadcastManager.getInstance(adapter2.context).registerReceiver(adapter2.patternChangeReceiver, new IntentFilter("ACTION_PATTERN_CHANGE"));
                    }
                }
                return;
        }
    }
}
