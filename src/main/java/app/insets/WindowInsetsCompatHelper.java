/*
 * Static wrappers, each forwarding to a single platform call for window insets, insets animations
 * or process exit history, with some arguments fixed. Callers hand in the Window, controller or
 * ActivityManager to act on. The methods keep no state, so they can be called in any order.
 */
package app.insets;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.Window;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class WindowInsetsCompatHelper {

    public static void noOp() {
        // explicit empty scope for no-op to be called
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets paramInsets1, Insets paramInsets2) {
        return new WindowInsetsAnimation.Bounds(paramInsets1, paramInsets2);
    }

    /**
     * @noinspection deprecation
     */
    public static void setDecorFitsSystemWindows(Window paramWindow) {
        // Passing true asks the framework to fit the root content to the system window insets
        // again.
        paramWindow.setDecorFitsSystemWindows(true);
    }

    public static void setInsetsAndAlpha(WindowInsetsAnimationController paramWindowInsetsAnimationController, Insets paramInsets) {
        // The insets are applied at full alpha (1.0) with an animation fraction of 0.0.
        paramWindowInsetsAnimationController.setInsetsAndAlpha(paramInsets,
                                                1.0F,
                                                0.0F);
    }

    public static void controlInsetsAnimation(WindowInsetsController paramWindowInsetsController, int paramInt, CancellationSignal paramCancellationSignal, WindowInsetsAnimationControlListener paramWindowInsetsAnimationControlListener) {
        // A duration of -1 means the animation has no predetermined length, and the null
        // interpolator means it follows no interpolation curve; paramInt carries the inset types
        // to control.
        paramWindowInsetsController.controlWindowInsetsAnimation(paramInt, -1L, null, paramCancellationSignal, paramWindowInsetsAnimationControlListener);
    }

    public static WindowInsetsAnimationControlListener toControlListener(Object paramObject) {
        // Unchecked cast that throws ClassCastException if the object is not a
        // WindowInsetsAnimationControlListener.
        return (WindowInsetsAnimationControlListener)paramObject;
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager, String paramString) {
        // A pid of 0 asks for exit records of every process in the package, and at most 10 records
        // are returned.
        return (List)activityManager.getHistoricalProcessExitReasons(paramString, 0, 10);
    }
}
