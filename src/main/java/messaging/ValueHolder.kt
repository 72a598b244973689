/*
 * Combines several unrelated roles in one class. Each constructor sets kind and reuses holder,
 * data, closed and extra for its own values. Kind 0 is a linked list of key-value nodes filled by
 * the put methods and printed by toString. Kind 1 prints database info, kind 5 edits a disk cache
 * entry through openFile and commit, kind 3 resolves a messaging auto-init flag, kind 6 queues a
 * background task, and kind 4 schedules garbage collection in start. Methods cast the fields to
 * their own kind's types, so calling one on another kind can throw ClassCastException.
 */
package messaging

import android.content.Context
import android.content.pm.PackageManager
import app.ads.results.BidTokenCache
import app.colors.TaskQueue
import app.colors.TimerKind
import app.core.TypedHolder
import cache.CacheEntry
import cache.DiskCache
import com.google.firebase.messaging.FirebaseMessaging
import components.EventBus
import events.Subscriber
import java.util.Arrays
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import lifecycle.ArrayIteratorSource
import metadata.FeedbackState
import model.DatabaseId
import model.Record
import okio.FileSystem
import okio.Path
import settings.Settings
import storage.GarbageCollector
import storage.LocalStore
import storage.Startable
import v4.BoundedMap
import workers.WorkerPool

class ValueHolder : Startable {
    /**
     * Fixed by each constructor to a value from 0 to 6; toString and the casts in each method
     * depend on it.
     */
    val kind: Int
    var holder: Any? = null
    val data: Any?
    var closed: Boolean = false
    var extra: Any? = null

    constructor(name: String) {
        kind = 0
        data = name
        // extra keeps the head node and holder the tail. Both start as the same empty node, and
        // each put appends after holder.
        extra = BidTokenCache(11).also { holder = it }
        closed = false
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        kind = 5
        data = entry
        holder = cache
        closed = false
        // Holds one flag per file slot, set by openFile.
        extra = BooleanArray(2)
    }

    constructor(state: FeedbackState, highCapacity: Boolean) {
        kind = 6
        holder = state
        // Capacity is 8192 when highCapacity is set, otherwise 1024; the mark starts false.
        data = AtomicMarkableReference(BoundedMap(if (highCapacity) 8192 else 1024), false)
        // Null means no task is pending; enqueue sets it.
        extra = AtomicReference<Any?>(null)
        closed = highCapacity
    }

    constructor(record: Record, typed: TypedHolder, settings: Settings, flag: Boolean) {
        kind = 2
        data = record
        extra = typed
        holder = settings
        closed = flag
    }

    constructor(messaging: FirebaseMessaging, client: Subscriber) {
        kind = 3
        holder = messaging
        data = client
        extra = null
        closed = false
    }

    constructor(m: GarbageCollector, client: TaskQueue, store: LocalStore) {
        kind = 4
        data = client
        holder = m
        closed = false
        extra = store
    }

    constructor(databaseId: DatabaseId, name: String, token: String, enabled: Boolean) {
        kind = 1
        data = name
        extra = databaseId
        holder = token
        closed = enabled
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                val omitNulls = closed
                val builder = StringBuilder(32)
                builder.append(data as String).append('{')
                var separator = ""
                var node = (extra as BidTokenCache).tertiary as BidTokenCache?
                while (node != null) {
                    val value = node.secondary
                    // String nodes from putString always print; other nodes print unless their
                    // value is null and nulls are omitted. For example, name Bid with putString(a,
                    // 1) and putObject(b, null) gives Bid{a=1, b=null}, or Bid{a=1} when nulls are
                    // omitted.
                    if (node is AdConfig2 || value != null || !omitNulls) {
                        builder.append(separator)
                        val name = node.primary as String?
                        if (name != null) builder.append(name).append('=')
                        if (value != null && value.javaClass.isArray) {
                            // Wraps the array in another array and cuts off the outer brackets, so
                            // nested contents print, e.g. [1, 2], rather than an identity string.
                            val s = Arrays.deepToString(arrayOf<Any>(value))
                            builder.append(s, 1, s.length - 1)
                        } else {
                            builder.append(value)
                        }
                        separator = ", "
                    }
                    node = node.tertiary as BidTokenCache?
                }
                builder.append('}').toString()
            }
            1 -> androidx.compose.runtime.changelist.StringHelpers.appendBoth(
                StringBuilder("DatabaseInfo(databaseId:").append(extra as DatabaseId).append(" host:"),
                holder as String,
                ")"
            )
            else -> super.toString()
        }
    }

    /**
     * Goes through putString, so the pair always prints.
     */
    fun putLong(key: String, value: Long) {
        putString(key, value.toString())
    }

    fun putObject(key: String, value: Any?) {
        val node = BidTokenCache(11)
        (holder as BidTokenCache).tertiary = node
        holder = node
        node.secondary = value
        node.primary = key
    }

    fun putBoolean(key: String, value: Boolean) {
        putString(key, value.toString())
    }

    fun putString(key: String, value: String) {
        val node = AdConfig2(11)
        (holder as BidTokenCache).tertiary = node
        holder = node
        node.secondary = value
        node.primary = key
    }

    fun commit(value: Boolean) {
        val editor = holder as DiskCache
        // Locked on the cache. A second commit throws. The edit is completed only while this
        // holder is still the entry's current editor, but the holder is closed either way.
        synchronized(editor) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            } else if ((data as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(editor, this, value)
            }
            closed = true
        }
    }

    fun openFile(i: Int): Path {
        val editor = holder as DiskCache
        return synchronized(editor) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            } else {
                (extra as BooleanArray)[i] = true
                val file = (data as CacheEntry).files[i]
                val fileSystem: FileSystem = editor.fileSystem
                val path1 = file as Path
                if (!fileSystem.exists(path1)) {
                    // Creates an empty file when none exists, so the returned path exists.
                    ArrayIteratorSource.closeQuietly(fileSystem.sink(path1))
                }
                path1
            }
        }
    }

    @Synchronized
    fun initAutoInit() {
        // Runs only once; later calls keep the first result in extra.
        if (closed) {
            return
        }
        val autoInitFlag = readAutoInitFlag()
        extra = autoInitFlag
        // When there is no stored setting, a handler is subscribed on the bus's executor.
        if (autoInitFlag == null) {
            val handler = com.google.android.exoplayer2.extractor.flac.a_2(29)
            val bus = (data as Subscriber) as EventBus
            bus.subscribe(bus.executor, handler)
        }
        closed = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        initAutoInit()
        val e = extra as Boolean?
        return e ?: (holder as FirebaseMessaging).a.isDataCollectionEnabled()
    }

    fun readAutoInitFlag(): Boolean? {
        val app = (holder as FirebaseMessaging).a
        app.ensureActive()
        val context = app.context
        // The saved auto_init preference takes precedence over the manifest meta-data. If neither
        // is present, or the package is not found, the result is null.
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                }
            }
            return null
        } catch (ignored: PackageManager.NameNotFoundException) {
            return null
        }
    }

    fun enqueue() {
        val task = net.pubnative.lite.sdk.network.DispatchRunnable(this, 14)
        val ref = extra as AtomicReference<Any?>
        // Only the call that swaps null for its task submits it; while a task is pending, other
        // calls return.
        while (!ref.compareAndSet(null, task)) {
            if (ref.get() != null) return
        }
        ((holder as FeedbackState).dispatcher as WorkerPool).background.submit(task)
    }

    override fun start() {
        // A threshold of -1 turns collection off; closed picks the regular delay over the initial
        // one.
        if ((holder as GarbageCollector).params.threshold != -1L) {
            val delay = if (closed) GarbageCollector.REGULAR_DELAY_MS else GarbageCollector.INITIAL_DELAY_MS
            val timer = TimerKind.GARBAGE_COLLECTION
            val task = com.vungle.ads.e(this, 10)
            (data as TaskQueue).schedule(timer, delay, task)
        }
    }
}
