package app.brush2;

/**
 * One tool of the colouring screen's tool strip (ToolAdapter.toolItems): its icons, name, lock
 * type and the brush it selects, plus the size the user picked for it.
 */
public final class ToolItem {
    public final int iconRes;
    public final int selectedIconRes;
    public final int nameRes;
    /** Resource entry name of the tool image; matched against the pattern's unlock list. */
    public final String entryName;
    public final boolean resizable;
    public final boolean showSize;
    public final int toolId;
    public final int brushStyle;
    /** The lock: 0 "more", 1 free or unlocked, 2 unlocked by a video, 3 premium. */
    public int badge;
    public float progress;
    public float size;
    public float drawingScale;

    public ToolItem(int iconRes, int selectedIconRes, int nameRes, String entryName,
                    boolean resizable, int type, int toolId) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.nameRes = nameRes;
        this.entryName = entryName;
        this.resizable = resizable;
        this.showSize = resizable;
        this.badge = type;
        this.toolId = toolId;
        this.brushStyle = toolId;
    }
}
