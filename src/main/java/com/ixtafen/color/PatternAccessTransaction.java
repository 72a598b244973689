/*
 * A Realm transaction that sets the given pattern's access flag to 1. Every mode does the same
 * thing, and execute must run inside a Realm write transaction, such as Realm.executeTransaction,
 * for the change to be allowed.
 */
package com.ixtafen.color;

import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

public final class PatternAccessTransaction implements io.realm.Realm.Transaction {
    public final int mode;
    public final Pattern pattern;

    public PatternAccessTransaction(Pattern pattern2, int i) {
        this.mode = i;
        this.pattern = pattern2;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.mode) {
            case 0:
                this.pattern.setAccessFlag(1);
                return;
            default:
                this.pattern.setAccessFlag(1);
                return;
        }
    }
}
