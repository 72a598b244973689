/*
 * Bundles many unrelated callback interfaces into one small object that holds a target and an int
 * kind. Each interface method casts target to the type it expects and forwards to a helper. Where
 * one method serves several callbacks, kind picks which helper runs. Some kinds do their own work:
 * SQLite housekeeping for an event store (reading dropped-event counts, deleting expired events,
 * clearing counts after a metrics upload, rescheduling stored contexts) and a bounded index
 * backfill over collection groups. The creator must pair each kind with a target of the matching
 * type, or the cast throws ClassCastException when the callback runs.
 */
package com.unity3d.ads.adplayer;

import app.callbacks2.MultiTaskAction;

import messaging.ArrayIteratorSource;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.decoder.AdSurgeVideoDecoderOutputBuffer;
import androidx.media3.decoder.adsurgeav1d.Adsurgeav1dDecoder;

import com.adsurge.adn.a.H_2;
import com.adsurge.adn.a.i;
import com.adsurge.adn.a.r_2;
import com.adsurge.adn.a.s_2;
import com.adsurge.adn.a.y_2;
import com.adsurge.adn.d.j_2;
import com.adsurge.adn.d.p_2;
import com.adsurge.adn.k.n_2;
import com.adsurge.adn.k.o_2;
import com.adsurge.adn.k.v_2;
import com.adsurge.adn.k.w_2;
import com.ixtafen.ad.card.dialog.NativeAdCardActivity;
import com.google.firebase.messaging.q_2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.unity3d.services.core.webview.WebView;

import metrics.DropReason;

import local.LocalDocument;

import model.Document;

import mutation.Patch;

import scheduling.MetricsUploader;

import store.CursorFunction;
import store.EventCleaner;

import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.FlacStreamMetadata;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.SubtitleExtractor;
import io.bidmachine.nativead.NativeAdObject;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.util.SafeExecutable;
import io.bidmachine.utils.lazy.LazyValue;

import history.HistoryManager;

import colors.ShareTarget;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import listeners.TouchHandler;

public final class a_2 implements OnApplyWindowInsetsListener, com.adsurge.adn.J0.a_2.a_3, ShareTarget, HistoryManager, androidx.media3.decoder.a_2.a_3, CursorFunction, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ArrayIteratorSource, Consumer, SafeExecutable, LazyValue, p_2.a_2, v_2.a_2, TouchHandler, j_2 {
    // Selects which of the shared callbacks this instance performs
    public final int kind;
    /**
     * The object every callback acts on; its required type depends on which interface method is
     * called and on kind.
     */
    public final Object target;

    public a_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * A null intent is dropped silently. Otherwise the intent is passed to
     * BrandSafetyUtils.detectAdClick under "com.unity3d.ads" before the activity is launched, so
     * the click is recorded even if the launch throws.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.unity3d.ads");
        context.startActivity(intent);
    }

    @Override
    public final v_2 a(w_2 input, long j) {
        return ((o_2) this.target).a(input, j);
    }

    @Override
    public final void a(float f) {
        ((com.adsurge.adn.g0.b_2) this.target).a(f);
    }

    @Override
    public final void a(androidx.media3.decoder.a_2 buffer) {
        ((Adsurgeav1dDecoder) this.target).a((AdSurgeVideoDecoderOutputBuffer) buffer);
    }

    @Override
    public final void a(Object obj) {
        // Kinds 21 to 26 pass obj as a y_2.c to an n_2 helper, each with a target of a different
        // type. Any other kind treats target as a Throwable and obj as a com.adsurge.adn.n.f.a_2.
        switch (this.kind) {
            case 21:
                n_2.a((r_2) this.target, (y_2.c) obj);
                break;
            case 22:
                n_2.b_2.a((i) this.target, (y_2.c) obj);
                break;
            case 23:
                n_2.b_2.a((com.adsurge.adn.c.b_2) this.target, (y_2.c) obj);
                break;
            case 24:
                ((n_2.b_2) this.target).a((y_2.c) obj);
                break;
            case 25:
                n_2.b_2.a((s_2) this.target, (y_2.c) obj);
                break;
            case 26:
                n_2.b_2.a((H_2) this.target, (y_2.c) obj);
                break;
            default:
                com.adsurge.adn.n.b_2.a((Throwable) this.target, (com.adsurge.adn.n.f.a_2) obj);
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
    }

    @Override
    public final Object apply_2(Object obj) {
        // Kind 9 is the cursor callback built in the expiry step of execute(). It returns null, so
        // withCursor yields nothing useful for it.
        switch (this.kind) {
            case 9:
                Cursor cursor = (Cursor) obj;
                store.EventStore eventStore = (store.EventStore) this.target;
                // Throws NullPointerException here if target is null, before any row is read.
                eventStore.getClass();
                // Each row carries COUNT(*) in column 0 and transport_name in column 1, per the
                // GROUP BY query that feeds this cursor. Each transport's expired-event count is
                // recorded as dropped with MESSAGE_TOO_OLD.
                while (cursor.moveToNext()) {
                    eventStore.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            default:
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
        }
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final Object execute() {
        Object obj = this.target;
        // Each database kind runs inside its own transaction, and endTransaction in finally rolls
        // back any work if a step throws before setTransactionSuccessful.
        switch (this.kind) {
            case 4:
                store.EventStore eventStore = (store.EventStore) ((store.MetricsSource) obj);
                eventStore.getClass();
                int i4 = metrics.DroppedMetrics.DEFAULT_VALUE;
                com.google.firebase.messaging.MixedTaskHandler mapper = new com.google.firebase.messaging.MixedTaskHandler(17);
                HashMap map = new HashMap();
                SQLiteDatabase database = eventStore.getDb();
                database.beginTransaction();
                try {
                    // Reads every row of log_event_dropped, and the MultiTaskAction built with the
                    // store, an empty map and the mapper turns the rows into the DroppedMetrics
                    // result.
                    metrics.DroppedMetrics droppedMetrics = (metrics.DroppedMetrics) store.EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MultiTaskAction(eventStore, map, mapper, 17));
                    database.setTransactionSuccessful();
                    return droppedMetrics;
                } finally {
                    database.endTransaction();
                }
            case 5:
                store.EventStore eventStore2 = (store.EventStore) ((EventCleaner) obj);
                // For example, a clock reading of 1,000,000 ms with maxAgeMs of 600,000 gives a
                // cutoff of 400,000, so events stamped before 400,000 expire.
                long cutoff = eventStore2.clock.getTime() - eventStore2.config.maxAgeMs;
                SQLiteDatabase database2 = eventStore2.getDb();
                database2.beginTransaction();
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // Expired events are counted per transport and recorded as dropped before the
                    // delete, within the same transaction. The recorded counts therefore describe
                    // exactly the rows removed next.
                    store.EventStore.withCursor(database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr), new a_2(eventStore2, 9));
                    // The return value is the number of rows deleted; it is 0 when nothing is
                    // older than the cutoff.
                    int deleted = database2.delete("events", "timestamp_ms < ?", strArr);
                    database2.setTransactionSuccessful();
                    return Integer.valueOf(deleted);
                } finally {
                    database2.endTransaction();
                }
            case 6:
                store.EventStore eventStore3 = (store.EventStore) ((MetricsUploader) obj).eventStore;
                SQLiteDatabase database3 = eventStore3.getDb();
                database3.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so either both persist or neither does.
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore3.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    return null;
                } finally {
                    database3.endTransaction();
                }
            default:
                scheduling.Rescheduler rescheduler = (scheduling.Rescheduler) obj;
                SQLiteDatabase database4 = ((store.EventStore) rescheduler.eventStore).getDb();
                database4.beginTransaction();
                List<runtime.EventContext> list;
                try {
                    // The join keeps only transport contexts that still have at least one stored
                    // event, and DISTINCT lists each such context once.
                    list = (List) store.EventStore.withCursor(database4.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new q_2(21));
                    database4.setTransactionSuccessful();
                } finally {
                    database4.endTransaction();
                }
                // Scheduling runs after the transaction has ended, on the list already read, so
                // the scheduler is never called while the database transaction is open.
                for (runtime.EventContext eventContext : list) {
                    rescheduler.scheduler.schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public final void execute(Object obj) {
        io.bidmachine.util.b_2.a(this, obj);
    }

    @Override // io.bidmachine.util.SafeExecutable
    public final boolean executeSafely(Object obj) {
        return io.bidmachine.util.a_2.a(this, obj);
    }

    @Override
    public final Object get() {
        Object obj = this.target;
        switch (this.kind) {
            case 3:
                local.IndexBackfiller backfiller = (local.IndexBackfiller) obj;
                messaging.ShareTarget indexProvider = backfiller.indexProvider;
                local.CollectionIndex index = (local.CollectionIndex) indexProvider.get();
                HashSet hashSet = new HashSet();
                // i is the document budget and i2 what remains of it; the result i - i2 is the
                // number of documents indexed. For example, a budget of 50 with groups yielding 30
                // and then 20 leaves i2 at 0 and returns 50.
                int i = backfiller.maxDocuments;
                int i2 = i;
                while (i2 > 0) {
                    String group = index.nextCollectionGroup();
                    // The loop also stops when the index offers a group already handled in this
                    // call, so no group is processed twice even if it keeps being returned.
                    if (group == null || hashSet.contains(group)) {
                        break;
                    }
                    app.colors.Logger2.debug("IndexBackfiller", "Processing collection: %s", 1, group);
                    local.CollectionIndex index2 = (local.CollectionIndex) indexProvider.get();
                    local.DocumentsView documentsView = (local.DocumentsView) backfiller.documentsProvider.get();
                    model.Offset offset = index2.getOffset(group);
                    // Reads up to i2 cached documents of the group that lie past the stored
                    // offset.
                    Map documents = documentsView.documentCache.getAll(group, offset, i2);
                    int size = i2 - documents.size();
                    // Only budget left after the documents is spent on overlays; if the documents
                    // fill it, no overlays are read.
                    Map overlays = size > 0 ? documentsView.overlayCache.getOverlays(offset.batchId, size, group) : new HashMap();
                    int i3 = -1;
                    for (mutation.Overlay overlay : (Collection<mutation.Overlay>) overlays.values()) {
                        // An overlay whose key was not among the documents adds a base document. A
                        // Patch needs the cached document to apply to, while any other mutation
                        // starts from an empty document.
                        if (!documents.containsKey(overlay.mutation.key)) {
                            mutation.Mutation change = overlay.mutation;
                            model.DocumentKeys documentKey = change.key;
                            documents.put(documentKey, change instanceof Patch ? documentsView.documentCache.get(documentKey) : Document.newEmpty(documentKey));
                        }
                        // i3 ends as the highest overlay batch id seen, or -1 when there were no
                        // overlays.
                        i3 = Math.max(i3, overlay.batchId);
                    }
                    documentsView.applyOverlays(documents.keySet(), overlays);
                    HashMap views = documentsView.computeViews(Collections.emptySet(), documents, overlays);
                    collection.PersistentMap indexed = model.Documents.EMPTY_MAP;
                    for (Map.Entry entry : (Set<Map.Entry>) views.entrySet()) {
                        indexed = indexed.insert((model.DocumentKeys) entry.getKey(), ((LocalDocument) entry.getValue()).document);
                    }
                    index2.updateEntries(indexed);
                    Iterator it = indexed.iterator();
                    model.Offset latest = offset;
                    // Scans for the greatest offset among the indexed documents, starting from the
                    // stored offset so that the offset never moves backward.
                    while (it.hasNext()) {
                        model.Offset candidate = model.Offset.fromDocument((Document) ((Map.Entry) it.next()).getValue());
                        if (candidate.compareWith(latest) > 0) {
                            latest = candidate;
                        }
                    }
                    model.Version readTime = latest.readTime;
                    // The batch id keeps the larger of the highest overlay batch and the old one,
                    // again so it never decreases.
                    model.Offset updated = new model.Offset(readTime, latest.key, Math.max(i3, offset.batchId));
                    app.colors.Logger2.debug("IndexBackfiller", "Updating offset: %s", 1, updated);
                    index2.setOffset(group, updated);
                    // A group that indexed nothing leaves the budget unchanged, but it is still
                    // marked handled, so the loop ends once the index returns it again.
                    i2 -= indexed.size();
                    hashSet.add(group);
                }
                return Integer.valueOf(i - i2);
            default:
                return VideoPlayerActivity.a((VideoPlayerActivity) obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 11 notifies a listener of changed Tracks; any other kind notifies it of changed
        // MediaMetadata.
        switch (this.kind) {
            case 11:
                SimpleBasePlayer.F((Tracks) this.target, (Player.Listener) obj);
                break;
            default:
                SimpleBasePlayer.g0((MediaMetadata) this.target, (Player.Listener) obj);
                break;
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.L((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 0 routes insets to AndroidWebViewContainer, and any other kind routes them to the
        // services WebView.
        switch (this.kind) {
            case 0:
                return AndroidWebViewContainer.b((AndroidWebViewContainer) this.target, view, windowInsetsCompat);
            default:
                return WebView.a((WebView) this.target, view, windowInsetsCompat);
        }
    }

    @Override
    public final void onExecute(Object obj) {
        NativeAdObject.a((NativeAdObject) this.target, (Boolean) obj);
    }

    @Override
    public final void onThrows(Throwable th) {
        io.bidmachine.util.b_2.b(this, th);
    }

    @Override // io.bidmachine.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        // Maps a time in microseconds to a FLAC sample number, which the binary-search seeker then
        // uses as its target.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }
}
