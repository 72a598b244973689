/*
 * A Realm model that holds one artwork's identifying text, storage locations and timestamps, plus
 * a flag for gray versus color artwork. Access comes in two styles. The realmGet$ and realmSet$
 * pairs cover id, name, thumbUri and the two timestamps. Plain getters and setters cover the
 * remaining fields. Every accessor reads or writes the public field directly, so an unmanaged
 * instance sees one value whichever style is used.
 */
package app.color.ui;

public class Artwork extends io.realm.RealmObject {
    public String id;
    public String name;
    public String thumbUri;
    public String source;
    public String paintPath;
    public String unlockBrushes;
    /**
     * 图片类型，true为黑白稿，false彩稿
     */
    public boolean isGray;
    public long createdAt;
    public long updatedAt;

    /**
     * When a subclass also implements io.realm.internal.RealmObjectProxy, realm$injectObjectContext() runs here, before any field has
     * been set.
     */
    public Artwork() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * updatedAt and createdAt are reachable only through these realm-prefixed accessors or the
     * public fields; neither has a plain getter.
     */
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public String getUnlockBrushes() {
        return unlockBrushes;
    }

    public boolean isGray() {
        return isGray;
    }

    public String getSource() {
        return source;
    }

    public String getPaintPath() {
        return paintPath;
    }

    public void setUnlockBrushes(String unlockBrushes) {
        this.unlockBrushes = unlockBrushes;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPaintPath(String paintPath) {
        this.paintPath = paintPath;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$name() {
        return name;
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

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
