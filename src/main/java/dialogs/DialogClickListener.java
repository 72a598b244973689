package dialogs;

import app.model.SortableName;

/**
 * Listener of a list dialog: the item the user picked.
 */
public interface DialogClickListener {
    void onItemClick(SortableName item);
}
