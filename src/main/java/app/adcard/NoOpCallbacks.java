/*
 * One class implementing several callback interfaces, with most methods doing nothing or returning
 * a fixed value. As a cache factory it maps keys to FileDownloader's file location and treats
 * files older than a fixed age as expired. As an error action it rethrows what it receives,
 * wrapped in UnhandledErrorException.
 */
package app.adcard;

import android.os.Bundle;
import android.util.Log;

import com.ixtafen.service.core.CacheFactory;
import com.ixtafen.service.core.FileDownloader;

import coroutines.context.ArrayIteratorSource;
import count.Counter;
import errors.UnhandledErrorException;
import report.Reporter;
import tracking.Tracker;
import util.functional.SingleArgAction;

import java.io.File;

import javax.inject.Provider;

public final class NoOpCallbacks implements CacheFactory, Provider, ArrayIteratorSource, Tracker, Reporter, SingleArgAction {

    @Override
    public void flush() {
    }

    @Override
    public File getCacheFile(String str) {
        return FileDownloader.getFile(str);
    }

    @Override
    public boolean isExpired(File file, String str) {
        // A file modified more than 460800000 ms ago is expired; a missing file reports
        // lastModified 0, so it always counts as expired.
        if (System.currentTimeMillis() - file.lastModified() > 460800000L) {
            return true;
        }
        return false;
    }

    @Override
    public Object get() {
        // Each call returns a new Counter starting at 0, so no instance is shared.
        return new Counter(0);
    }

    @Override
    public String getClipboardText() {
        return null;
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void track(long time, String eventId) {
    }

    @Override
    public void call(Object parameter) {
        // The parameter must be a Throwable or null; any other type throws ClassCastException.
        Throwable error = (Throwable) parameter;
        String message;
        if (error != null) {
            message = error.getMessage();
        } else {
            message = null;
        }

        Throwable cause = error;
        // A null input is replaced by a NullPointerException, so the thrown wrapper always has a
        // cause.
        if (error == null) {
            cause = new NullPointerException();
        }

        throw new UnhandledErrorException(message, cause);
    }
}
