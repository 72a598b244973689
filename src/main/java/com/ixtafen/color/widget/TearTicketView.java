/*
 * Plays a ticket-tearing effect: the ticket drawable at a chosen level is rendered and cut into a
 * left piece 70% wide and a right piece holding the rest, then an animator tilts the left piece
 * while the right piece is re-angled to stay joined to it. The tear starts on the first global
 * layout and plays a sound; when it ends, the view removes itself from its parent and then calls
 * the TearCompleteListener, which is read only at that point.
 */
package com.ixtafen.color.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import com.ixtafen.color.R;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.util.SoundEffects;

public class TearTicketView extends View {

  private LevelListDrawable ticketDrawable;
  private ValueAnimator animator;
  /**
   * Degrees for the left piece, animated from 0 to -10; negative values turn it counterclockwise
   * about its bottom-left corner, lifting its right end.
   */
  float tearAngle;
  float translationY;
  private Bitmap leftPiece;
  private Bitmap rightPiece;
  private Matrix matrix = new Matrix();
  TearCompleteListener tearListener;

  public TearTicketView(Context context) {
    super(context);
    init(context);
  }
  
  public TearTicketView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    ticketDrawable = (LevelListDrawable) getResources().getDrawable(R.drawable.tear_ticket);
    // Bounds match the intrinsic size that setTicketValue uses for its bitmap, so the drawable
    // fills that bitmap.
    ticketDrawable.setBounds(0, 0, ticketDrawable.getIntrinsicWidth(), ticketDrawable.getIntrinsicHeight());
    setTicketValue(10);
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed first so the tear runs on the first layout pass only.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        startTearAnimation();
      }
    });
  }

  public static void show(Activity activity, TearCompleteListener listener){
    TearTicketView t = new TearTicketView(activity);
    t.tearListener = listener;
    t.setBackgroundColor(activity.getResources().getColor(R.color.v2_overlay_fullTranslucent));
    activity.addContentView(t, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    // Centers the ticket; all piece coordinates below are relative to its top-left.
    float dx = getWidth()/2f - ticketDrawable.getIntrinsicWidth()/2f;
    float dy = getHeight()/2f - ticketDrawable.getIntrinsicHeight()/2f;
    canvas.translate(dx, dy);
    matrix.reset();
    matrix.postRotate(tearAngle, 0, leftPiece.getHeight());
    canvas.drawBitmap(leftPiece, matrix, null);
    matrix.reset();
    // Tilt the right piece so it stays attached to the rotated left piece
    float offsetA = (float) Math.toDegrees(Math.asin(leftPiece.getWidth() * Math.sin(Math.toRadians(tearAngle)) / rightPiece.getWidth()));
    matrix.postRotate(Math.abs(offsetA), rightPiece.getWidth(), rightPiece.getHeight());
    // The right piece sits at leftW·cos(angle) rather than leftW, following the tilted left
    // piece's shorter reach; 137.9 px in the example.
    float offsetX = (float) (leftPiece.getWidth() * Math.cos(Math.toRadians(tearAngle)));
    matrix.postTranslate(offsetX, 0);
    canvas.drawBitmap(rightPiece, matrix, null);
    canvas.restore();
  }

  public void setOnTearCompleteListener(TearCompleteListener onTearCompleteListener){
    this.tearListener = onTearCompleteListener;
  }

  public void setTicketValue(int value) {
    ticketDrawable.setLevel(value);
    int w = ticketDrawable.getIntrinsicWidth();
    int h = ticketDrawable.getIntrinsicHeight();
    Bitmap bitmap = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    ticketDrawable.draw(canvas);
    // Pieces are allocated on the first call only and keep those sizes; a 200 px wide ticket gives
    // a 140 px left piece and a 60 px right piece.
    if (leftPiece == null) {
      int x1 = Math.round(bitmap.getWidth() * 0.7f);
      leftPiece = BitmapUtils.createBitmap(x1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
      rightPiece = BitmapUtils.createBitmap(bitmap.getWidth() - x1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }
    canvas.setBitmap(leftPiece);
    canvas.drawBitmap(bitmap, 0, 0, null);
    canvas.setBitmap(rightPiece);
    // Copies the columns from leftW to the full width, the remaining 30%, into the right piece.
    Rect srcRect = new Rect(leftPiece.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight());
    Rect dstRect = new Rect(0, 0, rightPiece.getWidth(), bitmap.getHeight());
    canvas.drawBitmap(bitmap, srcRect, dstRect, null);
  }

  public void startTearAnimation() {
    if (animator != null) {
      // The previous animator's listeners are dropped first, so cancelling does not run its end
      // listener.
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
    // OvershootInterpolator carries the angle briefly past -10 before it settles there.
    animator = ValueAnimator.ofFloat(0, -10f);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        tearAngle = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.setDuration(400);
    animator.setInterpolator(new OvershootInterpolator());
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        ((ViewGroup) getParent()).removeView(TearTicketView.this);
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        animator = null;
        if (tearListener != null) tearListener.onTearComplete();
      }
    });
    animator.start();
    SoundEffects.play(SoundEffects.Effect.TEAR);
  }

  public void startTranslationAnimation() {
    float finalY = getMeasuredHeight() / 2f - ticketDrawable.getIntrinsicHeight() / 2f;
    com.ixtafen.util.LogUtils.print("finalY " + finalY);
    // Starts from the current translationY, so the move continues from wherever the value was
    // left.
    animator = ValueAnimator.ofFloat(translationY, finalY);
    animator.setDuration(400);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        translationY = (float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator = null;
        // animator is already null here, so startTearAnimation builds a fresh one without
        // cancelling anything.
        startTearAnimation();
      }
    });
    animator.start();
  }

  public interface TearCompleteListener{
    void onTearComplete();
  }
}
