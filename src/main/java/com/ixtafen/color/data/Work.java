/*
 * Firebase model of a saved artwork that converts to and from the local Pattern model, with
 * identity based only on uid.
 */
package com.ixtafen.color.data;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Work {
    public String uid;
    public String name;
    public String thumbUri;
    public String artUri;
    public String indexUri;

    public String downloadUrl;

    public long createdAt;
    public long updatedAt;

    public int accessFlag;

    /**
     * Copies pattern metadata and attaches the given download URL; paint and snapshot paths are
     * not carried over.
     */
    public static Work fromPattern(Pattern pattern, String url){
        Work work = new Work();
        work.uid=pattern.getUid();
        work.name = pattern.getName();
        work.thumbUri = pattern.getThumbUri();
        work.artUri = pattern.getArtUri();
        work.indexUri = pattern.getIndexUri();
        work.downloadUrl = url;
        work.createdAt=pattern.getCreatedAt();
        work.updatedAt=pattern.getUpdatedAt();
        work.accessFlag=pattern.getAccessFlag();
        return work;
    }

    /**
     * Rebuilds a Pattern with bookId -1 and the given local paint and snapshot paths; downloadUrl
     * is not copied back.
     */
    public static Pattern toPattern(Work work, String paintPath, String snapPath){
        Pattern pattern =new Pattern();
        pattern.setUid(work.uid);
        pattern.setName(work.name);
        pattern.setBookId(-1);
        pattern.setThumbUri(work.thumbUri);
        pattern.setArtUri(work.artUri);
        pattern.setIndexUri(work.indexUri);

        pattern.setSnapshotPath(snapPath);
        pattern.setPaintPath(paintPath);

        pattern.setCreatedAt(work.createdAt);
        pattern.setUpdatedAt(work.updatedAt);
        pattern.setAccessFlag(work.accessFlag);
        return pattern;
    }

    @Override
    public boolean equals(Object o) {
        // Two works with null uids compare equal, matching hashCode returning 0 for both.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Work work = (Work) o;

        return uid != null ? uid.equals(work.uid) : work.uid == null;

    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
