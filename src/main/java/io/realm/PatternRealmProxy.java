/*
 * Maps the Pattern model onto a stored table of 23 columns and moves Pattern data between plain
 * objects and that table. buildSchemaInfo declares each column's name and type. PatternColumnInfo
 * resolves each name to a column index, and the realmGet$/realmSet$ overrides read and write one
 * row through proxyState using those indexes. i() must fill proxyState and columnInfo before any
 * accessor runs, since every accessor dereferences both. The static helpers copy a plain Pattern
 * in (copyOrUpdate, copy, update, insert, insertOrUpdate) or out (createDetachedCopy), and
 * equality and hashing use the Realm path, table name and row index, never the field values.
 */
package io.realm;

import com.ixtafen.color.data.Pattern;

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
 * Subclasses Pattern so that a stored row can be handed out wherever a Pattern is expected; the
 * overrides below replace plain field access with reads and writes on the row held in proxyState.
 * The static helpers test for the f8.j_2 interface with instanceof and reach this proxy's state
 * through s().
 */
public class PatternRealmProxy extends com.ixtafen.color.data.Pattern implements f8.j_2 {

    /**
     * Holds the resolved column index of each Pattern column. The accessors, insert and
     * insertOrUpdate address cells only through these indexes. A column added to the model
     * therefore needs a field here, a lookup in the constructor, a line in b(), an entry in
     * buildSchemaInfo and an entry in fieldNames, all kept consistent with one another.
     */
    public static final class PatternColumnInfo extends f8.c_2 {
        /**
         * Column of uid; realmSet$uid refuses to change this value outside the f() branch, and its
         * exception message names uid as the primary key.
         */
        public long uidIndex;
        public long nameIndex;
        public long bookIdIndex;
        public long thumbUriIndex;
        public long artUriIndex;
        public long indexUriIndex;
        public long snapshotPathIndex;
        public long paintPathIndex;
        public long createdAtIndex;
        public long updatedAtIndex;
        public long accessFlagIndex;
        public long tagsIndex;
        public long onlineUpdatedAtIndex;
        /**
         * One of four BOOLEAN columns, alongside upload, allColorsUnlock and hasSvg; all four are
         * written with K, setBoolean or nativeSetBoolean depending on the path.
         */
        public long unlockIndex;
        public long uploadIndex;
        public long lastPublishedAtIndex;
        public long unlockBrushesIndex;
        public long allColorsUnlockIndex;
        /**
         * ratio is the only FLOAT column, so it alone goes through L, setFloat and nativeSetFloat.
         */
        public long ratioIndex;
        public long hasSvgIndex;
        public long versionIndex;
        public long sdfUriIndex;
        public long promptIndex;

        /**
         * Each of the 23 assignments resolves one column name against the object schema that
         * schemaInfo returns for "Pattern", the same name buildSchemaInfo registers.
         */
        public PatternColumnInfo(OsSchemaInfo schemaInfo) {
            // This count matches the number of column lookups that follow; changing the column set
            // means changing this number too.
            super(23);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Pattern");
            // Every name string here must match, character for character, the name given to the
            // builder in buildSchemaInfo, so that each lookup targets the intended column.
            this.uidIndex = this.a("uid", objectSchemaInfo);
            this.nameIndex = this.a("name", objectSchemaInfo);
            this.bookIdIndex = this.a("bookId", objectSchemaInfo);
            this.thumbUriIndex = this.a("thumbUri", objectSchemaInfo);
            this.artUriIndex = this.a("artUri", objectSchemaInfo);
            this.indexUriIndex = this.a("indexUri", objectSchemaInfo);
            this.snapshotPathIndex = this.a("snapshotPath", objectSchemaInfo);
            this.paintPathIndex = this.a("paintPath", objectSchemaInfo);
            this.createdAtIndex = this.a("createdAt", objectSchemaInfo);
            this.updatedAtIndex = this.a("updatedAt", objectSchemaInfo);
            this.accessFlagIndex = this.a("accessFlag", objectSchemaInfo);
            this.tagsIndex = this.a("tags", objectSchemaInfo);
            this.onlineUpdatedAtIndex = this.a("onlineUpdatedAt", objectSchemaInfo);
            this.unlockIndex = this.a("unlock", objectSchemaInfo);
            this.uploadIndex = this.a("upload", objectSchemaInfo);
            this.lastPublishedAtIndex = this.a("lastPublishedAt", objectSchemaInfo);
            this.unlockBrushesIndex = this.a("unlockBrushes", objectSchemaInfo);
            this.allColorsUnlockIndex = this.a("allColorsUnlock", objectSchemaInfo);
            this.ratioIndex = this.a("ratio", objectSchemaInfo);
            this.hasSvgIndex = this.a("hasSvg", objectSchemaInfo);
            this.versionIndex = this.a("version", objectSchemaInfo);
            this.sdfUriIndex = this.a("sdfUri", objectSchemaInfo);
            this.promptIndex = this.a("prompt", objectSchemaInfo);
        }

        @Override
        public final void b(f8.c_2 src, f8.c_2 dst) {
            final PatternColumnInfo srcInfo = (PatternColumnInfo) src;
            final PatternColumnInfo dstInfo = (PatternColumnInfo) dst;
            dstInfo.uidIndex = srcInfo.uidIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.bookIdIndex = srcInfo.bookIdIndex;
            dstInfo.thumbUriIndex = srcInfo.thumbUriIndex;
            dstInfo.artUriIndex = srcInfo.artUriIndex;
            dstInfo.indexUriIndex = srcInfo.indexUriIndex;
            dstInfo.snapshotPathIndex = srcInfo.snapshotPathIndex;
            dstInfo.paintPathIndex = srcInfo.paintPathIndex;
            dstInfo.createdAtIndex = srcInfo.createdAtIndex;
            dstInfo.updatedAtIndex = srcInfo.updatedAtIndex;
            dstInfo.accessFlagIndex = srcInfo.accessFlagIndex;
            dstInfo.tagsIndex = srcInfo.tagsIndex;
            dstInfo.onlineUpdatedAtIndex = srcInfo.onlineUpdatedAtIndex;
            dstInfo.unlockIndex = srcInfo.unlockIndex;
            dstInfo.uploadIndex = srcInfo.uploadIndex;
            dstInfo.lastPublishedAtIndex = srcInfo.lastPublishedAtIndex;
            dstInfo.unlockBrushesIndex = srcInfo.unlockBrushesIndex;
            dstInfo.allColorsUnlockIndex = srcInfo.allColorsUnlockIndex;
            dstInfo.ratioIndex = srcInfo.ratioIndex;
            dstInfo.hasSvgIndex = srcInfo.hasSvgIndex;
            dstInfo.versionIndex = srcInfo.versionIndex;
            dstInfo.sdfUriIndex = srcInfo.sdfUriIndex;
            dstInfo.promptIndex = srcInfo.promptIndex;
        }
    }

    /**
     * Built once when the class is initialized and then shared; getSchemaInfo hands out this same
     * instance instead of calling buildSchemaInfo again.
     */
    public static final OsObjectSchemaInfo schemaInfo = PatternRealmProxy.buildSchemaInfo();

    /**
     * Declares the Pattern columns in the same order that fieldNames later lists them. Only uid
     * passes true as its third and fourth arguments. Every other STRING column passes false as the
     * last flag, while each INTEGER, BOOLEAN and FLOAT column passes true. The STRING columns are
     * also the only ones that the setters and insertOrUpdate ever write null into.
     */
    public static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Pattern");
        builder.a("uid", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        // bookId, accessFlag and version are INTEGER columns behind int properties; their getters
        // narrow the stored long with an (int) cast.
        builder.a("bookId", RealmFieldType.INTEGER, false, false, true);
        builder.a("thumbUri", RealmFieldType.STRING, false, false, false);
        builder.a("artUri", RealmFieldType.STRING, false, false, false);
        builder.a("indexUri", RealmFieldType.STRING, false, false, false);
        builder.a("snapshotPath", RealmFieldType.STRING, false, false, false);
        builder.a("paintPath", RealmFieldType.STRING, false, false, false);
        builder.a("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("accessFlag", RealmFieldType.INTEGER, false, false, true);
        builder.a("tags", RealmFieldType.STRING, false, false, false);
        builder.a("onlineUpdatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("unlock", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("upload", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("lastPublishedAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("unlockBrushes", RealmFieldType.STRING, false, false, false);
        builder.a("allColorsUnlock", RealmFieldType.BOOLEAN, false, false, true);
        // The single FLOAT column; every other numeric column here is INTEGER.
        builder.a("ratio", RealmFieldType.FLOAT, false, false, true);
        builder.a("hasSvg", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("version", RealmFieldType.INTEGER, false, false, true);
        builder.a("sdfUri", RealmFieldType.STRING, false, false, false);
        builder.a("prompt", RealmFieldType.STRING, false, false, false);
        return builder.b();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Creates a fresh PatternColumnInfo on each call, resolving indexes against the given schema;
     * nothing is cached between calls.
     */
    public static PatternColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PatternColumnInfo(schemaInfo);
    }

    /**
     * Returns a fixed name carrying a "class_" prefix, which differs from the plain "Pattern" used
     * by the schema builder and the column lookups.
     */
    public static String getSimpleClassName() {
        return "class_Pattern";
    }

    /**
     * Filled by i() and null until then; every accessor reads one of its indexes.
     */
    public PatternColumnInfo columnInfo;
    /**
     * Also filled by i(); its null check is what makes i() do its work only once per proxy.
     */
    public ProxyState<Pattern> proxyState;

    public PatternRealmProxy() {
        proxyState.m();
    }

    /**
     * Wires this proxy to its row on the first call. It takes the column info from the context
     * returned by BaseRealm.k.get(), builds proxyState, and copies four values from that context
     * into it. Later calls return at once because proxyState is no longer null.
     */
    @Override
    @SuppressWarnings("cast")
    public void i() {
        if (this.proxyState != null) {
            return;
        }

        // The context is read here, not created. copyOrUpdate is the shown code that fills one: it
        // calls g(...) with the Realm, the found row and the Pattern column info just before it
        // constructs a proxy, and then calls a() in a finally block.
        final io.realm.BaseRealm.RealmObjectContext context = io.realm.BaseRealm.k.get();
        // The context must hold a PatternColumnInfo, or this cast throws ClassCastException.
        // Because that happens before proxyState is assigned, a later call to i() would attempt
        // the whole setup again.
        this.columnInfo = (PatternColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        // The four values pass from e(), f(), b() and d() of the context into o(), p(), l() and
        // n() of proxyState in this fixed pairing, which must be kept when editing.
        proxyState.o(context.e());
        proxyState.p(context.f());
        proxyState.l(context.b());
        proxyState.n(context.d());
    }

    @Override
    public ProxyState<?> s() {
        return proxyState;
    }

    /**
     * Reads uid from the row that proxyState.d() returns, at columnInfo.uidIndex.
     */
    @Override
    public String realmGet$uid() {
        // Every accessor calls h() on the BaseRealm from proxyState.c() before it touches the row;
        // any accessor added later should keep that call first.
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.uidIndex);
    }

    @Override
    public void realmSet$uid(String value) {
        if (proxyState.f()) {
            // Primary Key
            return;
        }

        proxyState.c().h();
        throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.nameIndex);
    }

    /**
     * Two write paths. When proxyState.f() is true, the value is dropped if proxyState.b() is
     * false, and otherwise goes through the row's Table using the column and row indexes. When f()
     * is false, h() runs and the row is written directly. Every setter after this one repeats the
     * same shape.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            // A null name goes to N and a non-null one to P, so null is never handed to the string
            // writer; both calls pass true as their last argument.
            if (value == null) {
                row.getTable().N(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        // The direct path splits null the same way: setNull for null and setString for any other
        // value, empty strings included.
        if (value == null) {
            proxyState.d().setNull(columnInfo.nameIndex);
        } else {
            proxyState.d().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * The column holds a long, and this getter narrows it with an (int) cast. A stored 4294967297
     * would come back as 1, because only the low 32 bits survive the cast.
     */
    @Override
    public int realmGet$bookId() {
        proxyState.c().h();
        return (int) proxyState.d().getLong(columnInfo.bookIdIndex);
    }

    /**
     * The int is widened to long for both M and setLong, so every int value written here reads
     * back unchanged through realmGet$bookId. There is no null case, since the property is a
     * primitive.
     */
    @Override
    public void realmSet$bookId(int value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.bookIdIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.bookIdIndex, value);
    }

    @Override
    public String realmGet$thumbUri() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.thumbUriIndex);
    }

    /**
     * Same null split as realmSet$name, but against thumbUriIndex: N or P in the f() path, setNull
     * or setString in the direct path.
     */
    @Override
    public void realmSet$thumbUri(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.thumbUriIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.thumbUriIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.thumbUriIndex);
        } else {
            proxyState.d().setString(columnInfo.thumbUriIndex, value);
        }
    }

    @Override
    public String realmGet$artUri() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.artUriIndex);
    }

    /**
     * Writing null here stores null in artUriIndex rather than any text, and realmGet$artUri then
     * reads that cell back.
     */
    @Override
    public void realmSet$artUri(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.artUriIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.artUriIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.artUriIndex);
        } else {
            proxyState.d().setString(columnInfo.artUriIndex, value);
        }
    }

    @Override
    public String realmGet$indexUri() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.indexUriIndex);
    }

    /**
     * Follows the realmSet$name pattern against indexUriIndex; when b() is false in the f() path,
     * the value is discarded without error.
     */
    @Override
    public void realmSet$indexUri(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.indexUriIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.indexUriIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.indexUriIndex);
        } else {
            proxyState.d().setString(columnInfo.indexUriIndex, value);
        }
    }

    @Override
    public String realmGet$snapshotPath() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.snapshotPathIndex);
    }

    /**
     * snapshotPath uses the same two paths; only the column index differs from the other string
     * setters.
     */
    @Override
    public void realmSet$snapshotPath(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.snapshotPathIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.snapshotPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.snapshotPathIndex);
        } else {
            proxyState.d().setString(columnInfo.snapshotPathIndex, value);
        }
    }

    @Override
    public String realmGet$paintPath() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.paintPathIndex);
    }

    /**
     * paintPath follows the string-setter shape; a null argument never reaches P or setString.
     */
    @Override
    public void realmSet$paintPath(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.paintPathIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.paintPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.paintPathIndex);
        } else {
            proxyState.d().setString(columnInfo.paintPathIndex, value);
        }
    }

    /**
     * A long column read without conversion, so the full 64-bit range survives, unlike the
     * int-backed properties.
     */
    @Override
    public long realmGet$createdAt() {
        proxyState.c().h();
        return proxyState.d().getLong(columnInfo.createdAtIndex);
    }

    /**
     * The value goes to M unchanged in the f() path, with no widening cast as the int setters
     * need, and to setLong in the direct path.
     */
    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.createdAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.createdAtIndex, value);
    }

    @Override
    public long realmGet$updatedAt() {
        proxyState.c().h();
        return proxyState.d().getLong(columnInfo.updatedAtIndex);
    }

    /**
     * updatedAt is written the same way as createdAt, through M or setLong with the long passed
     * straight through.
     */
    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.updatedAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.updatedAtIndex, value);
    }

    /**
     * Narrowed like bookId: a stored value within int range, such as -1, reads back unchanged,
     * while larger magnitudes keep only their low 32 bits.
     */
    @Override
    public int realmGet$accessFlag() {
        proxyState.c().h();
        return (int) proxyState.d().getLong(columnInfo.accessFlagIndex);
    }

    /**
     * The int is widened to long before M or setLong; because accessFlag is a primitive, no null
     * branch exists.
     */
    @Override
    public void realmSet$accessFlag(int value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.accessFlagIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.accessFlagIndex, value);
    }

    @Override
    public String realmGet$tags() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.tagsIndex);
    }

    /**
     * tags is a single STRING column, and the same null split as the other string setters applies
     * to it.
     */
    @Override
    public void realmSet$tags(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.tagsIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.tagsIndex, row.getIndex(), value, true);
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

    @Override
    public long realmGet$onlineUpdatedAt() {
        proxyState.c().h();
        return proxyState.d().getLong(columnInfo.onlineUpdatedAtIndex);
    }

    /**
     * onlineUpdatedAt is a plain long write: M in the f() path, setLong otherwise.
     */
    @Override
    public void realmSet$onlineUpdatedAt(long value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.onlineUpdatedAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.onlineUpdatedAtIndex, value);
    }

    @Override
    public boolean realmGet$unlock() {
        proxyState.c().h();
        return proxyState.d().getBoolean(columnInfo.unlockIndex);
    }

    /**
     * Boolean setters use K in the f() path and setBoolean in the direct path; there is no null
     * handling because the property is a primitive.
     */
    @Override
    public void realmSet$unlock(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().K(this.columnInfo.unlockIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setBoolean(columnInfo.unlockIndex, value);
    }

    @Override
    public boolean realmGet$upload() {
        proxyState.c().h();
        return proxyState.d().getBoolean(columnInfo.uploadIndex);
    }

    /**
     * upload follows the same K / setBoolean pattern as unlock.
     */
    @Override
    public void realmSet$upload(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().K(this.columnInfo.uploadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setBoolean(columnInfo.uploadIndex, value);
    }

    @Override
    public long realmGet$lastPublishedAt() {
        proxyState.c().h();
        return proxyState.d().getLong(columnInfo.lastPublishedAtIndex);
    }

    /**
     * lastPublishedAt is stored as a long through M or setLong, with no narrowing anywhere.
     */
    @Override
    public void realmSet$lastPublishedAt(long value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.lastPublishedAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.lastPublishedAtIndex, value);
    }

    @Override
    public String realmGet$unlockBrushes() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.unlockBrushesIndex);
    }

    /**
     * unlockBrushes is a STRING column, and null is routed to N or setNull as in the other string
     * setters.
     */
    @Override
    public void realmSet$unlockBrushes(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.unlockBrushesIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.unlockBrushesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.unlockBrushesIndex);
        } else {
            proxyState.d().setString(columnInfo.unlockBrushesIndex, value);
        }
    }

    @Override
    public boolean realmGet$allColorsUnlock() {
        proxyState.c().h();
        return proxyState.d().getBoolean(columnInfo.allColorsUnlockIndex);
    }

    /**
     * allColorsUnlock is written with K or setBoolean, like the other three boolean columns.
     */
    @Override
    public void realmSet$allColorsUnlock(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().K(this.columnInfo.allColorsUnlockIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setBoolean(columnInfo.allColorsUnlockIndex, value);
    }

    /**
     * Read with getFloat at ratioIndex; the only float accessor in the class.
     */
    @Override
    public float realmGet$ratio() {
        proxyState.c().h();
        return proxyState.d().getFloat(columnInfo.ratioIndex);
    }

    /**
     * The float goes to L in the f() path and to setFloat directly; neither path changes the
     * value.
     */
    @Override
    public void realmSet$ratio(float value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().L(this.columnInfo.ratioIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setFloat(columnInfo.ratioIndex, value);
    }

    @Override
    public boolean realmGet$hasSvg() {
        proxyState.c().h();
        return proxyState.d().getBoolean(columnInfo.hasSvgIndex);
    }

    /**
     * hasSvg follows the boolean-setter pattern using hasSvgIndex.
     */
    @Override
    public void realmSet$hasSvg(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().K(this.columnInfo.hasSvgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setBoolean(columnInfo.hasSvgIndex, value);
    }

    /**
     * Another int narrowed from a stored long, with the same low-32-bit behaviour as bookId and
     * accessFlag.
     */
    @Override
    public int realmGet$version() {
        proxyState.c().h();
        return (int) proxyState.d().getLong(columnInfo.versionIndex);
    }

    /**
     * version is widened to long for M and setLong, so every int value round-trips exactly.
     */
    @Override
    public void realmSet$version(int value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            row.getTable().M(this.columnInfo.versionIndex, row.getIndex(), (long) value, true);
            return;
        }

        proxyState.c().h();
        proxyState.d().setLong(columnInfo.versionIndex, value);
    }

    @Override
    public String realmGet$sdfUri() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.sdfUriIndex);
    }

    /**
     * sdfUri is handled like the other string columns: N or P under f(), setNull or setString
     * otherwise.
     */
    @Override
    public void realmSet$sdfUri(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.sdfUriIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.sdfUriIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.sdfUriIndex);
        } else {
            proxyState.d().setString(columnInfo.sdfUriIndex, value);
        }
    }

    @Override
    public String realmGet$prompt() {
        proxyState.c().h();
        return proxyState.d().getString(columnInfo.promptIndex);
    }

    /**
     * prompt is the last column in schema order, and its setter keeps the standard string null
     * split.
     */
    @Override
    public void realmSet$prompt(String value) {
        if (proxyState.f()) {
            if (!proxyState.b()) {
                return;
            }
            f8.l_2 row = proxyState.d();
            if (value == null) {
                row.getTable().N(this.columnInfo.promptIndex, row.getIndex(), true);
            } else {
                row.getTable().P(this.columnInfo.promptIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.c().h();
        if (value == null) {
            proxyState.d().setNull(columnInfo.promptIndex);
        } else {
            proxyState.d().setString(columnInfo.promptIndex, value);
        }
    }

    /**
     * Lists the 23 property names in the same order as buildSchemaInfo. The list is wrapped
     * unmodifiable and the backing list stays local to the static block, so add or remove on
     * fieldNames throws UnsupportedOperationException and no other reference can change its
     * contents.
     */
    public static final List<String> fieldNames;
    static {
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("uid");
        fieldNameList.add("name");
        fieldNameList.add("bookId");
        fieldNameList.add("thumbUri");
        fieldNameList.add("artUri");
        fieldNameList.add("indexUri");
        fieldNameList.add("snapshotPath");
        fieldNameList.add("paintPath");
        fieldNameList.add("createdAt");
        fieldNameList.add("updatedAt");
        fieldNameList.add("accessFlag");
        fieldNameList.add("tags");
        fieldNameList.add("onlineUpdatedAt");
        fieldNameList.add("unlock");
        fieldNameList.add("upload");
        fieldNameList.add("lastPublishedAt");
        fieldNameList.add("unlockBrushes");
        fieldNameList.add("allColorsUnlock");
        fieldNameList.add("ratio");
        fieldNameList.add("hasSvg");
        fieldNameList.add("version");
        fieldNameList.add("sdfUri");
        fieldNameList.add("prompt");
        fieldNames = Collections.unmodifiableList(fieldNameList);
    }

    /**
     * Brings a Pattern into realm, either by updating the row that already holds its uid or by
     * copying it as a new object. It returns the source itself when the source already lives at
     * the target path, and it returns an earlier result when the cache already maps this source.
     */
    public static Pattern copyOrUpdate(Realm realm, Pattern object, boolean update, Map<RealmModel, f8.j_2> cache) {
        // A source that is already a proxy is checked first. If its Realm differs from the target
        // in field b, an IllegalArgumentException is thrown; if it lives at the same path, it is
        // returned unchanged and nothing is copied. A proxy whose Realm is null falls through to
        // the copy logic.
        if (object instanceof f8.j_2) {
            f8.j_2 realmObjectProxy = (f8.j_2) object;
            final io.realm.BaseRealm realm$realm = realmObjectProxy.s().c();
            if (realm$realm != null) {
                if (realm$realm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        io.realm.BaseRealm.RealmObjectContext context = io.realm.BaseRealm.k.get();
        // The cache is consulted before any lookup, so a source already handled in this pass maps
        // to the same result rather than a second copy.
        f8.j_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Pattern) cachedRealmObject;
        }

        PatternRealmProxy realmObject = null;
        // In update mode the row is found by uid in the column given by table.t(); a null uid is
        // searched with i() and any other value with j().
        if (update) {
            Table table = realm.b0(Pattern.class);
            long pkColumnIndex = table.t();
            String value = object.realmGet$uid();
            long rowIndex;
            if (value == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.j(pkColumnIndex, value);
            }
            // -1 means no row holds this uid, so update is switched off and the object is copied
            // as new. For example, uid "p7" with no stored row ends in copy().
            if (rowIndex == -1L) {
                update = false;
            } else {
                // g(...) fills the context with the Realm, the found row, the Pattern column info,
                // false and an empty list before the proxy is constructed. a() runs in the finally
                // block even if construction throws.
                try {
                    context.g(realm, table.x(rowIndex), realm.v().e(Pattern.class), false, Collections.<String> emptyList());
                    realmObject = new PatternRealmProxy();
                    // Cached before update() runs, so a repeated lookup of the same source during
                    // this pass returns this proxy.
                    cache.put(object, (f8.j_2) realmObject);
                } finally {
                    context.a();
                }
            }
        }

        // update() overwrites the found row's non-key fields, and copy() builds a new object. At
        // this point update is false whenever no row matched.
        return (update) ? update(realm, realmObject, object, cache)
            : copy(realm, object, update, cache);
    }

    /**
     * Returns the cached result if this source was handled already. Otherwise it obtains the
     * target from realm.copyFromRealm, passing Pattern.class and the uid, caches that target, and
     * copies the other 22 fields one by one through the target's setters.
     */
    public static Pattern copy(Realm realm, Pattern newObject, boolean update, Map<RealmModel, f8.j_2> cache) {
        f8.j_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Pattern) cachedRealmObject;
        }

        // uid goes in as an argument here rather than through realmSet$uid, which throws outside
        // the f() branch.
        Pattern realmObject = realm.copyFromRealm(Pattern.class, newObject.realmGet$uid(), false, Collections.<String>emptyList());
        // Cached before the field copies, so the mapping exists even if a later setter throws; the
        // cast fails with ClassCastException if the returned object does not implement f8.j_2.
        cache.put(newObject, (f8.j_2) realmObject);

        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$bookId(newObject.realmGet$bookId());
        realmObject.realmSet$thumbUri(newObject.realmGet$thumbUri());
        realmObject.realmSet$artUri(newObject.realmGet$artUri());
        realmObject.realmSet$indexUri(newObject.realmGet$indexUri());
        realmObject.realmSet$snapshotPath(newObject.realmGet$snapshotPath());
        realmObject.realmSet$paintPath(newObject.realmGet$paintPath());
        realmObject.realmSet$createdAt(newObject.realmGet$createdAt());
        realmObject.realmSet$updatedAt(newObject.realmGet$updatedAt());
        realmObject.realmSet$accessFlag(newObject.realmGet$accessFlag());
        realmObject.realmSet$tags(newObject.realmGet$tags());
        realmObject.realmSet$onlineUpdatedAt(newObject.realmGet$onlineUpdatedAt());
        realmObject.realmSet$unlock(newObject.realmGet$unlock());
        realmObject.realmSet$upload(newObject.realmGet$upload());
        realmObject.realmSet$lastPublishedAt(newObject.realmGet$lastPublishedAt());
        realmObject.realmSet$unlockBrushes(newObject.realmGet$unlockBrushes());
        realmObject.realmSet$allColorsUnlock(newObject.realmGet$allColorsUnlock());
        realmObject.realmSet$ratio(newObject.realmGet$ratio());
        realmObject.realmSet$hasSvg(newObject.realmGet$hasSvg());
        realmObject.realmSet$version(newObject.realmGet$version());
        realmObject.realmSet$sdfUri(newObject.realmGet$sdfUri());
        realmObject.realmSet$prompt(newObject.realmGet$prompt());
        return realmObject;
    }

    /**
     * Writes the source straight into the table with native calls and returns the row index,
     * without creating a proxy. A source that is already a proxy of a Realm at the same path is
     * not rewritten; its existing row index is returned instead.
     */
    public static long insert(Realm realm, Pattern object, Map<RealmModel, Long> cache) {
        if (object instanceof f8.j_2 && ((f8.j_2)object).s().c() != null && ((f8.j_2)object).s().c().getPath().equals(realm.getPath())) {
            return ((f8.j_2)object).s().d().getIndex();
        }
        Table table = realm.b0(Pattern.class);
        long tableNativePtr = table.getNativePtr();
        PatternColumnInfo columnInfo = (PatternColumnInfo) realm.v().e(Pattern.class);
        // The column from table.t() is the one searched for the uid; a null uid uses
        // nativeFindFirstNull and any other value uses nativeFindFirstString.
        long pkColumnIndex = table.t();
        String primaryKeyValue = object.realmGet$uid();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no match, so a row is created with uid as its key. A matching row is not reused
        // silently: the key is passed to Table.R, and the field writes below reach the found row
        // only if that call returns.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else {
            Table.R(primaryKeyValue);
        }
        // Caches the row index before any field is written, so any later lookup of this source in
        // the same cache gets this index.
        cache.put(object, rowIndex);
        // A null string is skipped rather than written, so the cell keeps whatever it held;
        // insertOrUpdate writes null explicitly instead.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // Primitive fields are always written, with ints widened to long. Every native write in
        // this method passes false as its last argument.
        Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, object.realmGet$bookId(), false);
        String realmGet$thumbUri = object.realmGet$thumbUri();
        if (realmGet$thumbUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUriIndex, rowIndex, realmGet$thumbUri, false);
        }
        String realmGet$artUri = object.realmGet$artUri();
        if (realmGet$artUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artUriIndex, rowIndex, realmGet$artUri, false);
        }
        String realmGet$indexUri = object.realmGet$indexUri();
        if (realmGet$indexUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indexUriIndex, rowIndex, realmGet$indexUri, false);
        }
        String realmGet$snapshotPath = object.realmGet$snapshotPath();
        if (realmGet$snapshotPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.snapshotPathIndex, rowIndex, realmGet$snapshotPath, false);
        }
        String realmGet$paintPath = object.realmGet$paintPath();
        if (realmGet$paintPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paintPathIndex, rowIndex, realmGet$paintPath, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessFlagIndex, rowIndex, object.realmGet$accessFlag(), false);
        String realmGet$tags = object.realmGet$tags();
        if (realmGet$tags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagsIndex, rowIndex, realmGet$tags, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.onlineUpdatedAtIndex, rowIndex, object.realmGet$onlineUpdatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unlockIndex, rowIndex, object.realmGet$unlock(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadIndex, rowIndex, object.realmGet$upload(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastPublishedAtIndex, rowIndex, object.realmGet$lastPublishedAt(), false);
        String realmGet$unlockBrushes = object.realmGet$unlockBrushes();
        if (realmGet$unlockBrushes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unlockBrushesIndex, rowIndex, realmGet$unlockBrushes, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allColorsUnlockIndex, rowIndex, object.realmGet$allColorsUnlock(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.ratioIndex, rowIndex, object.realmGet$ratio(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSvgIndex, rowIndex, object.realmGet$hasSvg(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object.realmGet$version(), false);
        String realmGet$sdfUri = object.realmGet$sdfUri();
        if (realmGet$sdfUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sdfUriIndex, rowIndex, realmGet$sdfUri, false);
        }
        String realmGet$prompt = object.realmGet$prompt();
        if (realmGet$prompt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promptIndex, rowIndex, realmGet$prompt, false);
        }
        // Either the row that was found or the one just created.
        return rowIndex;
    }

    /**
     * Like insert, but a row that already holds this uid is reused and overwritten without calling
     * Table.R, and null strings are written as null instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, Pattern object, Map<RealmModel, Long> cache) {
        if (object instanceof f8.j_2 && ((f8.j_2)object).s().c() != null && ((f8.j_2)object).s().c().getPath().equals(realm.getPath())) {
            return ((f8.j_2)object).s().d().getIndex();
        }
        Table table = realm.b0(Pattern.class);
        long tableNativePtr = table.getNativePtr();
        PatternColumnInfo columnInfo = (PatternColumnInfo) realm.v().e(Pattern.class);
        long pkColumnIndex = table.t();
        String primaryKeyValue = object.realmGet$uid();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only the missing-row case creates a row; otherwise rowIndex stays at the row that was
        // found.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // For example, if the stored name is "Sun" and the source name is null, nativeSetNull
        // leaves null in the cell, whereas insert would skip the write and keep "Sun".
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.bookIdIndex, rowIndex, object.realmGet$bookId(), false);
        String realmGet$thumbUri = object.realmGet$thumbUri();
        if (realmGet$thumbUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUriIndex, rowIndex, realmGet$thumbUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUriIndex, rowIndex, false);
        }
        String realmGet$artUri = object.realmGet$artUri();
        if (realmGet$artUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artUriIndex, rowIndex, realmGet$artUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artUriIndex, rowIndex, false);
        }
        String realmGet$indexUri = object.realmGet$indexUri();
        if (realmGet$indexUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indexUriIndex, rowIndex, realmGet$indexUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.indexUriIndex, rowIndex, false);
        }
        String realmGet$snapshotPath = object.realmGet$snapshotPath();
        if (realmGet$snapshotPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.snapshotPathIndex, rowIndex, realmGet$snapshotPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.snapshotPathIndex, rowIndex, false);
        }
        String realmGet$paintPath = object.realmGet$paintPath();
        if (realmGet$paintPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paintPathIndex, rowIndex, realmGet$paintPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paintPathIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accessFlagIndex, rowIndex, object.realmGet$accessFlag(), false);
        String realmGet$tags = object.realmGet$tags();
        if (realmGet$tags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagsIndex, rowIndex, realmGet$tags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.onlineUpdatedAtIndex, rowIndex, object.realmGet$onlineUpdatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unlockIndex, rowIndex, object.realmGet$unlock(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.uploadIndex, rowIndex, object.realmGet$upload(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastPublishedAtIndex, rowIndex, object.realmGet$lastPublishedAt(), false);
        String realmGet$unlockBrushes = object.realmGet$unlockBrushes();
        if (realmGet$unlockBrushes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unlockBrushesIndex, rowIndex, realmGet$unlockBrushes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unlockBrushesIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.allColorsUnlockIndex, rowIndex, object.realmGet$allColorsUnlock(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.ratioIndex, rowIndex, object.realmGet$ratio(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSvgIndex, rowIndex, object.realmGet$hasSvg(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object.realmGet$version(), false);
        String realmGet$sdfUri = object.realmGet$sdfUri();
        if (realmGet$sdfUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sdfUriIndex, rowIndex, realmGet$sdfUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sdfUriIndex, rowIndex, false);
        }
        String realmGet$prompt = object.realmGet$prompt();
        if (realmGet$prompt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promptIndex, rowIndex, realmGet$prompt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.promptIndex, rowIndex, false);
        }
        // The same index that was placed in the cache above.
        return rowIndex;
    }

    /**
     * Builds a plain Pattern holding the source's current values. It returns null for a null
     * source or when currentDepth exceeds maxDepth: with maxDepth 0, depth 0 makes a copy and
     * depth 1 yields null.
     */
    @SuppressWarnings("cast")
    public static Pattern createDetachedCopy(Pattern realmObject, int currentDepth, int maxDepth, Map<RealmModel, f8.j_2.a_2<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Entries are keyed by the source object. Field a is compared against currentDepth and may
        // be reset to it, and field b holds the copy that is returned.
        f8.j_2.a_2<RealmModel> cachedEntry = cache.get(realmObject);
        Pattern unmanagedObject;
        if (cachedEntry == null) {
            // new Pattern() is a plain instance, so its setters are Pattern's own rather than the
            // overrides in this class, and no row is involved.
            unmanagedObject = new Pattern();
            cache.put(realmObject, new f8.j_2.a_2<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A source reached again at the same or a greater depth returns the earlier copy
            // untouched; at a smaller depth the same copy is refilled and its depth lowered. For
            // example, with an entry cached at depth 2, a visit at depth 3 returns it, while a
            // visit at depth 1 refills it and stores 1.
            if (currentDepth >= cachedEntry.a) {
                return (Pattern) cachedEntry.b;
            }
            unmanagedObject = (Pattern) cachedEntry.b;
            cachedEntry.a = currentDepth;
        }
        // Unlike copy and update, this copies uid too, since the target is a plain Pattern and the
        // throwing override does not apply to it.
        unmanagedObject.realmSet$uid(realmObject.realmGet$uid());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$bookId(realmObject.realmGet$bookId());
        unmanagedObject.realmSet$thumbUri(realmObject.realmGet$thumbUri());
        unmanagedObject.realmSet$artUri(realmObject.realmGet$artUri());
        unmanagedObject.realmSet$indexUri(realmObject.realmGet$indexUri());
        unmanagedObject.realmSet$snapshotPath(realmObject.realmGet$snapshotPath());
        unmanagedObject.realmSet$paintPath(realmObject.realmGet$paintPath());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());
        unmanagedObject.realmSet$accessFlag(realmObject.realmGet$accessFlag());
        unmanagedObject.realmSet$tags(realmObject.realmGet$tags());
        unmanagedObject.realmSet$onlineUpdatedAt(realmObject.realmGet$onlineUpdatedAt());
        unmanagedObject.realmSet$unlock(realmObject.realmGet$unlock());
        unmanagedObject.realmSet$upload(realmObject.realmGet$upload());
        unmanagedObject.realmSet$lastPublishedAt(realmObject.realmGet$lastPublishedAt());
        unmanagedObject.realmSet$unlockBrushes(realmObject.realmGet$unlockBrushes());
        unmanagedObject.realmSet$allColorsUnlock(realmObject.realmGet$allColorsUnlock());
        unmanagedObject.realmSet$ratio(realmObject.realmGet$ratio());
        unmanagedObject.realmSet$hasSvg(realmObject.realmGet$hasSvg());
        unmanagedObject.realmSet$version(realmObject.realmGet$version());
        unmanagedObject.realmSet$sdfUri(realmObject.realmGet$sdfUri());
        unmanagedObject.realmSet$prompt(realmObject.realmGet$prompt());
        return unmanagedObject;
    }

    /**
     * Overwrites the 22 non-key fields of realmObject with the source's values and returns
     * realmObject itself. uid is skipped because copyOrUpdate located this row by that uid, and
     * realmSet$uid on a proxy throws outside the f() branch.
     */
    public static Pattern update(Realm realm, Pattern realmObject, Pattern newObject, Map<RealmModel, f8.j_2> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$bookId(newObject.realmGet$bookId());
        realmObject.realmSet$thumbUri(newObject.realmGet$thumbUri());
        realmObject.realmSet$artUri(newObject.realmGet$artUri());
        realmObject.realmSet$indexUri(newObject.realmGet$indexUri());
        realmObject.realmSet$snapshotPath(newObject.realmGet$snapshotPath());
        realmObject.realmSet$paintPath(newObject.realmGet$paintPath());
        realmObject.realmSet$createdAt(newObject.realmGet$createdAt());
        realmObject.realmSet$updatedAt(newObject.realmGet$updatedAt());
        realmObject.realmSet$accessFlag(newObject.realmGet$accessFlag());
        realmObject.realmSet$tags(newObject.realmGet$tags());
        realmObject.realmSet$onlineUpdatedAt(newObject.realmGet$onlineUpdatedAt());
        realmObject.realmSet$unlock(newObject.realmGet$unlock());
        realmObject.realmSet$upload(newObject.realmGet$upload());
        realmObject.realmSet$lastPublishedAt(newObject.realmGet$lastPublishedAt());
        realmObject.realmSet$unlockBrushes(newObject.realmGet$unlockBrushes());
        realmObject.realmSet$allColorsUnlock(newObject.realmGet$allColorsUnlock());
        realmObject.realmSet$ratio(newObject.realmGet$ratio());
        realmObject.realmSet$hasSvg(newObject.realmGet$hasSvg());
        realmObject.realmSet$version(newObject.realmGet$version());
        realmObject.realmSet$sdfUri(newObject.realmGet$sdfUri());
        realmObject.realmSet$prompt(newObject.realmGet$prompt());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid(this) is false, before any row is read.
     * Otherwise each field appears as {name:value}, separated by commas inside "Pattern =
     * proxy[...]", for example "Pattern = proxy[{uid:p1},{name:null},{bookId:3},...]". Each string
     * getter runs twice, once for the null check and once to append, and a null value prints as
     * the word null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Pattern = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookId:");
        stringBuilder.append(realmGet$bookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUri:");
        stringBuilder.append(realmGet$thumbUri() != null ? realmGet$thumbUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artUri:");
        stringBuilder.append(realmGet$artUri() != null ? realmGet$artUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indexUri:");
        stringBuilder.append(realmGet$indexUri() != null ? realmGet$indexUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{snapshotPath:");
        stringBuilder.append(realmGet$snapshotPath() != null ? realmGet$snapshotPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paintPath:");
        stringBuilder.append(realmGet$paintPath() != null ? realmGet$paintPath() : "null");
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
        stringBuilder.append("{tags:");
        stringBuilder.append(realmGet$tags() != null ? realmGet$tags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onlineUpdatedAt:");
        stringBuilder.append(realmGet$onlineUpdatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unlock:");
        stringBuilder.append(realmGet$unlock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upload:");
        stringBuilder.append(realmGet$upload());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastPublishedAt:");
        stringBuilder.append(realmGet$lastPublishedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unlockBrushes:");
        stringBuilder.append(realmGet$unlockBrushes() != null ? realmGet$unlockBrushes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allColorsUnlock:");
        stringBuilder.append(realmGet$allColorsUnlock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ratio:");
        stringBuilder.append(realmGet$ratio());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasSvg:");
        stringBuilder.append(realmGet$hasSvg());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sdfUri:");
        stringBuilder.append(realmGet$sdfUri() != null ? realmGet$sdfUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prompt:");
        stringBuilder.append(realmGet$prompt() != null ? realmGet$prompt() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, the table name from s() on the row's Table, and the row index using
     * the 17/31 scheme. Field values are excluded, so editing a stored Pattern leaves its hash
     * unchanged. For example, with a null path and table name and row index 5, the result is
     * 17*31*31 + 5 = 16342.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().getPath();
        String tableName = proxyState.d().getTable().s();
        long rowIndex = proxyState.d().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR of its two halves: row 5 has a high half of 0
        // and gives 5, while 4294967296 has halves 0 and 1 and gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm path, the table name and the row index, the
     * same three inputs that hashCode uses. Because getClass() must match exactly, a plain Pattern
     * never equals a proxy, even when every value is the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PatternRealmProxy aPattern = (PatternRealmProxy)o;

        String path = proxyState.c().getPath();
        String otherPath = aPattern.proxyState.c().getPath();
        // Null-tolerant comparison: two null paths count as equal, but one null and one non-null
        // do not; the table names below are compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().getTable().s();
        String otherTableName = aPattern.proxyState.d().getTable().s();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, only after the path and table name have matched.
        if (proxyState.d().getIndex() != aPattern.proxyState.d().getIndex()) return false;

        return true;
    }

}
