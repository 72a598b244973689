/*
 * Holds one artist's name, description, thumbnail and intro image URIs, a liked flag and a map
 * from SocialMedia keys to URL strings, and carries them between components as a Parcelable. The
 * parcel constructor reads values in exactly the order writeToParcel writes them: name,
 * description, the social media map, both URIs, then the liked flag. Two artists with the same
 * name are equal even when their other fields differ.
 */
package com.ixtafen.color.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Artist implements Parcelable {

    private final String name;
    private final String description;
    private final Uri thumbUri;
    private final Uri introImageUri;
    /**
     * Both constructors create a fresh HashMap here, so puts and lookups never meet a null map.
     */
    private Map<SocialMedia, String> socialMedias;

    private boolean isLike;

    public Artist(String name, String description, Uri thumbUri, Uri introImageUri) {
        this.name = name;
        this.description = description;
        this.thumbUri = thumbUri;
        this.introImageUri = introImageUri;
        socialMedias = new HashMap<>();
    }

    public void putSocialMedia(SocialMedia key, String url) {
        // Putting a key that is already present replaces its earlier URL.
        socialMedias.put(key, url);
    }

    public String getSocialMedia(SocialMedia key) {
        // Returns null when no URL was put for the key.
        return socialMedias.get(key);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public Uri getIntroImageUri() {
        return introImageUri;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Artist artist = (Artist) o;
        // Only the name decides equality, which keeps it consistent with hashCode below.
        return name.equals(artist.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        // The pair count goes first so the reader knows how many key/value pairs follow; a null
        // key is written as ordinal -1.
        dest.writeInt(this.socialMedias.size());
        for (Map.Entry<SocialMedia, String> entry : this.socialMedias.entrySet()) {
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeString(entry.getValue());
        }
        dest.writeParcelable(this.thumbUri, flags);
        dest.writeParcelable(this.introImageUri, flags);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
    }

    protected Artist(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        int socialMediasSize = in.readInt();
        this.socialMedias = new HashMap<>(socialMediasSize);
        for (int i = 0; i < socialMediasSize; i++) {
            int tmpSocialKey = in.readInt();
            // Keys come back by ordinal, so the SocialMedia constants must keep the same order
            // when writing and reading; for example ordinal 2 maps to values()[2], and -1 restores
            // a null key.
            SocialMedia key = tmpSocialKey == -1 ? null : SocialMedia.values()[tmpSocialKey];
            String value = in.readString();
            this.socialMedias.put(key, value);
        }
        this.thumbUri = in.readParcelable(Uri.class.getClassLoader());
        this.introImageUri = in.readParcelable(Uri.class.getClassLoader());
        // Any nonzero byte counts as liked, matching the 1 or 0 written for isLike.
        this.isLike = in.readByte() != 0;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
