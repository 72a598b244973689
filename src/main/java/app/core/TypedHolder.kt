/*
 * Holds one integer kind and one value, and each method casts that value to the type it needs, so
 * a holder built for one job throws ClassCastException if used for another. The constructors pick
 * the value: either it is passed in, or the kind-only constructor fills it through initialValue.
 * The kind field selects branches in toString, accumulate and onAdLoaded. run posts onAdLoaded.
 * next hands the value out once and then clears it.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.collection.ArrayMap
import app.ads.interstitial.InterstitialAdHandler
import app.ads.rewarded.RewardedAdHandler
import app.ads.scar.ScarAdFactory
import app.adsapi.AdLoadListener
import app.adsapi.AdPlacement
import core.errors.Resolver
import app.callstate.ComponentHandle
import app.callstate.PhotoPickCallback
import app.camera.CameraSize
import app.colors.Helpers
import app.config.ConfigEntry
import app.config.ConfigEntryStore
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import app.corners.ShapeDrawable
import app.database.DbPath
import app.encoders.EncoderConfig
import app.encoders.JsonEncoderContext
import app.common.EcLevelIndexer
import app.formats.Placeholder
import app.color.ui.IoUtils
import app.matrix.ByteMatrix
import app.serialization.Key2
import app.session.ServerConfig
import app.shapeops.ShapeOperator
import storage.FeedbackState
import app.streams.StreamIterator
import app.support.ColorStopReader
import app.task.TaskRunnable
import app.treecache.CacheTree
import app.treecache.TreeVisitor
import app.writers.Ean13Writer
import com.ixtafen.color.my.WorkColumnInfo
import com.ixtafen.service.core.DownloadConfig
import com.ixtafen.service.core.FileDownloader
import com.google.android.cameraview.AspectRatio
import firestore.core.ChangeType
import firestore.core.DocumentViewChange
import firestore.model.DialogClickListener
import model.Document
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.SortedSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import kotlin.jvm.functions.Function1

class TypedHolder private constructor(@JvmField val kind: Int, @JvmField var value: Any?) :
    AdLoadListener, TreeVisitor, Resolver, StreamIterator, DownloadConfig,
    com.google.android.material.resources.CancelableFontCallback.ApplyFont, ShapeOperator, ComponentHandle, Runnable {
    /**
     * A kind-only holder gets its container from initialValue. For example, kind 15 yields the
     * TreeMap that mergeChange expects, and any unlisted kind yields Ean13Writer(0).
     */
    constructor(kind: Int) : this(kind, initialValue(kind))

    /**
     * Needs a Context value. It reads the whole asset as UTF-8 text through an 8192-character
     * buffer, and use closes the reader even when reading throws.
     */
    fun readAsset(name: String): String {
        val inputStream: InputStream = (value as Context).getAssets().open(name)
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { reader ->
            return reader.readText()
        }
    }

    override fun resolve(s: String, i: Int, map: EnumMap<*, *>?): ByteMatrix? {
        // Only format code 15 is accepted. Any other code throws, with the message naming the
        // format through Placeholder.formatName.
        if (i != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + Placeholder.formatName(i))
        }
        // UPC-A is encoded as EAN-13 with a leading zero, so "12345678901" is passed on as
        // "012345678901".
        return (value as Ean13Writer).encode("0$s", 8, map)
    }

    /**
     * Builds a kind 1 holder whose value is the settings JSON file inside state.directory.
     * loadCachedSettings reads that file.
     */
    constructor(state: FeedbackState) : this(
        1,
        File(state.directory as File, "com.crashlytics.settings.json")
    )

    override fun apply(typeface: Typeface) {
        val holder = value as com.google.android.material.internal.b_2
        if (holder.z(typeface)) {
            holder.l(false)
        }
    }

    constructor(value: Any?, kind: Int) : this(kind, value)

    /**
     * The flag is never read and the value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null as Any?)

    /**
     * Needs an ArrayMap from AspectRatio keys to sorted sets of sizes. It files the size under the
     * first key whose b and c equal its reduced width and height.
     */
    fun addSizeToRatio(size: CameraSize) {
        val ratioSizeMap = value as ArrayMap<AspectRatio, SortedSet<CameraSize>>
        val height = size.height
        val width = size.width
        for (ratio in ratioSizeMap.keys) {
            var a = width
            var b = height
            // This is Euclid's algorithm. For 1920x1080 it reaches gcd 120, giving 16 and 9. If
            // the height is 0 the gcd is the width. If both are 0 the division below throws
            // ArithmeticException.
            while (b != 0) {
                val temp = a % b
                a = b
                b = temp
            }
            val gcd = a
            val ratioWidth = width / gcd
            val ratioHeight = height / gcd
            if (ratio.b == ratioWidth && ratio.c == ratioHeight) {
                val sortedSet = ratioSizeMap[ratio] as SortedSet<CameraSize>
                // TreeSet finds duplicates by ordering. Both branches return, so the size joins at
                // most one existing key.
                if (sortedSet.contains(size)) return
                sortedSet.add(size)
                return
            }
        }
        // This runs when no key matched, including when the map is empty. It opens a new set under
        // a key built by AspectRatio.a from the raw, unreduced width and height.
        val sortedSet = TreeSet<CameraSize>()
        sortedSet.add(size)
        ratioSizeMap[AspectRatio.a(width, height)] = sortedSet
    }

    /**
     * Indexes collection paths by their last segment. For "rooms/r1/messages", parent "rooms/r1"
     * is stored under "messages". It returns true only when that parent was not yet recorded for
     * that segment.
     */
    fun addDocumentId(path: DialogClickListener): Boolean {
        // A collection path has an odd number of segments, so dropping the last segment leaves the
        // document path that owns it.
        Helpers.hardAssert(path.segments.size % 2 == 1, "Expected a collection path.")
        val s = path.lastSegment()
        val partialPath = path.popLast() as DialogClickListener
        val index = value as HashMap<String, HashSet<DialogClickListener>>
        var documents = index.get(s)
        // Each segment's set is created on first use, so later calls for the same segment reuse
        // it.
        if (documents == null) {
            documents = HashSet()
            index[s] = documents
        }
        return documents.add(partialPath)
    }

    companion object {
        private fun initialValue(kind: Int): Any {
            return when (kind) {
                10 -> LinkedHashMap<Any?, Any?>()
                11 -> ConcurrentHashMap<Any?, Any?>(16)
                12 -> HashSet<Any?>()
                25 -> PhotoPickCallback.INSTANCE
                28 -> HashMap<Any?, Any?>()
                15 -> TreeMap<Any?, Any?>()
                // Accepts lowercase dotted identifiers with at least two parts, each starting with
                // a letter. "com.example" matches, while "app" and "Com.x" do not.
                22 -> Regex("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+\$")
                13 -> ArrayMap<Any?, Any?>()
                else -> Ean13Writer(0)
            }
        }
    }

    /**
     * Keeps at most one pending change per document key in a key-ordered TreeMap and folds each
     * new change into the stored one. A first change for a key is stored as is.
     */
    fun mergeChange(change: DocumentViewChange) {
        val document = change.document
        val key = document.key
        val changes = value as TreeMap<Document.Key, DocumentViewChange>
        val existing = changes[key]
        if (existing == null) {
            changes.put(key, change)
            return
        }
        val added = ChangeType.ADDED
        val metadata = ChangeType.METADATA
        val existingChangeType = existing.changeType
        val newChangeType = change.changeType
        // The else branch covers a stored METADATA change followed by anything except ADDED. In
        // that case the new change simply replaces the stored one.
        if (newChangeType == added || existingChangeType != metadata) {
            val removed = ChangeType.REMOVED
            // The else branch covers a METADATA change arriving after anything but REMOVED. It
            // keeps the earlier type and takes the newer document.
            if (newChangeType != metadata || existingChangeType == removed) {
                val modified = ChangeType.MODIFIED
                // MODIFIED then MODIFIED stays MODIFIED with the newest document.
                if (newChangeType == modified && existingChangeType == modified) {
                    changes.put(key, DocumentViewChange(modified, document))
                } else if (newChangeType == modified && existingChangeType == added) {
                    changes.put(key, DocumentViewChange(added, document))
                } else if (newChangeType == removed && existingChangeType == added) {
                    changes.remove(key)
                } else if (newChangeType == removed && existingChangeType == modified) {
                    changes.put(key, DocumentViewChange(removed, existing.document))
                } else if (newChangeType != added || existingChangeType != removed) {
                    Helpers.fail(
                        "Unsupported combination of changes %s after %s",
                        newChangeType,
                        existingChangeType
                    )
                } else {
                    // REMOVED then ADDED becomes MODIFIED with the new document.
                    changes.put(key, DocumentViewChange(modified, document))
                }
            } else {
                changes.put(key, DocumentViewChange(existingChangeType, document))
            }
        } else {
            changes.put(key, change)
        }
    }

    fun negateValue(d: CornerSize): CornerSize {
        // Relative sizes are returned unchanged. Any other size is wrapped with the negated stroke
        // inset of the ShapeDrawable value.
        return if (d is RelativeCornerSize) d else AdjustedCornerSize(-(value as ShapeDrawable).strokeInset(), d)
    }

    /**
     * Kind 0 prints the class name, the hex hash code and the value's cancellation flag. Every
     * other kind uses Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val sb = StringBuilder()
                sb.append(TypedHolder::class.java.name)
                sb.append("@")
                sb.append(Integer.toHexString(hashCode()))
                sb.append("[cancellationRequested=")
                sb.append(java.lang.Boolean.toString((value as FillTool).isCancellationRequested()))
                sb.append("]")
                sb.toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    fun toJsonObject(): JsonObject {
        return JsonObject(value as LinkedHashMap<String, JsonElement>)
    }

    /**
     * The parameter shadows the field, so the encoder settings are read from this.value. Any
     * IOException is swallowed and whatever was written so far is returned.
     */
    fun serializeToString(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val option = this.value as EncoderConfig
            val encoderContext = JsonEncoderContext(
                stringWriter, option.objectEncoders, option.valueEncoders,
                option.fallbackEncoder, option.ignoreNullValues
            )
            encoderContext.encode(value)
            // Finish, then flush the writer before reading the StringWriter, so no encoded text is
            // left buffered.
            encoderContext.finish()
            encoderContext.writer.flush()
        } catch (e: IOException) {
        }

        return stringWriter.toString()
    }

    /**
     * Looks up in two levels, first by descriptor and then by key. It returns null when either
     * level has no entry.
     */
    fun findValue(descriptor: SerialDescriptor, key: Key2): Any? {
        val args = (value as ConcurrentHashMap<*, *>).get(descriptor) as Map<*, *>?
        return if (args != null) {
            args.get(key)
        } else {
            null
        }
    }

    fun getPort(): Int {
        val server = value as ServerConfig
        // Ordinal 1 maps to 80 and ordinal 0 maps to 443. Any other scheme throws AssertionError.
        return when (EcLevelIndexer.ordinalOf(server.scheme)) {
            1 -> {
                80 // HTTP
            }

            0 -> {
                443
            }

            else -> {
                throw AssertionError(com.mbridge.msdk.omsdk.c.v(server.scheme) + " not handled")
            }
        }
    }

    /**
     * Iterates over a snapshot, so the callback may add to or remove from the set. The contains
     * check skips members removed by earlier callbacks, and members added during the loop are not
     * visited.
     */
    fun forEachMember(function: Function1<Any?, Unit>) {
        val map = value as HashSet<Any?>
        if (map.isEmpty()) {
            return
        }
        val hashSet = HashSet<Any?>()
        hashSet.addAll(map)
        for (obj in hashSet) {
            if (map.contains(obj)) {
                function.invoke(obj)
            }
        }
    }

    /**
     * Forwards to the downloader's config holder, which repeats the same step. The chain ends at
     * the first downloader whose config is null.
     */
    fun delegateDownload(work: WorkColumnInfo, reader: ColorStopReader) {
        val listener = (value as FileDownloader).config
        if (listener != null) {
            (listener as TypedHolder).delegateDownload(work, reader)
        }
    }

    /**
     * In kind 3, the result adds 1 for every path missing from the CacheTree. For example, an
     * accumulator of 4 with a missing path returns 5.
     */
    override fun accumulate(path: DbPath, obj: Any?, accumulator: Any?): Any? {
        return when (kind) {
            3 -> {
                (if ((value as CacheTree).lookup(path) == null) 1 else 0) + accumulator as Int
            }

            else -> {
                // In other kinds, every stored entry not yet marked complete is saved again with
                // complete set to true and its other fields unchanged, and the result is null.
                val accumulatedValues: Map<*, *> = obj as Map<*, *>
                for (existingValue in accumulatedValues.entries) {
                    val value = existingValue.value as ConfigEntry
                    if (!value.complete) {
                        (this.value as ConfigEntryStore).save(
                            ConfigEntry(
                                value.id,
                                value.spec,
                                value.lastUse,
                                true,
                                value.active
                            )
                        )
                    }
                }
                null
            }
        }
    }

    /**
     * One-shot: the first call returns the stream and clears the value, so every later call
     * returns null.
     */
    override fun next(): InputStream? {
        val inputStream = value as InputStream?
        this.value = null
        return inputStream
    }

    fun reportProgress(work: WorkColumnInfo, progress: Float) {
        val listener = (value as FileDownloader).config
        if (listener != null) {
            (listener as TypedHolder).reportProgress(work, progress)
        }
    }

    /**
     * The TaskRunnable value carries the factory, the placement and the handler. Kind 2 registers
     * it as an interstitial handler and any other kind as a rewarded handler, keyed by placement
     * id.
     */
    override fun onAdLoaded() {
        val taskRunnable = value as TaskRunnable
        when (kind) {
            2 -> {
                (taskRunnable.delegate as ScarAdFactory).adHandlers.put(
                    (taskRunnable.argument as AdPlacement).placementId,
                    taskRunnable.target as InterstitialAdHandler
                )
            }

            else -> {
                (taskRunnable.delegate as ScarAdFactory).adHandlers.put(
                    (taskRunnable.argument as AdPlacement).placementId,
                    taskRunnable.target as RewardedAdHandler
                )
            }
        }
    }

    /**
     * Returns the element previously stored under the key, or null. Replacing an existing key
     * keeps its original position in the LinkedHashMap.
     */
    fun putElement(key: String, element: JsonElement): JsonElement? {
        return (value as LinkedHashMap<String, JsonElement>).put(key, element)
    }

    /**
     * Reads the File value set by the FeedbackState constructor. It returns null when the file is
     * missing and also on any read or JSON parse exception. The finally block hands the stream to
     * closeOrLog on every path.
     */
    fun loadCachedSettings(): JSONObject? {
        // The levels 3 and 2 used here are Log.DEBUG and Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fis: FileInputStream? = null
        try {
            val settingsFile = value as File
            return if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                val readFromCache = IoUtils.streamToString(fis)
                JSONObject(readFromCache)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v(
                        "FirebaseCrashlytics",
                        "Settings file does not exist.",
                        null as Throwable?
                    )
                }
                null
            }
        } catch (readFromCache: Exception) {
            Log.e(
                "FirebaseCrashlytics",
                "Failed to fetch cached settings",
                readFromCache as Throwable?
            )
            return null
        } finally {
            IoUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
    }

    /**
     * TaskRunnable posts kinds 2 and 4 as runnables; their value is the TaskRunnable that holds the
     * ad factory, the placement and the loaded ad, so running one registers that ad.
     */
    override fun run() {
        onAdLoaded()
    }
}
