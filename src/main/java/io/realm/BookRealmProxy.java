/*
 * Maps the Book model onto a stored row of 17 columns. Each realmGet$/realmSet$ pair reads or
 * writes one column through proxyState, using the column keys held in a BookColumnInfo. i() must
 * run before any accessor, because it fills columnInfo and proxyState from the holder returned by
 * io.realm.a_2.k.get(). copyOrUpdate sets that holder with g(...) around the construction of a new
 * proxy and clears it with a() afterwards. The static members move whole objects between plain and
 * stored form: copyOrUpdate picks update for an existing id or copy otherwise, insert and
 * insertOrUpdate write through native Table setters, and createDetachedCopy builds a plain Book.
 * Two proxies are equal when they share the same file path, table name and row index.
 */
package io.realm;

import com.ixtafen.color.data.Book;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Realm-managed proxy for {@link Book}. Reads and writes go straight to the underlying row.
 */
public class BookRealmProxy extends Book
    implements f8.j_2 {

  /**
   * Built by buildSchemaInfo when the class is initialised. Being declared before the static
   * block, it is assigned before FIELD_NAMES exists, which is harmless because buildSchemaInfo
   * never reads FIELD_NAMES.
   */
  public static final OsObjectSchemaInfo SCHEMA_INFO = buildSchemaInfo();
  /**
   * Holds the 17 persisted property names in the same order that buildSchemaInfo and
   * BookColumnInfo register them. The list is wrapped unmodifiable, so callers cannot add, remove
   * or reorder entries.
   */
  public static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("seriesId");
    fieldNames.add("name");
    fieldNames.add("coverUri");
    fieldNames.add("author");
    fieldNames.add("seriesName");
    fieldNames.add("createdAt");
    fieldNames.add("updatedAt");
    fieldNames.add("accessFlag");
    fieldNames.add("bgUri");
    fieldNames.add("bgLandUri");
    fieldNames.add("textAreaColor");
    fieldNames.add("bgColor");
    fieldNames.add("isLike");
    fieldNames.add("tags");
    fieldNames.add("onlineUpdatedAt");
    fieldNames.add("version");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column keys used by every getter and setter. They are assigned in i() from the holder's c(),
   * so the accessors depend on i() having run first.
   */
  public BookColumnInfo columnInfo;
  /**
   * Per-object state that every accessor goes through. Its c() yields the io.realm.a_2 whose
   * getPath() feeds equals, hashCode and the same-file checks. Its d() yields the object the
   * column values are read from and written to.
   */
  public u_2<Book> proxyState;

  public BookRealmProxy() {
    proxyState.m();
  }

  /**
   * Initialises the proxy once from the holder returned by io.realm.a_2.k.get(). The early return
   * on a non-null proxyState keeps a second call from replacing the state or the column keys.
   * columnInfo is taken before the state is built, and the holder's e(), f(), b() and d() are
   * handed to o, p, l and n in that order.
   */
  @Override
  public void i() {
    if (proxyState != null) {
      return;
    }
    final io.realm.a_2.e_2 context = io.realm.a_2.k.get();
    this.columnInfo = (BookColumnInfo) context.c();
    proxyState = new u_2<Book>(this);
    proxyState.o(context.e());
    proxyState.p(context.f());
    proxyState.l(context.b());
    proxyState.n(context.d());
  }

  /**
   * Every getter has this shape: call h() on proxyState.c(), then read the column through its key
   * from the object d() returns. The int getters narrow the stored long with a cast, so a stored
   * 4294967297 would come back as 1. Values written through the int setters round-trip unchanged.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$id() {
    proxyState.c().h();
    return (int) proxyState.d().getLong(columnInfo.idIndex);
  }

  /**
   * Never writes the id column. When f() is false it calls h() and throws RealmException, and when
   * f() is true it returns without using value. For this reason copy and update skip id, and
   * copyOrUpdate and the insert methods use id only to find or create the row.
   */
  @Override
  public void realmSet$id(int value) {
    // The primary key can only be set while the object is under construction.
    if (!proxyState.f()) {
      proxyState.c().h();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$seriesId() {
    proxyState.c().h();
    return (int) proxyState.d().getLong(columnInfo.seriesIdIndex);
  }

  /**
   * Setters have two paths. When f() is true, the write goes through the table of d() with the
   * column key, the row index, the value and a final true, or it is dropped when b() is false.
   * Otherwise h() runs on c() and the value is written directly to d(). The int argument widens to
   * long, so -5 is stored as -5.
   */
  @Override
  public void realmSet$seriesId(int value) {
    if (proxyState.f()) {
      // In this branch a false b() discards the value silently, with no exception, so the caller
      // cannot tell the write was skipped.
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.seriesIdIndex, row.getIndex(), value, true);
      return;
    }
    // h() on c() precedes the direct write, in the same order every getter uses before its read.
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.seriesIdIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.nameIndex);
  }

  /**
   * String columns are the only nullable ones in the schema, so both paths split on null. N clears
   * the cell through the table and setNull clears it directly, while only a non-null value reaches
   * P or setString.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.nameIndex);
    } else {
      proxyState.d().setString(columnInfo.nameIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$coverUri() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.coverUriIndex);
  }

  /**
   * Follows the same two-path, null-splitting scheme as realmSet$name. An empty string is not
   * null, so it takes the P or setString branch and is stored as an empty value.
   */
  @Override
  public void realmSet$coverUri(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.coverUriIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.coverUriIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.coverUriIndex);
    } else {
      proxyState.d().setString(columnInfo.coverUriIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$author() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.authorIndex);
  }

  /**
   * Same scheme as realmSet$name; passing null clears the author cell rather than leaving the old
   * text.
   */
  @Override
  public void realmSet$author(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.authorIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.authorIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.authorIndex);
    } else {
      proxyState.d().setString(columnInfo.authorIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$seriesName() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.seriesNameIndex);
  }

  /**
   * Same scheme as realmSet$name. seriesName is stored independently of seriesId, and nothing here
   * keeps the two consistent.
   */
  @Override
  public void realmSet$seriesName(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.seriesNameIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.seriesNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.seriesNameIndex);
    } else {
      proxyState.d().setString(columnInfo.seriesNameIndex, value);
    }
  }

  /**
   * Returns the stored long unchanged; unlike the int getters there is no narrowing cast.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.c().h();
    return proxyState.d().getLong(columnInfo.createdAtIndex);
  }

  /**
   * A long setter passes value through untouched to M on the table path or setLong on the direct
   * path.
   */
  @Override
  public void realmSet$createdAt(long value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.createdAtIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.createdAtIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.c().h();
    return proxyState.d().getLong(columnInfo.updatedAtIndex);
  }

  @Override
  public void realmSet$updatedAt(long value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.updatedAtIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.updatedAtIndex, value);
  }

  /**
   * accessFlag is read as a full long with no interpretation of its bits here.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$accessFlag() {
    proxyState.c().h();
    return proxyState.d().getLong(columnInfo.accessFlagIndex);
  }

  @Override
  public void realmSet$accessFlag(long value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.accessFlagIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.accessFlagIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$bgUri() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.bgUriIndex);
  }

  /**
   * Same scheme as realmSet$name, applied to bgUri; bgLandUri below is handled identically and
   * separately.
   */
  @Override
  public void realmSet$bgUri(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.bgUriIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.bgUriIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.bgUriIndex);
    } else {
      proxyState.d().setString(columnInfo.bgUriIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$bgLandUri() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.bgLandUriIndex);
  }

  @Override
  public void realmSet$bgLandUri(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.bgLandUriIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.bgLandUriIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.bgLandUriIndex);
    } else {
      proxyState.d().setString(columnInfo.bgLandUriIndex, value);
    }
  }

  /**
   * A colour such as -16777216 (0xFF000000 as an int) widens to the long -16777216 on write, and
   * this cast returns -16777216, so the sign survives the round trip.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$textAreaColor() {
    proxyState.c().h();
    return (int) proxyState.d().getLong(columnInfo.textAreaColorIndex);
  }

  @Override
  public void realmSet$textAreaColor(int value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.textAreaColorIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.textAreaColorIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$bgColor() {
    proxyState.c().h();
    return (int) proxyState.d().getLong(columnInfo.bgColorIndex);
  }

  @Override
  public void realmSet$bgColor(int value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.bgColorIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.bgColorIndex, value);
  }

  /**
   * Reads through getBoolean; the cast to boolean changes nothing.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isLike() {
    proxyState.c().h();
    return (boolean) proxyState.d().getBoolean(columnInfo.isLikeIndex);
  }

  /**
   * Booleans use K on the table path where the integer setters use M; the direct path uses
   * setBoolean.
   */
  @Override
  public void realmSet$isLike(boolean value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().K(columnInfo.isLikeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setBoolean(columnInfo.isLikeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$tags() {
    proxyState.c().h();
    return proxyState.d().getString(columnInfo.tagsIndex);
  }

  /**
   * tags is stored as a single nullable string, following the same null split as the other string
   * setters.
   */
  @Override
  public void realmSet$tags(String value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      if (value == null) {
        row.getTable().N(columnInfo.tagsIndex, row.getIndex(), true);
      } else {
        row.getTable().P(columnInfo.tagsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.c().h();
    if (value == null) {
      proxyState.d().setNull(columnInfo.tagsIndex);
    } else {
      proxyState.d().setString(columnInfo.tagsIndex, value);
    }
  }

  /**
   * Returns the full long with no narrowing cast, in the same way as createdAt and updatedAt.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$onlineUpdatedAt() {
    proxyState.c().h();
    return proxyState.d().getLong(columnInfo.onlineUpdatedAtIndex);
  }

  @Override
  public void realmSet$onlineUpdatedAt(long value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.onlineUpdatedAtIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.onlineUpdatedAtIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$version() {
    proxyState.c().h();
    return (int) proxyState.d().getLong(columnInfo.versionIndex);
  }

  /**
   * version is an int widened to long on write and narrowed back by realmGet$version.
   */
  @Override
  public void realmSet$version(int value) {
    if (proxyState.f()) {
      if (!proxyState.b()) {
        return;
      }
      f8.l_2 row = proxyState.d();
      row.getTable().M(columnInfo.versionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.c().h();
    proxyState.d().setLong(columnInfo.versionIndex, value);
  }

  /**
   * Registers the 17 properties in FIELD_NAMES order under the class name "Book". Only id has all
   * three flags true. The third flag is true for every integer and boolean column and false for
   * every string column, which matches the setters that accept null only for strings.
   */
  public static OsObjectSchemaInfo buildSchemaInfo() {
    OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Book");
    builder.a("id", RealmFieldType.INTEGER, true, true, true);
    builder.a("seriesId", RealmFieldType.INTEGER, false, false, true);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("coverUri", RealmFieldType.STRING, false, false, false);
    builder.a("author", RealmFieldType.STRING, false, false, false);
    builder.a("seriesName", RealmFieldType.STRING, false, false, false);
    builder.a("createdAt", RealmFieldType.INTEGER, false, false, true);
    builder.a("updatedAt", RealmFieldType.INTEGER, false, false, true);
    builder.a("accessFlag", RealmFieldType.INTEGER, false, false, true);
    builder.a("bgUri", RealmFieldType.STRING, false, false, false);
    builder.a("bgLandUri", RealmFieldType.STRING, false, false, false);
    builder.a("textAreaColor", RealmFieldType.INTEGER, false, false, true);
    builder.a("bgColor", RealmFieldType.INTEGER, false, false, true);
    builder.a("isLike", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("tags", RealmFieldType.STRING, false, false, false);
    builder.a("onlineUpdatedAt", RealmFieldType.INTEGER, false, false, true);
    builder.a("version", RealmFieldType.INTEGER, false, false, true);
    return builder.b();
  }

  /**
   * Returns the instance built once at class initialisation, so every caller shares one object.
   */
  public static OsObjectSchemaInfo getSchemaInfo() {
    return SCHEMA_INFO;
  }

  @SuppressWarnings("hiding")
  public static BookColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new BookColumnInfo(schemaInfo);
  }

  /**
   * The stored table name is the schema name "Book" with the prefix "class_".
   */
  public static String getTableName() {
    return "class_Book";
  }

  /**
   * Exposes proxyState. copyOrUpdate and the insert methods call s() on other objects to reach
   * their io.realm.a_2 and their row.
   */
  @Override
  public u_2<?> s() {
    return proxyState;
  }

  /**
   * Resolves a Book into an object stored in realm. A proxy already in a file with the same path
   * is returned as is. A source already handled through cache returns its earlier result. With
   * update set and a row matching the id, the existing row is overwritten via update; in every
   * other case copy makes a new one.
   */
  public static Book copyOrUpdate(v_2 realm, Book object, boolean update,
                                  Map<c0_2, f8.j_2> cache) {
    if (object instanceof f8.j_2) {
      f8.j_2 proxy = (f8.j_2) object;
      if (proxy.s().c() != null) {
        io.realm.a_2 otherRealm = proxy.s().c();
        // Rejects a proxy whose io.realm.a_2 differs from realm in field b, before any path
        // comparison or cache lookup runs.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Only a matching path short-circuits. A proxy from another file with the same b falls
        // through and is copied.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final io.realm.a_2.e_2 context = io.realm.a_2.k.get();
    // A cache hit means this source was already handled in the current operation, so the same
    // result object is returned instead of writing twice.
    f8.j_2 cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Book) cachedRealmObject;
    }

    BookRealmProxy realmObject = null;
    boolean canUpdate;
    if (update) {
      Table table = realm.b0(Book.class);
      // Searches the primary-key column t() for the source's id, where -1 means no row. For
      // example, an update of id 42 with no stored 42 sets canUpdate to false and goes to copy.
      long rowIndex = table.h(table.t(), object.realmGet$id());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // g fills the holder with realm, the row from x(rowIndex), the Book column info, false
          // and an empty list. The proxy is constructed while the holder is filled, and the
          // finally clause runs a() even if construction throws.
          context.g(realm, table.x(rowIndex), realm.v().e(Book.class), false, Collections.<String>emptyList());
          realmObject = new BookRealmProxy();
          // The new proxy is cached before update runs, so a repeat of this source within the same
          // operation gets this object back.
          cache.put(object, realmObject);
        } finally {
          context.a();
        }
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }
    // copy is taken when update is false, or when update is true but no row holds the id; update
    // is taken only when a row was found.
    return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates a stored Book keyed by the source's id, then copies the other 16 fields through the
   * setters. The result goes into cache before the field copy, so a cache lookup for this source
   * during the copy already finds it.
   */
  public static Book copy(v_2 realm, Book newObject, boolean update,
                          Map<c0_2, f8.j_2> cache) {
    f8.j_2 cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Book) cachedRealmObject;
    }

    // The id goes into the creation call itself, which is why the setter sequence below never sets
    // it.
    Book realmObject = realm.copyFromRealm(Book.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
    cache.put(newObject, (f8.j_2) realmObject);

    Book that = realmObject;
    that.realmSet$seriesId(newObject.realmGet$seriesId());
    that.realmSet$name(newObject.realmGet$name());
    that.realmSet$coverUri(newObject.realmGet$coverUri());
    that.realmSet$author(newObject.realmGet$author());
    that.realmSet$seriesName(newObject.realmGet$seriesName());
    that.realmSet$createdAt(newObject.realmGet$createdAt());
    that.realmSet$updatedAt(newObject.realmGet$updatedAt());
    that.realmSet$accessFlag(newObject.realmGet$accessFlag());
    that.realmSet$bgUri(newObject.realmGet$bgUri());
    that.realmSet$bgLandUri(newObject.realmGet$bgLandUri());
    that.realmSet$textAreaColor(newObject.realmGet$textAreaColor());
    that.realmSet$bgColor(newObject.realmGet$bgColor());
    that.realmSet$isLike(newObject.realmGet$isLike());
    that.realmSet$tags(newObject.realmGet$tags());
    that.realmSet$onlineUpdatedAt(newObject.realmGet$onlineUpdatedAt());
    that.realmSet$version(newObject.realmGet$version());
    return realmObject;
  }

  /**
   * Writes a Book straight into table cells and returns the row key. A proxy already stored in a
   * file with realm's path is not rewritten; its row index is returned. A null string field is
   * skipped rather than written as null, so the cell keeps whatever value it already had.
   */
  public static long insert(v_2 realm, Book object, Map<c0_2, Long> cache) {
    if (object instanceof f8.j_2
        && ((f8.j_2) object).s().c() != null
        && ((f8.j_2) object).s().c().getPath().equals(realm.getPath())) {
      return ((f8.j_2) object).s().d().getIndex();
    }
    Table table = realm.b0(Book.class);
    long tableNativePtr = table.getNativePtr();
    BookColumnInfo columnInfo = (BookColumnInfo) realm.v().e(Book.class);
    long pkColumnKey = table.t();
    long colKey = -1L;
    // id is an int boxed into an Integer, which is never null, so the lookup always runs.
    Integer primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
    }
    // -1 means no row has this id, so one is created with it. When a row is found, Table.R
    // receives the key, and the field writes go to the found row if that call returns normally.
    if (colKey == -1L) {
      colKey = OsObject.createRowWithPrimaryKey(table, object.realmGet$id());
    } else {
      Table.R(primaryKeyValue);
    }
    // Maps the source to its row key before the fields are written.
    cache.put(object, colKey);
    // Every native setter here passes false as its last argument, whereas the proxy setters pass
    // true on their table path.
    Table.nativeSetLong(tableNativePtr, columnInfo.seriesIdIndex, colKey, object.realmGet$seriesId(), false);
    String realmGet$name = object.realmGet$name();
    // Null strings are skipped here, unlike in insertOrUpdate. With a stored name "A" and a source
    // name of null, insert leaves "A" in place.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, colKey, realmGet$name, false);
    }
    String realmGet$coverUri = object.realmGet$coverUri();
    if (realmGet$coverUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.coverUriIndex, colKey, realmGet$coverUri, false);
    }
    String realmGet$author = object.realmGet$author();
    if (realmGet$author != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorIndex, colKey, realmGet$author, false);
    }
    String realmGet$seriesName = object.realmGet$seriesName();
    if (realmGet$seriesName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.seriesNameIndex, colKey, realmGet$seriesName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, colKey, object.realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, colKey, object.realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.accessFlagIndex, colKey, object.realmGet$accessFlag(), false);
    String realmGet$bgUri = object.realmGet$bgUri();
    if (realmGet$bgUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bgUriIndex, colKey, realmGet$bgUri, false);
    }
    String realmGet$bgLandUri = object.realmGet$bgLandUri();
    if (realmGet$bgLandUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bgLandUriIndex, colKey, realmGet$bgLandUri, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.textAreaColorIndex, colKey, object.realmGet$textAreaColor(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.bgColorIndex, colKey, object.realmGet$bgColor(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikeIndex, colKey, object.realmGet$isLike(), false);
    String realmGet$tags = object.realmGet$tags();
    if (realmGet$tags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tagsIndex, colKey, realmGet$tags, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.onlineUpdatedAtIndex, colKey, object.realmGet$onlineUpdatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, colKey, object.realmGet$version(), false);
    return colKey;
  }

  /**
   * Same flow as insert, with two differences. An existing row with the id is reused without
   * calling Table.R, and every null string is written as null, so each of the 17 columns ends up
   * matching the source.
   */
  public static long insertOrUpdate(v_2 realm, Book object, Map<c0_2, Long> cache) {
    if (object instanceof f8.j_2
        && ((f8.j_2) object).s().c() != null
        && ((f8.j_2) object).s().c().getPath().equals(realm.getPath())) {
      return ((f8.j_2) object).s().d().getIndex();
    }
    Table table = realm.b0(Book.class);
    long tableNativePtr = table.getNativePtr();
    BookColumnInfo columnInfo = (BookColumnInfo) realm.v().e(Book.class);
    long pkColumnKey = table.t();
    long colKey = -1L;
    // The id is boxed to an Object, which is never null, so the lookup always runs.
    Object primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
    }
    if (colKey == -1L) {
      colKey = OsObject.createRowWithPrimaryKey(table, object.realmGet$id());
    }
    cache.put(object, colKey);
    Table.nativeSetLong(tableNativePtr, columnInfo.seriesIdIndex, colKey, object.realmGet$seriesId(), false);
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, colKey, realmGet$name, false);
    } else {
      // An explicit null clears any earlier value. With a stored name "A" and a source name of
      // null, the cell becomes null, where insert would leave "A".
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, colKey, false);
    }
    String realmGet$coverUri = object.realmGet$coverUri();
    if (realmGet$coverUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.coverUriIndex, colKey, realmGet$coverUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.coverUriIndex, colKey, false);
    }
    String realmGet$author = object.realmGet$author();
    if (realmGet$author != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorIndex, colKey, realmGet$author, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorIndex, colKey, false);
    }
    String realmGet$seriesName = object.realmGet$seriesName();
    if (realmGet$seriesName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.seriesNameIndex, colKey, realmGet$seriesName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.seriesNameIndex, colKey, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, colKey, object.realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, colKey, object.realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.accessFlagIndex, colKey, object.realmGet$accessFlag(), false);
    String realmGet$bgUri = object.realmGet$bgUri();
    if (realmGet$bgUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bgUriIndex, colKey, realmGet$bgUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bgUriIndex, colKey, false);
    }
    String realmGet$bgLandUri = object.realmGet$bgLandUri();
    if (realmGet$bgLandUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bgLandUriIndex, colKey, realmGet$bgLandUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bgLandUriIndex, colKey, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.textAreaColorIndex, colKey, object.realmGet$textAreaColor(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.bgColorIndex, colKey, object.realmGet$bgColor(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isLikeIndex, colKey, object.realmGet$isLike(), false);
    String realmGet$tags = object.realmGet$tags();
    if (realmGet$tags != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tagsIndex, colKey, realmGet$tags, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tagsIndex, colKey, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.onlineUpdatedAtIndex, colKey, object.realmGet$onlineUpdatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, colKey, object.realmGet$version(), false);
    return colKey;
  }

  /**
   * Builds a plain Book from a stored one, limited by depth and deduplicated through cache, which
   * maps each source to the depth it was reached at and its copy. A null source, or a depth past
   * maxDepth, yields null.
   */
  public static Book createDetachedCopy(Book realmObject, int currentDepth, int maxDepth,
                                        Map<c0_2, f8.j_2.a_2<c0_2>> cache) {
    // With maxDepth 0, a call at depth 0 copies the object and a call at depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    f8.j_2.a_2<c0_2> cachedObject = cache.get(realmObject);
    Book unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Book();
      cache.put(realmObject, new f8.j_2.a_2<c0_2>(currentDepth, unmanagedObject));
    } else {
      // A copy made at depth 3 and reached again at depth 3 or deeper is returned as is. Reached
      // at depth 1, it is refilled and its recorded depth drops to 1.
      if (currentDepth >= cachedObject.a) {
        return (Book) cachedObject.b;
      }
      unmanagedObject = (Book) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Book unmanagedCopy = unmanagedObject;
    Book realmSource = realmObject;
    // id is copied here because the target is a plain Book rather than a proxy.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$seriesId(realmSource.realmGet$seriesId());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$coverUri(realmSource.realmGet$coverUri());
    unmanagedCopy.realmSet$author(realmSource.realmGet$author());
    unmanagedCopy.realmSet$seriesName(realmSource.realmGet$seriesName());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$accessFlag(realmSource.realmGet$accessFlag());
    unmanagedCopy.realmSet$bgUri(realmSource.realmGet$bgUri());
    unmanagedCopy.realmSet$bgLandUri(realmSource.realmGet$bgLandUri());
    unmanagedCopy.realmSet$textAreaColor(realmSource.realmGet$textAreaColor());
    unmanagedCopy.realmSet$bgColor(realmSource.realmGet$bgColor());
    unmanagedCopy.realmSet$isLike(realmSource.realmGet$isLike());
    unmanagedCopy.realmSet$tags(realmSource.realmGet$tags());
    unmanagedCopy.realmSet$onlineUpdatedAt(realmSource.realmGet$onlineUpdatedAt());
    unmanagedCopy.realmSet$version(realmSource.realmGet$version());

    return unmanagedObject;
  }

  /**
   * Copies every field except id from newObject onto realmObject through its setters and returns
   * realmObject. id is left alone because copyOrUpdate found this row by that same id; the cache
   * argument is not used.
   */
  public static Book update(v_2 realm, Book realmObject, Book newObject,
                            Map<c0_2, f8.j_2> cache) {
    Book realmObjectTarget = realmObject;
    Book realmObjectSource = newObject;
    realmObjectTarget.realmSet$seriesId(realmObjectSource.realmGet$seriesId());
    realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
    realmObjectTarget.realmSet$coverUri(realmObjectSource.realmGet$coverUri());
    realmObjectTarget.realmSet$author(realmObjectSource.realmGet$author());
    realmObjectTarget.realmSet$seriesName(realmObjectSource.realmGet$seriesName());
    realmObjectTarget.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
    realmObjectTarget.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
    realmObjectTarget.realmSet$accessFlag(realmObjectSource.realmGet$accessFlag());
    realmObjectTarget.realmSet$bgUri(realmObjectSource.realmGet$bgUri());
    realmObjectTarget.realmSet$bgLandUri(realmObjectSource.realmGet$bgLandUri());
    realmObjectTarget.realmSet$textAreaColor(realmObjectSource.realmGet$textAreaColor());
    realmObjectTarget.realmSet$bgColor(realmObjectSource.realmGet$bgColor());
    realmObjectTarget.realmSet$isLike(realmObjectSource.realmGet$isLike());
    realmObjectTarget.realmSet$tags(realmObjectSource.realmGet$tags());
    realmObjectTarget.realmSet$onlineUpdatedAt(realmObjectSource.realmGet$onlineUpdatedAt());
    realmObjectTarget.realmSet$version(realmObjectSource.realmGet$version());
    return realmObject;
  }

  @Override
  public String toString() {
    // When d0_2.isValid(this) returns false, the fixed text is returned and no getter is called.
    if (!d0_2.isValid(this)) {
      return "Invalid object";
    }
    // The output has the form Book = proxy[{id:1},{seriesId:2},{name:null},...,{version:3}]:
    // fields in schema order, separated by commas, with null strings printed as null.
    StringBuilder stringBuilder = new StringBuilder("Book = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{seriesId:");
    stringBuilder.append(realmGet$seriesId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{coverUri:");
    stringBuilder.append(realmGet$coverUri() != null ? realmGet$coverUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{author:");
    stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{seriesName:");
    stringBuilder.append(realmGet$seriesName() != null ? realmGet$seriesName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{accessFlag:");
    stringBuilder.append(realmGet$accessFlag());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bgUri:");
    stringBuilder.append(realmGet$bgUri() != null ? realmGet$bgUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bgLandUri:");
    stringBuilder.append(realmGet$bgLandUri() != null ? realmGet$bgLandUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{textAreaColor:");
    stringBuilder.append(realmGet$textAreaColor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bgColor:");
    stringBuilder.append(realmGet$bgColor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isLike:");
    stringBuilder.append(realmGet$isLike());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tags:");
    stringBuilder.append(realmGet$tags() != null ? realmGet$tags() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{onlineUpdatedAt:");
    stringBuilder.append(realmGet$onlineUpdatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{version:");
    stringBuilder.append(realmGet$version());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines the same three values that equals compares, so equal proxies hash alike. With a null
   * path, a null table name and row index 5, the result goes 17 to 527 to 16337 to 31 × 16337 + 5
   * = 506452.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.c().getPath();
    String tableName = proxyState.d().getTable().s();
    long rowIndex = proxyState.d().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into an int; for an index below 2^32 the upper half is zero, so 5
    // contributes 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class must match, so an instance of any other class, subclasses included, is never
    // equal.
    if (o == null || getClass() != o.getClass()) return false;

    BookRealmProxy aBook = (BookRealmProxy)o;

    String path = proxyState.c().getPath();
    String otherPath = aBook.proxyState.c().getPath();
    // The path comparison is null-safe: two null paths match, while one null and one non-null do
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.d().getTable().s();
    String otherTableName = aBook.proxyState.d().getTable().s();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same file and table but a different row index means a different stored object.
    if (proxyState.d().getIndex() != aBook.proxyState.d().getIndex()) return false;

    return true;
  }

  /**
   * Holds one column key per Book field, resolved by name against a schema. The accessors and the
   * insert methods read these keys, and b copies a full set from one instance to another.
   */
  public static final class BookColumnInfo extends f8.c_2 {
    public long idIndex;
    public long seriesIdIndex;
    public long nameIndex;
    public long coverUriIndex;
    public long authorIndex;
    public long seriesNameIndex;
    public long createdAtIndex;
    public long updatedAtIndex;
    public long accessFlagIndex;
    public long bgUriIndex;
    public long bgLandUriIndex;
    public long textAreaColorIndex;
    public long bgColorIndex;
    public long isLikeIndex;
    public long tagsIndex;
    public long onlineUpdatedAtIndex;
    public long versionIndex;

    public BookColumnInfo(OsSchemaInfo schemaInfo) {
      // The 17 passed to the superclass matches the number of key fields declared above.
      super(17);
      // Takes the "Book" entry from the schema and resolves each field's key by name through
      // a(...), in FIELD_NAMES order.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Book");
      this.idIndex = a("id", objectSchemaInfo);
      this.seriesIdIndex = a("seriesId", objectSchemaInfo);
      this.nameIndex = a("name", objectSchemaInfo);
      this.coverUriIndex = a("coverUri", objectSchemaInfo);
      this.authorIndex = a("author", objectSchemaInfo);
      this.seriesNameIndex = a("seriesName", objectSchemaInfo);
      this.createdAtIndex = a("createdAt", objectSchemaInfo);
      this.updatedAtIndex = a("updatedAt", objectSchemaInfo);
      this.accessFlagIndex = a("accessFlag", objectSchemaInfo);
      this.bgUriIndex = a("bgUri", objectSchemaInfo);
      this.bgLandUriIndex = a("bgLandUri", objectSchemaInfo);
      this.textAreaColorIndex = a("textAreaColor", objectSchemaInfo);
      this.bgColorIndex = a("bgColor", objectSchemaInfo);
      this.isLikeIndex = a("isLike", objectSchemaInfo);
      this.tagsIndex = a("tags", objectSchemaInfo);
      this.onlineUpdatedAtIndex = a("onlineUpdatedAt", objectSchemaInfo);
      this.versionIndex = a("version", objectSchemaInfo);
    }

    /**
     * Copies all 17 keys from src to dst. Both arguments must be BookColumnInfo instances, or the
     * casts throw ClassCastException before anything is copied.
     */
    @Override
    public final void b(f8.c_2 src, f8.c_2 dst) {
      final BookColumnInfo srcInfo = (BookColumnInfo) src;
      final BookColumnInfo dstInfo = (BookColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.seriesIdIndex = srcInfo.seriesIdIndex;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.coverUriIndex = srcInfo.coverUriIndex;
      dstInfo.authorIndex = srcInfo.authorIndex;
      dstInfo.seriesNameIndex = srcInfo.seriesNameIndex;
      dstInfo.createdAtIndex = srcInfo.createdAtIndex;
      dstInfo.updatedAtIndex = srcInfo.updatedAtIndex;
      dstInfo.accessFlagIndex = srcInfo.accessFlagIndex;
      dstInfo.bgUriIndex = srcInfo.bgUriIndex;
      dstInfo.bgLandUriIndex = srcInfo.bgLandUriIndex;
      dstInfo.textAreaColorIndex = srcInfo.textAreaColorIndex;
      dstInfo.bgColorIndex = srcInfo.bgColorIndex;
      dstInfo.isLikeIndex = srcInfo.isLikeIndex;
      dstInfo.tagsIndex = srcInfo.tagsIndex;
      dstInfo.onlineUpdatedAtIndex = srcInfo.onlineUpdatedAtIndex;
      dstInfo.versionIndex = srcInfo.versionIndex;
    }
  }
}
