/*
 * Describes a book with name, cover, author, series, timestamps, an access bit mask, background
 * images and colors, version, tags and a liked flag, stored as a Realm object and passed between
 * components as a Parcelable. Every public getter and setter goes through the realmGet$/realmSet$
 * accessors rather than the fields, so a Realm proxy subclass can serve stored values while a
 * plain instance uses its own fields. The parcel constructor injects the Realm object context
 * first and then reads values in the same order writeToParcel writes them.
 */
package com.ixtafen.color.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.BookRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Book extends RealmObject implements Parcelable, BookRealmProxyInterface {

    /**
     * Bit values for accessFlag; one book may carry several of them at once.
     */
    public static final int FLAG_FREE = 1;
    public static final int FLAG_VIP = 2;
    public static final int FLAG_AD = 4;
    /**
     * Combination of the VIP and AD bits: 2 | 4 = 6.
     */
    public static final int FLAG_AD_VIP = 6;

    private int id;
    private String name;
    private String coverUri;
    @Nullable
    private String author;
    @Nullable
    private String seriesName;
    private int seriesId;
    private long createdAt;
    private long updatedAt;
    private long onlineUpdatedAt;
    /**
     * Bit mask built from the FLAG_ constants above and tested by isFree.
     */
    private long accessFlag;
    @Nullable
    private String bgUri;
    @Nullable
    private String bgLandUri;
    /**
     * Colors are primitive ints, so a color that was never set reads as 0.
     */
    private int bgColor;
    private int textAreaColor;
    private int version;
    private boolean isLike;
    /**
     * Tags are kept as one string rather than a list.
     */
    private String tags;

    /**
     * Tests only the FLAG_FREE bit and ignores the others: 5 (FREE | AD) gives 5 & 1 = 1, so free;
     * 6 (VIP | AD) gives 0, so not free.
     */
    public static boolean isFree(long accessFlag) {
        return (accessFlag & FLAG_FREE) > 0;
    }

    /**
     * Public no-argument constructor, which Realm needs to create instances of the class.
     */
    public Book() {
        // A plain Book is not a RealmObjectProxy, so this runs only for proxy subclasses, which
        // need their object context injected before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        // Reading through realmGet$ rather than the id field lets a proxy subclass return the
        // stored value; the other accessors follow the same pattern.
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCoverUri() {
        return realmGet$coverUri();
    }

    public void setCoverUri(String coverUri) {
        realmSet$coverUri(coverUri);
    }

    @Nullable
    public String getAuthor() {
        // May return null, as may the series name and both background URIs, since those fields are
        // nullable; callers must check before use.
        return realmGet$author();
    }

    public void setAuthor(@Nullable String author) {
        realmSet$author(author);
    }

    public int getSeriesId() {
        return realmGet$seriesId();
    }

    public void setSeriesId(int seriesId) {
        realmSet$seriesId(seriesId);
    }

    @Nullable
    public String getSeriesName() {
        return realmGet$seriesName();
    }

    public void setSeriesName(@Nullable String seriesName) {
        realmSet$seriesName(seriesName);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public long getAccessFlag() {
        return realmGet$accessFlag();
    }

    public void setAccessFlag(long accessFlag) {
        realmSet$accessFlag(accessFlag);
    }

    public String getBgUri() {
        return realmGet$bgUri();
    }

    public void setBgUri(String bgUri) {
        realmSet$bgUri(bgUri);
    }

    public String getBgLandUri() {
        return realmGet$bgLandUri();
    }

    public void setBgLandUri(String bgLandUri) {
        realmSet$bgLandUri(bgLandUri);
    }

    @Nullable
    public int getBgColor() {
        return realmGet$bgColor();
    }

    public void setBgColor(@Nullable int bgColor) {
        realmSet$bgColor(bgColor);
    }

    @Nullable
    public int getTextAreaColor() {
        return realmGet$textAreaColor();
    }

    public boolean isFree() {
        // Applies the static FLAG_FREE test to this book's current access flag.
        return isFree(realmGet$accessFlag()) ;
    }

    public void setTextAreaColor(@Nullable int textAreaColor) {
        realmSet$textAreaColor(textAreaColor);
    }

    public boolean isLike() {
        // Exposed as isLike/setLike, while the stored field and its accessors keep the name
        // isLike.
        return realmGet$isLike();
    }

    public void setLike(boolean like) {
        realmSet$isLike(like);
    }

    public String getTags() {
        return realmGet$tags();
    }

    public void setTags(String tags) {
        realmSet$tags(tags);
    }

    public long getOnlineUpdatedAt() {
        return realmGet$onlineUpdatedAt();
    }

    public void setOnlineUpdatedAt(long onlineUpdatedAt) {
        realmSet$onlineUpdatedAt(onlineUpdatedAt);
    }

    public int getVersion() {
        return realmGet$version();
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor field for field, including textAreaColor
        // before bgColor; swapping two writes of the same type would silently exchange their
        // values.
        dest.writeInt(this.realmGet$id());
        dest.writeInt(this.realmGet$seriesId());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$coverUri());
        dest.writeString(this.realmGet$author());
        dest.writeString(this.realmGet$seriesName());
        dest.writeLong(this.realmGet$createdAt());
        dest.writeLong(this.realmGet$updatedAt());
        dest.writeLong(this.realmGet$accessFlag());
        dest.writeString(this.realmGet$bgUri());
        dest.writeString(this.realmGet$bgLandUri());
        dest.writeInt(this.realmGet$textAreaColor());
        dest.writeInt(this.realmGet$bgColor());
        dest.writeByte(this.realmGet$isLike() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$tags());
        dest.writeLong(this.realmGet$onlineUpdatedAt());
        dest.writeInt(this.realmGet$version());
    }

    protected Book(Parcel in) {
        // Context injection comes before any realmSet$ call so a proxy instance is ready to accept
        // the values read below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads follow writeToParcel's order exactly: two ints, four strings, three longs, two
        // strings, two ints, a byte, a string, a long and an int.
        this.realmSet$id(in.readInt());
        this.realmSet$seriesId(in.readInt());
        this.realmSet$name(in.readString());
        this.realmSet$coverUri(in.readString());
        this.realmSet$author(in.readString());
        this.realmSet$seriesName(in.readString());
        this.realmSet$createdAt(in.readLong());
        this.realmSet$updatedAt(in.readLong());
        this.realmSet$accessFlag(in.readLong());
        this.realmSet$bgUri(in.readString());
        this.realmSet$bgLandUri(in.readString());
        this.realmSet$textAreaColor(in.readInt());
        this.realmSet$bgColor(in.readInt());
        // Any nonzero byte becomes true, matching the 1 or 0 written for isLike.
        this.realmSet$isLike(in.readByte() != 0);
        this.realmSet$tags(in.readString());
        this.realmSet$onlineUpdatedAt(in.readLong());
        this.realmSet$version(in.readInt());
    }

    /**
     * Used by Parcel to rebuild books through the parcel constructor and to allocate typed arrays.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel source) {
            return new Book(source);
        }

        @Override
        public Book[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new Book[size];
        }
    };

    /**
     * Plain field accessors required by BookRealmProxyInterface. A Realm proxy subclass overrides these to read and
     * write the database.
     */
    @Override
    public long realmGet$accessFlag() {
        return accessFlag;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public int realmGet$bgColor() {
        return bgColor;
    }

    @Override
    public String realmGet$bgLandUri() {
        return bgLandUri;
    }

    @Override
    public String realmGet$bgUri() {
        return bgUri;
    }

    @Override
    public String realmGet$coverUri() {
        return coverUri;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isLike() {
        return isLike;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$onlineUpdatedAt() {
        return onlineUpdatedAt;
    }

    @Override
    public int realmGet$seriesId() {
        return seriesId;
    }

    @Override
    public String realmGet$seriesName() {
        return seriesName;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public int realmGet$textAreaColor() {
        return textAreaColor;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$accessFlag(long accessFlag) {
        this.accessFlag = accessFlag;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$bgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void realmSet$bgLandUri(String bgLandUri) {
        this.bgLandUri = bgLandUri;
    }

    @Override
    public void realmSet$bgUri(String bgUri) {
        this.bgUri = bgUri;
    }

    @Override
    public void realmSet$coverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isLike(boolean isLike) {
        this.isLike = isLike;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$onlineUpdatedAt(long onlineUpdatedAt) {
        this.onlineUpdatedAt = onlineUpdatedAt;
    }

    @Override
    public void realmSet$seriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public void realmSet$seriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$textAreaColor(int textAreaColor) {
        this.textAreaColor = textAreaColor;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
