package animation;

import android.os.SystemClock;

import ixtafen.com.createboard.view.CreateBoardView;

/**
 * The pixel board's fling: the translation keeps moving with the release velocity (pixels per
 * millisecond) and slows down frame by frame; an axis stops at its overscroll limit. A fling that
 * starts already out of bounds (bounce) slows faster. At rest the board settles within bounds.
 */
public final class FlingAnimator implements Runnable {
    public final CreateBoardView view;
    public float velocityX, velocityY;
    public final boolean bounceX, bounceY;
    private long lastTime;

    public FlingAnimator(CreateBoardView view, float velocityX, float velocityY, boolean bounceX, boolean bounceY) {
        this.view = view;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.bounceX = bounceX;
        this.bounceY = bounceY;
    }

    public void start() {
        lastTime = SystemClock.uptimeMillis();
        view.postOnAnimation(this);
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        long dt = Math.max(1, now - lastTime);
        lastTime = now;
        view.targetX += velocityX * dt;
        view.targetY += velocityY * dt;
        velocityX *= (float) Math.pow(bounceX ? 0.98 : 0.996, dt);
        velocityY *= (float) Math.pow(bounceY ? 0.98 : 0.996, dt);
        if (!view.updateTranslateX(true, false)) {
            velocityX = 0;
        }
        if (!view.updateTranslateY(true, false)) {
            velocityY = 0;
        }
        view.invalidate();
        if (Math.abs(velocityX) > 0.02f || Math.abs(velocityY) > 0.02f) {
            view.postOnAnimation(this);
        } else {
            view.clampTransform(view.scale, view.translateX, view.translateY);
        }
    }
}
