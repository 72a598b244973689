/*
 * One class implements many callback interfaces, and the integer type fixed at construction picks
 * the branch that measure, create, shutdown, apply and call take. The other methods ignore type
 * and behave alike for every instance. Several of them hand this instance to TrackUtil together
 * with their arguments and return whatever that helper returns. The only state shared between
 * instances is the TaggedHolder singleton, which create's default branch sets lazily. Each branch
 * casts its argument, so an object of the wrong class throws ClassCastException.
 */
package net.pubnative.lite.sdk.utils;

import messaging.MessageHandler;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.repository.PagesRepository;
import app.repository.RealmUserLibrary;
import app.wrapper.Tag;
import app.wrapper.TagBridge;
import app.wrapper.TaggedHolder;

import com.adsurge.adn.data.Payload;
import com.adsurge.adn.events.EventSource;
import com.adsurge.adn.streams.Stream;
import com.adsurge.adn.streams.TrackEvents;
import com.adsurge.adn.measure.Listeners;
import com.adsurge.adn.measure.Measurable;
import com.adsurge.adn.measure.Measurer;
import com.adsurge.adn.content.Cards;
import com.adsurge.adn.content.Converters;
import com.adsurge.adn.content.Item;
import com.adsurge.adn.content.ItemMapper;
import com.adsurge.adn.content.Sessions;
import com.adsurge.adn.mapping.Mappers;
import com.adsurge.adn.tracks.AuthCallback;
import com.adsurge.adn.tracks.Track;
import com.adsurge.adn.tracks.TouchHandler;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.realm.RealmResults;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import media.TrackUtil;

import components.Container;
import components.Factory;
import components.Handle;

import bundles.BundleHelper;

import common.NoOp;

import util.functional.BinaryFunction;
import util.functional.ResultFunction;
import util.functional.VarargsFunction;

import runtime.FeedbackState;

//FUNCTIONALINTERFACE IMPLEMENTATIONS
public final class TypedDispatcher
    implements ProxyUtils.ProxyMethodHandler,
        Listeners.Callback,
        Measurer.Listener,
        Factory,
        EventSource,
        MessageHandler,
        BinaryFunction,
        TouchHandler.Delegate.Callback,
        AuthCallback,
        ResultFunction,
        VarargsFunction {

    // Selects which behaviour the shared interface methods perform
    private final int type;

    // ==========================================================
    // Constructor
    // ==========================================================
    public TypedDispatcher(int type) {
        // Any int is accepted without checks, and a value that a switch does not name falls to
        // that switch's default branch.
        this.type = type;
    }

    // ==========================================================
    // ProxyMethodHandler
    // ==========================================================
    @Override
    public Object handleMethod(Object proxy, Method m, Object[] args) {
        // Ignores type and forwards the proxy, method and arguments unchanged, returning whatever
        // that call returns.
        return AtomManager.b(proxy, m, args);
    }

    // Type 2 → height, otherwise width
    @Override
    public int measure(Object view) {
        // Only 2 selects height, so every other type, including those built for other interfaces,
        // measures width; a view that is not Measurable throws ClassCastException.
        switch (type) {
            case 2:
                return Measurer.measureHeight((Measurable) view);
            default:
                return Measurer.measureWidth((Measurable) view);
        }
    }

    // ==========================================================
    // Factory
    // Type 4,5,6 → schedulers
    // Type 7 → NoOp
    // ==========================================================
    @Override
    public Object create(Container c) {
        // Only the default branch reads the container, casting it to FeedbackState; cases 4 to 7
        // ignore it, so a null container is fine for them.
        switch (type) {

            case 4:
                return (ScheduledExecutorService)
                        ExecutorsRegistrar.a.get();

            case 5:
                return (ScheduledExecutorService)
                        ExecutorsRegistrar.c.get();

            case 6:
                return (ScheduledExecutorService)
                        ExecutorsRegistrar.b.get();

            case 7: {
                Handle unused = ExecutorsRegistrar.a;
                return NoOp.INSTANCE;
            }

            default: {
                // Asks the container for every entry registered under the Tag type; this set goes
                // into the bridge together with the shared holder.
                Set tags = ((FeedbackState) c).getAll(Tag.class);
                // Lazily created shared holder (double-checked locking)
                TaggedHolder holder = TaggedHolder.instance;
                // The second read inside the lock stops two threads that both saw null from each
                // building a holder, so every later caller gets the first holder created.
                if (holder == null) {
                    synchronized (TaggedHolder.class) {
                        holder = TaggedHolder.instance;
                        if (holder == null) {
                            holder = new TaggedHolder(0);
                            TaggedHolder.instance = holder;
                        }
                    }
                }
                // Each call returns a new bridge, but all bridges share the single holder.
                return new TagBridge(tags, holder);
            }
        }
    }

    // ==========================================================
    // Delegating methods
    // ==========================================================
    @Override
    public Track[] emptyTracks() {
        // This method and the ones below it, up to withEnabled, never read type.
        return TrackUtil.emptyTracks();
    }

    @Override
    public Track[] extractTracks(Uri uri, Map headers) {
        return TrackUtil.extractTracks(this, uri, headers);
    }

    @Override
    public Bundle process(Bundle bundle) {
        return BundleHelper.process(bundle);
    }

    @Override
    public AuthCallback withFlags(int flags) {
        // Each with-builder passes this instance and one setting to TrackUtil and returns that
        // helper's result, which need not be this object.
        return TrackUtil.withFlags(this, flags);
    }

    @Override
    public AuthCallback withListener(TrackEvents.TrackListener listener) {
        return TrackUtil.withListener(this, listener);
    }

    @Override
    public AuthCallback withEnabled(boolean enabled) {
        return TrackUtil.withEnabled(this, enabled);
    }

    // ==========================================================
    // Shutdown
    // ==========================================================
    @Override
    public void shutdown(Object o) {
        // Type 8 closes a Session; every other type treats o as an ExecutorService, whose shutdown
        // stops it from taking new tasks while letting already submitted tasks finish.
        switch (type) {
            case 8:
                Sessions.close((Sessions.Session) o);
                return;
            default:
                ExecutorService es = (ExecutorService) o;
                es.shutdown();
                return;
        }
    }

    @Override
    public Object combine(Object result, Object param) {
        // The first argument is returned unchanged; the Void cast succeeds only for null, since
        // Void has no instances, so any non-null param throws.
        Bitmap bitmap = (Bitmap) result;
        Void ignored = (Void) param;
        return bitmap;
    }

    @Override
    public Object apply(Object input) {
        // Types 9 to 12 each select a different converter; any other value, such as 13 or 0,
        // reaches the default branch and is treated as a Stream input.
        switch (type) {

            case 9:
                Payload payload = (Payload) input;
                return Cards.fromPayload(payload);

            case 10:
                Track track = (Track) input;
                return Converters.convert(track);

            case 11:
                Item item = (Item) input;
                return ItemMapper.map(item);

            case 12:
                Stream stream12 = (Stream) input;
                return Mappers.fromStream(stream12);

            default:
                Stream stream13 = (Stream) input;
                return Mappers.toStream(stream13);
        }
    }

    @Override
    public Object call(Object o) {
        // The cast runs before the switch, so every type needs o to be a RealmResults.
        RealmResults x = (RealmResults) o;
        // Types 19 to 26 and 28 are matched explicitly, so 27 or any unlisted value, such as 0,
        // falls to toFreePagesStream.
        switch (type) {

            // ========= PagesRepository =========
            case 24:
                return PagesRepository.toBookPagesStream(x);

            case 25:
                return PagesRepository.toVersionPagesStream(x);

            case 26:
                return PagesRepository.toThemePagesStream(x);

            case 28:
                return PagesRepository.toTaggedPagesStream(x);

            // ========= RealmUserLibrary =========
            case 19:
                return RealmUserLibrary.isLoadedForFavorites(x);

            case 20:
                return RealmUserLibrary.toSortedFavorites(x);

            case 21:
                return RealmUserLibrary.isLoadedForMyWorks(x);

            case 22:
                return RealmUserLibrary.toPatternStream(x);

            case 23:
                // Type 23 calls RealmResults.isLoaded directly rather than going through a repository helper.
                return x.isLoaded();

            default:
                return PagesRepository.toFreePagesStream(x);
        }
    }

    @Override
    public Object call(Object[] args) {
        // Ignores type and passes the whole argument array on; Java picks this overload over
        // call(Object) whenever the argument's static type is Object[].
        return PagesRepository.toListOfLists(args);
    }
}
