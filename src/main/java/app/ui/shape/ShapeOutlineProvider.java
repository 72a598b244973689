/*
 * Supplies an image view's outline from its shape state. When the view's j is set, an
 * OutlineDrawable built from j is cached in i on first use, c is rounded into a reused bounds
 * rect, and the drawable writes the outline; when j is null the outline is left untouched.
 */
package app.ui.shape;

import app.shape.OutlineDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView imageView) {
        this.view = imageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view2, Outline outline) {
        if (this.view.j != null) {
            if (this.view.i == null) {
                this.view.i = new OutlineDrawable(this.view.j);
            }
            this.view.c.round(this.bounds);
            this.view.i.setBounds(this.bounds);
            this.view.i.getOutline(outline);
        }
    }
}
