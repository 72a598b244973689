package com.ixtafen.color;

/**
 * One tool row of the creator space grids: image, title and description resources, and an optional
 * background resource (zero leaves the row's background unchanged).
 */
public final class AiToolItem {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public AiToolItem(int a, int b, int c) {
        this(a, b, c, 0);
    }

    public AiToolItem(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
