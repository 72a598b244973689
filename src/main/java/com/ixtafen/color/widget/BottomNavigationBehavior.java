/*
 * CoordinatorLayout behavior that moves a bottom view out when content scrolls one way and back
 * when it scrolls the other, and keeps room for a Snackbar. Pre-scroll and fling callbacks pass a
 * direction to handleScrollDirection, which flips hidden and calls animateTo with an az object
 * cached from ah.s. animateTo also fades the first child of an optional container found by id. A
 * version-chosen adjuster reserves Snackbar space, using padding on API 21 and above or a bottom
 * margin below. The overrides c and d call onSnackbarLayout with autoHide false and true
 * respectively.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ah;
import android.support.v4.view.az;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

@SuppressWarnings("unused")
public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    private final SnackbarAdjuster adjuster;
    private static final Interpolator interpolator = new android.support.v4.view.b.c_2();
    /**
     * True while the view counts as moved away; it stops the same direction from restarting the
     * animation.
     */
    private boolean hidden = false;
    private az translationAnimator;
    private ViewGroup container;
    private View firstChild;
    /**
     * -1 means not yet read; the first Snackbar height seen is cached and reused by both
     * adjusters.
     */
    private int snackbarHeight = -1;
    /**
     * While true, both adjusters and onSnackbarLayout do nothing.
     */
    private boolean locked;
    private boolean autoHide = true;
    private boolean adjusted = false;
    /**
     * Queried in the constructor; index 0 holds android:id, which becomes targetId.
     */
    int[] styleAttrs = {
            android.R.attr.id
    };
    private int targetId;

    public BottomNavigationBehavior() {
        // Padding adjuster on API 21 and above, margin adjuster below.
        adjuster = Build.VERSION.SDK_INT >= 21 ? new PaddingAdjuster() : new MarginAdjuster();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjuster = Build.VERSION.SDK_INT >= 21 ? new PaddingAdjuster() : new MarginAdjuster();
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs);
        // -1 when the attribute is absent, and the override a then never looks up a container.
        targetId = a.getResourceId(0, -1);
        a.recycle();
    }

    private ViewGroup findContainer(View view) {
        // Searches the child's own view tree, so the container must be the child or a descendant;
        // an id of 0 yields null.
        return targetId == 0 ? null : (ViewGroup) view.findViewById(targetId);
    }

    private void findFirstChild() {
        if (container != null) {
            // Only the first child of the container is faded.
            firstChild = container.getChildAt(0);
        }
    }

    private void animateChildTo(int direction) {
        if (firstChild != null) {
            // Receives the translation from animateTo, so a positive offset fades to alpha 0 and
            // zero or negative fades to 1. Example: hiding with height 56 gives alpha 0.
            int alpha = direction > 0 ? 0 : 1;
            ah.s(firstChild).a((float) alpha).a(200L).c();
        }
    }

    // Direction -1 shows the view again, 1 hides it
    private void handleScrollDirection(V child, int direction) {
        // Does nothing while autoHide is false. Any direction other than -1 or 1 is ignored, and
        // the hidden flag makes repeated scrolls in one direction no-ops.
        if (autoHide) {
            if (direction == -1 && hidden) {
                hidden = false;
                animateTo(child, 0);
            } else if (direction == 1 && !hidden) {
                hidden = true;
                animateTo(child, child.getHeight());
            }
        }
    }

    /**
     * Acts only on SnackbarLayout dependencies while unlocked. The first call where ah.o(child) is
     * nonzero calls ah.b(child, 0f) and sets adjusted; every later call marks hidden and animates
     * to minus the child height.
     */
    private void onSnackbarLayout(View dependency, V child, boolean autoHide) {
        if (!locked && dependency instanceof Snackbar.SnackbarLayout) {
            this.autoHide = autoHide;
            if (!adjusted && ah.o(child) != 0) {
                ah.b(child, 0f);
                hidden = false;
                adjusted = true;
            } else if (adjusted) {
                hidden = true;
                animateTo(child, -child.getHeight());
            }
        }
    }

    private interface SnackbarAdjuster {

        void adjust(CoordinatorLayout parent, View dependency, View child);
    }

    @Override
    public boolean b(CoordinatorLayout coordinatorLayout, V child, View dependency) {
        adjuster.adjust(coordinatorLayout, dependency, child);
        // The adjuster runs for every dependency but filters for SnackbarLayout itself; only that
        // type reports true.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public void onVerticalOverScroll(CoordinatorLayout coordinatorLayout,
                                     V child,
                                     int direction,
                                     int currentOverScroll,
                                     int totalOverScroll) {}

    @Override
    public void onVerticalPreScroll(CoordinatorLayout coordinatorLayout,
                                    V child,
                                    View target,
                                    int dx,
                                    int dy,
                                    int[] consumed,
                                    int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
    }

    @Override
    protected boolean onVerticalFling(CoordinatorLayout coordinatorLayout,
                                      V child,
                                      View target,
                                      float velocityX,
                                      float velocityY,
                                      int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
        return true;
    }

    @Override
    public boolean a(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean result = super.a(parent, child, layoutDirection);
        // The container is looked up once; if findContainer returns null, the lookup repeats on
        // later calls.
        if (container == null && targetId != -1) {
            container = findContainer(child);
            findFirstChild();
        }
        return result;
    }

    @Override
    public boolean c(CoordinatorLayout parent, V child, View dependency) {
        onSnackbarLayout(dependency, child, false);
        return super.c(parent, child, dependency);
    }

    @Override
    public void d(CoordinatorLayout parent, V child, View dependency) {
        onSnackbarLayout(dependency, child, true);
        super.d(parent, child, dependency);
    }

    private void ensureAnimator(V child) {
        // The animator is created once from the first view passed, then reused after b() is called
        // on it, so it stays tied to that first child.
        if (translationAnimator == null) {
            translationAnimator = ah.s(child);
            translationAnimator.a(100L);
            translationAnimator.a(interpolator);
        } else {
            translationAnimator.b();
        }
    }

    private void animateTo(V view, int translation) {
        ensureAnimator(view);
        // The same value drives the container fade, so the sign of the offset decides the fade
        // direction.
        translationAnimator.c(translation).c();
        animateChildTo(translation);
    }

    private class MarginAdjuster implements SnackbarAdjuster {

        @Override
        public void adjust(CoordinatorLayout parent, View dependency, View child) {
            if (!locked && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                // Bottom margin is the child's measured height minus ah.t(child) truncated to int.
                // Example: height 56 and value 20 give a margin of 36.
                int targetPadding = child.getMeasuredHeight();
                int consumed =
                        (int) ah.t(child);
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                layoutParams.bottomMargin = targetPadding - consumed;
                child.bringToFront();
                // Below API 19 the parent is explicitly re-laid out and redrawn after
                // bringToFront.
                if (Build.VERSION.SDK_INT < 19) {
                    child.getParent().requestLayout();
                    ((View) child.getParent()).invalidate();
                }
            }
        }
    }

    private class PaddingAdjuster implements SnackbarAdjuster {
        @Override
        public void adjust(CoordinatorLayout parent, View dependency, View child) {
            if (!locked && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                // Bottom padding is the cached Snackbar height plus the child's measured height,
                // e.g. 48 + 56 = 104, replacing any earlier bottom padding.
                int padding = snackbarHeight + child.getMeasuredHeight();
                dependency.setPadding(dependency.getPaddingLeft(), dependency.getPaddingTop(),
                        dependency.getPaddingRight(), padding);
            }
        }
    }
}
