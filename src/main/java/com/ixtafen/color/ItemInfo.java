/*
 * A plain mutable record for one list item: a type plus optional text, image path, count, key,
 * label, ratio, url, selection flag and summary, all set directly by callers.
 */
package com.ixtafen.color;

public final class ItemInfo {
    public int type;
    public String text;
    public String imagePath;
    public int count;
    public String key;
    public String label;
    public float ratio;
    public String url;
    public boolean selected;

    public ItemInfo(int type) {
        this.type = type;
    }

    public ItemInfo(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public ItemInfo() {

    }
    public String summary;
}
