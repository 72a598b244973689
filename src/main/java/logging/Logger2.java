package logging;

import app.reactive.AbstractSubscriber;
import app.reactive.Observable2;
import app.reactive.Subscription;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The app's second log helper (its lines go to AppLogger), and the stream of a Realm query's
 * results (the RxRealm role for Observable2).
 */
public final class Logger2 {
    /** Debug lines of the callers that check it; AppLogger.debugEnabled also turns them on. */
    public static boolean debugEnabled;
    /** Very detailed drawing traces. */
    public static boolean verbose;

    private Logger2() {
    }

    /** The message for an empty random range, as "Random range is empty: [from, until)." */
    public static String emptyRangeMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    private static boolean on() {
        return debugEnabled || AppLogger.debugEnabled;
    }

    public static void log(String msg) {
        if (on()) AppLogger.log(AppLogger.TAG, msg);
    }

    public static void debug(String msg) {
        if (on()) AppLogger.debug(AppLogger.TAG, msg);
    }

    public static void info(String msg) {
        if (on()) AppLogger.info(AppLogger.TAG, msg);
    }

    public static void warn(String msg) {
        AppLogger.warn(msg);
    }

    public static void error(String msg) {
        AppLogger.error(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void trace(String msg) {
        if (verbose) debug(msg);
    }

    public static void verbose(String msg) {
        if (verbose) debug(msg);
    }

    public static void report(String msg) {
        AppLogger.report(msg);
    }

    /**
     * The results now and again after each change of them, until unsubscribed; the change
     * listener is removed then.
     */
    public static <E> Observable2<RealmResults<E>> toObservable(RealmResults<E> results) {
        return Observable2.create(o -> {
            AbstractSubscriber<RealmResults<E>> s = (AbstractSubscriber<RealmResults<E>>) o;
            RealmChangeListener<RealmResults<E>> listener = r -> {
                if (!s.isUnsubscribed()) {
                    s.onNext(r);
                }
            };
            results.addChangeListener(listener);
            s.add(new Subscription() {
                boolean removed;

                @Override
                public boolean isUnsubscribed() {
                    return removed;
                }

                @Override
                public void unsubscribe() {
                    removed = true;
                    results.removeChangeListener(listener);
                }
            });
            s.onNext(results);
        });
    }


    public static void debug(String tag, String msg) {
        if (on()) AppLogger.debug(tag, msg);
    }

    public static void log(String tag, String format, int level, Object... args) {
        if (on()) AppLogger.log(tag, args.length == 0 ? format : String.format(format, args));
    }

    /** The bus receivers registered now (the ad card dialog's while it shows). */
    public static final java.util.Set<app.bus.BusReceiver> receivers = new java.util.concurrent.CopyOnWriteArraySet<>();

    public static void register(app.bus.BusReceiver receiver) {
        receivers.add(receiver);
    }

    public static void unregister(app.bus.BusReceiver receiver) {
        receivers.remove(receiver);
    }
}

