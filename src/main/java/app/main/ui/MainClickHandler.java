/*
 * Turns clicks on patterns, artists, books and VIP patterns into runnables. Each runnable goes
 * through a shared gate before it runs. The activity and fragment manager stored here are the
 * context handed to each runnable. runIfAllowed is static, so other listeners can use the same
 * gate.
 */
package app.main.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import app.dispatch4.TaskRunnable;
import app.listeners.NavigationRunnable;
import app.ui.ActionGate;
import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import io.realm.Realm;
import util.functional.SingleArgAction;

public final class MainClickHandler implements PatternClickListener {
    public final FragmentManager fragmentManager;
    public final Activity activity;
    public final SingleArgAction patternAction;
    public final Realm realm;
    public final SingleArgAction vipAction;

    public MainClickHandler(FragmentManager fragmentManager, Activity activity, SingleArgAction patternAction, Realm realm, SingleArgAction vipAction) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.patternAction = patternAction;
        this.realm = realm;
        this.vipAction = vipAction;
    }

    @Override
    public final void onPageClick(Pattern pattern) {
        runIfAllowed(new NavigationRunnable(9, this.activity, pattern));
    }

    @Override
    public final void onArtistClick(Artist artist) {
        // Artist clicks navigate through the fragment manager, while page clicks use the activity.
        runIfAllowed(new NavigationRunnable(8, this.fragmentManager, artist));
    }

    /**
     * While the ActionGate singleton is blocking, a click only releases the gate. The requested
     * action is dropped rather than queued, so the user has to click again for it to run.
     */
    public static void runIfAllowed(Runnable r) {
        ActionGate ap = ActionGate.getInstance();
        if (ap.isBlocking())
            ap.release();
        else
            r.run();
    }

    public final void openBook(Book book, View view) {
        runIfAllowed(new TaskRunnable(this.activity, book, view, 14));
    }

    @Override
    public final void onVipPatternClick(Pattern pattern) {
        // The clicked pattern is not passed on; the dispatched task receives only the fragment
        // manager.
        runIfAllowed(new net.pubnative.lite.sdk.network.DispatchRunnable(this.fragmentManager, 16));
    }
}
