package dispatch;

import com.ixtafen.color.page.PageAdapter;

import io.realm.Realm;

/**
 * A write on the page list's realm. Kind 0: the locked picture last tapped (selectedPosition) is
 * unlocked after the user spent tickets on it.
 */
public final class PageUpdateTask implements Realm.Transaction {
    public final PageAdapter adapter;
    public final int kind;

    public PageUpdateTask(PageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        int position = adapter.selectedPosition;
        if (position >= 0 && position < adapter.patterns.size()) {
            adapter.patterns.get(position).setAccessFlag(1);
        }
    }
}
