/*
 * Stands in for several callback interfaces at once: the activity-result callback for an image
 * pick, the listener-set events of three media player libraries, and a result callback interface
 * from an ad package. The kind value picks how the stored target, index, first and second values
 * are cast and passed on. Each method tests only its own kinds and sends any other value to its
 * default branch. A caller must pair each kind with objects of the types that branch casts to, or
 * a ClassCastException follows.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.ads.results.BidTokenCache;
import app.feedback.FeedbackState;
import app.support.CacheFileNames;
import firebase.timestamp.BitmapUtils;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public final class EventDispatcher implements ActivityResultCallback, ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, io.bidmachine.media3.common.util.ListenerSet.Event, com.adsurge.adn.d.p_2.a_2 {
    /**
     * Both constructors fill the same fields and differ only in argument order, so the caller must
     * pick the order that matches its values.
     */
    public EventDispatcher(Object target, int index, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public EventDispatcher(Object target, Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public void a(Object object) {
        // Kinds 5 and 6 pass the stored values and the result to a static helper, each in a
        // different argument order. Any other kind calls the target itself with first, second,
        // index and the result.
        switch (this.kind) {
            case 5: {
                com.adsurge.adn.a.y_2.d other = (com.adsurge.adn.a.y_2.d) this.second;
                com.adsurge.adn.l.b_2 result = (com.adsurge.adn.l.b_2) object;
                com.adsurge.adn.l.c.a((com.adsurge.adn.l.b_2.a_2) this.target, this.index, (com.adsurge.adn.a.y_2.d) this.first, other, result);
                return;
            }
            case 6: {
                int index = this.index;
                com.adsurge.adn.l.b_2 result = (com.adsurge.adn.l.b_2) object;
                com.adsurge.adn.l.c.a((com.adsurge.adn.l.b_2.a_2) this.target, (com.adsurge.adn.q.p_2) this.first,
                        (com.adsurge.adn.q.s_2) this.second, index, result);
                return;
            }
            default: {
                int index = this.index;
                com.adsurge.adn.q.v_2 result = (com.adsurge.adn.q.v_2) object;
                ((com.adsurge.adn.q.v_2.a_2) this.target).a((com.adsurge.adn.q.p_2) this.first, (com.adsurge.adn.q.s_2) this.second, index, result);
                return;
            }
        }
    }

    @Override
    public void invoke(Object object) {
        // ListenerSet calls invoke once for each registered listener. Each branch passes the
        // stored event time, the index, the first and second positions and that listener to a
        // static method of the matching DefaultAnalyticsCollector: kind 2 for androidx media3,
        // kind 3 for ExoPlayer 2, and any other kind for the io.bidmachine media3 copy.
        switch (this.kind) {
            case 2: {
                Player.PositionInfo newPosition = (Player.PositionInfo) this.second;
                AnalyticsListener listener = (AnalyticsListener) object;
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.target, this.index, (Player.PositionInfo) this.first, newPosition, listener);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.Player.PositionInfo newPosition = (com.google.android.exoplayer2.Player.PositionInfo) this.second;
                com.google.android.exoplayer2.analytics.AnalyticsListener listener = (com.google.android.exoplayer2.analytics.AnalyticsListener) object;
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.j0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target,
                        this.index, (com.google.android.exoplayer2.Player.PositionInfo) this.first, newPosition, listener);
                return;
            }
            default: {
                io.bidmachine.media3.common.Player.PositionInfo newPosition = (io.bidmachine.media3.common.Player.PositionInfo) this.second;
                io.bidmachine.media3.exoplayer.analytics.AnalyticsListener listener = (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) object;
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.P((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.target,
                        this.index, (io.bidmachine.media3.common.Player.PositionInfo) this.first, newPosition, listener);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object object) {
        // A null Uri makes both branches return without work. For these kinds, first must hold the
        // Context and second the card, as FeedbackDialog.pickImage sets them for kind 0.
        int kind = this.kind;
        Uri uri = (Uri) object;
        Object target = this.target;
        switch (kind) {
            case 0: {
                FeedbackDialog s = (FeedbackDialog) target;
                if (uri != null) {
                    // The name is a digest of the Uri text plus .png, so picking the same Uri
                    // twice gives the same name and the check below treats the image as already
                    // attached.
                    String name = BitmapUtils.digest(uri.toString().getBytes(StandardCharsets.UTF_8)) + ".png";
                    FeedbackState model = s.model;
                    Iterator iterator = model.info.attachments.iterator();
                    // Load the picked image only if it is not attached yet
                    do {
                        // Each pass tests hasNext first, so an empty list starts the load at once.
                        // A matching name ends the loop and falls through to return. Example: with
                        // attachments [a.png], a Uri whose digest gives a.png stops after one pass
                        // and loads nothing.
                        if (!iterator.hasNext()) {
                            BidTokenCache card = (BidTokenCache) this.second;
                            int index = this.index;
                            Context context = (Context) this.first;
                            // Task kind 0 makes the result go back to this FeedbackDialog. The
                            // work is queued on the state's executor rather than run here.
                            BitmapLoadTask task = new BitmapLoadTask(s, name, context, card, index, uri, 0);
                            model.cacheNames.executor.execute(task);
                            return;
                        }
                    } while (!((CachedFile) iterator.next()).name.equals(name));
                }
                return;
            }
            default: {
                FeedbackMainController f = (FeedbackMainController) target;
                if (uri != null) {
                    String name = BitmapUtils.digest(uri.toString().getBytes(StandardCharsets.UTF_8)) + ".png";
                    Iterator iterator = f.dataHolder.info.attachments.iterator();
                    // Load the picked image only if it is not attached yet
                    do {
                        if (!iterator.hasNext()) {
                            CacheFileNames scheduler = f.dataHolder.cacheNames;
                            BidTokenCache card = (BidTokenCache) this.second;
                            int index = this.index;
                            Context context = (Context) this.first;
                            // Task kind 1 makes the loader cast its listener to
                            // FeedbackMainController.
                            BitmapLoadTask task = new BitmapLoadTask(f, name, context, card, index, uri, 1);
                            scheduler.executor.execute(task);
                            return;
                        }
                    } while (!((CachedFile) iterator.next()).name.equals(name));
                }
                return;
            }
        }
    }


    public final int index;
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;
}
