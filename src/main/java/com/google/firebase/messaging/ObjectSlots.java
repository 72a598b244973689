package com.google.firebase.messaging;

/**
 * R8-merged holder of six fields, used as DrawView's undo history (a the view, b the bitmap, c the
 * stroke bitmap, d_3 the canvas, e_3 the undo stack, f_3 the redo stack) and as Firebase Storage
 * metadata (a the content type).
 */
public class ObjectSlots {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;
    public Object d_3;
    public Object e_3;
    public Object f_3;

    public ObjectSlots() {
        this(0);
    }

    public ObjectSlots(int kind) {
        this.kind = kind;
    }
}
