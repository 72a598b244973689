/*
 * A brush-list row: a tool with resources, an id and lock flags, or, through the one-argument
 * constructor, a header carrying only a title.
 */
package app.brush2;

public final class BrushItem {
    public int previewRes;
    public int iconRes;
    public boolean locked;
    public boolean vip;
    public int toolId;
    public int titleRes;
    public boolean header;

    public BrushItem(int titleRes) {
        this.titleRes = titleRes;
        this.header = true;
    }

    public BrushItem() {
    }
}
