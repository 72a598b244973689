/*
 * Common contract for a colorable pattern: its identity and name, art, snapshot and paint
 * locations, timing, display traits, and lock state. Unlocked brushes are read and written as one
 * string, and each can be checked by id.
 */
package com.ixtafen.colorbynumber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AbstracPattern {

    float getRatio();

    @NotNull String getId();

    @Nullable String getArtUri();

    @NotNull String getName();

    int getBookId();

    long getLastPublishedAt();

    @Nullable String getSnapshotPath();

    @Nullable String getPaintPath();

    void setSnapshotPath(@Nullable String path);

    void setPaintPath(@Nullable String path);

    boolean isGray();

    boolean isHasSvg();

    int getAccessFlag();

    void setAccessFlag(int flag);

    boolean hasUnlockFeature(@NotNull String id);

    boolean isUnlock();

    @Nullable String getUnlockBrushes();

    /**
     * Takes the same string form that getUnlockBrushes returns.
     */
    void setUnlockBrushes(@NotNull String brush);

    void deleteFromRealm();

    long getUpdatedAt();
}
