/*
 * Listens to transitions on behalf of an ArtistAdapter and counts every ended transition in the
 * adapter's selectedIndex. On even counts it hides the view held by the adapter's
 * transitionListenerRef and posts a ViewRunnable on that view. Cancel, pause, resume and start are
 * no-ops, so cancelled transitions are not counted.
 */
package app.banner;

import android.transition.Transition;
import android.view.View;

import java.lang.ref.Reference;

import org.jetbrains.annotations.NotNull;

import app.view.ViewRunnable;

public final class HideAfterTransitionListener implements Transition.TransitionListener {
    public final ArtistAdapter host;

    public HideAfterTransitionListener(ArtistAdapter artistAdapter) {
        this.host = artistAdapter;
    }

    @Override
    public void onTransitionCancel(@NotNull Transition transition) {
    }

    @Override
    public void onTransitionEnd(@NotNull Transition transition) {
        ArtistAdapter artistAdapter = this.host;
        // The counter lives on the adapter and is shared with it. Example: starting from 0, the
        // first end makes it 1 and nothing happens; the second makes it 2 and the view is hidden.
        int i10 = artistAdapter.selectedIndex + 1;
        artistAdapter.selectedIndex = i10;
        // Hide the view on every second finished transition
        if (i10 % 2 == 0) {
            Reference reference = artistAdapter.transitionListenerRef;
            // The reference may be unset or its view already gone, and both cases skip the hiding.
            if (reference != null) {
                View view = (View) reference.get();
                if (view != null) {
                    view.setVisibility(View.GONE);
                    // post queues the runnable on the view's message queue, so it runs after this
                    // callback returns and after the visibility change.
                    view.post(new ViewRunnable(view, 3));
                }
            }
        }
    }

    @Override
    public void onTransitionPause(@NotNull Transition transition) {
    }

    @Override
    public void onTransitionResume(@NotNull Transition transition) {
    }

    @Override
    public void onTransitionStart(@NotNull Transition transition) {
    }
}
