/*
 * Builds cursors for SQLiteDatabase queries, with the integer kind fixing what the stored target
 * is and how it is used.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import local.SQLiteArgBinder;

import queries.SupportSQLiteQueryAdapter;

public final class a_2 implements SQLiteDatabase.CursorFactory {
  public final int a;

  public final Object b;

  public a_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
    switch (this.a) {
      default:
        // Any kind other than 0 or 1 lands here: the target must be an Object[] of arguments,
        // which are bound onto the query before the cursor wraps it.
        SQLiteArgBinder.bindArgs(query, (Object[])this.b);
        return new SQLiteCursor(driver, editTable, query);
      case 1:
        return FrameworkSQLiteDatabase.b((SupportSQLiteQueryAdapter)this.b, database, driver, editTable, query);
      // Kind 0 breaks out to the SupportSQLiteQuery path below.
      case 0:
        break;
    } 
    return FrameworkSQLiteDatabase.a((SupportSQLiteQuery)this.b, database, driver, editTable, query);
  }
}
