/*
 * Holds one coloring artwork as a Realm model object that can also be passed between Android
 * components as a Parcelable. Every public getter and setter goes through the realmGet$/realmSet$
 * pair for its field, and the Parcel constructor and writeToParcel do too, so a Realm-generated
 * proxy subclass can route them to stored data instead of the plain fields. The Parcel constructor
 * and writeToParcel must keep the same field order. The two copy methods refresh an existing
 * record from another Pattern or from a Post. Helper predicates derive access, AI and gray status
 * from accessFlag, tags, name and bookId.
 */
package com.ixtafen.color.data;

import app.color.ui.ArtworkItem;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.PatternRealmProxyInterface;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import app.model.PatternCreator;

public class Pattern extends RealmObject implements Parcelable, ArtworkItem, PatternRealmProxyInterface {

    /**
     * Android looks up this static field, which must be named CREATOR, when it rebuilds a Pattern
     * from a Parcel.
     */
    public static final Creator<Pattern> CREATOR = new PatternCreator();

    @Override
    @NotNull
    public String getId() {
        // Returns the same value as getUid, so the ArtworkItem id and the stored uid cannot
        // differ.
        return realmGet$uid();
    }

    private String uid;
    private String name;
    private int bookId;
    private String thumbUri;
    private String artUri;
    private String indexUri;
    private long createdAt;
    private long updatedAt;
    private boolean unlock;
    private boolean upload;
    /**
     * Searched as one string by hasUnlockFeature rather than split into entries.
     */
    private String unlockBrushes;
    private float ratio;
    private String prompt;
    private int version;
    private String sdfUri;
    private String unlockPalettes;
    /**
     * isFree, isVipOnly and isAdOnly each test for one exact value (1, 2 or 4), so a value such as
     * 3 satisfies none of them.
     */
    private int accessFlag;
    /**
     * isGray compares the whole string with a single word, so a list such as "gray,event" matches
     * neither case.
     */
    private String tags;
    private long onlineUpdatedAt;
    private boolean allColorsUnlock;
    private String snapshotPath;
    private String paintPath;
    private long lastPublishedAt;
    private boolean hasSvg;

    /**
     * Realm requires a public no-argument constructor. When the instance is a generated proxy, it
     * binds the proxy to its Realm context before any field is touched.
     */
    public Pattern() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, not in declaration order;
     * snapshotPath and paintPath come right after indexUri. Adding or moving a field on only one
     * side shifts every later read. Each boolean arrives as a byte, and any nonzero byte counts as
     * true.
     */
    public Pattern(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uid(in.readString());
        realmSet$name(in.readString());
        realmSet$bookId(in.readInt());
        realmSet$thumbUri(in.readString());
        realmSet$artUri(in.readString());
        realmSet$indexUri(in.readString());
        realmSet$snapshotPath(in.readString());
        realmSet$paintPath(in.readString());
        realmSet$createdAt(in.readLong());
        realmSet$updatedAt(in.readLong());
        realmSet$accessFlag(in.readInt());
        realmSet$tags(in.readString());
        realmSet$onlineUpdatedAt(in.readLong());
        realmSet$unlock(in.readByte() != 0);
        realmSet$upload(in.readByte() != 0);
        realmSet$lastPublishedAt(in.readLong());
        realmSet$unlockBrushes(in.readString());
        realmSet$allColorsUnlock(in.readByte() != 0);
        realmSet$ratio(in.readFloat());
        realmSet$hasSvg(in.readByte() != 0);
        realmSet$version(in.readInt());
        realmSet$sdfUri(in.readString());
        realmSet$prompt(in.readString());
        realmSet$unlockPalettes(in.readString());
    }

    @Override
    public String getArtUri() {
        return realmGet$artUri();
    }

    public String getIndexUri() {
        return realmGet$indexUri();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public int getBookId() {
        return realmGet$bookId();
    }

    @Override
    public String getThumbUri() {
        return realmGet$thumbUri();
    }

    @Override
    public String getSnapshotPath() {
        return realmGet$snapshotPath();
    }

    @Override
    public void setSnapshotPath(String path) {
        realmSet$snapshotPath(path);
    }

    public void evictSnapshot(){
        // With a null or empty path there is no file to evict, so the call does nothing.
        if (!TextUtils.isEmpty(realmGet$snapshotPath())) {
            // Removes the entry keyed by the snapshot file's Uri from Fresco's image pipeline
            // caches, so a later load of the same Uri decodes the file again instead of showing a
            // stale bitmap.
            Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(realmGet$snapshotPath())));
        }
    }

    @Override
    public String getPaintPath() {
        return realmGet$paintPath();
    }

    @Override
    public void setPaintPath(String paintPath) {
        realmSet$paintPath(paintPath);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    @Override
    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    @Override
    public void setAccessFlag(int accessFlag) {
        realmSet$accessFlag(accessFlag);
    }

    @Override
    public int getAccessFlag() {
        return realmGet$accessFlag();
    }

    /**
     * Tests for an exact match, so these three checks never overlap for a single value.
     */
    public boolean isFree() {
        return realmGet$accessFlag() == 1;
    }

    public boolean isVipOnly() {
        return realmGet$accessFlag() == 2;
    }

    public boolean isAdOnly() {
        return realmGet$accessFlag() == 4;
    }

    public void setTags(String tags) {
        realmSet$tags(tags);
    }

    public String getTags() {
        return realmGet$tags();
    }

    public void setOnlineUpdatedAt(long onlineUpdatedAt) {
        realmSet$onlineUpdatedAt(onlineUpdatedAt);
    }

    public long getOnlineUpdatedAt() {
        return realmGet$onlineUpdatedAt();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setThumbUri(String thumbUri) {
        realmSet$thumbUri(thumbUri);
    }

    public void setArtUri(String artUri) {
        realmSet$artUri(artUri);
    }

    public void setIndexUri(String indexUri) {
        realmSet$indexUri(indexUri);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public long getLastPublishedAt() {
        return realmGet$lastPublishedAt();
    }

    @Override
    public boolean isUnlock() {
        return realmGet$unlock();
    }

    public void setUnlock(boolean unlock) {
        realmSet$unlock(unlock);
    }

    public boolean isUpload() {
        return realmGet$upload();
    }

    public void setUpload(boolean upload) {
        realmSet$upload(upload);
    }

    public void setLastPublishedAt(long lastPublishedAt) {
        realmSet$lastPublishedAt(lastPublishedAt);
    }

    public void setBookId(int bookId) {
        realmSet$bookId(bookId);
    }

    @Override
    public void setUnlockBrushes(String unlockBrushes) {
        realmSet$unlockBrushes(unlockBrushes);
    }

    @Override
    public String getUnlockBrushes() {
        return realmGet$unlockBrushes();
    }

    @Override
    public boolean hasUnlockFeature(String key) {
        // Uses substring containment. With unlockBrushes "pen,marker", key "mark" also returns
        // true, and an empty key returns true whenever the string is non-empty. A null or empty
        // unlockBrushes always gives false.
        return !TextUtils.isEmpty(realmGet$unlockBrushes()) && realmGet$unlockBrushes().contains(key);
    }

    public boolean isAllColorsUnlock() {
        return realmGet$allColorsUnlock();
    }

    public void setAllColorsUnlock(boolean allColorsUnlock) {
        realmSet$allColorsUnlock(allColorsUnlock);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    @Override
    public float getRatio() {
        return realmGet$ratio();
    }

    public void setRatio(float ratio) {
        realmSet$ratio(ratio);
    }

    @Override
    public boolean isHasSvg() {
        return realmGet$hasSvg();
    }

    public void setHasSvg(boolean hasSvg) {
        realmSet$hasSvg(hasSvg);
    }

    public int getVersion() {
        return realmGet$version();
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    public String getSdfUri() {
        return realmGet$sdfUri();
    }

    public void setSdfUri(String sdfUri) {
        realmSet$sdfUri(sdfUri);
    }

    public String getUnlockPalettes() {
        return realmGet$unlockPalettes();
    }

    public void setUnlockPalettes(String unlockPalettes) {
        realmSet$unlockPalettes(unlockPalettes);
    }

    @Override
    public boolean isGray() {
        // The && binds tighter than ||, so a "gray" tag returns true whatever hasSvg is, while an
        // "event" tag returns true only when hasSvg is false.
        return "gray".equals(realmGet$tags()) || "event".equals(realmGet$tags()) && !realmGet$hasSvg();
    }

    public String getPrompt() {
        return realmGet$prompt();
    }

    public void setPrompt(String prompt) {
        realmSet$prompt(prompt);
    }

    public boolean isAi() {
        // Needs a non-null name, because startsWith is called on it directly. For example,
        // "ai-cat" and "cat-ai" both match, and so does any name when bookId is -2.
        return realmGet$name().startsWith("ai-") || realmGet$bookId() == -2 || realmGet$name().endsWith("-ai");
    }

    public boolean isUserAi() {
        // Narrows isAi to the names that Post.isInternalAI rejects when called with "ai" and this
        // name.
        return isAi() && !Post.isInternalAI("ai", realmGet$name());
    }

    /**
     * Copies the content and unlock state of from onto to. It leaves to's uid, snapshotPath,
     * paintPath and onlineUpdatedAt as they are, which keeps local drawing files and identity
     * attached to the record. When to is a managed Realm object, these setters must run inside a
     * write transaction.
     */
    public static void copy(Pattern from, Pattern to) {
        to.setName(from.getName());
        to.setArtUri(from.getArtUri());
        to.setIndexUri(from.getIndexUri());
        to.setThumbUri(from.getThumbUri());
        to.setAccessFlag(from.getAccessFlag());
        to.setUpload(from.isUpload());
        to.setUnlock(from.isUnlock());
        long time = System.currentTimeMillis();
        // Writes to's own creation time back unchanged, so only updatedAt records this copy.
        to.setCreatedAt(to.realmGet$createdAt());
        // updatedAt becomes the wall-clock time of this copy, not from's updatedAt.
        to.setUpdatedAt(time);
        to.setLastPublishedAt(from.getLastPublishedAt());

        to.setUnlockBrushes(from.getUnlockBrushes());
        to.setAllColorsUnlock(from.isAllColorsUnlock());
        to.setRatio(from.getRatio());
        to.setHasSvg(from.isHasSvg());
        to.setVersion(from.getVersion());

        to.setSdfUri(from.getSdfUri());
        to.setPrompt(from.getPrompt());

        to.setBookId(from.getBookId());
        to.setUnlockPalettes(from.getUnlockPalettes());
        to.setTags(from.getTags());
    }

    /**
     * Fills to from a published Post. It marks the record as uploaded and unlocked and sets bookId
     * to -1. Fields the Post does not supply, such as accessFlag, version, sdfUri and the unlock
     * lists, keep to's earlier values.
     */
    public static void copy(Post from, Pattern to) {
        to.setName(from.patternName);
        long time = System.currentTimeMillis();
        to.setCreatedAt(to.realmGet$createdAt());
        to.setUpdatedAt(time);
        // With bookId now -1, the bookId == -2 test in isAi fails, so hasSvg below depends only on
        // the "ai-" prefix or "-ai" suffix of the new name.
        to.setBookId(-1);
        to.setUpload(true);

        // The Post's Uri-returning methods are stored as strings; they must not return null here,
        // or toString throws.
        to.setArtUri(from.artUri().toString());
        to.setIndexUri(from.indexUri().toString());
        to.setThumbUri(from.thumbUri().toString());
        to.setUnlock(true);
        to.setRatio(from.ratio);
        to.setPrompt(from.prompt);
        // For example, a post named "ai-sunset" gives hasSvg true, while "sunset" gives false.
        to.setHasSvg(to.isAi());
        // Writes back to's current tags, leaving them unchanged.
        to.setTags(to.getTags());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$uid());
        dest.writeString(this.realmGet$name());
        dest.writeInt(this.realmGet$bookId());
        dest.writeString(this.realmGet$thumbUri());
        dest.writeString(this.realmGet$artUri());
        dest.writeString(this.realmGet$indexUri());
        dest.writeString(this.realmGet$snapshotPath());
        dest.writeString(this.realmGet$paintPath());
        dest.writeLong(this.realmGet$createdAt());
        dest.writeLong(this.realmGet$updatedAt());
        dest.writeInt(this.realmGet$accessFlag());
        dest.writeString(this.realmGet$tags());
        dest.writeLong(this.realmGet$onlineUpdatedAt());
        dest.writeByte(this.realmGet$unlock() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$upload() ? (byte) 1 : (byte) 0);
        dest.writeLong(this.realmGet$lastPublishedAt());
        dest.writeString(this.realmGet$unlockBrushes());
        dest.writeByte(this.realmGet$allColorsUnlock() ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.realmGet$ratio());
        dest.writeByte(this.realmGet$hasSvg() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.realmGet$version());
        dest.writeString(this.realmGet$sdfUri());
        dest.writeString(this.realmGet$prompt());
        dest.writeString(this.realmGet$unlockPalettes());
    }

    public static int getImageLevel(String name) {
        // Returns 0 for a null or empty name, 1 for draw-, pixel- or paint- prefixes, 2 for scan-,
        // and 0 for anything else.
        if (TextUtils.isEmpty(name)) return 0;
        // The AI test runs first, so "scan-x-ai" returns 0 rather than 2, and "ai-draw" returns 0
        // rather than 1.
        if (name.startsWith("ai-") || name.endsWith("-ai")) return 0;
        if (name.startsWith("scan-")) return 2;
        for (String prefix : new String[]{"draw-", "pixel-", "paint-"}) {
            if (name.startsWith(prefix)) return 1;
        }
        return 0;
    }

    @Override
    public int realmGet$accessFlag() {
        return accessFlag;
    }

    @Override
    public void realmSet$accessFlag(int accessFlag) {
        this.accessFlag = accessFlag;
    }

    @Override
    public boolean realmGet$allColorsUnlock() {
        return allColorsUnlock;
    }

    @Override
    public void realmSet$allColorsUnlock(boolean allColorsUnlock) {
        this.allColorsUnlock = allColorsUnlock;
    }

    @Override
    public String realmGet$artUri() {
        return artUri;
    }

    @Override
    public void realmSet$artUri(String artUri) {
        this.artUri = artUri;
    }

    @Override
    public int realmGet$bookId() {
        return bookId;
    }

    @Override
    public void realmSet$bookId(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public boolean realmGet$hasSvg() {
        return hasSvg;
    }

    @Override
    public void realmSet$hasSvg(boolean hasSvg) {
        this.hasSvg = hasSvg;
    }

    @Override
    public String realmGet$indexUri() {
        return indexUri;
    }

    @Override
    public void realmSet$indexUri(String indexUri) {
        this.indexUri = indexUri;
    }

    @Override
    public long realmGet$lastPublishedAt() {
        return lastPublishedAt;
    }

    @Override
    public void realmSet$lastPublishedAt(long lastPublishedAt) {
        this.lastPublishedAt = lastPublishedAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$onlineUpdatedAt() {
        return onlineUpdatedAt;
    }

    @Override
    public void realmSet$onlineUpdatedAt(long onlineUpdatedAt) {
        this.onlineUpdatedAt = onlineUpdatedAt;
    }

    @Override
    public String realmGet$paintPath() {
        return paintPath;
    }

    @Override
    public void realmSet$paintPath(String paintPath) {
        this.paintPath = paintPath;
    }

    @Override
    public String realmGet$prompt() {
        return prompt;
    }

    @Override
    public void realmSet$prompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public float realmGet$ratio() {
        return ratio;
    }

    @Override
    public void realmSet$ratio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public String realmGet$sdfUri() {
        return sdfUri;
    }

    @Override
    public void realmSet$sdfUri(String sdfUri) {
        this.sdfUri = sdfUri;
    }

    @Override
    public String realmGet$snapshotPath() {
        return snapshotPath;
    }

    @Override
    public void realmSet$snapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    @Override
    public String realmGet$thumbUri() {
        return thumbUri;
    }

    @Override
    public void realmSet$thumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean realmGet$unlock() {
        return unlock;
    }

    @Override
    public void realmSet$unlock(boolean unlock) {
        this.unlock = unlock;
    }

    @Override
    public String realmGet$unlockBrushes() {
        return unlockBrushes;
    }

    @Override
    public void realmSet$unlockBrushes(String unlockBrushes) {
        this.unlockBrushes = unlockBrushes;
    }

    @Override
    public String realmGet$unlockPalettes() {
        return unlockPalettes;
    }

    @Override
    public void realmSet$unlockPalettes(String unlockPalettes) {
        this.unlockPalettes = unlockPalettes;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean realmGet$upload() {
        return upload;
    }

    @Override
    public void realmSet$upload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
