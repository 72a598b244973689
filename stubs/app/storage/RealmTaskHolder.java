// Stand-in for a renamed holder of Realm's async transaction runnable (io.realm.x_2).
package app.storage;

public class RealmTaskHolder {
    public Object realmTask;
}
