/*
 * A Realm model of an artwork that implements ArtworkItem by mapping the interface onto its own
 * fields. Unlock state is kept as int flags in unlockFlags. setUnlockBrushes ORs parsed values
 * into those flags. getUnlockBrushes and hasUnlockFeature check values through
 * BitmapLoaderKt.hasFlag on this record. Interface members with no backing field return constants:
 * SVG present, not gray, book 0, ratio 1 and no paint path. Publish time and update time both read
 * updatedAt.
 */
package app.color.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ArtworkRecord extends io.realm.RealmObject implements ArtworkItem {
    public String id;
    public String name;
    public boolean locked;
    /**
     * Only grows through setUnlockBrushes, which ORs values in and never clears bits;
     * getAccessFlag also returns this value.
     */
    public int unlockFlags;
    public String title;
    public String folder;
    public String source;
    public boolean hidden;
    public String filePath;
    public String indexUri;
    public String thumbUri;
    public String artUri;
    public String snapshotPath;
    /**
     * isUnlock treats 0 here as unlocked; apart from that, only the realm-prefixed accessors touch
     * this field.
     */
    public int accessFlag;
    public String tag;
    public String category;
    public String extra;
    public long createdAt;
    public long updatedAt;
    public String note;

    /**
     * When a subclass also implements io.realm.internal.RealmObjectProxy, realm$injectObjectContext() runs here, before any field has
     * been set.
     */
    public ArtworkRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUnlockFlags(int unlockFlags) {
        this.unlockFlags = unlockFlags;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public String getExtra() {
        return extra;
    }

    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public String getFolder() {
        return folder;
    }

    public String getNote() {
        return note;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getSource() {
        return source;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getFilePath() {
        return filePath;
    }

    public void realmSet$indexUri(String indexUri) {
        this.indexUri = indexUri;
    }

    public String realmGet$indexUri() {
        return indexUri;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$thumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String realmGet$thumbUri() {
        return thumbUri;
    }

    public void realmSet$artUri(String artUri) {
        this.artUri = artUri;
    }

    public String realmGet$artUri() {
        return artUri;
    }

    public void realmSet$snapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public String realmGet$snapshotPath() {
        return snapshotPath;
    }

    public void realmSet$accessFlag(int accessFlag) {
        this.accessFlag = accessFlag;
    }

    public int realmGet$accessFlag() {
        return accessFlag;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$name() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getUnlockFlags() {
        return unlockFlags;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The final interface getters read through the realmGet$ accessors rather than the fields.
     */
    @Override
    public final String getId() {
        return realmGet$id();
    }

    @Override
    public final String getName() {
        return realmGet$name();
    }

    @Override
    public final String getThumbUri() {
        return realmGet$thumbUri();
    }

    @Override
    public final String getArtUri() {
        return realmGet$artUri();
    }

    @NonNull
    @Override
    public final String getUnlockBrushes() {
        // For example, if hasFlag holds only for hexPowers[0] and hexPowers[2], the result is
        // those two values joined as "a,b", in array order. If none holds, the result is an empty
        // string.
        ArrayList<Integer> list = new ArrayList<>();
        Integer[] hexPowers = BitmapLoaderKt.hexPowers;
        // Only indexes 0 to 3 are read, so hexPowers must hold at least four entries, or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            Integer hex = hexPowers[i];
            if (BitmapLoaderKt.hasFlag(this, hex)) {
                list.add(hex);
            }
        }
        return TextUtils.join(",", list);
    }

    @Override
    public final boolean isHasSvg() {
        // Fixed for this type; no field is consulted.
        return true;
    }

    @Override
    public final boolean hasUnlockFeature(@NonNull String flag) {
        // The flag must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException.
        return BitmapLoaderKt.hasFlag(this, Integer.parseInt(flag));
    }

    @Override
    public final boolean isGray() {
        return false;
    }

    @Override
    public final int getBookId() {
        return 0;
    }

    @Override
    public final void setPaintPath(String path) {}

    @Override
    public final String getPaintPath() {
        return null;
    }

    @Override
    public final String getSnapshotPath() {
        return realmGet$snapshotPath();
    }

    @Override
    public final void setSnapshotPath(String snapshotPath) {
        realmSet$snapshotPath(snapshotPath);
    }

    @Override
    public final void setUnlockBrushes(@NonNull String unlockBrushes) {
        // Expects comma-separated decimal integers with no spaces. For example, "2,8" ORs in 2 and
        // then 8, and bits already set are kept. An empty string splits into one empty token, and
        // parseInt throws on it. If a later token fails, the values before it have already been
        // applied.
        String[] hexPowers = unlockBrushes.split(",");
        for (String hex : hexPowers) {
            // Each pass rereads the current flags, so the ORs accumulate across tokens.
            setUnlockFlags(Integer.parseInt(hex) | getUnlockFlags());
        }
    }

    @Override
    public final boolean isUnlock() {
        // True only when the accessFlag field is exactly 0.
        return realmGet$accessFlag() == 0;
    }

    @Override
    public final int getAccessFlag() {
        // Reads unlockFlags rather than the accessFlag field.
        return getUnlockFlags();
    }

    @Override
    public final void setAccessFlag(int accessFlag) {
        setUnlockFlags(1);
    }

    @Override
    public final float getRatio() {
        return 1f;
    }

    @Override
    public final long getLastPublishedAt() {
        // Same value as getUpdatedAt, since this type keeps no separate publish time.
        return realmGet$updatedAt();
    }

    @Override
    public final long getUpdatedAt() {
        return realmGet$updatedAt();
    }
}
