/*
 * Bundles many unrelated callbacks into one class: each instance holds three captured objects plus
 * an int kind. Each interface method casts those slots to the types it expects and then either
 * hands them to a static helper or does the work itself. The inline work covers persisting and
 * reading events in a SQLite event store and collecting its dropped-event metrics, Realm writes on
 * patterns, applying a remote change set to a local document store, caching a messaging token, and
 * relaying task outcomes. execute() builds a kind-15 instance and passes it to the event store, so
 * event storage flows back into apply_2. Slot types must match the method that will be invoked,
 * because a mismatch fails only at the cast.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.os.CancellationSignal;
import androidx.media3.common.u_2;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import app.adcard.ForwardingAdListener;
import app.runtime.r_2;
import ad.card.listener.CardAdListener;
import ad.card.listener.DataListener;
import ad.card.model.CardConfig;
import ad.card.model.CardItem;
import ad.card.view.NativeAdDialog;
import indexing.EcLevelIndexer;
import app.share.PatternTransaction;
import app.share.SharePresenter;
import ui.UiCallback;

import com.adsurge.adn.a.B_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.l8_2;
import com.applovin.impl.r2_2;
import com.applovin.impl.s2;
import com.applovin.impl.s4_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.PublishCallable;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MixedTaskHandler;
import com.google.firebase.messaging.w_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.protobuf.ByteString;
import com.safedk.android.utils.Logger;

import e5.O;
import e5.P;
import e5.x_2;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.colors.t_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback shared by several call sites; {@code kind} selects which behaviour applies
 * and the three object slots carry the captured values.
 */
public final class MultiTaskAction implements UiCallback, rx.functions.Func1, Realm.Transaction, Realm.Transaction.OnSuccess, CancellationSignal.OnCancelListener, s4_2.b_2, s2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, SuccessContinuation, Continuation, t_2, j3.b_2, i3.f, DataListener, com.adsurge.adn.s.c.h.a_2, util.functional.ResultFunction {

    /**
     * Third captured value; the four-argument constructor fills it from its third argument, while
     * the consent constructor puts the activity here.
     */
    public final Object extra;
    /**
     * First captured value, usually the object whose state changes or whose helper receives the
     * call.
     */
    public final Object owner;
    /**
     * Second captured value; the consent constructor stores the a_3 callback here.
     */
    public final Object payload;

    /**
     * Chooses the branch in apply_2 (15, 16, other), execute(Realm) (2, 4, other), a(j2_2, r2_2)
     * (7, other) and then(Task) (12, other); every other method ignores it.
     */
    public final int kind;

    /**
     * Maps o1 to owner, o2 to payload and o3 to extra. Nothing is checked here, so a wrong type
     * surfaces as a ClassCastException only when the matching callback runs.
     */
    public MultiTaskAction(final Object o1, final Object o2, final Object o3, final int i) {
        this.kind = i;
        this.owner = o1;
        this.payload = o2;
        this.extra = o3;
    }

    /**
     * Logs a fixed marker and then launches the intent. A null intent is dropped silently; a null
     * context with a non-null intent throws.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Fixes kind to 8. The activity lands in extra and a3 in payload, the reverse of the argument
     * order, and onConsentInfoUpdateSuccess reads them back in that layout.
     */
    public MultiTaskAction(com.applovin.impl.privacy.cmp.a_2 a_22, Activity activity, com.applovin.impl.privacy.cmp.a_2.a_3 a3) {
        this.kind = 8;
        this.owner = a_22;
        this.extra = activity;
        this.payload = a3;
    }

    /**
     * Hands owner, payload and extra (the last two as strings) together with the slot arguments to
     * the static helper on c, and returns its list unchanged; kind is not consulted.
     */
    @Override
    public List a(int i, B_2 adSlot, int[] iArr) {
        return com.adsurge.adn.s.c.a((com.adsurge.adn.s.c.d) owner, (String) payload, (String) extra, i, adSlot, iArr);
    }

    /**
     * Kind 7 routes to the p_2 helper with an n_2 in extra; any other kind routes to the q_2
     * helper, which expects a List in payload and the sdk object in extra.
     */
    @Override
    public void a(j2_2 j2_2, r2_2 r2_2) {
        switch (this.kind) {
            case 7:
                com.applovin.impl.p_2.d((com.applovin.impl.p_2) this.owner, (com.applovin.impl.sdk.k) this.payload, (com.applovin.impl.n_2) extra, j2_2, r2_2);
                return;
            default:
                com.applovin.impl.q_2.c((com.applovin.impl.q_2) this.owner, (List) this.payload, (com.applovin.impl.sdk.k) extra, j2_2, r2_2);
                return;
        }
    }

    /**
     * Reports the click before navigation, then opens the item, and then resets and reloads. The
     * two inner try blocks are separate, so a failed launch still lets the click bookkeeping and
     * refresh run.
     */
    @Override
    public void onItemClick(CardItem application, int i) {
        Context context = (Context) payload;
        CardConfig config = (CardConfig) extra;
        NativeAdDialog device = (NativeAdDialog) owner;
        CardAdListener listener = device.adListener;
        if (listener != null) {
            ((ForwardingAdListener) listener).onAdClick(application);
        }
        try {
            try {
                String urlString = application.url;
                // A non-empty url is opened with a VIEW intent unless it ends in "apk"; in that
                // case nothing is launched, but the bookkeeping below still runs.
                if (urlString != null && !urlString.isEmpty()) {
                    String str2 = application.url;
                    if (!str2.endsWith("apk")) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(str2));
                        startActivity(context, intent);
                    }
                } else {
                    // With a null or empty url, a store details page is built from the item's
                    // packageName, and the intent is restricted to the store app's package so no
                    // other handler picks it up.
                    String str3 = "https://play.google.com/store/apps/details?id=" + application.packageName;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str3));
                    intent.setPackage("com.android.vending");
                    startActivity(context, intent);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // Clicks are zeroed before markItem records the item, and loadAds then refreshes
                // the dialog's content.
                application.clicks = 0;
                config.markItem(application);
                device.loadAds(context);
                // The item list may no longer cover the clicked position, so the adapter is
                // notified only while i is in range; for example, i = 3 with three items skips the
                // refresh.
                if (i < device.items.size()) {
                    device.adapter.notifyItemChanged(i);
                    device.viewPager.requestTransform();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public void a(boolean z, Object str, Object str2) {
        // Forwards the postback result and both strings to the l8_2 static helper, along with the
        // listener and the captured string.
        l8_2.d((l8_2) this.owner, (AppLovinPostbackListener) this.payload, (String) extra, z, (String) str, (String) str2);
    }

    @Override
    public Object apply_2(Object db) {
        // CACHE_FULL is the reason logged when kind 15 finds the store full, and the reason mapped
        // from code 2 in the default branch.
        e3.c reason = e3.c.CACHE_FULL;
        Object mContext = extra;
        Object apiInfo = payload;
        Object mnInternalListener = owner;

        switch (this.kind) {
            // The argument is an open SQLiteDatabase here; the return value is the new event row
            // id, or -1 when the event was dropped.
            case 15: {
                // Persists one event, unless the database has reached its size limit
                SQLiteDatabase db2 = (SQLiteDatabase) db;
                i3.h eventStore = (i3.h) mnInternalListener;

                // Current database size is page_size × page_count; for example, 4096 × 250 =
                // 1,024,000 bytes, which is compared with the store limit storeLimits.a.
                long pageCount = eventStore.d().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = eventStore.d().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long i = pageSize * pageCount;

                i3.a_2 storeLimits = eventStore.e;
                long j = storeLimits.a;
                b3.i event = (b3.i) apiInfo;
                long j2;

                // At or above the limit, one dropped event is recorded under the event's transport
                // name with CACHE_FULL, and nothing is written.
                if (i >= j) {
                    eventStore.i(1L, reason, event.a);
                    j2 = -1L;
                } else {
                    r_2 mAppSettings = (r_2) mContext;

                    // Reuses the id of an existing transport context row when one is found;
                    // otherwise a new row is inserted with next_request_ms 0 and the extras
                    // Base64-encoded with default flags.
                    Long l = i3.h.e(db2, mAppSettings);
                    if (l != null) {
                        j2 = l;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        b3.j_2 transportContext = (b3.j_2) mAppSettings;
                        contentValues.put("backend_name", transportContext.a);
                        contentValues.put("priority", Integer.valueOf(l3.a_2.a(transportContext.c)));

                        contentValues.put("next_request_ms", Integer.valueOf(0));
                        byte[] bArr = transportContext.b;
                        if (bArr != null) {
                            contentValues.put("extras", Base64.encodeToString(bArr, 0));
                        }

                        j2 = db2.insert("transport_contexts", null, contentValues);
                    }

                    byte[] bytes = event.c.b;
                    // A payload is stored inline only when its length is at most storeLimits.e;
                    // otherwise the payload column gets an empty array and the bytes go to
                    // event_payloads.
                    boolean z = bytes.length <= storeLimits.e;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(j2));
                    contentValues2.put("transport_name", event.a);
                    contentValues2.put("timestamp_ms", Long.valueOf(event.d));
                    contentValues2.put("uptime_ms", Long.valueOf(event.e));
                    contentValues2.put("payload_encoding", event.c.a.a);
                    contentValues2.put("code", event.b);
                    contentValues2.put("num_attempts", Integer.valueOf(0));
                    contentValues2.put("inline", Boolean.valueOf(z));
                    contentValues2.put("payload", z ? bytes : new byte[0]);
                    contentValues2.put("product_id", event.g);
                    contentValues2.put("pseudonymous_id", event.h);
                    contentValues2.put("experiment_ids_clear_blob", event.i);
                    contentValues2.put("experiment_ids_encrypted_blob", event.j);

                    long insert = db2.insert("events", null, contentValues2);
                    // Payloads too large to store inline are split into chunks
                    if (!z) {
                        // Splits the payload into ceil(length / e) chunks. For example, 2500 bytes
                        // with e = 1000 gives 3 chunks, [0,1000), [1000,2000) and [2000,2500),
                        // with sequence numbers 1 to 3 that kind 16 uses to reassemble them.
                        int ceil = (int) Math.ceil(((double) bytes.length) / ((double) storeLimits.e));
                        for (int i2 = 1; i2 <= ceil; i2++) {
                            byte[] copyOfRange = Arrays.copyOfRange(bytes, (i2 - 1) * storeLimits.e, Math.min(i2 * storeLimits.e, bytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(i2));
                            contentValues3.put("bytes", copyOfRange);
                            db2.insert("event_payloads", null, contentValues3);
                        }
                    }

                    // Each metadata entry becomes one event_metadata row keyed by the new event
                    // id.
                    for (Iterator it = Collections.unmodifiableMap(event.f).entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) it.next();
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        db2.insert("event_metadata", null, contentValues4);
                    }

                    // The event's row id replaces the context id, so the caller gets the event id
                    // back.
                    j2 = insert;
                }

                return j2;
            }

            case 16: {
                // Reads stored events, reassembling chunked payloads
                Cursor cursor7 = (Cursor) db;
                i3.h eventStore6 = (i3.h) mnInternalListener;

                while (cursor7.moveToNext()) {
                    long j = cursor7.getLong(0);

                    // A non-zero column 7 marks an inline event whose bytes sit in column 5; zero
                    // means the bytes must be gathered from event_payloads.
                    int i4 = cursor7.getInt(7);
                    boolean z2 = i4 != 0;

                    b3.h eventBuilder = new b3.h();
                    eventBuilder.h = new HashMap();
                    String str = cursor7.getString(1);
                    if (str != null) {
                        eventBuilder.a = str;
                        eventBuilder.f = cursor7.getLong(2);
                        eventBuilder.g = cursor7.getLong(3);
                        if (z2) {
                            String string = cursor7.getString(4);
                            // A null encoding column falls back to the store's default encoding
                            // i3.h.g.
                            eventBuilder.e = new b3.n_2(string == null ? i3.h.g : new Y2.c(string), cursor7.getBlob(5));
                        } else {
                            String string2 = cursor7.getString(4);
                            Y2.c encoding = string2 == null ? i3.h.g : new Y2.c(string2);

                            // Chunks are ordered by sequence_num, so concatenating them in cursor
                            // order restores the original byte order.
                            Cursor query2 = eventStore6.d().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j)}, null, null, "sequence_num");
                            try {
                                ArrayList arrayList = new ArrayList();
                                int size = 0;
                                while (query2.moveToNext()) {
                                    byte[] blob = query2.getBlob(0);
                                    arrayList.add(blob);
                                    size += blob.length;
                                }

                                // Two passes: the first sums the chunk lengths and the second
                                // copies at running offsets. For example, chunks of 1000, 1000 and
                                // 500 bytes give a 2500-byte array filled at offsets 0, 1000 and
                                // 2000.
                                byte[] bArr2 = new byte[size];
                                int i5 = 0;
                                for (int i6 = 0; i6 < arrayList.size(); i6++) {
                                    byte[] bArr3 = (byte[]) arrayList.get(i6);
                                    System.arraycopy(bArr3, 0, bArr2, i5, bArr3.length);

                                    i5 += bArr3.length;
                                }

                                eventBuilder.e = new b3.n_2(encoding, bArr2);
                            } finally {
                                // The chunk cursor is closed in finally, so it is released even
                                // when a copy fails.
                                query2.close();
                            }
                        }

                        // Optional columns are copied only when non-null; otherwise the builder
                        // keeps whatever it had.
                        if (!cursor7.isNull(6)) {
                            eventBuilder.c = cursor7.getInt(6);
                        }
                        if (!cursor7.isNull(8)) {
                            eventBuilder.d = cursor7.getInt(8);
                        }
                        if (!cursor7.isNull(9)) {
                            eventBuilder.b = cursor7.getString(9);
                        }
                        if (!cursor7.isNull(10)) {
                            eventBuilder.i = cursor7.getBlob(10);
                        }
                        if (!cursor7.isNull(11)) {
                            eventBuilder.j = cursor7.getBlob(11);
                        }

                        // Each built event is paired with its row id and the captured transport
                        // context before it is added to the caller's list.
                        b3.i build = eventBuilder.b();
                        r_2 mAppSettings2 = (r_2) mContext;
                        i3.b_2 create = new i3.b_2(j, (b3.j_2) mAppSettings2, build);
                        ((List) apiInfo).add(create);
                    } else {
                        // A row with a null transport name stops the whole read; events added for
                        // earlier rows stay in the list.
                        throw new NullPointerException("Null transportName");
                    }
                }
                return null;
            }

            default: {
                // Collects dropped-event counts and storage metrics
                Cursor cursor10 = (Cursor) db;

                i3.h eventStore4 = (i3.h) mnInternalListener;
                while (true) {
                    boolean moveToNext = cursor10.moveToNext();
                    Map<String, List<e3.d>> map = (Map) apiInfo;
                    if (moveToNext) {
                        String str = cursor10.getString(0);
                        e3.c fromIndex = e3.c.REASON_UNKNOWN;
                        int i5 = cursor10.getInt(1);
                        // Codes 1 to 6 map to specific reasons, and 0 stays REASON_UNKNOWN. Any
                        // other code, such as 7, is logged and also treated as REASON_UNKNOWN.
                        if (i5 != 0) {
                            if (i5 == 1) {
                                fromIndex = e3.c.MESSAGE_TOO_OLD;
                            } else if (i5 == 2) {
                                fromIndex = reason;
                            } else if (i5 == 3) {
                                fromIndex = e3.c.PAYLOAD_TOO_BIG;
                            } else if (i5 == 4) {
                                fromIndex = e3.c.MAX_RETRIES_REACHED;
                            } else if (i5 == 5) {
                                fromIndex = e3.c.INVALID_PAYLOD;
                            } else if (i5 != 6) {
                                d4.b_2.m("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i5));
                            } else {
                                fromIndex = e3.c.SERVER_ERROR;
                            }
                        }
                        long j2 = cursor10.getLong(2);
                        // The first row for a name creates its list, so later rows with the same
                        // name are appended to it.
                        if (!map.containsKey(str)) {
                            map.put(str, new ArrayList());
                        }
                        List<e3.d> list = (List<e3.d>) map.get(str);
                        list.add(new e3.d(j2, fromIndex));
                    } else {
                        // Reached only after the last row: each name's list is wrapped read-only
                        // and added to the builder's tertiary list.
                        Iterator<Map.Entry<String, List<e3.d>>> it2 = map.entrySet().iterator();
                        MixedTaskHandler metricsBuilder = (MixedTaskHandler) mContext;
                        while (it2.hasNext()) {
                            Map.Entry<String, List<e3.d>> entry2 = it2.next();
                            int defaultLimit = e3.e.c;
                            new ArrayList();
                            e3.e fromLimit = new e3.e(entry2.getKey(), Collections.unmodifiableList(entry2.getValue()));
                            ((ArrayList) metricsBuilder.tertiary).add(fromLimit);
                        }
                        // The clock value a2 is read before the query, and the time-window row is
                        // read inside its own transaction that is always ended in finally.
                        long a2 = eventStore4.c.a();
                        SQLiteDatabase db3 = eventStore4.d();
                        db3.beginTransaction();
                        e3.g_2 next;
                        try {
                            next = (e3.g_2) i3.h.m(db3.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new u_2(a2, 3));
                            db3.setTransactionSuccessful();
                        } finally {
                            db3.endTransaction();
                        }
                        metricsBuilder.secondary = next;
                        // The storage metric reuses the same page_size × page_count size used by
                        // kind 15, paired with the limit i3.a_2.f.a.
                        long pageCount2 = eventStore4.d().compileStatement("PRAGMA page_count").simpleQueryForLong();
                        long pageSize2 = eventStore4.d().compileStatement("PRAGMA page_size").simpleQueryForLong();
                        long pageIndex = i3.a_2.f.a;
                        metricsBuilder.quaternary = new e3.b_2(new e3.f(pageSize2 * pageCount2, pageIndex));

                        metricsBuilder.primary = (String) eventStore4.f.get();
                        // The only exit from this loop, returning the window, the per-source
                        // lists, the storage metric and the string taken from eventStore.f.
                        return new e3.a_2((e3.g_2) metricsBuilder.secondary, Collections.unmodifiableList((ArrayList) metricsBuilder.tertiary), (e3.b_2) metricsBuilder.quaternary, (String) metricsBuilder.primary);
                    }
                }
            }
        }
    }

    @Override
    public void execute(io.realm.Realm realm) {
        switch (this.kind) {
            // When owner is null, the pattern is looked up by the uid of the pattern in payload;
            // either way its art uri becomes the file uri of extra.
            case 2: {
                Pattern pattern = (Pattern) owner;
                File file = (File) extra;
                if (pattern == null) {
                    RealmQuery where = realm.where(Pattern.class);
                    where.equalTo("uid", ((Pattern) payload).getUid());
                    ((Pattern) where.findFirst()).setArtUri(Uri.fromFile(file).toString());
                } else {
                    pattern.setArtUri(Uri.fromFile(file).toString());
                }
                return;
            }
            case 4: {
                // Both iterables are copied into the Realm held in owner, not the realm passed in;
                // the first call passes an empty flag array.
                io.realm.ImportFlag[] models = new io.realm.ImportFlag[0];
                io.realm.Realm owningRealm = (io.realm.Realm) owner;
                owningRealm.copyToRealm((Iterable) payload, models);
                owningRealm.copyToRealm((Iterable) extra);
                return;
            }
            default: {
                // Sets the snapshot path from payload and the paint path from extra on the same
                // pattern.
                Pattern pattern1 = (Pattern) owner;
                pattern1.setSnapshotPath((String) payload);
                pattern1.setPaintPath((String) extra);
                return;
            }
        }
    }

    @Override
    public Object call(Object tr) {
        // Ignores its argument and wraps a PublishCallable built from the captured presenter,
        // pattern and string in a deferred observable.
        return app.reactive.Observable2.fromCallable(new PublishCallable((SharePresenter) owner, (Pattern) payload, (String) extra));
    }

    @Override
    public Object execute() {
        // Stores one event and then schedules an upload: the uploader's store gets a kind-15
        // instance, so apply_2 performs the size check and the inserts.
        g3.a_2 uploader = (g3.a_2) owner;
        i3.h eventStore = (i3.h) uploader.d;
        r_2 mAuthCallback = (r_2) payload;
        b3.j_2 transportContext = (b3.j_2) mAuthCallback;

        Object obj = transportContext.c;
        b3.i transportEvent = (b3.i) extra;

        String str = transportEvent.a;
        String tagFor = d4.b_2.E("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for the
        // store's tag.
        if (Log.isLoggable(tagFor, 3)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Storing event with priority=");

            sb.append(obj);
            sb.append(", name=");
            sb.append(str);
            sb.append(" for destination ");
            androidx.constraintlayout.widget.TextHelpers.appendAndLog(sb, transportContext.a, tagFor);
        }

        // The stored result is a row id, or -1 when the store was full; the null check on the
        // context runs only when the id is at least 1.
        if ((Long) eventStore.f(new MultiTaskAction(eventStore, transportEvent, transportContext, 15)) >= 1 && mAuthCallback == null) {
            throw new NullPointerException("Null transportContext");
        }

        // Scheduling runs after storing, whether or not the event was dropped.
        uploader.a.a(mAuthCallback, 1, false);
        return null;
    }

    @Override
    public Object get() {
        // Applies a remote change set held in payload to the local store: it first updates target
        // metadata, then documents, and then the global snapshot version.
        final e5.h localStore = (e5.h) this.owner;
        G4.o_2 token = (G4.o_2) this.payload;
        Map<Integer, i5.B_2> targetChanges = (Map) token.d;

        final a.a_2 asyncQueue = localStore.a;

        // One sequence number is read once and applied to every target touched in this call.
        long currentSequenceNumber = asyncQueue.x0().o();
        O changeBuffer = localStore.i_2;
        for (Map.Entry<Integer, i5.B_2> targetEntry : targetChanges.entrySet()) {
            Integer num = targetEntry.getKey();
            int intValue = num;
            i5.B_2 targetChange = targetEntry.getValue();
            SparseArray targetDataCache = localStore.j;
            P targetData = (P) targetDataCache.get(intValue);
            // Targets that have no cached data are skipped entirely.
            if (targetData == null) {
                continue;
            }
            changeBuffer.c(targetChange.e, intValue);
            changeBuffer.e(targetChange.c, intValue);
            P withSequenceNumber = targetData.b(currentSequenceNumber);
            // Targets listed in token.e get an empty resume token and the zero snapshot version.
            // Other targets replace their token only when the change carries a non-empty one,
            // stamped with version token.c_3.
            if (((Map) token.e).containsKey(num)) {
                ByteString byteString = ByteString.EMPTY;
                f5.q_2 snapshotVersion = f5.q_2.c;
                P withResumeToken = withSequenceNumber.a(byteString, snapshotVersion);
                withSequenceNumber = new P(withResumeToken.a, withResumeToken.b, withResumeToken.c, withResumeToken.d, withResumeToken.e, snapshotVersion, withResumeToken.g, null);
            } else {
                ByteString byteString2 = targetChange.a;
                if (!byteString2.isEmpty()) {
                    withSequenceNumber = withSequenceNumber.a(byteString2, (f5.q_2) token.c_3);
                }
            }
            // The cache is updated before the check, and e5.h.d compares the old and new data to
            // decide whether g must also persist it.
            targetDataCache.put(intValue, withSequenceNumber);
            if (e5.h.d(targetData, withSequenceNumber, targetChange)) {
                changeBuffer.g(withSequenceNumber);
            }
        }
        Map documentUpdates = (Map) token.f;
        // Only updated keys that also appear in token.g are passed to n.
        for (f5.i documentKey : (Set<f5.i>) documentUpdates.keySet()) {
            if (((Set) token.g).contains(documentKey)) {
                asyncQueue.x0().n(documentKey);
            }
        }
        HashMap hashMap = new HashMap<>();
        ArrayList mutatedKeys = new ArrayList<>();
        HashSet updatedKeys = new HashSet<>();

        x_2 documentCache = localStore.e;
        // Existing documents for all updated keys are fetched in one call before the per-key
        // decisions.
        Map documents = documentCache.q(documentUpdates.keySet());
        for (Map.Entry entry : (Set<Map.Entry>) documentUpdates.entrySet()) {
            f5.i key = (f5.i) entry.getKey();
            f5.m_2 value = (f5.m_2) entry.getValue();
            f5.m_2 existingDoc = (f5.m_2) documents.get(key);
            // updatedKeys collects keys whose d() value differs between the update and the stored
            // document.
            if (value.d() != existingDoc.d()) {
                updatedKeys.add(key);
            }

            // An update with flag 3 and the zero version is recorded as mutated, removed later
            // through r, and still returned in the result map.
            if (EcLevelIndexer.hasFlag(value.b, 3) && value.c.equals(f5.q_2.c)) {
                mutatedKeys.add(value.a);
                hashMap.put(key, value);
            } else if (!EcLevelIndexer.hasFlag(existingDoc.b, 1) && value.c.a(existingDoc.c) <= 0 && (value.c.a(existingDoc.c) != 0 || (!existingDoc.c() && !EcLevelIndexer.hasFlag(existingDoc.f_3, 2)))) {
                j5.q_2.i("LocalStore", "Ignoring outdated watch update for %s.Current version: %s  Watch version: %s", 1, key, existingDoc.c, value.c);
            } else {
                // Writing requires a non-zero remote version; otherwise the assertion fails with
                // the given message.
                j5.b_2.j(!f5.q_2.c.equals(value.d), "Cannot add a document when the remote version is zero");
                documentCache.f(value, value.d);
                hashMap.put(key, value);
            }
        }

        documentCache.r(mutatedKeys);
        f5.q_2 snapshotVersion2 = changeBuffer.i();
        f5.q_2 snapshotVersion3 = (f5.q_2) this.extra;
        // A zero snapshot version in extra leaves the buffer as it is. A non-zero one must not be
        // behind the buffer's current version; if it passes, it becomes the new version.
        if (!snapshotVersion3.equals(f5.q_2.c)) {
            j5.b_2.j(snapshotVersion3.a(snapshotVersion2) >= 0, "Watch stream reverted to previous snapshot?? (%s < %s)", snapshotVersion3, snapshotVersion2);
            changeBuffer.a(snapshotVersion3);
        }
        // The documents accepted above and the keys whose d() changed go to f_3.e, which produces
        // the result.
        return localStore.f_3.e(hashMap, updatedKeys);
    }

    @Override
    public void onCancel() {
        Transition transition = (Transition) payload;
        Runnable runnable = (Runnable) extra;
        // Passes the owner runnable, the transition and the completion runnable to the
        // fragment-transition cancel helper.
        androidx.transition.FragmentTransitionCancel.a((Runnable) owner, transition, runnable);
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        // Forwards the captured cmp object, the payload callback, the FormError in extra and the
        // new error to helper c.
        com.applovin.impl.privacy.cmp.a_2.c((com.applovin.impl.privacy.cmp.a_2) owner, (com.applovin.impl.privacy.cmp.a_2.a_3) payload, (FormError) extra, error);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Reads the activity from extra and the callback from payload, matching the layout the
        // consent constructor stores.
        com.applovin.impl.privacy.cmp.a_2.b((com.applovin.impl.privacy.cmp.a_2) owner, (Activity) extra, (com.applovin.impl.privacy.cmp.a_2.a_3) payload);
    }

    @Override
    public void onSuccess() {
        // Runs a kind-3 PatternTransaction synchronously on the Realm in owner; the runnable runs
        // only if that transaction does not throw.
        PatternTransaction patternTransaction = new PatternTransaction((Pattern) payload, 3);
        ((io.realm.Realm) owner).executeTransaction(patternTransaction);

        ((Runnable) extra).run();
    }

    @Override
    public Task then(Object task) {
        // Caches the new token string from task and returns it as an already completed task.
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) owner;
        String str1 = (String) payload;
        w_2 threadPool = (w_2) extra;
        String str3 = (String) task;

        com.google.firebase.messaging.x_2 victim = FirebaseMessaging.d(firebaseMessaging.b);
        com.google.firebase.FirebaseApp firebaseApp = firebaseMessaging.a;
        firebaseApp.ensureActive();
        // The default app uses an empty key prefix and any other app uses its persistence key, so
        // each app's entries stay separate.
        String str2 = "[DEFAULT]".equals(firebaseApp.getName()) ? "" : firebaseApp.getPersistenceKey();
        String c = firebaseMessaging.i.c();
        // The write is serialized on the store object. An entry is saved under "prefix|T|str1|*"
        // only when w_2.a returns a non-null serialized value, and commit() writes synchronously.
        synchronized (victim) {
            String a2 = w_2.a(System.currentTimeMillis(), str3, c);
            if (a2 != null) {
                SharedPreferences.Editor edit = victim.a.edit();
                edit.putString(str2 + "|T|" + str1 + "|*", a2);
                edit.commit();
            }
        }
        // f is called when there was no cached entry or the token differs from the cached one; an
        // unchanged token skips it.
        if (threadPool == null || !str3.equals(threadPool.a)) {
            firebaseMessaging.f(str3);
        }

        return Tasks.forResult(str3);
    }

    @Override
    public Object then(Task task1) {
        switch (this.kind) {
            case 12:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.owner;
                Task task4 = (Task) this.payload;
                Task task5 = (Task) this.extra;
                // Kind 12 passes the three captured values and the finished task to the
                // remote-config helper h.
                return FirebaseRemoteConfig.h(firebaseRemoteConfig, task4, task5, task1);
            default:
                // Relays the outcome to the TaskCompletionSource in owner; trySet calls do nothing
                // if a result was already set.
                if (task1.isSuccessful()) {
                    ((TaskCompletionSource) this.owner).trySetResult(task1.getResult());
                } else if (task1.getException() != null) {
                    ((TaskCompletionSource) this.owner).trySetException(task1.getException());
                } else if (((AtomicBoolean) this.payload).getAndSet(true)) {
                    ((CancellationTokenSource) this.extra).cancel();
                }
                return Tasks.forResult(null);
        }
    }

    /** As a map step (kind 1, ShareFragment's publish chain) it maps the exported file to its upload. */
    @Override // util.functional.ResultFunction
    public Object apply(Object value) {
        // Delegates to call, so the value is ignored and kind is never consulted.
        return call(value);
    }
}
