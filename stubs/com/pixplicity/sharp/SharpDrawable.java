// Stand-in for Sharp's SharpDrawable (com.pixplicity.sharp): the SVG recorded into a Picture by
// AndroidSVG, at the document's size (its viewBox where it gives no width and height), drawn
// scaled to fill its bounds.
package com.pixplicity.sharp;

import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

public class SharpDrawable extends PictureDrawable {
    SharpDrawable(SVG svg) {
        super(record(svg));
        // Until its user sets other bounds it draws at its own size.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        canvas.drawPicture(getPicture(), getBounds());
    }

    private static android.graphics.Picture record(SVG svg) {
        RectF box = svg.getDocumentViewBox();
        float w = svg.getDocumentWidth();
        float h = svg.getDocumentHeight();
        if ((w <= 0 || h <= 0) && box != null) {
            w = box.width();
            h = box.height();
        }
        if (w > 0 && h > 0) return svg.renderToPicture((int) Math.ceil(w), (int) Math.ceil(h));
        return svg.renderToPicture();
    }
}
