/*
 * Wraps one untyped `value` together with an integer tag, and each method casts `value` to the
 * single type it works on: a gzip reader, a notification Bundle, a storage metadata object, a
 * serializer, a channel, a callback owner, a view, and others. The constructors fix the tag and
 * fill `value`, so a caller has to pair a constructor with the methods meant for that kind of
 * value; any other call fails with ClassCastException. Interface methods that serve several kinds
 * (`dispatchMraidCommand`, `onApplyWindowInsets`, `dispatchVisit`, `onAdLoaded`) branch on
 * `_tagType`. The companion object holds the shared helpers those methods use: rectangle
 * formatting, notification key prefixes, default metadata, byte skipping and JSON lookups.
 */
package app.wrapper

import app.adsapi.AdLoadListener
import app.ads.scar.ScarAdFactory
import app.ads.scar.info.AdInfo
import app.ads.scar.legacy.LegacyFullScreenAd
import app.ads.scar.loader.ScarFullScreenAd
import app.task.TaskRunnable
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import assertions.Assert
import channel.GzipReader
import channel.ManagedChannelCore
import channel.TransportListener
import checks.Checks as Conditions
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.messaging.ObjectSlots
import com.google.firebase.storage.StorageReference
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.G0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k
import config.ScreenMetrics
import config.Settings
import config.SettingsTransform
import coroutines.DispatcherHolder
import coroutines.Launcher
import crash.TransformContext
import defaults.DefaultSettingsTransform
import dispatch.MainHolder
import app.enums.EnumOrdinals
import folding.Folder
import handlers.EventHandler
import indexing.IndexDefinition
import indexing.IndexField
import indexing.IndexOrder
import insets.PaddingView
import local.OverlayTask
import local.QueryPurpose
import local.TargetData
import local.TransactionRunner
import model.FieldPath
import model.IndexSegment
import model.MutableDocument
import model.ObjectData
import model.ResourcePath
import batch.MutationBatch
import options.Option
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import protos.Document
import protos.DocumentsTarget
import protos.FieldTransform
import protos.Write
import query.Bound
import query.CallbackOwner
import firestore.core.CompositeFilter
import query.OrderBy
import query.Query
import query.QueryTarget
import remote.RemoteCallback
import remote.RemoteSerializer
import rpc.AttributeSet
import app.rpc.CallStatus
import scheduling.SchedulerDispatcher
import sortedsets.ItemSet
import sortedsets.Listener
import storedproto.MaybeDocument
import storedproto.NoDocument
import storedproto.StoredTarget
import storedproto.UnknownDocument
import storedproto.WriteBatch
import transforms.ValueProvider
import transforms.VersionThreeTransform
import com.google.android.material.resources.CancelableFontCallback
import values.Combiner
import values.Descriptor
import media.MimeType as TrackedValue
import java.lang.reflect.Field
import java.util.AbstractMap
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.zip.CRC32

/**
 * `_tagType` is read only by the `when` branches in the interface methods, so the same tag must be
 * passed at construction as those branches expect.
 */
class TaggedHolder(@JvmField val _tagType: Int, numberScale: Boolean) :
    AdLoadListener, Folder, ValueProvider,
    OnApplyWindowInsetsListener,
    CancelableFontCallback.ApplyFont,
    RemoteCallback,
    EventHandler,
    k,
    TransportListener,
    OverlayTask {
    /**
     * Holds the object every method operates on; its runtime type must match the cast in whichever
     * method is called, otherwise that call throws ClassCastException.
     */
    @JvmField
    var value: Any? = null

    /**
     * Tag 4 gets a Handler bound to the main looper, tag 22 gets fresh default metadata from
     * `defaultOptions`, and any other tag gets an empty HashSet, which is the shape
     * `snapshotItems` expects.
     */
    constructor(tagType: Int) : this(tagType, false) {
        value = when (tagType) {
            4 -> Handler(Looper.getMainLooper())
            22 -> defaultOptions()
            else -> HashSet<Any?>()
        }
    }

    /**
     * Stores a copy under tag 21, so later changes to the caller's Bundle do not alter what
     * `getParam` and the other notification lookups see.
     */
    constructor(bundle: Bundle) : this(21, false) {
        value = Bundle(bundle)
    }

    /**
     * Delegates to the (value, tagType) constructor with tag 24; `a(url)` later forwards to this
     * wrapped object.
     */
    constructor(externalLinkHandler: G0_2) : this(externalLinkHandler, 24) {
    }

    constructor(value: Any?, tagType: Int) : this(tagType, false) {
        this.value = value
    }

    /**
     * Access is enabled once at construction, so later reflective reads or writes of a non-public
     * field do not throw IllegalAccessException.
     */
    constructor(field: Field) : this(16, false) {
        value = field
        field.isAccessible = true
    }

    /**
     * Builds metadata starting from `defaultOptions`; each top-level string key that is present
     * and not JSON null replaces its default with a user-provided value, while absent or null keys
     * keep the default.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, reference: StorageReference) : this(22, false) {
        val options = defaultOptions()
        value = options
        json.optString("generation")
        json.optString("name")
        json.optString("bucket")
        json.optString("metageneration")
        json.optString("timeCreated")
        json.optString("updated")
        json.optLong("size")
        json.optString("md5Hash")
        // A missing or explicitly null "metadata" object leaves the custom map at its empty
        // default.
        if (json.has("metadata") && !json.isNull("metadata")) {
            val metadata = json.getJSONObject("metadata")
            val keys = metadata.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val entry = metadata.getString(key)
                // Custom metadata is replaced by a caller-owned map before the first entry is added
                if (!(options.f_3 as TrackedValue).isUserProvided) {
                    options.f_3 = TrackedValue.userProvided(HashMap<String, String>())
                }
                @Suppress("UNCHECKED_CAST")
                ((options.f_3 as TrackedValue).value as MutableMap<Any?, Any?>).put(key, entry)
            }
        }
        // `value` was set to `options` above, so this write and the later writes to `options` land
        // on the same object.
        val contentType = optStringOrNull("contentType", json)
        if (contentType != null) {
            val tracked = TrackedValue.userProvided(contentType)
            (value as ObjectSlots).a = tracked
        }
        val cacheControl = optStringOrNull("cacheControl", json)
        if (cacheControl != null) {
            options.b = TrackedValue.userProvided(cacheControl)
        }
        val contentDisposition = optStringOrNull("contentDisposition", json)
        if (contentDisposition != null) {
            options.c = TrackedValue.userProvided(contentDisposition)
        }
        val contentEncoding = optStringOrNull("contentEncoding", json)
        if (contentEncoding != null) {
            options.d_3 = TrackedValue.userProvided(contentEncoding)
        }
        val contentLanguage = optStringOrNull("contentLanguage", json)
        if (contentLanguage != null) {
            options.e_3 = TrackedValue.userProvided(contentLanguage)
        }
    }

    private fun onEventName(str: String) {}

    override fun setApplicationId(str: String?) {}

    /**
     * Returns its argument unchanged.
     */
    override fun passThrough(exception: AttributeSet): AttributeSet {
        return exception
    }

    /**
     * Sums the bytes still unread in the buffer and the bytes the source reports readable; for
     * example, limit 10, position 7 and 5 readable give 8.
     */
    fun available(): Int {
        val reader = value as GzipReader
        return reader.bufferLimit - reader.bufferPosition + reader.source.readableBytes
    }

    // Reads one byte, from the buffer if it still holds data, and adds it to the checksum
    fun readUnsignedByte(): Int {
        val reader = value as GzipReader
        val limit = reader.bufferLimit
        var position = reader.bufferPosition
        val result: Int
        // Masking with 0xff turns the signed byte into 0..255; for example, byte -1 reads as 255.
        if (limit - position > 0) {
            result = reader.buffer[position].toInt() and 0xff
            position++
            reader.bufferPosition = position
        } else {
            result = reader.source.readUnsignedByte()
        }
        // Both paths update the CRC and the consumed count, so the checksum covers every byte
        // whether it came from the buffer or from the source.
        reader.crc.update(result)
        reader.bytesConsumed++
        return result
    }

    // Little-endian
    fun readUnsignedShort(): Int {
        // The left call runs first and supplies the low byte; reading 0x34 and then 0x12 gives
        // 0x1234.
        return readUnsignedByte() or (readUnsignedByte() shl 8)
    }

    /**
     * Forwards to the callback of the CallbackOwner in `value`, as do `addListener`, `setLevel`,
     * `addMessage`, `removeMessage` and `removeListener` below.
     */
    override fun getItem(i: Int): ItemSet {
        return (value as CallbackOwner).getCallback().getItem(i)
    }

    /**
     * Returns the held object as is, whatever its type.
     */
    override fun get(): Any? {
        return value
    }

    override fun a(url: String) {
        (value as G0_2).a(url)
    }

    override fun close() {}

    /**
     * Only tag 23 acts: it launches a coroutine on a scope built from the main dispatcher, passing
     * this holder and the script; every other tag drops the command.
     */
    override fun dispatchMraidCommand(command: String) {
        when (_tagType) {
            23 -> {
                val defaultDispatcher: SchedulerDispatcher = DispatcherHolder.DEFAULT
                Launcher.launch(
                    Launcher.scopeOf(MainHolder.dispatcher),
                    null,
                    null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.e(
                        this,
                        command, null
                    ),
                    3
                )
            }

            else -> {
            }
        }
    }

    /**
     * Sends one script that calls five bridge setters. Sizes are formatted "width,height" and
     * positions "left,top,width,height"; for example, Rect(10,20,110,220) gives position
     * "10,20,100,200" and size "100,200". The size-change event reuses the current-position rect's
     * size, and nothing runs unless this holder has tag 23.
     */
    fun pushScreenMetrics(screenMetrics: ScreenMetrics) {
        val currentSize = sizeToString(screenMetrics.screenSize as Rect)
        val maxSize = sizeToString(screenMetrics.maxSize as Rect)
        val currentPosRect = screenMetrics.currentPosition as Rect
        val currentPos = rectToString(currentPosRect)
        val defaultPos = rectToString(screenMetrics.defaultPosition as Rect)
        val currentSizeObj = sizeToString(currentPosRect)

        dispatchMraidCommand(
            "\n                mraidbridge.setScreenSize(" + currentSize +
                ");\n                mraidbridge.setMaxSize(" + maxSize +
                ");\n                mraidbridge.setCurrentPosition(" + currentPos +
                ");\n                mraidbridge.setDefaultPosition(" + defaultPos +
                ");\n                mraidbridge.notifySizeChangeEvent(" + currentSizeObj +
                ");\n            "
        )
    }

    /**
     * Runs the task as one transaction labelled "build overlays" on the runner held in `value`.
     */
    override fun run() {
        val task = com.vungle.ads.e(this, 11)
        (value as TransactionRunner).runTransaction("build overlays", task)
    }

    override fun addListener(o: Listener) {
        val handler = value as CallbackOwner
        handler.getCallback().addListener(o)
    }

    override fun setLevel(i: Int) {
        val handler = value as CallbackOwner
        handler.getCallback().setLevel(i)
    }

    override fun addMessage(i: Int, t0: CallStatus) {
        val handler = value as CallbackOwner
        handler.getCallback().addMessage(i, t0)
    }

    override fun removeMessage(i: Int, t0: CallStatus) {
        val handler = value as CallbackOwner
        handler.getCallback().removeMessage(i, t0)
    }

    override fun removeListener(o: Listener) {
        val handler = value as CallbackOwner
        handler.getCallback().removeListener(o)
    }

    /**
     * The shutdown flag must already be set, otherwise checkState throws before any state changes.
     * After that, the order is: mark confirmation, clear idle, release resources, then check
     * termination, so the termination check sees resources already released.
     */
    override fun shutdownChannel() {
        val channel = value as ManagedChannelCore
        Conditions.checkState(channel.shutdown.get(), "Channel must have been shut down")
        channel.shutdownConfirmed = true
        channel.setIdle(false)
        ManagedChannelCore.releaseResources(channel)
        ManagedChannelCore.checkTerminated(channel)
    }

    /**
     * Only verifies that the channel's shutdown flag is set, and throws if it is not.
     */
    override fun onMessageDone(t0: CallStatus) {
        Conditions.checkState((value as ManagedChannelCore).shutdown.get(), "Channel must have been shut down")
    }

    /**
     * Records the given in-use state under the channel's own key.
     */
    override fun setEnabledState(z: Boolean) {
        val channel = value as ManagedChannelCore
        channel.inUseState.update(channel.inUseKey, z)
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, and
     * parseBoolean(null) is false.
     */
    fun getBooleanParam(key: String): Boolean {
        val param = getParam(key)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    // Copy that keeps only the analytics keys and the sender
    fun getCleanedBundle(): Bundle {
        val source = value as Bundle
        val bundle = Bundle(source)
        // Iterates the source's keys while removing from the copy, so the key set being walked is
        // never modified. For example, keys "google.c.a.e", "from" and "gcm.n.title" leave only
        // the first two.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Returns null when the value is missing, empty or not an integer; a parse failure is logged
     * with the key shown without its "gcm.n." prefix.
     */
    fun getIntegerParam(str: String): Int? {
        val param = getParam(str)
        if (!TextUtils.isEmpty(param)) {
            try {
                return Integer.parseInt(param)
            } catch (exception: NumberFormatException) {
                val key = stripNotificationPrefix(str)
                Log.w("NotificationParams", "Couldn't parse value of $key($param) into an int")
            }
        }
        return null
    }

    /**
     * Same contract as `getIntegerParam`: null for missing, empty or malformed JSON, and a warning
     * only on malformed input.
     */
    fun getJsonArrayParam(str: String): JSONArray? {
        val param = getParam(str)
        if (!TextUtils.isEmpty(param)) {
            try {
                return JSONArray(param)
            } catch (exception: JSONException) {
                val key = stripNotificationPrefix(str)
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key $key: $param, falling back to default"
                )
            }
        }
        return null
    }

    /**
     * A literal value under key `str2` wins. Otherwise `str2 + "_loc_key"` names a string resource
     * looked up in package `str`, formatted with the array under `str2 + "_loc_args"` when
     * present. The result is null when there is no loc key, the resource is missing, or the
     * arguments do not fit the format.
     */
    fun getLocalizedString(resources: Resources, str: String, str2: String): String? {
        val param = getParam(str2)
        if (!TextUtils.isEmpty(param)) {
            return param
        }

        val param2 = getParam(str2 + "_loc_key")
        if (TextUtils.isEmpty(param2)) {
            return null
        }

        val identifier = resources.getIdentifier(param2, "string", str)
        // `getIdentifier` returns 0 when no resource of that name, type and package exists.
        if (identifier == 0) {
            val x = stripNotificationPrefix(str2 + "_loc_key")
            Log.w(
                "NotificationParams",
                x + " resource not found: " + str2 + " Default value will be used."
            )
            return null
        } else {
            val jsonArrayParam = getJsonArrayParam(str2 + "_loc_args")
            var strArr: Array<String>? = null
            if (jsonArrayParam != null) {
                // Each array element is converted with `optString`, so numbers and other JSON
                // values reach the formatter as strings.
                strArr = Array<String>(jsonArrayParam.length()) { index: Int ->
                    jsonArrayParam.optString(index)
                }
            }

            return if (strArr == null) {
                resources.getString(identifier)
            } else {
                try {
                    // A format string that needs more arguments than the array supplies throws
                    // MissingFormatArgumentException, which is turned into null below.
                    resources.getString(identifier, *strArr)
                } catch (e: MissingFormatArgumentException) {
                    val key = stripNotificationPrefix(str2)
                    Log.w(
                        "NotificationParams",
                        "Missing format argument for $key: ${Arrays.toString(strArr)} Default value will be used.",
                        e
                    )
                    null
                }
            }
        }
    }

    /**
     * Locks on the set itself and returns an unmodifiable view, not a copy. Later changes to the
     * set show through the view, and reads through the view happen outside this lock.
     */
    fun snapshotItems(): Set<Any?> {
        synchronized(value as HashSet<*>) {
            @Suppress("UNCHECKED_CAST")
            return Collections.unmodifiableSet(value as HashSet<Any?>)
        }
    }

    // Falls back to the long "gcm.notification." form of a "gcm.n." key
    fun getParam(str: String): String? {
        val bundle = value as Bundle
        // For example, when "gcm.n.title" is absent but "gcm.notification.title" is present, the
        // long form is read. When neither is present, the original key is kept and `getString`
        // returns null.
        val str4 = if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            val org = if (!str.startsWith("gcm.n.")) {
                str
            } else {
                str.replace("gcm.n.", "gcm.notification.")
            }
            if (!bundle.containsKey(org)) {
                str
            } else {
                org
            }
        } else {
            str
        }
        return bundle.getString(str4)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // `getInt` throws JSONException when "settings_version" is missing or not numeric, and
        // that exception reaches the caller.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Version 3 uses the version-three transform; any other version logs an error and falls
        // back to the default transform.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultSettingsTransform(4)
        } else {
            transform = VersionThreeTransform(5)
        }
        return transform.transform(value as TransformContext, json)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedHolder? = null

        @JvmField
        var sharedInstance: TaggedHolder? = null

        /**
         * Creates the tag 5 holder with an empty HashSet on the first call and returns that same
         * instance on every later call.
         */
        @JvmStatic
        fun getSharedInstance(): TaggedHolder {
            if (sharedInstance == null) {
                val holder = TaggedHolder(5, false)
                holder.value = HashSet<Any?>()
                sharedInstance = holder
            }
            return sharedInstance!!
        }

        // New metadata options start with every field a default value, as copyOptions' copy does.
        @JvmStatic
        fun defaultOptions(): ObjectSlots {
            val options = ObjectSlots(0)
            options.a = TrackedValue.defaultValue("")
            options.b = TrackedValue.defaultValue("")
            options.c = TrackedValue.defaultValue("")
            options.d_3 = TrackedValue.defaultValue("")
            options.e_3 = TrackedValue.defaultValue("")
            // The default custom map is an empty immutable map, which is why the JSON constructor
            // swaps in a user-provided HashMap before its first `put`.
            options.f_3 = TrackedValue.defaultValue(Collections.emptyMap<Any?, Any?>())
            return options
        }

        @JvmStatic
        fun hasNotificationFlag(b2: Bundle): Boolean {
            return "1" == b2.getString("gcm.n.e") ||
                "1" == b2.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(keyName: String): String {
            if (keyName.startsWith("gcm.n.")) {
                return keyName.substring(6)
            }
            return keyName
        }

        @JvmStatic
        fun rectToString(rect: Rect): String {
            return "${rect.left},${rect.top},${rect.width()},${rect.height()}"
        }

        // Skips count bytes, still adding them to the checksum
        @JvmStatic
        fun skipBytes(holder: TaggedHolder, count: Int) {
            // Drains the buffer first, then reads the rest from the source in chunks of at most
            // 512 bytes. For count 1000 with 3 bytes buffered, that is 3 from the buffer, then 512
            // and 485 from the source. `bytesConsumed` always grows by the full count.
            val reader = holder.value as GzipReader
            val buffered = reader.bufferLimit - reader.bufferPosition
            val crc: CRC32 = reader.crc
            val remaining: Int
            if (buffered > 0) {
                val min = Math.min(buffered, count)
                val position = reader.bufferPosition
                crc.update(reader.buffer, position, min)
                reader.bufferPosition += min
                remaining = count - min
            } else {
                remaining = count
            }
            if (remaining > 0) {
                val bytes = ByteArray(512)
                var done = 0
                while (done < remaining) {
                    val min = Math.min(remaining - done, 512)
                    reader.source.readBytes(bytes, 0, min)
                    crc.update(bytes, 0, min)
                    done += min
                }
            }
            reader.bytesConsumed += count
        }

        @JvmStatic
        fun sizeToString(rect: Rect): String {
            return "${rect.width()},${rect.height()}"
        }

        @JvmStatic
        fun toIndexFields(index: IndexDefinition): ArrayList<IndexSegment> {
            val list = ArrayList<IndexSegment>()
            @Suppress("UNCHECKED_CAST")
            for (field in index.getFieldsList() as List<IndexField>) {
                val path = FieldPath.parse(field.getFieldPath())
                val arrayConfig = field.getArrayConfig()
                var kind = 2
                if (EnumOrdinals.matches(arrayConfig, 2)) {
                    kind = 3
                } else if (field.getOrder() == IndexOrder.ASCENDING) {
                    kind = 1
                }
                list.add(IndexSegment(kind, path))
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(key: String, json: JSONObject): String? {
            if (json.has(key) && !json.isNull(key)) {
                return json.getString(key)
            }
            return null
        }
    }

    /**
     * Tag 11 copies the bottom, left and right system insets into the PaddingView and passes the
     * insets on unconsumed. Any other tag stores all four system insets on the layout and consumes
     * them, so views further down do not receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (_tagType) {
            11 -> {
                val bottom = insets.systemWindowInsetBottom
                val paddingView = value as PaddingView
                paddingView.bottomInset = bottom
                paddingView.leftInset = insets.systemWindowInsetLeft
                paddingView.rightInset = insets.systemWindowInsetRight
                paddingView.applyInsets()
                return insets
            }

            else -> {
                val layout = value as com.google.android.material.internal.t_2
                // The rect is created on the first call and reused afterwards; `set` overwrites it
                // each time.
                if (layout.c_3 == null) {
                    layout.c_3 = Rect()
                }
                layout.c_3.set(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
                layout.onInsetsChanged(insets)
                // Drawing is turned off when there are no system window insets or when the
                // layout's `b` is null.
                layout.setWillNotDraw(!insets.hasSystemWindowInsets() || layout.b == null)
                layout.postInvalidateOnAnimation()
                return insets.consumeSystemWindowInsets()
            }
        }
    }

    override fun apply(typeface: Typeface) {
        val v2 = value as com.google.android.material.internal.b_2

        if (v2.t(typeface)) {
            v2.l(false)
        }
    }

    /**
     * Tag 7 combines the option with the descriptor resolved for `key`. Tag 10 forwards to the
     * wrapped Folder with a null first argument only when `o1` is false, and otherwise returns
     * `o2` unchanged. Other tags append (key, o1) to the held list.
     */
    override fun dispatchVisit(key: Descriptor, o1: Any?, o2: Any?): Any? {
        return when (_tagType) {
            7 -> {
                val option = o1 as Option?
                (o2 as Combiner).combine(
                    (value as Descriptor).resolve(key),
                    option
                )
            }

            10 -> if (!(o1 as Boolean)) {
                (value as Folder).dispatchVisit(key, null, o2)
            } else {
                o2
            }

            else -> {
                // This cast succeeds only when `o2` is null, so the append branch requires a null
                // third argument.
                o2 as Void?
                @Suppress("UNCHECKED_CAST")
                (value as MutableList<Any?>).add(
                    AbstractMap.SimpleImmutableEntry(
                        key,
                        o1
                    )
                )
                null
            }
        }
    }

    /**
     * The six defaults are all replaced from the source, so the copy holds the same TrackedValue
     * objects as the source, not new ones. A null source makes `checkNotNull` throw.
     */
    fun copyOptions(): ObjectSlots {
        val copy = ObjectSlots(0)
        copy.a = TrackedValue.defaultValue("")
        copy.b = TrackedValue.defaultValue("")
        copy.c = TrackedValue.defaultValue("")
        copy.d_3 = TrackedValue.defaultValue("")
        copy.e_3 = TrackedValue.defaultValue("")
        copy.f_3 = TrackedValue.defaultValue(Collections.emptyMap<Any?, Any?>())
        val source = value as ObjectSlots?
        Preconditions.checkNotNull(source)

        copy.a = source!!.a as TrackedValue
        copy.b = source.b as TrackedValue
        copy.c = source.c as TrackedValue
        copy.d_3 = source.d_3 as TrackedValue
        copy.e_3 = source.e_3 as TrackedValue
        copy.f_3 = source.f_3 as TrackedValue
        return copy
    }

    fun decodeMaybeDocument(proto: MaybeDocument): MutableDocument {
        // Ordinal 0 decodes a no-document, 1 a found document and 2 an unknown document; any other
        // ordinal goes to `Assert.fail`.
        val typeCase = EnumOrdinals.ordinalOf(proto.getDocumentTypeCase())
        val serializer = value as RemoteSerializer
        if (typeCase != 0) {
            if (typeCase != 1) {
                if (typeCase != 2) {
                    Assert.fail("Unknown MaybeDocument %s", proto)
                    // Reached only if `Assert.fail` returns normally.
                    throw NullPointerException()
                }
                val unknown = proto.getUnknownDocument()
                val documentKey = serializer.decodeKey(unknown.getName())
                val version = RemoteSerializer.decodeVersion(unknown.getVersion())
                val document = MutableDocument(documentKey)
                document.version = version
                // An unknown document gets type 4, empty data and state 2 no matter what the flag
                // says; this is the pair that `encodeMaybeDocument` writes back as
                // UnknownDocument.
                document.documentType = 4
                document.data = ObjectData()
                document.documentState = 2
                return document
            }
            val found = proto.getDocument()
            val hasCommittedMutations = proto.getHasCommittedMutations()
            val documentKey = serializer.decodeKey(found.getName())
            val version = RemoteSerializer.decodeVersion(found.getUpdateTime())
            val objectValue = ObjectData.fromMap(found.getFieldsMap())
            val document = MutableDocument(documentKey)
            document.convertToFound(version, objectValue)
            // For found documents and no-documents, only a set committed-mutations flag changes
            // the state to 2, matching the flag `encodeMaybeDocument` writes.
            if (hasCommittedMutations) {
                document.documentState = 2
            }
            return document
        }
        val noDocument = proto.getNoDocument()
        val hasCommittedMutations = proto.getHasCommittedMutations()
        val document = MutableDocument.newNoDocument(
            serializer.decodeKey(noDocument.getName()),
            RemoteSerializer.decodeVersion(noDocument.getReadTime())
        )
        if (hasCommittedMutations) {
            document.documentState = 2
        }
        return document
    }

    fun decodeBatch(p: WriteBatch): MutationBatch {
        val batchId = p.getBatchId()
        val localWriteTime: Timestamp = p.getLocalWriteTime()
        val serializer = value as RemoteSerializer

        // Rebuilds the local write time from the proto's seconds and nanos without any change.
        val convertedLocalWriteTime =
            localWriteTime.seconds.let {
                localWriteTime.nanos.let { it1 ->
                    com.google.firebase.Timestamp(
                        it,
                        it1
                    )
                }
            }
        val baseCount = p.getBaseWritesCount()
        val baseMutations: MutableList<Any?> = ArrayList(baseCount)
        // Base writes are decoded one for one, with no merging.
        for (i in 0 until baseCount) {
            baseMutations.add(serializer.decodeMutation(p.getBaseWrites(i)))
        }
        val mutations: MutableList<Any?> = ArrayList(p.getWritesCount())
        var i = 0
        while (i < p.getWritesCount()) {
            val r0 = p.getWrites(i)
            val at = i + 1
            // A transform write is folded into the write before it
            if (at < p.getWritesCount() && p.getWrites(at).hasTransform()) {
                // A transform may only follow a write that carries an update, otherwise the
                // assertion fails.
                Assert.hardAssert(p.getWrites(i).hasUpdate(), "TransformMutation should be preceded by a patch or set mutation")
                val mergeBuilder = Write.newBuilder(r0)
                val iterator = p.getWrites(at).getTransform().getFieldTransformsList().iterator()
                while (iterator.hasNext()) {
                    mergeBuilder.addUpdateTransforms(iterator.next() as FieldTransform)
                }
                mutations.add(serializer.decodeMutation(mergeBuilder.build() as Write))
                // Setting i to the transform's index, plus the increment below, skips it. For
                // example, writes [set A, transform A, patch B] yield two mutations.
                i = at
            } else {
                mutations.add(serializer.decodeMutation(r0))
            }
            i++
        }
        return MutationBatch(batchId, convertedLocalWriteTime, baseMutations, mutations)
    }

    fun decodeTarget(stored: StoredTarget): TargetData {
        val targetId = stored.getTargetId()
        val snapshotTime: Timestamp = stored.getSnapshotVersion()
        val snapshotVersion = RemoteSerializer.decodeVersion(snapshotTime)
        val lastLimboFreeSnapshotVersion = RemoteSerializer.decodeVersion(stored.getLastLimboFreeSnapshotVersion())
        val resumeToken: ByteString = stored.getResumeToken()
        val sequenceNumber = stored.getLastListenSequenceNumber()
        // Ordinal 0 is a query target and 1 is a documents target; anything else fails.
        val ordinal = stored.getTargetTypeCase().ordinal
        val target: QueryTarget
        if (ordinal != 0) {
            if (ordinal != 1) {
                Assert.fail("Unknown targetType %d", stored.getTargetTypeCase())
                throw NullPointerException()
            }
            val documents = stored.getDocuments()
            val count = documents.getDocumentsCount()
            // Exactly one document is required, which matches `encodeTarget` always writing a
            // single path.
            Assert.hardAssert(count == 1, "DocumentsTarget contained other than 1 document %d", count)
            val path = RemoteSerializer.decodeResourceName(documents.getFirstDocument())
            target = Query.atPath(
                if (path.segments.size == 4) ResourcePath.EMPTY else RemoteSerializer.extractLocalPath(path)
            ).toTarget()
        } else {
            val queryTarget = stored.getQuery()
            val parent = queryTarget.getParent()
            val structuredQuery = queryTarget.getStructuredQuery()
            val path = RemoteSerializer.decodeResourceName(parent)
            var collectionPath: ResourcePath
            if (path.segments.size == 4) {
                collectionPath = ResourcePath.EMPTY
            } else {
                collectionPath = RemoteSerializer.extractLocalPath(path)
            }
            val fromCount = structuredQuery.getFromCount()
            val collectionGroup: String?
            if (fromCount > 0) {
                // At most one collection selector is accepted; zero means no collection group and
                // no path change.
                Assert.hardAssert(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
                val selector = structuredQuery.getFrom()
                // An all-descendants selector becomes a collection group under the parent path;
                // otherwise the collection id is appended to the path.
                if (selector.getAllDescendants()) {
                    collectionGroup = selector.getCollectionId()
                } else {
                    collectionPath = collectionPath.append(selector.getCollectionId()) as ResourcePath
                    collectionGroup = null
                }
            } else {
                collectionGroup = null
            }
            val filters: List<*>
            if (structuredQuery.hasWhere()) {
                val filter = RemoteSerializer.decodeFilter(structuredQuery.getWhere())
                // A conjunction without nested composites is stored as its plain list of filters
                var flattened: List<*>? = null
                if (filter is CompositeFilter) {
                    val nested = filter.filters
                    val iterator = nested.iterator()
                    var hasNestedComposite = false
                    while (iterator.hasNext()) {
                        if (iterator.next() is CompositeFilter) {
                            hasNestedComposite = true
                            break
                        }
                    }
                    if (!hasNestedComposite && filter.isConjunction()) {
                        flattened = Collections.unmodifiableList(nested)
                    }
                }
                // For example, AND(a, b) is stored as [a, b], while AND(a, OR(b, c)) or a single
                // field filter is stored as a one-element list.
                filters = flattened ?: Collections.singletonList(filter)
            } else {
                filters = Collections.emptyList<Any?>()
            }
            val orderByCount = structuredQuery.getOrderByCount()
            val orderBys: List<*>
            if (orderByCount > 0) {
                val list = ArrayList<OrderBy>(orderByCount)
                for (i in 0 until orderByCount) {
                    val order = structuredQuery.getOrderBy(i)
                    val fieldPath = FieldPath.parse(order.getField().getFieldPath())
                    val directionOrdinal = order.getDirection().ordinal
                    val direction: Int
                    // Direction ordinal 1 maps to 1 and 2 maps to 2; any other ordinal fails.
                    if (directionOrdinal != 1) {
                        if (directionOrdinal != 2) {
                            Assert.fail("Unrecognized direction %d", order.getDirection())
                            throw NullPointerException()
                        }
                        direction = 2
                    } else {
                        direction = 1
                    }
                    list.add(OrderBy(direction, fieldPath))
                }
                orderBys = list
            } else {
                orderBys = Collections.emptyList<Any?>()
            }
            // A missing limit is stored as -1.
            val limit = if (structuredQuery.hasLimit()) structuredQuery.getLimit().getValue().toLong() else -1L
            val startAt = if (structuredQuery.hasStartAt()) {
                Bound(structuredQuery.getStartAt().getValuesList(), structuredQuery.getStartAt().getBefore())
            } else {
                null
            }
            val endAt = if (structuredQuery.hasEndAt()) {
                // The end bound stores the inverse of the proto's `before` flag, while the start
                // bound keeps it as is.
                Bound(structuredQuery.getEndAt().getValuesList(), !structuredQuery.getEndAt().getBefore())
            } else {
                null
            }
            target = QueryTarget(collectionPath, collectionGroup, filters, orderBys, limit, startAt, endAt)
        }
        // Restored targets always get the LISTEN purpose, the only purpose `encodeTarget` accepts.
        return TargetData(
            target,
            targetId,
            sequenceNumber,
            QueryPurpose.LISTEN,
            snapshotVersion,
            lastLimboFreeSnapshotVersion,
            resumeToken,
            null
        )
    }

    fun encodeMaybeDocument(document: MutableDocument): MaybeDocument {
        val builder = MaybeDocument.newBuilder()
        // Type 3 is written as NoDocument, a found document as Document, and type 4 as
        // UnknownDocument; any other type fails.
        val isNoDocument = EnumOrdinals.matches(document.documentType, 3)
        val serializer = value as RemoteSerializer
        val documentKey = document.key
        if (isNoDocument) {
            val noDocument = NoDocument.newBuilder()
            noDocument.setName(serializer.encodeKey(documentKey))
            noDocument.setReadTime(RemoteSerializer.encodeTimestamp(document.version.timestamp))
            builder.setNoDocument(noDocument.build() as NoDocument)
        } else if (document.isFoundDocument()) {
            val found = Document.newBuilder()
            found.setName(serializer.encodeKey(documentKey))
            found.putAllFields(document.data.getProto().getMapValue().getFieldsMap())
            found.setUpdateTime(RemoteSerializer.encodeTimestamp(document.version.timestamp))
            builder.setDocument(found.build() as Document)
        } else {
            if (!EnumOrdinals.matches(document.documentType, 4)) {
                Assert.fail("Cannot encode invalid document %s", document)
                throw NullPointerException()
            }
            val unknown = UnknownDocument.newBuilder()
            unknown.setName(serializer.encodeKey(documentKey))
            unknown.setVersion(RemoteSerializer.encodeTimestamp(document.version.timestamp))
            builder.setUnknownDocument(unknown.build() as UnknownDocument)
        }
        // Stores the committed-mutations flag as true only for state 2, mirroring how
        // `decodeMaybeDocument` restores state 2.
        builder.setHasCommittedMutations(EnumOrdinals.matches(document.documentState, 2))
        return builder.build() as MaybeDocument
    }

    fun encodeTarget(p1: TargetData): StoredTarget {
        val purpose = QueryPurpose.LISTEN
        // Storing a target whose purpose is not LISTEN fails here, before any field is written.
        Assert.hardAssert(
            purpose == p1.purpose,
            "Only queries with purpose %s may be stored, got %s",
            purpose,
            p1.purpose
        )
        val builder = StoredTarget.newBuilder()
        builder.setTargetId(p1.targetId)
        builder.setLastListenSequenceNumber(p1.sequenceNumber)
        val serializer = value as RemoteSerializer
        builder.setLastLimboFreeSnapshotVersion(RemoteSerializer.encodeTimestamp(p1.lastLimboFreeSnapshotVersion.timestamp))
        builder.setSnapshotVersion(RemoteSerializer.encodeTimestamp(p1.snapshotVersion.timestamp))
        builder.setResumeToken(p1.resumeToken)
        val target = p1.target
        // A document query is stored as a DocumentsTarget holding one encoded path, which
        // `decodeTarget` later requires; every other target is encoded as a query.
        if (target.isDocumentQuery()) {
            val documentBuilder = DocumentsTarget.newBuilder()
            documentBuilder.addDocuments(RemoteSerializer.encodeQueryPath(serializer.databaseId, target.path))
            builder.setDocuments(documentBuilder.build() as DocumentsTarget)
        } else {
            builder.setQuery(serializer.encodeQueryTarget(target))
        }
        return builder.build() as StoredTarget
    }

    override fun onAdLoaded() {
        when (_tagType) {
            // Tag 3 stores the ad as a ScarFullScreenAd and every other tag as a
            // LegacyFullScreenAd, keyed by the placement id.
            3 -> {
                // The runnable supplies three things: the factory whose handler table is updated,
                // the AdInfo whose placement id is the key, and the ad stored under that key.
                val request = value as TaskRunnable
                (request.delegate as ScarAdFactory).adHandlers.put((request.argument as AdInfo).placementId, request.target as ScarFullScreenAd)
            }

            else -> {
                val request = value as TaskRunnable
                (request.delegate as ScarAdFactory).adHandlers.put((request.argument as AdInfo).placementId, request.target as LegacyFullScreenAd)
            }
        }
    }
}
