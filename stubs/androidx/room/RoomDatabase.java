// Stand-in for androidx.room's RoomDatabase (Room is served by Google's Maven, not Maven Central): the type withTransaction runs on.
package androidx.room;

public class RoomDatabase {
}
