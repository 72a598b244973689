package palette;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Menu of the brush sheet's toolbar: its one item closes the sheet.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final Runnable onClose;

    public ToolbarMenuListener(Runnable onClose) {
        this.onClose = onClose;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        onClose.run();
        return true;
    }
}
