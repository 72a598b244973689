// Stand-in for Realm Java's RealmObjectProxy, the interface of generated managed proxies. The
// in-memory store keeps model objects themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
