/*
 * Receives a list of patterns for a CreationFragment. An empty list shows the empty view and a
 * non-empty one hides it. A non-empty list also clears needsLoad and installs an adapter.
 * Completion and errors are ignored.
 */
package com.ixtafen.color;

import android.view.View;

import com.ixtafen.color.data.Pattern;

import java.util.List;

import app.reactive.Observer2;

public final class PatternListSubscriber implements Observer2 {
        public final com.ixtafen.color.CreationFragment fragment;

        public PatternListSubscriber(com.ixtafen.color.CreationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            onNext((List) o);
        }

        public void onNext(List<Pattern> patterns) {
            View v = fragment.emptyView;
            if(v != null) {
                v.setVisibility(patterns.isEmpty() ? View.VISIBLE : View.GONE);
            }
            // An empty list leaves needsLoad and the current adapter unchanged.
            if(fragment.recyclerView != null) {
                if(!patterns.isEmpty()) {
                    fragment.needsLoad = false;
                    fragment.setupAdapter(fragment.recyclerView, patterns);
                }
            }
        }
    }
