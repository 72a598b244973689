/*
 * A Timer fires this task off the UI thread, so each run only posts a GestureBlinkRunnable to the
 * activity's UI thread. That runnable reads and flips the position flag and uses the two params
 * kept here.
 */
package com.ixtafen.color.color;

import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

import java.util.TimerTask;

// Alternates the tap gesture hint between two layout positions
public class GestureBlinkTask extends TimerTask {
    public AnimationDrawable gestureDrawable;
    public final TutorialDirector director;
    public boolean useFirstParams = true;

    public final RelativeLayout.LayoutParams firstParams;
    public final RelativeLayout.LayoutParams secondParams;

    public GestureBlinkTask(TutorialDirector director, RelativeLayout.LayoutParams firstParams, RelativeLayout.LayoutParams secondParams) {
        super();
        this.secondParams = secondParams;
        this.firstParams = firstParams;
        this.director = director;
        // Captured once at construction; a null drawable stays null after the cast, and the
        // runnable checks for that.
        gestureDrawable = (AnimationDrawable) director.helpGesture.getDrawable();
    }

    @Override
    public void run() {
        director.activity.runOnUiThread(new GestureBlinkRunnable(this));
    }
}
