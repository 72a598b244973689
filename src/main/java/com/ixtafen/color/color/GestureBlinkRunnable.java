/*
 * Applied on the UI thread once per GestureBlinkTask tick: it stops the hint's frame animation,
 * moves the hint, then restarts the animation.
 */
package com.ixtafen.color.color;

public class GestureBlinkRunnable implements Runnable {

    public final GestureBlinkTask blinkTask;

    public GestureBlinkRunnable(GestureBlinkTask task) {
        super();
        blinkTask = task;
    }

    @Override
    public void run() {
        if (blinkTask.gestureDrawable != null) {
            blinkTask.gestureDrawable.stop();
        }
        blinkTask.director.helpGesture.setLayoutParams(blinkTask.useFirstParams ? blinkTask.firstParams : blinkTask.secondParams);
        if (blinkTask.gestureDrawable != null) {
            blinkTask.gestureDrawable.start();
        }
        // Flipped after the move is applied, so ticks use first, second, first, and so on.
        blinkTask.useFirstParams = !blinkTask.useFirstParams;
    }
}
