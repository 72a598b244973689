package com.ixtafen.color.main;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * The home page's tap guide: the view it points at (weakly held, so a detached view can go) and
 * the animators it runs, which the search button ends (MainFragment.onSearchClick).
 */
public class GuideState {
    public WeakReference<View> targetViewRef;
    public final HashSet<Animator> animators = new HashSet<>();
}
