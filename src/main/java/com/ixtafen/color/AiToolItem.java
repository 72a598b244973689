package com.ixtafen.color;

/**
 * One tool row of the creator space grids: image, title and description resources, and an optional
 * background resource (zero leaves the row's background unchanged).
 */
public final class AiToolItem {
    public final int imageRes;
    public final int titleRes;
    public final int descriptionRes;
    public final int backgroundRes;

    public AiToolItem(int imageRes, int titleRes, int descriptionRes) {
        this(imageRes, titleRes, descriptionRes, 0);
    }

    public AiToolItem(int imageRes, int titleRes, int descriptionRes, int backgroundRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.backgroundRes = backgroundRes;
    }
}
