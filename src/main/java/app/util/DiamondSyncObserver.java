/*
 * Applies the result of a remote diamond update. For each entry whose value followed by its key is
 * still in the session's pendingDiamonds set, it removes that string and adds the number after the
 * key's first underscore to the diamond total. The set and total are saved only if at least one
 * entry matched, so a repeated result for the same entries adds nothing. Errors are only printed.
 */
package app.util;

import android.content.SharedPreferences;

import app.reactive.Observer2;

import com.ixtafen.color.UserSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import logging.AppLogger;

public final class DiamondSyncObserver implements Observer2 {
    public final Map pendingEntries;
    public final UserSession owner;

    public DiamondSyncObserver(UserSession receiver, HashMap source) {
        this.owner = receiver;
        this.pendingEntries = source;
    }

    @Override
    public final void onCompleted() {}

    public void onNext(Boolean result) {
        UserSession userSession = this.owner;
        SharedPreferences.Editor edit = userSession.prefs.edit();

        Iterator iterator = this.pendingEntries.entrySet().iterator();
        int diamondCountAddend = 0;
        boolean dirty = false;
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            Set pendingDiamonds = userSession.pendingDiamonds;
            if (!pendingDiamonds.remove(((String) next.getValue())+((String) next.getKey()))) {
                continue;
            }

            dirty = true;
            // For example, the key "pack_50" adds 50; the key must hold an integer after its first
            // underscore, or parseInt throws.
            diamondCountAddend+=Integer.parseInt(((String) next.getKey()).split("_")[1]);
        }

        if(dirty) {
            edit.putStringSet("pendingDiamonds", userSession.pendingDiamonds).apply();
            userSession.setDiamonds(userSession.diamonds + diamondCountAddend);
        }

        AppLogger.log("tryUpdateRemoteDiamonds ret:" + result);
    }

    @Override
    public void onNext(Object o) {
        // Untyped entry point from Observer2; the value must be a Boolean.
        onNext((Boolean) o);
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
    }
}
