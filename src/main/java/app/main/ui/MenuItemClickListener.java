package app.main.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.inapp.incolor.R;
import com.ixtafen.color.main.MainFragment;

/**
 * Menu of the main toolbar: an item goes to the fragment's click handler bound to the same id
 * (search, subscribe action, alert buttons, mask).
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final MainFragment fragment;

    public MenuItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        View view = new View(fragment.getActivity());
        int id = item.getItemId();
        view.setId(id);
        if (id == R.id.search) {
            fragment.onSearchClick(view);
        } else if (id == R.id.action) {
            fragment.onSubscribeClick(view);
        } else if (id == R.id.alert_enable || id == R.id.alert_close) {
            fragment.alertClick(view);
        } else if (id == R.id.mask) {
            fragment.noop(view);
        } else {
            return false;
        }
        return true;
    }
}
