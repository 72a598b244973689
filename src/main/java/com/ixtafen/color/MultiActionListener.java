package com.ixtafen.color;

import io.realm.Realm;

/**
 * Realm transaction of the free-picture screen (kind 4, the only one used: after the rewarded
 * video the day's free picture is unlocked).
 */
public final class MultiActionListener implements Realm.Transaction {
    public final RewardAdListener2 listener;
    public final int kind;

    public MultiActionListener(RewardAdListener2 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        listener.activity.pattern.setUnlock(true);
    }
}
