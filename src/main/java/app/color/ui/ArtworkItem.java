/*
 * A common view of an artwork for callers that do not depend on the storage class: identity, image
 * locations, unlock and access state, paint and snapshot paths, and timestamps.
 */
package app.color.ui;

/**
 * 画作基础信息
 */
public interface ArtworkItem {
    String getId();
    String getName();
    String getThumbUri();
    String getArtUri();
    String getUnlockBrushes();
    long getLastPublishedAt();
    void deleteFromRealm();
    boolean isGray();
    String getPaintPath();

    int getBookId();
    boolean isHasSvg();
    float getRatio();
    void setPaintPath(String path);
    long getUpdatedAt();
    boolean hasUnlockFeature(String tag);

    String getSnapshotPath();

    void setSnapshotPath(String snapshotPath);

    void setUnlockBrushes(String unlockBrushes);

    boolean isUnlock();

    int getAccessFlag();

    void setAccessFlag(int accessFlag);
}
