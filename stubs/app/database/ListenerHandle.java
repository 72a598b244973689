// Stand-in for Firebase Realtime Database's listener registration under a renamed name, carried only.
package app.database;

public class ListenerHandle {
}
