package banner;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixtafen.color.home.HomeFragment;

/**
 * Menu of the home toolbar: each item is handled by the fragment's click handler under the item's
 * id (free try, search).
 */
public final class HomeMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final HomeFragment fragment;

    public HomeMenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        View view = new View(fragment.getActivity());
        view.setId(item.getItemId());
        fragment.onClick(view);
        return true;
    }
}
