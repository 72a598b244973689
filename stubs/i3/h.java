// Stand-in for Google datatransport's SQLiteEventStore under its renamed name: an in-memory SQLite database, its config, clock and package name; dropped events are counted in memory.
package i3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class h {
    public static final Y2.c g = new Y2.c("proto");

    public final a_2 e;
    public final Clock c = System::currentTimeMillis;
    public final Supplier<String> f;
    public final Map<String, Long> dropped = new HashMap<>();
    private SQLiteDatabase db;

    public interface Clock {
        long a();
    }

    public h(a_2 config, Supplier<String> packageName) {
        this.e = config;
        this.f = packageName;
    }

    public synchronized SQLiteDatabase d() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
        }
        return db;
    }

    /** Runs the function on the database inside one transaction. */
    public Object f(f function) {
        SQLiteDatabase database = d();
        database.beginTransaction();
        try {
            Object result = function.apply_2(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public void i(long count, e3.c reason, String logSource) {
        dropped.merge(logSource + "/" + reason, count, Long::sum);
    }

    /** The row id of the transport context, or null when it has none. */
    public static Long e(SQLiteDatabase database, app.runtime.r_2 context) {
        return null;
    }

    /** Reads the cursor with the function's kind; the metrics window ends at the function's time. */
    public static Object m(Cursor cursor, androidx.media3.common.u_2 reader) {
        try {
            long start = cursor.moveToNext() ? cursor.getLong(0) : 0L;
            return new e3.g_2(start, reader.time);
        } finally {
            cursor.close();
        }
    }
}
