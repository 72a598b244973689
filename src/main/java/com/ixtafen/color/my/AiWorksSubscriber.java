/*
 * Receives generated AI images and stores the new ones as patterns through AiPatternInserter in
 * mode 0. It then appends the created patterns to the fragment's adapter, unless the fragment or
 * its activity is gone. Completion marks AI works as fetched in the session and preferences, and
 * an error only clears the fragment's pending-update flag.
 */
package com.ixtafen.color.my;

import com.ixtafen.color.data.Pattern;

import app.ai.generation.GeneratedImage;
import app.reactive.Observer2;
import activity.ActivityUtils;

import java.util.ArrayList;

public final class AiWorksSubscriber implements Observer2<GeneratedImage[]> {
    public final MyFragment fragment;

    public AiWorksSubscriber(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        fragment.hasPendingUpdate = false;
    }

    @Override
    public final void onCompleted() {
        // The preference is written only on the first completion, while the session flag is still
        // unset.
        if (true != fragment.session.fetchAiWorks) {
            fragment.session.fetchAiWorks = true;
            fragment.session.prefs.edit()
                    .putBoolean("isFetchAIWorks", true)
                    .apply();
        }
    }

    @Override
    public void onNext(GeneratedImage[] images) {
        if (images.length == 0) {
            // no AI images.
            return;
        }

        ArrayList<Pattern> aiPatterns = new ArrayList<>();

        fragment.realm.executeTransaction(new AiPatternInserter(images, aiPatterns, 0));

        if (fragment.destroyed || fragment.getActivity() == null || ActivityUtils.isFinishingOrDestroyed(fragment.getActivity())) {
            // the patterns are already saved; only the list update is skipped
            return;
        }

        // update exist pattern layout view
        MyWorkAdapter adapter = fragment.createAdapter;
        // Only patterns created in this call are appended, because the inserter skips images that
        // are already stored.
        adapter.items.addAll(aiPatterns);
        adapter.empty = adapter.items.isEmpty();
        adapter.notifyDataSetChanged();
    }
}
