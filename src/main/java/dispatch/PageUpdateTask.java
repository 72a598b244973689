package dispatch;

import com.ixtafen.color.page.PageAdapter;

import io.realm.A_2;
import io.realm.B_2;

/**
 * A write on the page list's realm. Kind 0: the locked picture last tapped (selectedPosition) is
 * unlocked after the user spent tickets on it.
 */
public final class PageUpdateTask implements A_2 {
    public final PageAdapter adapter;
    public final int kind;

    public PageUpdateTask(PageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void c(B_2 realm) {
        int position = adapter.selectedPosition;
        if (position >= 0 && position < adapter.patterns.size()) {
            adapter.patterns.get(position).setAccessFlag(1);
        }
    }
}
