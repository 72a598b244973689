package callbacks;

import android.view.View;

import com.ixtafen.color.photo.PhotoFolderAdapter;

/**
 * A folder row's click: hands the folder to the adapter's listener, if one is set.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final PhotoFolderAdapter adapter;
    public final String name;
    public final long folderId;

    public FolderClickListener(PhotoFolderAdapter adapter, String name, long folderId) {
        this.adapter = adapter;
        this.name = name;
        this.folderId = folderId;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFolderSelect(name, folderId);
        }
    }
}
