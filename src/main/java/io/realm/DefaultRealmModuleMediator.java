/*
 * Ties nine model classes to stored tables, such as "Work" for ArtworkRecord and "BlockUser" for
 * DataRecord, with j and e translating between class and table name. b registers each table's
 * properties into a column-info object, and a, l and m read that object's lettered keys after
 * casting realm.k.c(...) to the same types. a copies or updates objects through OsObjectBuilder
 * and wraps the row in a proxy, l inserts and m upserts rows through Table's native setters, c
 * builds detached copies, and o wraps a given row. The branches of a and c look in the caller's
 * cache map first, so one source passed twice with one cache gives one result.
 */
package io.realm;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Favorite;
import com.ixtafen.color.data.Pattern;

import app.color.ui.Artwork;
import app.color.ui.ArtworkRecord;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.DataRecord;
import app.model.NotificationRecord;
import app.model.TextEntry;
import app.banner.ReviewItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class has no instance fields. Each override works only on its arguments, the static set a
 * and static fields of other classes, so one instance can serve every call. Every method that
 * takes a class dispatches with an equals or isAssignableFrom chain over the same model classes.
 * For a class it does not know, it throws the result of C_2.g, except k, which answers false. f, h
 * and p take no class.
 */
@RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.C_2 {

    /**
     * An unmodifiable view of the nine model classes, built once when the class loads and handed
     * out by h. An add or remove through it throws UnsupportedOperationException from
     * Collections.unmodifiableSet, so the membership can change only by editing the static block
     * below.
     */
    public static final Set a;
    static {
        // The initial capacity of 9 equals the number of add calls that follow. A class added here
        // also needs a branch in every dispatch chain below, a table name in both e and j, an
        // entry in f and a column layout in b. Without them, calls for that class reach the
        // throwing fallbacks.
        HashSet hashSet = new HashSet(9);
        hashSet.add(ArtworkRecord.class);
        hashSet.add(Artwork.class);
        hashSet.add(ReviewItem.class);
        hashSet.add(Pattern.class);
        hashSet.add(NotificationRecord.class);
        hashSet.add(TextEntry.class);
        hashSet.add(Favorite.class);
        hashSet.add(Book.class);
        hashSet.add(DataRecord.class);
        // The raw HashSet stays local to the static block, so once it is wrapped no reference
        // remains through which the contents could change.
        a = Collections.unmodifiableSet(hashSet);
    }

    /**
     * There is nothing to initialise: the only field is static, and the static block fills it when
     * the class loads, before any constructor runs.
     */
    public DefaultRealmModuleMediator() {
    }

    /**
     * Copies realmObject into realm and returns the managed counterpart. After the model class is
     * resolved, each keyed branch follows one pattern. An unfrozen proxy that passes the realm
     * checks is returned as is. A cached result is reused. When realmModelToUpdate is true, an
     * existing row with the same primary key is rewritten and wrapped. Otherwise a new row is
     * built and wrapped in a fresh proxy. Favorite has no key step, and Book is handed to its
     * proxy class.
     */
    @Override
    public final RealmModel a(Realm realm, RealmModel realmObject, boolean realmModelToUpdate, HashMap cache, Set fields) {
        // Proxy classes such as q0 are subclasses of the model class: this method stores a new q0
        // in an ArtworkRecord variable. getSuperclass therefore gives ArtworkRecord for a q0, and
        // a plain object keeps its own class. Only the direct superclass is taken, so any deeper
        // subclass matches none of the equals tests and ends in the C_2.g throw.
        Class<?> realmClass = realmObject instanceof io.realm.internal.RealmObjectProxy ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        if (realmClass.equals(ArtworkRecord.class)) {
            // The column info is cast to p0_2, the type b constructs for ArtworkRecord. The keys e
            // to x read in this branch are the ones b binds to the properties from "id" through
            // "updatedAt". If the lookup yields another type, this cast throws ClassCastException
            // before anything is written.
            p0_2 columnInfo = (p0_2) realm.k.c(ArtworkRecord.class);
            ArtworkRecord realmObjectSource = (ArtworkRecord) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = q0.x;
            // Only unfrozen proxies are checked against the target Realm. A frozen proxy goes on
            // to the cache and copy steps just like a plain object, so it produces a new or
            // rewritten row instead of being returned itself.
            if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
                // When proxy.b().e is null, the proxy skips both realm checks and is copied like
                // an unmanaged object.
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    // Any difference in c_3 between the object's realm and the target aborts the
                    // whole copy with IllegalArgumentException. This happens before any row is
                    // searched, written or cached.
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // When d.c of both realms is equal by equals, the source is returned
                    // unchanged: no row is written and nothing is put into cache. When d.c differs
                    // and the c_3 check passed, the proxy falls through and is copied like an
                    // unmanaged object.
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            // cache maps each source object to the proxy already produced for it in this call
            // sequence. If the same source is passed twice with one cache, for example as two list
            // elements, the second call returns the first proxy and does no lookup or write.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (ArtworkRecord) cachedObject;
            } else {
                l schema = realm.k;
                ArtworkRecord realmObjectCopy;
                if (realmModelToUpdate) {
                    // Look up an existing row by primary key to update in place
                    Table table = schema.d(ArtworkRecord.class);
                    long pkColumnKey = columnInfo.e;
                    String value = realmObjectSource.realmGet$id();
                    long objKey;
                    // A null id is searched with nativeFindFirstNull, so it matches a stored row
                    // whose key is null instead of being rejected. A non-null id goes to
                    // nativeFindFirstString. The code treats -1 from either search as no match.
                    if (value == null) {
                        objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                    } else {
                        objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                    }
                    // Example: realmModelToUpdate is true and a row keyed "w1" is stored. A source
                    // with id "w1" gets that row's key here, and the row is reused and rewritten.
                    // If no "w1" row exists, the else branch turns the call into an ordinary
                    // insert.
                    if (objKey != -1L) {
                        try {
                            // objectContext.b receives the row from table.n(objKey) and the column
                            // info, and the new q0 is created between b and a. The finally keeps
                            // that pair balanced even if the constructor or cache.put throws.
                            objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                            realmObjectCopy = new q0();
                            // The proxy is cached before the columns are rewritten below, so the
                            // source already maps to it in cache if the rewrite fails part way.
                            cache.put(realmObjectSource, realmObjectCopy);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        // Resetting the flag sends the second if below into the insert branch. A
                        // found row always sets realmObjectCopy, so the update write never assigns
                        // a null result.
                        realmModelToUpdate = false;
                        realmObjectCopy = null;
                    }
                } else {
                    realmObjectCopy = null;
                }
                // Runs only when a row was found above. The builder takes the caller's fields set
                // unchanged and is given all twenty columns, including the key it was found by. It
                // is finished with k() instead of the h() used for inserts. The result of k() is
                // discarded, and the proxy already made over the found row becomes the return
                // value.
                if (realmModelToUpdate) {
                    Table table = schema.d(ArtworkRecord.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$id());
                    objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                    // Getter names and stored property names differ in this class. b binds g to
                    // "theme" (from getSource), h to "category" (getTag), i to
                    // "themeOrCategoryKey" (getFilePath), m to "colorUri" (getExtra), n to
                    // "configUri" (getTitle), p to "operateOrder" (getFolder), q to "changeColors"
                    // (getCategory), r to "doneColors" (getNote), s to "showInMyWorkOnly"
                    // (isLocked) and t to "fixMinRadius" (isHidden). The insert block, c, l and m
                    // keep the same pairing, and a new field must be paired the same way in all of
                    // them.
                    objectBuilder.e(columnInfo.g, realmObjectSource.getSource());
                    objectBuilder.e(columnInfo.h, realmObjectSource.getTag());
                    objectBuilder.e(columnInfo.i, realmObjectSource.getFilePath());
                    objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$thumbUri());
                    objectBuilder.e(columnInfo.k, realmObjectSource.realmGet$artUri());
                    objectBuilder.e(columnInfo.l, realmObjectSource.realmGet$indexUri());
                    objectBuilder.e(columnInfo.m, realmObjectSource.getExtra());
                    objectBuilder.e(columnInfo.n, realmObjectSource.getTitle());
                    objectBuilder.e(columnInfo.o, realmObjectSource.realmGet$snapshotPath());
                    objectBuilder.e(columnInfo.p, realmObjectSource.getFolder());
                    objectBuilder.e(columnInfo.q, realmObjectSource.getCategory());
                    objectBuilder.e(columnInfo.r, realmObjectSource.getNote());
                    // Boolean values are passed to a, and the values of realmGet$accessFlag and
                    // getUnlockFlags to c. The two ...At values go to d, whose parameters are in
                    // the reverse order: value first, column key second.
                    objectBuilder.a(columnInfo.s, realmObjectSource.isLocked());
                    objectBuilder.a(columnInfo.t, realmObjectSource.isHidden());
                    objectBuilder.c(columnInfo.u, realmObjectSource.realmGet$accessFlag());
                    objectBuilder.c(columnInfo.v, realmObjectSource.getUnlockFlags());
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.w);
                    objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.x);
                    // k() is called here where the insert path calls h(), and its return value is
                    // not kept.
                    objectBuilder.k();
                    // On the update path the returned object is the proxy over the found row, not
                    // the caller's source.
                    realmObjectSource = realmObjectCopy;
                } else {
                    // The insert path looks in cache once more. A hit returns that proxy and no
                    // row is built.
                    io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                    ArtworkRecord newObject;
                    if (realmProxy != null) {
                        newObject = (ArtworkRecord) realmProxy;
                    } else {
                        Table table = schema.d(ArtworkRecord.class);
                        // The insert builder writes the same twenty columns in the same order as
                        // the update builder above, so a change to one list has to be made in
                        // both.
                        OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                        objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$id());
                        objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                        objectBuilder.e(columnInfo.g, realmObjectSource.getSource());
                        objectBuilder.e(columnInfo.h, realmObjectSource.getTag());
                        objectBuilder.e(columnInfo.i, realmObjectSource.getFilePath());
                        objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$thumbUri());
                        objectBuilder.e(columnInfo.k, realmObjectSource.realmGet$artUri());
                        objectBuilder.e(columnInfo.l, realmObjectSource.realmGet$indexUri());
                        objectBuilder.e(columnInfo.m, realmObjectSource.getExtra());
                        objectBuilder.e(columnInfo.n, realmObjectSource.getTitle());
                        objectBuilder.e(columnInfo.o, realmObjectSource.realmGet$snapshotPath());
                        objectBuilder.e(columnInfo.p, realmObjectSource.getFolder());
                        objectBuilder.e(columnInfo.q, realmObjectSource.getCategory());
                        objectBuilder.e(columnInfo.r, realmObjectSource.getNote());
                        objectBuilder.a(columnInfo.s, realmObjectSource.isLocked());
                        objectBuilder.a(columnInfo.t, realmObjectSource.isHidden());
                        objectBuilder.c(columnInfo.u, realmObjectSource.realmGet$accessFlag());
                        objectBuilder.c(columnInfo.v, realmObjectSource.getUnlockFlags());
                        objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.w);
                        objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.x);
                        // h() finishes the builder and yields the UncheckedRow that the new proxy
                        // is built around.
                        UncheckedRow uncheckedRow = objectBuilder.h();
                        d newObjectContext = (d) objectContexts.get();
                        // schema is realm.k, so schema.c(ArtworkRecord.class) is the same lookup
                        // that produced columnInfo at the top of this branch. The context is
                        // fetched again from objectContexts instead of reusing objectContext.
                        newObjectContext.b(realm, uncheckedRow, schema.c(ArtworkRecord.class), false, Collections.emptyList());
                        newObject = new q0();
                        newObjectContext.a();
                        // The new proxy is cached under the caller's source object. A later call
                        // with the same cache and source then returns this proxy instead of
                        // building another row.
                        cache.put(realmObjectSource, newObject);
                    }
                    // At this point the result is either the proxy from the second cache lookup or
                    // the new q0.
                    realmObjectSource = newObject;
                }
            }
            // realmClass.cast checks the result against the resolved model class. q0 passes
            // because it is an ArtworkRecord.
            return (RealmModel) realmClass.cast(realmObjectSource);
        }
        // Artwork follows the same steps as ArtworkRecord, with proxy class o0_2 and column info
        // n0_2. Its nine keys, e to m, are bound in b to the "Theme" table, and the key searched
        // on update is realmGet$id() in column e ("id").
        if (realmClass.equals(Artwork.class)) {
            n0_2 columnInfo = (n0_2) realm.k.c(Artwork.class);
            Artwork realmObjectSource = (Artwork) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = o0_2.m;
            if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (Artwork) cachedObject;
            } else {
                l schema = realm.k;
                Artwork realmObjectCopy;
                if (realmModelToUpdate) {
                    Table table = schema.d(Artwork.class);
                    long pkColumnKey = columnInfo.e;
                    String value = realmObjectSource.realmGet$id();
                    long objKey;
                    if (value == null) {
                        objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                    } else {
                        objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                    }
                    // Example: an Artwork with id "t1" and realmModelToUpdate true reuses the
                    // stored "t1" row and rewrites all nine columns. With no "t1" row, the branch
                    // falls back to inserting a new o0_2-wrapped row.
                    if (objKey != -1L) {
                        try {
                            objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                            realmObjectCopy = new o0_2();
                            cache.put(realmObjectSource, realmObjectCopy);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        realmModelToUpdate = false;
                        realmObjectCopy = null;
                    }
                } else {
                    realmObjectCopy = null;
                }
                if (realmModelToUpdate) {
                    Table table = schema.d(Artwork.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$id());
                    objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                    objectBuilder.e(columnInfo.g, realmObjectSource.getSource());
                    // Names differ here too: getSource feeds g ("keyName"), isGray feeds h
                    // ("isCategory"), getPaintPath feeds i ("themeUri") and getUnlockBrushes feeds
                    // k ("bgColor"). The insert block, c, l and m use the same pairing.
                    objectBuilder.a(columnInfo.h, realmObjectSource.isGray());
                    objectBuilder.e(columnInfo.i, realmObjectSource.getPaintPath());
                    objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$thumbUri());
                    objectBuilder.e(columnInfo.k, realmObjectSource.getUnlockBrushes());
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.l);
                    objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.m);
                    objectBuilder.k();
                    realmObjectSource = realmObjectCopy;
                } else {
                    io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                    Artwork newObject;
                    if (realmProxy != null) {
                        newObject = (Artwork) realmProxy;
                    } else {
                        Table table = schema.d(Artwork.class);
                        OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                        objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$id());
                        objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                        objectBuilder.e(columnInfo.g, realmObjectSource.getSource());
                        objectBuilder.a(columnInfo.h, realmObjectSource.isGray());
                        objectBuilder.e(columnInfo.i, realmObjectSource.getPaintPath());
                        objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$thumbUri());
                        objectBuilder.e(columnInfo.k, realmObjectSource.getUnlockBrushes());
                        objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.l);
                        objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.m);
                        UncheckedRow uncheckedRow = objectBuilder.h();
                        d newObjectContext = (d) objectContexts.get();
                        newObjectContext.b(realm, uncheckedRow, schema.c(Artwork.class), false, Collections.emptyList());
                        // o0_2 is created between b and a of the context fetched again through
                        // objectContexts. This is the same bracket o uses when it wraps a row.
                        newObject = new o0_2();
                        newObjectContext.a();
                        cache.put(realmObjectSource, newObject);
                    }
                    realmObjectSource = newObject;
                }
            }
            return (RealmModel) realmClass.cast(realmObjectSource);
        }
        // ReviewItem uses proxy m0_2 and column info l0_2 with four columns. Its key comes from
        // getTitle() and goes to column e, which b binds to the "tag" property of the "Record"
        // table, so the title string identifies a row.
        if (realmClass.equals(ReviewItem.class)) {
            l0_2 columnInfo = (l0_2) realm.k.c(ReviewItem.class);
            ReviewItem realmObjectSource = (ReviewItem) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = m0_2.h;
            if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (ReviewItem) cachedObject;
            } else {
                l schema = realm.k;
                ReviewItem realmObjectCopy;
                if (realmModelToUpdate) {
                    Table table = schema.d(ReviewItem.class);
                    long pkColumnKey = columnInfo.e;
                    // The update search uses getTitle(). A null title matches a stored row whose
                    // "tag" is null, through nativeFindFirstNull.
                    String value = realmObjectSource.getTitle();
                    long objKey;
                    if (value == null) {
                        objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                    } else {
                        objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                    }
                    if (objKey != -1L) {
                        try {
                            objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                            realmObjectCopy = new m0_2();
                            cache.put(realmObjectSource, realmObjectCopy);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        realmModelToUpdate = false;
                        realmObjectCopy = null;
                    }
                } else {
                    realmObjectCopy = null;
                }
                if (realmModelToUpdate) {
                    Table table = schema.d(ReviewItem.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.getTitle());
                    // Only four values are written: the title back into key column e,
                    // realmGet$count through c into f, and the two ...At values through d into g
                    // and h.
                    objectBuilder.c(columnInfo.f, realmObjectSource.realmGet$count());
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.g);
                    objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.h);
                    objectBuilder.k();
                    realmObjectSource = realmObjectCopy;
                } else {
                    io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                    ReviewItem newObject;
                    if (realmProxy != null) {
                        newObject = (ReviewItem) realmProxy;
                    } else {
                        Table table = schema.d(ReviewItem.class);
                        OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                        objectBuilder.e(columnInfo.e, realmObjectSource.getTitle());
                        objectBuilder.c(columnInfo.f, realmObjectSource.realmGet$count());
                        objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.g);
                        objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.h);
                        UncheckedRow uncheckedRow = objectBuilder.h();
                        d newObjectContext = (d) objectContexts.get();
                        newObjectContext.b(realm, uncheckedRow, schema.c(ReviewItem.class), false, Collections.emptyList());
                        newObject = new m0_2();
                        newObjectContext.a();
                        cache.put(realmObjectSource, newObject);
                    }
                    realmObjectSource = newObject;
                }
            }
            return (RealmModel) realmClass.cast(realmObjectSource);
        }
        // Pattern's branch uses com_ixtafen_color_data_PatternRealmProxy as proxy and j0_2 as
        // column info, with twenty-four keys: e through z, then A and B. The key searched on
        // update is realmGet$uid() in column e ("uid").
        if (realmClass.equals(Pattern.class)) {
            j0_2 columnInfo = (j0_2) realm.k.c(Pattern.class);
            Pattern realmObjectSource = (Pattern) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_PatternRealmProxy.d;
            if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (Pattern) cachedObject;
            } else {
                l schema = realm.k;
                // In this branch the copy variable has the proxy type itself rather than Pattern.
                // It can hold only a com_ixtafen_color_data_PatternRealmProxy, while newObject
                // below is declared as Pattern like in the other branches.
                com_ixtafen_color_data_PatternRealmProxy realmObjectCopy;
                if (realmModelToUpdate) {
                    Table table = schema.d(Pattern.class);
                    long pkColumnKey = columnInfo.e;
                    String value = realmObjectSource.realmGet$uid();
                    long objKey;
                    if (value == null) {
                        objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                    } else {
                        objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                    }
                    if (objKey != -1L) {
                        try {
                            objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                            realmObjectCopy = new com_ixtafen_color_data_PatternRealmProxy();
                            cache.put(realmObjectSource, realmObjectCopy);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        realmModelToUpdate = false;
                        realmObjectCopy = null;
                    }
                } else {
                    realmObjectCopy = null;
                }
                if (realmModelToUpdate) {
                    Table table = schema.d(Pattern.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$uid());
                    objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                    // realmGet$bookId goes to c like the other integer-style values. The four
                    // values createdAt, updatedAt, onlineUpdatedAt and lastPublishedAt go to d
                    // with the value first.
                    objectBuilder.c(columnInfo.g, realmObjectSource.realmGet$bookId());
                    objectBuilder.e(columnInfo.h, realmObjectSource.realmGet$thumbUri());
                    objectBuilder.e(columnInfo.i, realmObjectSource.realmGet$artUri());
                    objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$indexUri());
                    objectBuilder.e(columnInfo.k, realmObjectSource.realmGet$snapshotPath());
                    objectBuilder.e(columnInfo.l, realmObjectSource.realmGet$paintPath());
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.m);
                    objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.n);
                    objectBuilder.c(columnInfo.o, realmObjectSource.realmGet$accessFlag());
                    objectBuilder.e(columnInfo.p, realmObjectSource.realmGet$tags());
                    objectBuilder.d(realmObjectSource.realmGet$onlineUpdatedAt(), columnInfo.q);
                    objectBuilder.a(columnInfo.r, realmObjectSource.realmGet$unlock());
                    objectBuilder.a(columnInfo.s, realmObjectSource.realmGet$upload());
                    objectBuilder.d(realmObjectSource.realmGet$lastPublishedAt(), columnInfo.t);
                    objectBuilder.e(columnInfo.u, realmObjectSource.realmGet$unlockBrushes());
                    objectBuilder.a(columnInfo.v, realmObjectSource.realmGet$allColorsUnlock());
                    // ratio is the one value passed to b. l and m write it with nativeSetFloat, so
                    // its column holds a float.
                    objectBuilder.b(columnInfo.w, realmObjectSource.realmGet$ratio());
                    objectBuilder.a(columnInfo.x, realmObjectSource.realmGet$hasSvg());
                    objectBuilder.c(columnInfo.y, realmObjectSource.realmGet$version());
                    objectBuilder.e(columnInfo.z, realmObjectSource.realmGet$sdfUri());
                    objectBuilder.e(columnInfo.A, realmObjectSource.realmGet$prompt());
                    objectBuilder.e(columnInfo.B, realmObjectSource.realmGet$unlockPalettes());
                    objectBuilder.k();
                    realmObjectSource = realmObjectCopy;
                } else {
                    io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                    Pattern newObject;
                    if (realmProxy != null) {
                        newObject = (Pattern) realmProxy;
                    } else {
                        Table table = schema.d(Pattern.class);
                        OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                        objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$uid());
                        objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                        objectBuilder.c(columnInfo.g, realmObjectSource.realmGet$bookId());
                        objectBuilder.e(columnInfo.h, realmObjectSource.realmGet$thumbUri());
                        objectBuilder.e(columnInfo.i, realmObjectSource.realmGet$artUri());
                        objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$indexUri());
                        objectBuilder.e(columnInfo.k, realmObjectSource.realmGet$snapshotPath());
                        objectBuilder.e(columnInfo.l, realmObjectSource.realmGet$paintPath());
                        objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.m);
                        objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.n);
                        objectBuilder.c(columnInfo.o, realmObjectSource.realmGet$accessFlag());
                        objectBuilder.e(columnInfo.p, realmObjectSource.realmGet$tags());
                        objectBuilder.d(realmObjectSource.realmGet$onlineUpdatedAt(), columnInfo.q);
                        objectBuilder.a(columnInfo.r, realmObjectSource.realmGet$unlock());
                        objectBuilder.a(columnInfo.s, realmObjectSource.realmGet$upload());
                        objectBuilder.d(realmObjectSource.realmGet$lastPublishedAt(), columnInfo.t);
                        objectBuilder.e(columnInfo.u, realmObjectSource.realmGet$unlockBrushes());
                        objectBuilder.a(columnInfo.v, realmObjectSource.realmGet$allColorsUnlock());
                        objectBuilder.b(columnInfo.w, realmObjectSource.realmGet$ratio());
                        objectBuilder.a(columnInfo.x, realmObjectSource.realmGet$hasSvg());
                        objectBuilder.c(columnInfo.y, realmObjectSource.realmGet$version());
                        objectBuilder.e(columnInfo.z, realmObjectSource.realmGet$sdfUri());
                        objectBuilder.e(columnInfo.A, realmObjectSource.realmGet$prompt());
                        objectBuilder.e(columnInfo.B, realmObjectSource.realmGet$unlockPalettes());
                        UncheckedRow uncheckedRow = objectBuilder.h();
                        d newObjectContext = (d) objectContexts.get();
                        newObjectContext.b(realm, uncheckedRow, schema.c(Pattern.class), false, Collections.emptyList());
                        newObject = new com_ixtafen_color_data_PatternRealmProxy();
                        newObjectContext.a();
                        cache.put(realmObjectSource, newObject);
                    }
                    realmObjectSource = newObject;
                }
            }
            return (RealmModel) realmClass.cast(realmObjectSource);
        }
        // NotificationRecord uses i0_2 as proxy and h0 as column info. Its key is realmGet$key()
        // in column e, bound to "key" in the "Notification" table. Of its nine columns, only type
        // (through c) and createdAt (through d) are not strings.
        if (realmClass.equals(NotificationRecord.class)) {
            h0 columnInfo = (h0) realm.k.c(NotificationRecord.class);
            NotificationRecord realmObjectSource = (NotificationRecord) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = i0_2.d;
            if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (NotificationRecord) cachedObject;
            } else {
                l schema = realm.k;
                NotificationRecord realmObjectCopy;
                if (realmModelToUpdate) {
                    Table table = schema.d(NotificationRecord.class);
                    long pkColumnKey = columnInfo.e;
                    String value = realmObjectSource.realmGet$key();
                    long objKey;
                    if (value == null) {
                        objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                    } else {
                        objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                    }
                    if (objKey != -1L) {
                        try {
                            objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                            realmObjectCopy = new i0_2();
                            cache.put(realmObjectSource, realmObjectCopy);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        realmModelToUpdate = false;
                        realmObjectCopy = null;
                    }
                } else {
                    realmObjectCopy = null;
                }
                if (realmModelToUpdate) {
                    Table table = schema.d(NotificationRecord.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$key());
                    objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                    objectBuilder.e(columnInfo.g, realmObjectSource.realmGet$uid());
                    objectBuilder.e(columnInfo.h, realmObjectSource.realmGet$targetUid());
                    // type goes through c, the same call used for other integer-style values such
                    // as ArtworkRecord's accessFlag.
                    objectBuilder.c(columnInfo.i, realmObjectSource.realmGet$type());
                    objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$extra());
                    objectBuilder.e(columnInfo.k, realmObjectSource.realmGet$extra2());
                    objectBuilder.e(columnInfo.l, realmObjectSource.realmGet$extra3());
                    // createdAt is the only value passed to d in this class, because the
                    // "Notification" table has no updatedAt column.
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.m);
                    objectBuilder.k();
                    realmObjectSource = realmObjectCopy;
                } else {
                    io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                    NotificationRecord newObject;
                    if (realmProxy != null) {
                        newObject = (NotificationRecord) realmProxy;
                    } else {
                        Table table = schema.d(NotificationRecord.class);
                        OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                        objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$key());
                        objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                        objectBuilder.e(columnInfo.g, realmObjectSource.realmGet$uid());
                        objectBuilder.e(columnInfo.h, realmObjectSource.realmGet$targetUid());
                        objectBuilder.c(columnInfo.i, realmObjectSource.realmGet$type());
                        objectBuilder.e(columnInfo.j, realmObjectSource.realmGet$extra());
                        objectBuilder.e(columnInfo.k, realmObjectSource.realmGet$extra2());
                        objectBuilder.e(columnInfo.l, realmObjectSource.realmGet$extra3());
                        objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.m);
                        UncheckedRow uncheckedRow = objectBuilder.h();
                        d newObjectContext = (d) objectContexts.get();
                        newObjectContext.b(realm, uncheckedRow, schema.c(NotificationRecord.class), false, Collections.emptyList());
                        newObject = new i0_2();
                        newObjectContext.a();
                        cache.put(realmObjectSource, newObject);
                    }
                    realmObjectSource = newObject;
                }
            }
            return (RealmModel) realmClass.cast(realmObjectSource);
        }
        // TextEntry is stored in the "HistorySearch" table through proxy g0_2 and column info
        // f0_2. It has five columns keyed by realmGet$id() in e. text is the only other string,
        // count goes through c, and the two ...At values go through d.
        if (realmClass.equals(TextEntry.class)) {
            f0_2 columnInfo = (f0_2) realm.k.c(TextEntry.class);
            TextEntry realmObjectSource = (TextEntry) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = g0_2.d;
            if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (TextEntry) cachedObject;
            } else {
                l schema = realm.k;
                TextEntry realmObjectCopy;
                if (realmModelToUpdate) {
                    Table table = schema.d(TextEntry.class);
                    long pkColumnKey = columnInfo.e;
                    String value = realmObjectSource.realmGet$id();
                    long objKey;
                    if (value == null) {
                        objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                    } else {
                        objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                    }
                    if (objKey != -1L) {
                        try {
                            objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                            realmObjectCopy = new g0_2();
                            cache.put(realmObjectSource, realmObjectCopy);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        realmModelToUpdate = false;
                        realmObjectCopy = null;
                    }
                } else {
                    realmObjectCopy = null;
                }
                if (realmModelToUpdate) {
                    Table table = schema.d(TextEntry.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$id());
                    objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$text());
                    objectBuilder.c(columnInfo.g, realmObjectSource.realmGet$count());
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.h);
                    objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.i);
                    objectBuilder.k();
                    realmObjectSource = realmObjectCopy;
                } else {
                    io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                    TextEntry newObject;
                    if (realmProxy != null) {
                        newObject = (TextEntry) realmProxy;
                    } else {
                        Table table = schema.d(TextEntry.class);
                        OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                        objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$id());
                        objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$text());
                        objectBuilder.c(columnInfo.g, realmObjectSource.realmGet$count());
                        objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.h);
                        objectBuilder.d(realmObjectSource.realmGet$updatedAt(), columnInfo.i);
                        UncheckedRow uncheckedRow = objectBuilder.h();
                        d newObjectContext = (d) objectContexts.get();
                        newObjectContext.b(realm, uncheckedRow, schema.c(TextEntry.class), false, Collections.emptyList());
                        newObject = new g0_2();
                        newObjectContext.a();
                        cache.put(realmObjectSource, newObject);
                    }
                    realmObjectSource = newObject;
                }
            }
            return (RealmModel) realmClass.cast(realmObjectSource);
        }
        // Favorite uses com_ixtafen_color_data_FavoriteRealmProxy and d0_2, with three string
        // columns and no key search. realmModelToUpdate is never read in this branch, so asking
        // for an update still inserts.
        if (realmClass.equals(Favorite.class)) {
            d0_2 columnInfo = (d0_2) realm.k.c(Favorite.class);
            Favorite ourObject = (Favorite) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_FavoriteRealmProxy.d;
            if (ourObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(ourObject)) {
                io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) ourObject;
                if (proxy.b().e != null) {
                    e otherRealm = proxy.b().e;
                    if (otherRealm.c_3 != realm.c_3) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.d.c.equals(realm.d.c)) {
                        return (RealmModel) realmClass.cast(ourObject);
                    }
                }
            }
            ThreadLocal objectContexts = e.j;
            d objectContext = (d) objectContexts.get();
            // Only the cache can prevent a second row here. The same Favorite object passed twice
            // with one cache yields one row and one proxy, while two distinct Favorite objects
            // with equal values yield two rows.
            io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(ourObject);
            if (cachedObject != null) {
                ourObject = (Favorite) cachedObject;
            } else {
                io.realm.internal.RealmObjectProxy alreadyInCache = (io.realm.internal.RealmObjectProxy) cache.get(ourObject);
                if (alreadyInCache != null) {
                    ourObject = (Favorite) alreadyInCache;
                } else {
                    // No primary key: always insert a new row
                    l schema = realm.k;
                    Table table = schema.d(Favorite.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, ourObject.realmGet$coverUri());
                    objectBuilder.e(columnInfo.f, ourObject.realmGet$bookName());
                    objectBuilder.e(columnInfo.g, ourObject.realmGet$author());
                    UncheckedRow uncheckedRow = objectBuilder.h();
                    d newObjectContext = (d) objectContexts.get();
                    newObjectContext.b(realm, uncheckedRow, schema.c(Favorite.class), false, Collections.emptyList());
                    // The proxy is created before a() and cached right after, under the caller's
                    // object. Only then does it replace ourObject, so the cache key stays the
                    // caller's source.
                    com_ixtafen_color_data_FavoriteRealmProxy realmCopy = new com_ixtafen_color_data_FavoriteRealmProxy();
                    newObjectContext.a();
                    cache.put(ourObject, realmCopy);
                    ourObject = realmCopy;
                }
            }
            return (RealmModel) realmClass.cast(ourObject);
        }
        // Book is handed in full to com_ixtafen_color_data_BookRealmProxy.c, which receives the
        // same realm, flag, cache and fields plus Book's column info. None of the checks in this
        // method are applied to Book here.
        if (realmClass.equals(Book.class)) {
            // b0_2 is the type b constructs for "Book", and realmClass.cast checks the delegate's
            // result against Book before it is returned.
            return (RealmModel) realmClass.cast(com_ixtafen_color_data_BookRealmProxy.c(realm, (b0_2) realm.k.c(Book.class), (Book) realmObject, realmModelToUpdate, cache, fields));
        }
        // Every class not matched so far reaches this test, including the class of a deeper
        // subclass. Anything other than DataRecord throws what C_2.g(realmClass) returns, so
        // DataRecord's steps below run without an enclosing if.
        if (!realmClass.equals(DataRecord.class)) {
            throw io.realm.internal.C_2.g(realmClass);
        }
        // DataRecord uses Z as column info and a0_2 as proxy for the "BlockUser" table. It has
        // four columns keyed by realmGet$key() in e, with name and uid as strings and createdAt
        // through d.
        Z columnInfo = (Z) realm.k.c(DataRecord.class);
        DataRecord realmObjectSource = (DataRecord) realmObject;
        OsObjectSchemaInfo expectedObjectSchemaInfo = a0_2.d;
        if (realmObjectSource instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) realmObjectSource;
            if (proxy.b().e != null) {
                e otherRealm = proxy.b().e;
                if (otherRealm.c_3 != realm.c_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.d.c.equals(realm.d.c)) {
                    return (RealmModel) realmClass.cast(realmObjectSource);
                }
            }
        }
        ThreadLocal objectContexts = e.j;
        d objectContext = (d) objectContexts.get();
        io.realm.internal.RealmObjectProxy cachedObject = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
        if (cachedObject != null) {
            realmObjectSource = (DataRecord) cachedObject;
        } else {
            l schema = realm.k;
            DataRecord realmObjectCopy;
            if (realmModelToUpdate) {
                Table table = schema.d(DataRecord.class);
                long pkColumnKey = columnInfo.e;
                String value = realmObjectSource.realmGet$key();
                long objKey;
                if (value == null) {
                    objKey = Table.nativeFindFirstNull(table.b, pkColumnKey);
                } else {
                    objKey = Table.nativeFindFirstString(table.b, pkColumnKey, value);
                }
                if (objKey != -1L) {
                    try {
                        objectContext.b(realm, table.n(objKey), columnInfo, false, Collections.emptyList());
                        realmObjectCopy = new a0_2();
                        cache.put(realmObjectSource, realmObjectCopy);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    realmModelToUpdate = false;
                    realmObjectCopy = null;
                }
            } else {
                realmObjectCopy = null;
            }
            if (realmModelToUpdate) {
                Table table = schema.d(DataRecord.class);
                OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$key());
                objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                objectBuilder.e(columnInfo.g, realmObjectSource.realmGet$uid());
                objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.h);
                objectBuilder.k();
                realmObjectSource = realmObjectCopy;
            } else {
                io.realm.internal.RealmObjectProxy realmProxy = (io.realm.internal.RealmObjectProxy) cache.get(realmObjectSource);
                DataRecord newObject;
                if (realmProxy != null) {
                    newObject = (DataRecord) realmProxy;
                } else {
                    Table table = schema.d(DataRecord.class);
                    OsObjectBuilder objectBuilder = new OsObjectBuilder(table, fields);
                    objectBuilder.e(columnInfo.e, realmObjectSource.realmGet$key());
                    objectBuilder.e(columnInfo.f, realmObjectSource.realmGet$name());
                    objectBuilder.e(columnInfo.g, realmObjectSource.realmGet$uid());
                    objectBuilder.d(realmObjectSource.realmGet$createdAt(), columnInfo.h);
                    UncheckedRow uncheckedRow = objectBuilder.h();
                    d newObjectContext = (d) objectContexts.get();
                    newObjectContext.b(realm, uncheckedRow, schema.c(DataRecord.class), false, Collections.emptyList());
                    newObject = new a0_2();
                    newObjectContext.a();
                    cache.put(realmObjectSource, newObject);
                }
                realmObjectSource = newObject;
            }
        }
        // Both the cached path and the built path end here. The cast succeeds for an a0_2 because
        // the code stores it in a DataRecord variable.
        return (RealmModel) realmClass.cast(realmObjectSource);
    }

    /**
     * Builds the column info for one model class against the given OsSchemaInfo.
     * mutableRealmSchema.a is asked for the table by the same name that j returns. Each property
     * name is then passed twice to mediatorColumnInfo.a with objectInfo, and the result is kept in
     * a lettered field. a, l and m read those fields later, so the letter order here defines which
     * column e, f, g and so on stand for in every other method.
     */
    @Override
    public final io.realm.internal.c b(Class realmClass, OsSchemaInfo mutableRealmSchema) {
        // A null class fails at once with NullPointerException and this message. An unknown
        // non-null class reaches the C_2.g throw at the end instead.
        if (realmClass == null) throw new NullPointerException("A class extending RealmObject must be provided");
        if (realmClass.equals(ArtworkRecord.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = q0.x;

            // The first constructor argument equals the number of properties bound below: 20 for
            // ArtworkRecord, fields e to x. The same holds in every branch, so a new a(...) call
            // needs a matching increase of this count.
            p0_2 mediatorColumnInfo = new p0_2(20, true);

            // The table name "Work" has to match j(ArtworkRecord.class) and the "Work" case in e,
            // or lookups by name and by class disagree.
            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Work");
            // e receives the key for "id", which is the column a, l and m search with
            // nativeFindFirstString or nativeFindFirstNull for this class.
            mediatorColumnInfo.e = mediatorColumnInfo.a("id", "id", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("name", "name", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("theme", "theme", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("category", "category", objectInfo);
            mediatorColumnInfo.i = mediatorColumnInfo.a("themeOrCategoryKey", "themeOrCategoryKey", objectInfo);
            mediatorColumnInfo.j = mediatorColumnInfo.a("thumbUri", "thumbUri", objectInfo);
            mediatorColumnInfo.k = mediatorColumnInfo.a("artUri", "artUri", objectInfo);
            mediatorColumnInfo.l = mediatorColumnInfo.a("indexUri", "indexUri", objectInfo);
            mediatorColumnInfo.m = mediatorColumnInfo.a("colorUri", "colorUri", objectInfo);
            mediatorColumnInfo.n = mediatorColumnInfo.a("configUri", "configUri", objectInfo);
            mediatorColumnInfo.o = mediatorColumnInfo.a("snapshotPath", "snapshotPath", objectInfo);
            mediatorColumnInfo.p = mediatorColumnInfo.a("operateOrder", "operateOrder", objectInfo);
            mediatorColumnInfo.q = mediatorColumnInfo.a("changeColors", "changeColors", objectInfo);
            mediatorColumnInfo.r = mediatorColumnInfo.a("doneColors", "doneColors", objectInfo);
            mediatorColumnInfo.s = mediatorColumnInfo.a("showInMyWorkOnly", "showInMyWorkOnly", objectInfo);
            mediatorColumnInfo.t = mediatorColumnInfo.a("fixMinRadius", "fixMinRadius", objectInfo);
            mediatorColumnInfo.u = mediatorColumnInfo.a("accessFlag", "accessFlag", objectInfo);
            mediatorColumnInfo.v = mediatorColumnInfo.a("unlockFlags", "unlockFlags", objectInfo);
            mediatorColumnInfo.w = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            mediatorColumnInfo.x = mediatorColumnInfo.a("updatedAt", "updatedAt", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(Artwork.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = o0_2.m;

            // Nine properties, e to m, for the "Theme" table. The count passed to n0_2 is 9 to
            // match.
            n0_2 mediatorColumnInfo = new n0_2(9, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Theme");
            mediatorColumnInfo.e = mediatorColumnInfo.a("id", "id", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("name", "name", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("keyName", "keyName", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("isCategory", "isCategory", objectInfo);
            mediatorColumnInfo.i = mediatorColumnInfo.a("themeUri", "themeUri", objectInfo);
            mediatorColumnInfo.j = mediatorColumnInfo.a("thumbUri", "thumbUri", objectInfo);
            mediatorColumnInfo.k = mediatorColumnInfo.a("bgColor", "bgColor", objectInfo);
            mediatorColumnInfo.l = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            mediatorColumnInfo.m = mediatorColumnInfo.a("updatedAt", "updatedAt", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(ReviewItem.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = m0_2.h;

            // Four properties. e is bound to "tag", the column that a, l and m search with the
            // value of getTitle().
            l0_2 mediatorColumnInfo = new l0_2(4, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Record");
            mediatorColumnInfo.e = mediatorColumnInfo.a("tag", "tag", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("count", "count", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("updatedAt", "updatedAt", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(Pattern.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = com_ixtafen_color_data_PatternRealmProxy.d;

            // Twenty-four properties. The lowercase fields e to z cover twenty-two of them, and A
            // and B hold "prompt" and "unlockPalettes".
            j0_2 mediatorColumnInfo = new j0_2(24, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Pattern");
            mediatorColumnInfo.e = mediatorColumnInfo.a("uid", "uid", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("name", "name", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("bookId", "bookId", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("thumbUri", "thumbUri", objectInfo);
            mediatorColumnInfo.i = mediatorColumnInfo.a("artUri", "artUri", objectInfo);
            mediatorColumnInfo.j = mediatorColumnInfo.a("indexUri", "indexUri", objectInfo);
            mediatorColumnInfo.k = mediatorColumnInfo.a("snapshotPath", "snapshotPath", objectInfo);
            mediatorColumnInfo.l = mediatorColumnInfo.a("paintPath", "paintPath", objectInfo);
            mediatorColumnInfo.m = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            mediatorColumnInfo.n = mediatorColumnInfo.a("updatedAt", "updatedAt", objectInfo);
            mediatorColumnInfo.o = mediatorColumnInfo.a("accessFlag", "accessFlag", objectInfo);
            mediatorColumnInfo.p = mediatorColumnInfo.a("tags", "tags", objectInfo);
            mediatorColumnInfo.q = mediatorColumnInfo.a("onlineUpdatedAt", "onlineUpdatedAt", objectInfo);
            mediatorColumnInfo.r = mediatorColumnInfo.a("unlock", "unlock", objectInfo);
            mediatorColumnInfo.s = mediatorColumnInfo.a("upload", "upload", objectInfo);
            mediatorColumnInfo.t = mediatorColumnInfo.a("lastPublishedAt", "lastPublishedAt", objectInfo);
            mediatorColumnInfo.u = mediatorColumnInfo.a("unlockBrushes", "unlockBrushes", objectInfo);
            mediatorColumnInfo.v = mediatorColumnInfo.a("allColorsUnlock", "allColorsUnlock", objectInfo);
            mediatorColumnInfo.w = mediatorColumnInfo.a("ratio", "ratio", objectInfo);
            mediatorColumnInfo.x = mediatorColumnInfo.a("hasSvg", "hasSvg", objectInfo);
            mediatorColumnInfo.y = mediatorColumnInfo.a("version", "version", objectInfo);
            mediatorColumnInfo.z = mediatorColumnInfo.a("sdfUri", "sdfUri", objectInfo);
            mediatorColumnInfo.A = mediatorColumnInfo.a("prompt", "prompt", objectInfo);
            mediatorColumnInfo.B = mediatorColumnInfo.a("unlockPalettes", "unlockPalettes", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(NotificationRecord.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = i0_2.d;

            // Nine properties for "Notification", e to m, with e bound to "key".
            h0 mediatorColumnInfo = new h0(9, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Notification");
            mediatorColumnInfo.e = mediatorColumnInfo.a("key", "key", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("name", "name", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("uid", "uid", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("targetUid", "targetUid", objectInfo);
            mediatorColumnInfo.i = mediatorColumnInfo.a("type", "type", objectInfo);
            mediatorColumnInfo.j = mediatorColumnInfo.a("extra", "extra", objectInfo);
            mediatorColumnInfo.k = mediatorColumnInfo.a("extra2", "extra2", objectInfo);
            mediatorColumnInfo.l = mediatorColumnInfo.a("extra3", "extra3", objectInfo);
            mediatorColumnInfo.m = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(TextEntry.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = g0_2.d;

            // Five properties. The table name "HistorySearch" differs from the class name
            // TextEntry, and the methods e and j must agree with this string.
            f0_2 mediatorColumnInfo = new f0_2(5, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("HistorySearch");
            mediatorColumnInfo.e = mediatorColumnInfo.a("id", "id", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("text", "text", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("count", "count", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            mediatorColumnInfo.i = mediatorColumnInfo.a("updatedAt", "updatedAt", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(Favorite.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = com_ixtafen_color_data_FavoriteRealmProxy.d;

            // Three properties, none of them used as a key. l and m create Favorite rows with
            // createRow instead of searching column e, which here holds coverUri.
            d0_2 mediatorColumnInfo = new d0_2(3, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Favorite");
            mediatorColumnInfo.e = mediatorColumnInfo.a("coverUri", "coverUri", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("bookName", "bookName", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("author", "author", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(Book.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = com_ixtafen_color_data_BookRealmProxy.d;

            // Seventeen properties, e to u. e is "id", searched with nativeFindFirstInt in l and
            // m, so Book is the one keyed class whose key is an integer.
            b0_2 mediatorColumnInfo = new b0_2(17, true);

            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("Book");
            mediatorColumnInfo.e = mediatorColumnInfo.a("id", "id", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("seriesId", "seriesId", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("name", "name", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("coverUri", "coverUri", objectInfo);
            mediatorColumnInfo.i = mediatorColumnInfo.a("author", "author", objectInfo);
            mediatorColumnInfo.j = mediatorColumnInfo.a("seriesName", "seriesName", objectInfo);
            mediatorColumnInfo.k = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            mediatorColumnInfo.l = mediatorColumnInfo.a("updatedAt", "updatedAt", objectInfo);
            mediatorColumnInfo.m = mediatorColumnInfo.a("accessFlag", "accessFlag", objectInfo);
            mediatorColumnInfo.n = mediatorColumnInfo.a("bgUri", "bgUri", objectInfo);
            mediatorColumnInfo.o = mediatorColumnInfo.a("bgLandUri", "bgLandUri", objectInfo);
            mediatorColumnInfo.p = mediatorColumnInfo.a("textAreaColor", "textAreaColor", objectInfo);
            mediatorColumnInfo.q = mediatorColumnInfo.a("bgColor", "bgColor", objectInfo);
            mediatorColumnInfo.r = mediatorColumnInfo.a("isLike", "isLike", objectInfo);
            mediatorColumnInfo.s = mediatorColumnInfo.a("tags", "tags", objectInfo);
            mediatorColumnInfo.t = mediatorColumnInfo.a("onlineUpdatedAt", "onlineUpdatedAt", objectInfo);
            mediatorColumnInfo.u = mediatorColumnInfo.a("version", "version", objectInfo);
            return mediatorColumnInfo;
        }
        if (realmClass.equals(DataRecord.class)) {
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = a0_2.d;

            Z mediatorColumnInfo = new Z(4, true);

            // DataRecord is stored as "BlockUser", and e is bound to "key".
            OsObjectSchemaInfo objectInfo = mutableRealmSchema.a("BlockUser");
            mediatorColumnInfo.e = mediatorColumnInfo.a("key", "key", objectInfo);
            mediatorColumnInfo.f = mediatorColumnInfo.a("name", "name", objectInfo);
            mediatorColumnInfo.g = mediatorColumnInfo.a("uid", "uid", objectInfo);
            mediatorColumnInfo.h = mediatorColumnInfo.a("createdAt", "createdAt", objectInfo);
            return mediatorColumnInfo;
        }
        // Reached only by a non-null class other than the nine, since every listed class returns
        // above.
        throw io.realm.internal.C_2.g(realmClass);
    }

    /**
     * Builds a detached copy of a stored object: a new model instance filled field by field from
     * the source's getters. cache maps each source to a holder whose b is the copy and whose a
     * decides whether the copy is reused as is. realmObject must be a proxy, because the class is
     * always taken from getSuperclass() and the source is later cast to io.realm.internal.RealmObjectProxy. A
     * plain model instance therefore ends in the exception from C_2.g or in a ClassCastException.
     */
    @Override
    public final RealmModel c(RealmModel realmObject, HashMap cache) {
        Class<?> superClass = realmObject.getClass().getSuperclass();
        if (superClass.equals(ArtworkRecord.class)) {
            ArtworkRecord realmObjectSource = (ArtworkRecord) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = q0.x;

            // The holder tracks each source across visits. First visit: there is no holder, so an
            // empty ArtworkRecord is made and registered before its fields are filled. Later visit
            // with a holder whose a is 0 or less: the stored copy is returned untouched. With a
            // positive a, the copy is refilled and a is set to 0. Example: a is 1 on entry, so the
            // copy is refilled and a becomes 0, and the next call with the same source returns it
            // without copying.
            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            ArtworkRecord realmObjectCopy;
            if (cacheData == null) {
                realmObjectCopy = new ArtworkRecord();
                // The holder goes into cache before any getter runs, so the entry already exists
                // if a getter throws part way through the copy.
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (ArtworkRecord) cacheData.b;
                // Setting a to 0 makes any later lookup of this source in the same cache return
                // the copy as it stands.
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            // Values move getter to setter with the same pairing a uses for the builder, for
            // example getSource into setSource and isLocked into setLocked. The copy is a new
            // ArtworkRecord made with new, not one of the proxy types.
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.setSource(realmObjectSource.getSource());
            realmObjectCopy.setTag(realmObjectSource.getTag());
            realmObjectCopy.setFilePath(realmObjectSource.getFilePath());
            realmObjectCopy.realmSet$thumbUri(realmObjectSource.realmGet$thumbUri());
            realmObjectCopy.realmSet$artUri(realmObjectSource.realmGet$artUri());
            realmObjectCopy.realmSet$indexUri(realmObjectSource.realmGet$indexUri());
            realmObjectCopy.setExtra(realmObjectSource.getExtra());
            realmObjectCopy.setTitle(realmObjectSource.getTitle());
            realmObjectCopy.realmSet$snapshotPath(realmObjectSource.realmGet$snapshotPath());
            realmObjectCopy.setFolder(realmObjectSource.getFolder());
            realmObjectCopy.setCategory(realmObjectSource.getCategory());
            realmObjectCopy.setNote(realmObjectSource.getNote());
            realmObjectCopy.setLocked(realmObjectSource.isLocked());
            realmObjectCopy.setHidden(realmObjectSource.isHidden());
            realmObjectCopy.realmSet$accessFlag(realmObjectSource.realmGet$accessFlag());
            realmObjectCopy.setUnlockFlags(realmObjectSource.getUnlockFlags());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
            // superClass.cast checks the copy against the model class. It passes because the copy
            // was created as an ArtworkRecord.
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(Artwork.class)) {
            Artwork realmObjectSource = (Artwork) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = o0_2.m;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            Artwork realmObjectCopy;
            if (cacheData == null) {
                // The Artwork copy moves the same nine values a writes for this class, including
                // isGray and getUnlockBrushes.
                realmObjectCopy = new Artwork();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (Artwork) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.setSource(realmObjectSource.getSource());
            realmObjectCopy.setGray(realmObjectSource.isGray());
            realmObjectCopy.setPaintPath(realmObjectSource.getPaintPath());
            realmObjectCopy.realmSet$thumbUri(realmObjectSource.realmGet$thumbUri());
            realmObjectCopy.setUnlockBrushes(realmObjectSource.getUnlockBrushes());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(ReviewItem.class)) {
            ReviewItem realmObjectSource = (ReviewItem) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = m0_2.h;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            ReviewItem realmObjectCopy;
            if (cacheData == null) {
                // The ReviewItem copy moves four values, beginning with the key value through
                // getTitle and setTitle.
                realmObjectCopy = new ReviewItem();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (ReviewItem) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.setTitle(realmObjectSource.getTitle());
            realmObjectCopy.realmSet$count(realmObjectSource.realmGet$count());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(Pattern.class)) {
            Pattern realmObjectSource = (Pattern) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = com_ixtafen_color_data_PatternRealmProxy.d;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            Pattern realmObjectCopy;
            if (cacheData == null) {
                // The Pattern copy moves all twenty-four values, including ratio and the four
                // ...At values, into a plain Pattern.
                realmObjectCopy = new Pattern();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (Pattern) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$uid(realmObjectSource.realmGet$uid());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$bookId(realmObjectSource.realmGet$bookId());
            realmObjectCopy.realmSet$thumbUri(realmObjectSource.realmGet$thumbUri());
            realmObjectCopy.realmSet$artUri(realmObjectSource.realmGet$artUri());
            realmObjectCopy.realmSet$indexUri(realmObjectSource.realmGet$indexUri());
            realmObjectCopy.realmSet$snapshotPath(realmObjectSource.realmGet$snapshotPath());
            realmObjectCopy.realmSet$paintPath(realmObjectSource.realmGet$paintPath());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
            realmObjectCopy.realmSet$accessFlag(realmObjectSource.realmGet$accessFlag());
            realmObjectCopy.realmSet$tags(realmObjectSource.realmGet$tags());
            realmObjectCopy.realmSet$onlineUpdatedAt(realmObjectSource.realmGet$onlineUpdatedAt());
            realmObjectCopy.realmSet$unlock(realmObjectSource.realmGet$unlock());
            realmObjectCopy.realmSet$upload(realmObjectSource.realmGet$upload());
            realmObjectCopy.realmSet$lastPublishedAt(realmObjectSource.realmGet$lastPublishedAt());
            realmObjectCopy.realmSet$unlockBrushes(realmObjectSource.realmGet$unlockBrushes());
            realmObjectCopy.realmSet$allColorsUnlock(realmObjectSource.realmGet$allColorsUnlock());
            realmObjectCopy.realmSet$ratio(realmObjectSource.realmGet$ratio());
            realmObjectCopy.realmSet$hasSvg(realmObjectSource.realmGet$hasSvg());
            realmObjectCopy.realmSet$version(realmObjectSource.realmGet$version());
            realmObjectCopy.realmSet$sdfUri(realmObjectSource.realmGet$sdfUri());
            realmObjectCopy.realmSet$prompt(realmObjectSource.realmGet$prompt());
            realmObjectCopy.realmSet$unlockPalettes(realmObjectSource.realmGet$unlockPalettes());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(NotificationRecord.class)) {
            NotificationRecord realmObjectSource = (NotificationRecord) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = i0_2.d;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            NotificationRecord realmObjectCopy;
            if (cacheData == null) {
                // The NotificationRecord copy moves nine values, with createdAt as its only ...At
                // value.
                realmObjectCopy = new NotificationRecord();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (NotificationRecord) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$uid(realmObjectSource.realmGet$uid());
            realmObjectCopy.realmSet$targetUid(realmObjectSource.realmGet$targetUid());
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$extra(realmObjectSource.realmGet$extra());
            realmObjectCopy.realmSet$extra2(realmObjectSource.realmGet$extra2());
            realmObjectCopy.realmSet$extra3(realmObjectSource.realmGet$extra3());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(TextEntry.class)) {
            TextEntry realmObjectSource = (TextEntry) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = g0_2.d;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            TextEntry realmObjectCopy;
            if (cacheData == null) {
                // The TextEntry copy moves five values, key id first.
                realmObjectCopy = new TextEntry();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (TextEntry) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$text(realmObjectSource.realmGet$text());
            realmObjectCopy.realmSet$count(realmObjectSource.realmGet$count());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(Favorite.class)) {
            Favorite realmObjectSource = (Favorite) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = com_ixtafen_color_data_FavoriteRealmProxy.d;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            Favorite realmObjectCopy;
            if (cacheData == null) {
                // Favorite gets the same holder logic as the keyed classes here, even though a
                // gives it no key step.
                realmObjectCopy = new Favorite();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (Favorite) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$coverUri(realmObjectSource.realmGet$coverUri());
            realmObjectCopy.realmSet$bookName(realmObjectSource.realmGet$bookName());
            realmObjectCopy.realmSet$author(realmObjectSource.realmGet$author());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(Book.class)) {
            Book realmObjectSource = (Book) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = com_ixtafen_color_data_BookRealmProxy.d;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            Book realmObjectCopy;
            if (cacheData == null) {
                // Book is copied directly in this method, all seventeen values including the id,
                // instead of being handed to its proxy class as in a.
                realmObjectCopy = new Book();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (Book) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$seriesId(realmObjectSource.realmGet$seriesId());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$coverUri(realmObjectSource.realmGet$coverUri());
            realmObjectCopy.realmSet$author(realmObjectSource.realmGet$author());
            realmObjectCopy.realmSet$seriesName(realmObjectSource.realmGet$seriesName());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
            realmObjectCopy.realmSet$accessFlag(realmObjectSource.realmGet$accessFlag());
            realmObjectCopy.realmSet$bgUri(realmObjectSource.realmGet$bgUri());
            realmObjectCopy.realmSet$bgLandUri(realmObjectSource.realmGet$bgLandUri());
            realmObjectCopy.realmSet$textAreaColor(realmObjectSource.realmGet$textAreaColor());
            realmObjectCopy.realmSet$bgColor(realmObjectSource.realmGet$bgColor());
            realmObjectCopy.realmSet$isLike(realmObjectSource.realmGet$isLike());
            realmObjectCopy.realmSet$tags(realmObjectSource.realmGet$tags());
            realmObjectCopy.realmSet$onlineUpdatedAt(realmObjectSource.realmGet$onlineUpdatedAt());
            realmObjectCopy.realmSet$version(realmObjectSource.realmGet$version());
            return (RealmModel) superClass.cast(realmObjectCopy);
        }
        if (superClass.equals(DataRecord.class)) {
            DataRecord realmObjectSource = (DataRecord) realmObject;
            OsObjectSchemaInfo mediatorExpectedObjectSchemaInfo = a0_2.d;

            io.realm.internal.A_2 cacheData = (io.realm.internal.A_2) cache.get(realmObjectSource);
            DataRecord realmObjectCopy;
            if (cacheData == null) {
                // The DataRecord copy moves four values, key first, into a plain DataRecord.
                realmObjectCopy = new DataRecord();
                cache.put(realmObjectSource, new io.realm.internal.A_2(realmObjectCopy));
            } else {
                if (cacheData.a <= 0) {
                    return (RealmModel) superClass.cast(cacheData.b);
                }
                realmObjectCopy = (DataRecord) cacheData.b;
                cacheData.a = 0;
            }
            Realm realm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObjectSource).b().e;
            realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$uid(realmObjectSource.realmGet$uid());
            realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
            return (RealmModel) superClass.cast(realmObjectCopy);
        } else {
            throw io.realm.internal.C_2.g(superClass);
        }
    }

    /**
     * Maps a stored table name back to its model class. For all nine pairs it is the inverse of j:
     * "HistorySearch" gives TextEntry.class, and j(TextEntry.class) gives "HistorySearch".
     * Matching uses String.equals, so it is exact and case-sensitive.
     */
    @Override
    public final Class e(String className) {
        // Both null and "" are rejected with NullPointerException before any comparison, so an
        // empty name never reaches the RealmException below.
        if (className == null || className.isEmpty()) throw new NullPointerException("A class extending RealmObject must be provided");
        if (className.equals("Work")) {
            return ArtworkRecord.class;
        } else if (className.equals("Theme")) {
            return Artwork.class;
        } else if (className.equals("Record")) {
            return ReviewItem.class;
        } else if (className.equals("Pattern")) {
            return Pattern.class;
        } else if (className.equals("Notification")) {
            return NotificationRecord.class;
        } else if (className.equals("HistorySearch")) {
            return TextEntry.class;
        } else if (className.equals("Favorite")) {
            return Favorite.class;
        } else if (className.equals("Book")) {
            return Book.class;
        } else if (className.equals("BlockUser")) {
            return DataRecord.class;
        } else {
            // Any other name, such as "work" in lower case, ends in a RealmException. Its message
            // is built by JoinHelpers.concat from a quote, the name and the fixed text.
            throw new RealmException(android.support.v4.media.session.JoinHelpers.concat("'", className, "' is not part of the schema for this Realm."));
        }
    }

    /**
     * Returns a new HashMap from each model class to a static OsObjectSchemaInfo field of the
     * class the other methods instantiate for it, for example q0.x for ArtworkRecord. The map is
     * fresh on every call, so a caller may change it without affecting later calls, while the
     * schema info values are the shared static objects.
     */
    @Override
    public final HashMap f() {
        // The capacity of 9 matches the nine entries, and the keys are the same classes as the set
        // a.
        HashMap infoMap = new HashMap(9);
        infoMap.put(ArtworkRecord.class, q0.x);
        infoMap.put(Artwork.class, o0_2.m);
        infoMap.put(ReviewItem.class, m0_2.h);
        infoMap.put(Pattern.class, com_ixtafen_color_data_PatternRealmProxy.d);
        infoMap.put(NotificationRecord.class, i0_2.d);
        infoMap.put(TextEntry.class, g0_2.d);
        infoMap.put(Favorite.class, com_ixtafen_color_data_FavoriteRealmProxy.d);
        infoMap.put(Book.class, com_ixtafen_color_data_BookRealmProxy.d);
        infoMap.put(DataRecord.class, a0_2.d);
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set a itself, not a copy, so every call yields the same
     * instance.
     */
    @Override
    public final Set h() {
        return a;
    }

    /**
     * Gives the stored table name for a model class, the same nine strings b passes to
     * mutableRealmSchema.a. A null realmClass fails with NullPointerException from
     * realmClass.equals. A proxy class such as q0 reaches the C_2.g throw, because the test is
     * equals, not isAssignableFrom.
     */
    @Override
    public final String j(Class realmClass) {
        if (realmClass.equals(ArtworkRecord.class)) {
            return "Work";
        } else if (realmClass.equals(Artwork.class)) {
            return "Theme";
        } else if (realmClass.equals(ReviewItem.class)) {
            return "Record";
        } else if (realmClass.equals(Pattern.class)) {
            return "Pattern";
        } else if (realmClass.equals(NotificationRecord.class)) {
            return "Notification";
        } else if (realmClass.equals(TextEntry.class)) {
            return "HistorySearch";
        } else if (realmClass.equals(Favorite.class)) {
            return "Favorite";
        } else if (realmClass.equals(Book.class)) {
            return "Book";
        } else if (realmClass.equals(DataRecord.class)) {
            return "BlockUser";
        } else {
            throw io.realm.internal.C_2.g(realmClass);
        }
    }

    /**
     * Tests with isAssignableFrom, so a model class and its subclasses, including proxy classes,
     * both count: k(q0.class) is true because q0 is an ArtworkRecord. Eight classes are tested. A
     * class matching none of them gives false rather than an exception, and a null argument throws
     * NullPointerException from isAssignableFrom.
     */
    @Override
    public final boolean k(Class realmClass) {
        return ArtworkRecord.class.isAssignableFrom(realmClass) || Artwork.class.isAssignableFrom(realmClass) || ReviewItem.class.isAssignableFrom(realmClass) || Pattern.class.isAssignableFrom(realmClass) || NotificationRecord.class.isAssignableFrom(realmClass) || TextEntry.class.isAssignableFrom(realmClass) || Book.class.isAssignableFrom(realmClass) || DataRecord.class.isAssignableFrom(realmClass);
    }

    /**
     * Inserts object as a new row through Table's native setters and returns the row key. Each
     * keyed branch sends an object whose primary key is already stored to the error path, while
     * Favorite rows get no key. Null strings are left unwritten, and boolean and numeric values
     * are written unconditionally. The row key is recorded in cache but never read back here.
     */
    @Override
    public final long l(Realm realm, RealmModel object, HashMap cache) {
        Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ArtworkRecord.class)) {
            ArtworkRecord realmObject = (ArtworkRecord) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = q0.x;

            // A frozen proxy skips this shortcut and goes through the insert below like an
            // unmanaged object.
            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                // This method checks only that d.c of the proxy's realm equals realm.d.c. Unlike
                // a, there is no c_3 comparison, so a proxy from a realm with another d.c is
                // written field by field.
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    // The key returned here comes from aProxyObject.b().c.z(), and nothing is put
                    // into cache on this path.
                    return aProxyObject.b().c.z();
                }
            }
            // table.b is read once and passed as the first argument of every static Table call in
            // this branch.
            Table table = realm.k.d(ArtworkRecord.class);
            long tableNativePtr = table.b;
            p0_2 columnInfo = (p0_2) realm.k.c(ArtworkRecord.class);
            long columnIndex = columnInfo.e;
            // The key value is read once and reused for both the duplicate search and
            // createRowWithPrimaryKey, so both see the same value.
            String primaryKeyValue = realmObject.realmGet$id();
            // an existing row with the same primary key is an error on insert
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            // The row is created with its key already set, and only then are the other columns
            // written. Example: an ArtworkRecord with id "w2" that is not yet stored gets a fresh
            // row keyed "w2". A second l call with another object of id "w2" finds that row and
            // goes to the error path.
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            // The row key is stored in cache as a Long under the source object. l itself never
            // reads cache, so the entry exists only for the caller to use.
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            // A null name is simply not written. The row was just created, so there is no older
            // value to clear, whereas m writes into rows that may already exist and sets such
            // columns to null instead.
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            }
            String realmGet$theme = realmObject.getSource();
            if (realmGet$theme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$theme, false);
            }
            String realmGet$category = realmObject.getTag();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$category, false);
            }
            String realmGet$themeOrCategoryKey = realmObject.getFilePath();
            if (realmGet$themeOrCategoryKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$themeOrCategoryKey, false);
            }
            String realmGet$thumbUri = realmObject.realmGet$thumbUri();
            if (realmGet$thumbUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$thumbUri, false);
            }
            String realmGet$artUri = realmObject.realmGet$artUri();
            if (realmGet$artUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$artUri, false);
            }
            String realmGet$indexUri = realmObject.realmGet$indexUri();
            if (realmGet$indexUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$indexUri, false);
            }
            String realmGet$colorUri = realmObject.getExtra();
            if (realmGet$colorUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$colorUri, false);
            }
            String realmGet$configUri = realmObject.getTitle();
            if (realmGet$configUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$configUri, false);
            }
            String realmGet$snapshotPath = realmObject.realmGet$snapshotPath();
            if (realmGet$snapshotPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$snapshotPath, false);
            }
            String realmGet$operateOrder = realmObject.getFolder();
            if (realmGet$operateOrder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$operateOrder, false);
            }
            String realmGet$changeColors = realmObject.getCategory();
            if (realmGet$changeColors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$changeColors, false);
            }
            String realmGet$doneColors = realmObject.getNote();
            if (realmGet$doneColors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$doneColors, false);
            }
            // Boolean and numeric values have no null case and are written on every call with
            // nativeSetBoolean and nativeSetLong.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, realmObject.isLocked(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, realmObject.isHidden(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, realmObject.realmGet$accessFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, realmObject.getUnlockFlags(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(Artwork.class)) {
            Artwork realmObject = (Artwork) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = o0_2.m;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Artwork.class);
            long tableNativePtr = table.b;
            n0_2 columnInfo = (n0_2) realm.k.c(Artwork.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$id();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            }
            String realmGet$keyName = realmObject.getSource();
            if (realmGet$keyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$keyName, false);
            }
            // isGray is written into h, the column bound to "isCategory", between the string
            // columns and in the same order as the builder in a.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmObject.isGray(), false);
            String realmGet$themeUri = realmObject.getPaintPath();
            if (realmGet$themeUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$themeUri, false);
            }
            String realmGet$thumbUri = realmObject.realmGet$thumbUri();
            if (realmGet$thumbUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$thumbUri, false);
            }
            String realmGet$bgColor = realmObject.getUnlockBrushes();
            if (realmGet$bgColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$bgColor, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(ReviewItem.class)) {
            ReviewItem realmObject = (ReviewItem) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = m0_2.h;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(ReviewItem.class);
            long tableNativePtr = table.b;
            l0_2 columnInfo = (l0_2) realm.k.c(ReviewItem.class);
            long columnIndex = columnInfo.e;
            // ReviewItem's key in l is again the value of getTitle(). The other three columns are
            // numeric, so no null checks follow the row creation.
            String primaryKeyValue = realmObject.getTitle();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            cache.put(realmObject, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObject.realmGet$count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(Pattern.class)) {
            Pattern realmObject = (Pattern) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_PatternRealmProxy.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Pattern.class);
            long tableNativePtr = table.b;
            j0_2 columnInfo = (j0_2) realm.k.c(Pattern.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$uid();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            }
            // bookId is written with nativeSetLong without a null check, so every inserted Pattern
            // row gets a value for it.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObject.realmGet$bookId(), false);
            String realmGet$thumbUri = realmObject.realmGet$thumbUri();
            if (realmGet$thumbUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$thumbUri, false);
            }
            String realmGet$artUri = realmObject.realmGet$artUri();
            if (realmGet$artUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$artUri, false);
            }
            String realmGet$indexUri = realmObject.realmGet$indexUri();
            if (realmGet$indexUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$indexUri, false);
            }
            String realmGet$snapshotPath = realmObject.realmGet$snapshotPath();
            if (realmGet$snapshotPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$snapshotPath, false);
            }
            String realmGet$paintPath = realmObject.realmGet$paintPath();
            if (realmGet$paintPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$paintPath, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmObject.realmGet$updatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmObject.realmGet$accessFlag(), false);
            String realmGet$tags = realmObject.realmGet$tags();
            if (realmGet$tags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$tags, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, realmObject.realmGet$onlineUpdatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmObject.realmGet$unlock(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, realmObject.realmGet$upload(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, realmObject.realmGet$lastPublishedAt(), false);
            String realmGet$unlockBrushes = realmObject.realmGet$unlockBrushes();
            if (realmGet$unlockBrushes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$unlockBrushes, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.v, rowIndex, realmObject.realmGet$allColorsUnlock(), false);
            // ratio is the only value in this method written with nativeSetFloat.
            Table.nativeSetFloat(tableNativePtr, columnInfo.w, rowIndex, realmObject.realmGet$ratio(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmObject.realmGet$hasSvg(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, realmObject.realmGet$version(), false);
            String realmGet$sdfUri = realmObject.realmGet$sdfUri();
            if (realmGet$sdfUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$sdfUri, false);
            }
            String realmGet$prompt = realmObject.realmGet$prompt();
            if (realmGet$prompt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$prompt, false);
            }
            String realmGet$unlockPalettes = realmObject.realmGet$unlockPalettes();
            if (realmGet$unlockPalettes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$unlockPalettes, false);
            }
            return rowIndex;
        } else if (clazz.equals(NotificationRecord.class)) {
            NotificationRecord realmObject = (NotificationRecord) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = i0_2.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(NotificationRecord.class);
            long tableNativePtr = table.b;
            h0 columnInfo = (h0) realm.k.c(NotificationRecord.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$key();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            }
            String realmGet$uid = realmObject.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$uid, false);
            }
            String realmGet$targetUid = realmObject.realmGet$targetUid();
            if (realmGet$targetUid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$targetUid, false);
            }
            // type is written with nativeSetLong on every call. The remaining columns, apart from
            // createdAt, are strings and are skipped when null.
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObject.realmGet$type(), false);
            String realmGet$extra = realmObject.realmGet$extra();
            if (realmGet$extra != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$extra, false);
            }
            String realmGet$extra2 = realmObject.realmGet$extra2();
            if (realmGet$extra2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$extra2, false);
            }
            String realmGet$extra3 = realmObject.realmGet$extra3();
            if (realmGet$extra3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$extra3, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$createdAt(), false);
            return rowIndex;
        } else if (clazz.equals(TextEntry.class)) {
            TextEntry realmObject = (TextEntry) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = g0_2.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(TextEntry.class);
            long tableNativePtr = table.b;
            f0_2 columnInfo = (f0_2) realm.k.c(TextEntry.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$id();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$text = realmObject.realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$text, false);
            }
            // count and the two ...At values are written on every call, while text is skipped when
            // null.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObject.realmGet$count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(Favorite.class)) {
            Favorite realmObject = (Favorite) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_FavoriteRealmProxy.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Favorite.class);
            long tableNativePtr = table.b;
            d0_2 columnInfo = (d0_2) realm.k.c(Favorite.class);
            // Favorite has no key, so OsObject.createRow adds a row without any search. Calling l
            // twice with the same unmanaged Favorite adds two rows, because the cache entry
            // written below is not consulted in this method.
            long rowIndex = OsObject.createRow(table);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$coverUri = realmObject.realmGet$coverUri();
            if (realmGet$coverUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$coverUri, false);
            }
            String realmGet$bookName = realmObject.realmGet$bookName();
            if (realmGet$bookName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$bookName, false);
            }
            String realmGet$author = realmObject.realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$author, false);
            }
            return rowIndex;
        } else if (clazz.equals(Book.class)) {
            Book realmObject = (Book) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_BookRealmProxy.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Book.class);
            long tableNativePtr = table.b;
            b0_2 columnInfo = (b0_2) realm.k.c(Book.class);
            long columnIndex = columnInfo.e;
            // Book's key is an Integer searched with nativeFindFirstInt. The value is unboxed for
            // that call, so a null id throws NullPointerException before any search, and there is
            // no null-key search as for the string keys.
            Integer primaryKeyValue = realmObject.realmGet$id();
            if (Table.nativeFindFirstInt(tableNativePtr, columnIndex, realmObject.realmGet$id()) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            // createRowWithPrimaryKey receives the id from another realmGet$id() call, unboxed the
            // same way.
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, realmObject.realmGet$id());
            cache.put(realmObject, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObject.realmGet$seriesId(), false);
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
            }
            String realmGet$coverUri = realmObject.realmGet$coverUri();
            if (realmGet$coverUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$coverUri, false);
            }
            String realmGet$author = realmObject.realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$author, false);
            }
            String realmGet$seriesName = realmObject.realmGet$seriesName();
            if (realmGet$seriesName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$seriesName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObject.realmGet$updatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$accessFlag(), false);
            String realmGet$bgUri = realmObject.realmGet$bgUri();
            if (realmGet$bgUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$bgUri, false);
            }
            String realmGet$bgLandUri = realmObject.realmGet$bgLandUri();
            if (realmGet$bgLandUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$bgLandUri, false);
            }
            // textAreaColor and bgColor are written as longs here, unlike Artwork's "bgColor"
            // column, which takes a string.
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, realmObject.realmGet$textAreaColor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, realmObject.realmGet$bgColor(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmObject.realmGet$isLike(), false);
            String realmGet$tags = realmObject.realmGet$tags();
            if (realmGet$tags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$tags, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, realmObject.realmGet$onlineUpdatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, realmObject.realmGet$version(), false);
            return rowIndex;
        } else if (clazz.equals(DataRecord.class)) {
            DataRecord realmObject = (DataRecord) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = a0_2.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(DataRecord.class);
            long tableNativePtr = table.b;
            Z columnInfo = (Z) realm.k.c(DataRecord.class);
            long columnIndex = columnInfo.e;
            // DataRecord is keyed by realmGet$key(), and a null key is searched with
            // nativeFindFirstNull like the other string keys.
            String primaryKeyValue = realmObject.realmGet$key();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue)) != -1L) {
                Table.w(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            }
            String realmGet$uid = realmObject.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$uid, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObject.realmGet$createdAt(), false);
            return rowIndex;
        } else {
            // Reached for any class outside the nine, including the class of a plain object of a
            // deeper subclass.
            throw io.realm.internal.C_2.g(clazz);
        }
    }

    /**
     * Inserts or updates object and returns its row key. The primary-key search decides the
     * target, and a missing row is created with the key. Unlike l, an existing key is not an
     * error: every column of the found or new row is overwritten, with nativeSetNull for null
     * strings. A proxy whose realm has equal d.c is answered with its own row key, as in l.
     */
    @Override
    public final long m(Realm realm, RealmModel object, HashMap cache) {
        Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ArtworkRecord.class)) {
            ArtworkRecord realmObject = (ArtworkRecord) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = q0.x;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(ArtworkRecord.class);
            long tableNativePtr = table.b;
            p0_2 columnInfo = (p0_2) realm.k.c(ArtworkRecord.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$id();

            // Example: a stored row keyed "w3" holds name "Old". Calling m with id "w3" and a null
            // name finds that row, keeps its key and clears name with nativeSetNull. With no "w4"
            // row stored, id "w4" gives -1 and a new row keyed "w4" is created below.
            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            // The cache gets the row key whether the row was found or newly created.
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            } else {
                // Clearing instead of skipping matters because the row may have been found holding
                // an older value. Without this call, a null in the source would leave that older
                // value in place.
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$theme = realmObject.getSource();
            if (realmGet$theme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$theme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$category = realmObject.getTag();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$category, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$themeOrCategoryKey = realmObject.getFilePath();
            if (realmGet$themeOrCategoryKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$themeOrCategoryKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$thumbUri = realmObject.realmGet$thumbUri();
            if (realmGet$thumbUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$thumbUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$artUri = realmObject.realmGet$artUri();
            if (realmGet$artUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$artUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$indexUri = realmObject.realmGet$indexUri();
            if (realmGet$indexUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$indexUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String realmGet$colorUri = realmObject.getExtra();
            if (realmGet$colorUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$colorUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
            String realmGet$configUri = realmObject.getTitle();
            if (realmGet$configUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$configUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String realmGet$snapshotPath = realmObject.realmGet$snapshotPath();
            if (realmGet$snapshotPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$snapshotPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            String realmGet$operateOrder = realmObject.getFolder();
            if (realmGet$operateOrder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$operateOrder, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String realmGet$changeColors = realmObject.getCategory();
            if (realmGet$changeColors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$changeColors, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String realmGet$doneColors = realmObject.getNote();
            if (realmGet$doneColors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$doneColors, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, realmObject.isLocked(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, realmObject.isHidden(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, realmObject.realmGet$accessFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, realmObject.getUnlockFlags(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(Artwork.class)) {
            Artwork realmObject = (Artwork) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = o0_2.m;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Artwork.class);
            long tableNativePtr = table.b;
            n0_2 columnInfo = (n0_2) realm.k.c(Artwork.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$id();

            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$keyName = realmObject.getSource();
            if (realmGet$keyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$keyName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, realmObject.isGray(), false);
            String realmGet$themeUri = realmObject.getPaintPath();
            if (realmGet$themeUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$themeUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$thumbUri = realmObject.realmGet$thumbUri();
            if (realmGet$thumbUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$thumbUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$bgColor = realmObject.getUnlockBrushes();
            if (realmGet$bgColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$bgColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(ReviewItem.class)) {
            ReviewItem realmObject = (ReviewItem) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = m0_2.h;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(ReviewItem.class);
            long tableNativePtr = table.b;
            l0_2 columnInfo = (l0_2) realm.k.c(ReviewItem.class);
            long columnIndex = columnInfo.e;
            // The title again serves as the key. Only numeric columns follow, so an existing
            // ReviewItem row keeps its key and gets count and both ...At values replaced.
            String primaryKeyValue = realmObject.getTitle();

            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObject.realmGet$count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(Pattern.class)) {
            Pattern realmObject = (Pattern) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_PatternRealmProxy.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Pattern.class);
            long tableNativePtr = table.b;
            j0_2 columnInfo = (j0_2) realm.k.c(Pattern.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$uid();

            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObject.realmGet$bookId(), false);
            String realmGet$thumbUri = realmObject.realmGet$thumbUri();
            if (realmGet$thumbUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$thumbUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$artUri = realmObject.realmGet$artUri();
            if (realmGet$artUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$artUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$indexUri = realmObject.realmGet$indexUri();
            if (realmGet$indexUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$indexUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$snapshotPath = realmObject.realmGet$snapshotPath();
            if (realmGet$snapshotPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$snapshotPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$paintPath = realmObject.realmGet$paintPath();
            if (realmGet$paintPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$paintPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmObject.realmGet$updatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmObject.realmGet$accessFlag(), false);
            String realmGet$tags = realmObject.realmGet$tags();
            if (realmGet$tags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$tags, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, realmObject.realmGet$onlineUpdatedAt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmObject.realmGet$unlock(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, realmObject.realmGet$upload(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, realmObject.realmGet$lastPublishedAt(), false);
            String realmGet$unlockBrushes = realmObject.realmGet$unlockBrushes();
            if (realmGet$unlockBrushes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$unlockBrushes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.v, rowIndex, realmObject.realmGet$allColorsUnlock(), false);
            // ratio overwrites the float column on every call, for a found row as well as a new
            // one.
            Table.nativeSetFloat(tableNativePtr, columnInfo.w, rowIndex, realmObject.realmGet$ratio(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, realmObject.realmGet$hasSvg(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, realmObject.realmGet$version(), false);
            String realmGet$sdfUri = realmObject.realmGet$sdfUri();
            if (realmGet$sdfUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$sdfUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
            }
            String realmGet$prompt = realmObject.realmGet$prompt();
            if (realmGet$prompt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$prompt, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
            }
            String realmGet$unlockPalettes = realmObject.realmGet$unlockPalettes();
            if (realmGet$unlockPalettes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.B, rowIndex, realmGet$unlockPalettes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
            }
            return rowIndex;
        } else if (clazz.equals(NotificationRecord.class)) {
            NotificationRecord realmObject = (NotificationRecord) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = i0_2.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(NotificationRecord.class);
            long tableNativePtr = table.b;
            h0 columnInfo = (h0) realm.k.c(NotificationRecord.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$key();

            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$uid = realmObject.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$targetUid = realmObject.realmGet$targetUid();
            if (realmGet$targetUid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$targetUid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObject.realmGet$type(), false);
            String realmGet$extra = realmObject.realmGet$extra();
            if (realmGet$extra != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$extra, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$extra2 = realmObject.realmGet$extra2();
            if (realmGet$extra2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$extra2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$extra3 = realmObject.realmGet$extra3();
            if (realmGet$extra3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$extra3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$createdAt(), false);
            return rowIndex;
        } else if (clazz.equals(TextEntry.class)) {
            TextEntry realmObject = (TextEntry) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = g0_2.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(TextEntry.class);
            long tableNativePtr = table.b;
            f0_2 columnInfo = (f0_2) realm.k.c(TextEntry.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$id();

            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$text = realmObject.realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$text, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObject.realmGet$count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObject.realmGet$updatedAt(), false);
            return rowIndex;
        } else if (clazz.equals(Favorite.class)) {
            Favorite realmObject = (Favorite) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_FavoriteRealmProxy.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Favorite.class);
            long tableNativePtr = table.b;
            d0_2 columnInfo = (d0_2) realm.k.c(Favorite.class);
            // Favorite rows are never found here, because createRow adds a row on each call. m for
            // an unmanaged Favorite therefore matches l, except that null strings are written as
            // null.
            long rowIndex = OsObject.createRow(table);
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$coverUri = realmObject.realmGet$coverUri();
            if (realmGet$coverUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$coverUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String realmGet$bookName = realmObject.realmGet$bookName();
            if (realmGet$bookName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$bookName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$author = realmObject.realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$author, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            return rowIndex;
        } else if (clazz.equals(Book.class)) {
            Book realmObject = (Book) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = com_ixtafen_color_data_BookRealmProxy.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(Book.class);
            long tableNativePtr = table.b;
            b0_2 columnInfo = (b0_2) realm.k.c(Book.class);
            long columnIndex = columnInfo.e;
            realmObject.realmGet$id();
            // Book is matched by its integer id through nativeFindFirstInt. A null Integer from
            // realmGet$id() fails when unboxed, before the search.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnIndex, realmObject.realmGet$id());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, realmObject.realmGet$id());
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObject.realmGet$seriesId(), false);
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$coverUri = realmObject.realmGet$coverUri();
            if (realmGet$coverUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$coverUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$author = realmObject.realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$author, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$seriesName = realmObject.realmGet$seriesName();
            if (realmGet$seriesName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$seriesName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObject.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObject.realmGet$updatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObject.realmGet$accessFlag(), false);
            String realmGet$bgUri = realmObject.realmGet$bgUri();
            if (realmGet$bgUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$bgUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String realmGet$bgLandUri = realmObject.realmGet$bgLandUri();
            if (realmGet$bgLandUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$bgLandUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, realmObject.realmGet$textAreaColor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, realmObject.realmGet$bgColor(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, realmObject.realmGet$isLike(), false);
            String realmGet$tags = realmObject.realmGet$tags();
            if (realmGet$tags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$tags, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, realmObject.realmGet$onlineUpdatedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, realmObject.realmGet$version(), false);
            return rowIndex;
        } else if (clazz.equals(DataRecord.class)) {
            DataRecord realmObject = (DataRecord) object;
            final OsObjectSchemaInfo expectedObjectSchemaInfo = a0_2.d;

            if (realmObject instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                io.realm.internal.RealmObjectProxy aProxyObject = (io.realm.internal.RealmObjectProxy) realmObject;
                if (aProxyObject.b().e != null && aProxyObject.b().e.d.c.equals(realm.d.c)) {
                    return aProxyObject.b().c.z();
                }
            }
            Table table = realm.k.d(DataRecord.class);
            long tableNativePtr = table.b;
            Z columnInfo = (Z) realm.k.c(DataRecord.class);
            long columnIndex = columnInfo.e;
            String primaryKeyValue = realmObject.realmGet$key();

            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnIndex) : Table.nativeFindFirstString(tableNativePtr, columnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, columnIndex, primaryKeyValue);
            }
            cache.put(realmObject, Long.valueOf(rowIndex));
            String realmGet$name = realmObject.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$uid = realmObject.realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObject.realmGet$createdAt(), false);
            return rowIndex;
        } else {
            // Reached for any class outside the nine, as in l.
            throw io.realm.internal.C_2.g(clazz);
        }
    }

    /**
     * Answers false for each of the nine classes. Unlike k, it throws what C_2.g returns for any
     * other class instead of answering.
     */
    @Override
    public final boolean n(Class realmClass) {
        if (realmClass.equals(ArtworkRecord.class)) {
            return false;
        } else if (realmClass.equals(Artwork.class)) {
            return false;
        } else if (realmClass.equals(ReviewItem.class)) {
            return false;
        } else if (realmClass.equals(Pattern.class)) {
            return false;
        } else if (realmClass.equals(NotificationRecord.class)) {
            return false;
        } else if (realmClass.equals(TextEntry.class)) {
            return false;
        } else if (realmClass.equals(Favorite.class)) {
            return false;
        } else if (realmClass.equals(Book.class)) {
            return false;
        } else if (realmClass.equals(DataRecord.class)) {
            return false;
        } else {
            throw io.realm.internal.C_2.g(realmClass);
        }
    }

    /**
     * Wraps an existing row in a new proxy of the type the copy code uses for that model.
     * objectContext.b receives baseRealm cast to e, the row, columnInfo, acceptDefaultValue and
     * excludeFields before the proxy is constructed. objectContext.a runs in finally on every
     * path. Nothing is written, and no cache is involved.
     */
    @Override
    public final RealmModel o(Class clazz, Object baseRealm, io.realm.internal.D_2 row, io.realm.internal.c columnInfo, boolean acceptDefaultValue, List excludeFields) {
        // The context comes from the ThreadLocal e.j, so calls on different threads each get their
        // own context object.
        final d objectContext = (d) e.j.get();
        try {
            // b runs before the null check on clazz. A null clazz still calls b, then throws
            // NullPointerException, and finally still calls a. A baseRealm of another type throws
            // ClassCastException before b runs, and a is still called.
            objectContext.b((e) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            if (clazz == null) throw new NullPointerException("A class extending RealmObject must be provided");
            if (clazz.equals(ArtworkRecord.class)) {
                // Each branch constructs the same proxy class that a and o's counterparts use for
                // that model, such as q0 for ArtworkRecord and a0_2 for DataRecord, and checks it
                // with clazz.cast.
                return (RealmModel) clazz.cast(new q0());
            } else if (clazz.equals(Artwork.class)) {
                return (RealmModel) clazz.cast(new o0_2());
            } else if (clazz.equals(ReviewItem.class)) {
                return (RealmModel) clazz.cast(new m0_2());
            } else if (clazz.equals(Pattern.class)) {
                return (RealmModel) clazz.cast(new com_ixtafen_color_data_PatternRealmProxy());
            } else if (clazz.equals(NotificationRecord.class)) {
                return (RealmModel) clazz.cast(new i0_2());
            } else if (clazz.equals(TextEntry.class)) {
                return (RealmModel) clazz.cast(new g0_2());
            } else if (clazz.equals(Favorite.class)) {
                return (RealmModel) clazz.cast(new com_ixtafen_color_data_FavoriteRealmProxy());
            } else if (clazz.equals(Book.class)) {
                return (RealmModel) clazz.cast(new com_ixtafen_color_data_BookRealmProxy());
            } else if (clazz.equals(DataRecord.class)) {
                return (RealmModel) clazz.cast(new a0_2());
            } else {
                throw io.realm.internal.C_2.g(clazz);
            }
        } finally {
            // Runs after the proxy is built or after any exception, so each b call on this
            // thread's context is paired with a.
            objectContext.a();
        }
    }

    /**
     * Returns true on every call, with no argument or state involved.
     */
    @Override
    public final boolean p() {
        return true;
    }
}
