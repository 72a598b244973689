package callbacks;

/**
 * Told which photo folder was picked: its name and its id in the media store.
 */
public interface FolderSelectListener {
    void onFolderSelect(String name, long folderId);
}
