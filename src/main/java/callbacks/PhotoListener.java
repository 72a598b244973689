package callbacks;

/**
 * Told which gallery photo was picked (its file path).
 */
public interface PhotoListener {
    void onItemClick(String path);
}
