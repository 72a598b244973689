// Stand-in for Verve HyBid SDK (not on Maven Central): the database-reset listener.
package net.pubnative.lite.sdk.db;

public interface OnDatabaseResetListener {
    void onDatabaseReset();
}
