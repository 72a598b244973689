package com.ixtafen.color;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import logging.AppLogger;

/**
 * The Realm migration App sets on its configuration (kind 0, schema 16). Realm calls it only when
 * the stored schema is older than the configured one; the models keep their fields, so the stored
 * objects carry over as they are and the move is only logged.
 */
public final class RealmMigrationHandler implements RealmMigration {
    public final int kind;

    public RealmMigrationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        AppLogger.info("migrate db " + oldVersion + " -> " + newVersion);
    }
}
