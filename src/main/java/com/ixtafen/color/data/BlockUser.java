/*
 * A Realm record of a blocked user, stored under a random key.
 */
package com.ixtafen.color.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class BlockUser extends RealmObject {

    public String name;
    public String uid;
    public long createdAt;

    @PrimaryKey
    public String key;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public BlockUser() {
    }

    public BlockUser(String name, String uid) {
        this.name = name;
        this.uid = uid;
        // Each new record gets a fresh lowercase UUID key, so blocking the same uid twice stores
        // two records.
        key = UUID.randomUUID().toString().toLowerCase();
        createdAt = System.currentTimeMillis();
    }
}
