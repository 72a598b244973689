/*
 * Draws a ticket split into two bitmaps that can be torn apart. setTicketValue renders the
 * drawable at the given level into one bitmap and copies it into a left part and a right part.
 * onDraw then turns the left part by rotation and places the right part so the two stay joined at
 * the tear. setTicketValue must run before the first draw, since onDraw reads both parts.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;

import app.util.PatternImages;

public final class TicketTearView extends View {
    public LevelListDrawable ticketDrawable;
    public app.callbacks2.MultiTaskAction tearListener;
    public ValueAnimator tearAnimator;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public Matrix matrix;
    public float rotation;
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Centers a drawable-sized area in the view.
        canvas.translate((((float) getWidth()) / 2f) - (((float) this.ticketDrawable.getIntrinsicWidth()) / 2f), (((float) getHeight()) / 2f) - (((float) this.ticketDrawable.getIntrinsicHeight()) / 2f));
        Matrix matrix = this.matrix;
        matrix.reset();
        // The left part turns around its bottom-left corner, the right part follows its torn edge
        matrix.postRotate(this.rotation, 0.0f, (float) this.leftBitmap.getHeight());
        canvas.drawBitmap(this.leftBitmap, matrix, null);
        matrix.reset();
        // The right part turns by asin(sin(rotation) · left width / right width) about its
        // bottom-right corner, then moves right by left width · cos(rotation). With widths 210 and
        // 90 and rotation -10, that gives about 23.9 degrees and 206.8 px. The asin needs its
        // argument inside -1..1.
        matrix.postRotate(Math.abs((float) Math.toDegrees(Math.asin((Math.sin(Math.toRadians((double) this.rotation)) * this.leftBitmap.getWidth()) / this.rightBitmap.getWidth()))), (float) this.rightBitmap.getWidth(), (float) this.rightBitmap.getHeight());
        matrix.postTranslate((float) (this.leftBitmap.getWidth() * Math.cos(Math.toRadians((double) this.rotation))), 0.0f);
        canvas.drawBitmap(this.rightBitmap, matrix, null);
        canvas.restore();
    }
    
    public void setOnTearCompleteListener(app.callbacks2.MultiTaskAction listener) {
        this.tearListener = listener;
    }
    
    public void setTicketValue(int color) {
        this.ticketDrawable.setLevel(color);
        int width = this.ticketDrawable.getIntrinsicWidth();
        int intrinsicHeight = this.ticketDrawable.getIntrinsicHeight();
        Bitmap bitmap = PatternImages.createBitmapSafe(width, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.ticketDrawable.draw(canvas);
        if (this.leftBitmap == null) {
            // The split falls at 70% of the width, rounded: a 300 px ticket gives 210 px on the
            // left and 90 on the right. The parts are made only on the first call and then reused,
            // so later values must keep the same intrinsic size.
            int round = Math.round(((float) bitmap.getWidth()) * 0.7f);
            this.leftBitmap = PatternImages.createBitmapSafe(round, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.rightBitmap = PatternImages.createBitmapSafe(bitmap.getWidth() - round, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        canvas.setBitmap(this.leftBitmap);
        // Drawing the full bitmap at 0,0 fills the left part; whatever falls past its width is
        // clipped.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.setBitmap(this.rightBitmap);
        // Copies the columns from the split point to the end into the right part.
        canvas.drawBitmap(bitmap, new Rect(this.leftBitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, this.rightBitmap.getWidth(), bitmap.getHeight()), null);
    }

    public TicketTearView(Context context) {
        super(context);
    }
}
