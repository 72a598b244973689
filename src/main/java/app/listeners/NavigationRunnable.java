package app.listeners;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Parcelable;

import com.ixtafen.color.book.BookFragment;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

import navigation.ActivityUtils;

/**
 * A click of the main list, run once the ActionGate lets it through. Kind 8 shows an artist's
 * pictures in a BookFragment added on top (target a FragmentManager); kind 9 opens a picture for
 * coloring (target the activity).
 */
public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public NavigationRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 8) {
            BookFragment fragment = new BookFragment();
            Bundle args = new Bundle();
            args.putParcelable("key_parcel", (Parcelable) arg);
            fragment.setArguments(args);
            ActivityUtils.addFragment((FragmentManager) target, fragment, true, false);
        } else {
            ColorActivity.show((Activity) target, (Pattern) arg);
        }
    }
}
