/*
 * Bundles unrelated small jobs in one class: RenderScript bitmap filtering, a WebSocket handshake
 * request, cached permission checks, AES-GCM storage encryption with an Android keystore key,
 * media download helpers, a metrics upload, a bounded message queue, reCAPTCHA Task continuations
 * and walks over a write tree. Each constructor sets kind and stores its collaborators in the four
 * untyped slots primary to quaternary. Instance methods read those slots back with casts, so a
 * method works only on an instance built by a constructor that stored the types it expects. The
 * encryption instance must run setUp before encrypt or decrypt return anything. The download
 * helpers share .range and .etag sidecar files kept next to the target file.
 */
package com.google.firebase.messaging

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.renderscript.Allocation
import android.util.Pair
import androidx.room.withTransaction
import com.ixtafen.color.StateListener
import com.ixtafen.renderscript.ScriptC_spiral
import com.ixtafen.renderscript.ScriptC_threshold
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.protobuf.GeneratedMessageLite
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.X
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.K0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import app.brush.FloodFiller
import app.util.PatternImages
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.readRemaining
import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.io.readByteArray
import app.dispatch.ListenerAdapter
import app.color.ui.ArtworkRecord
import app.color.ui.IoUtils
import com.ixtafen.util.RenderScriptFactory
import app.repository.BookRepository

/**
 * Implements several callback interfaces at once, and each override casts the slots to what one
 * particular constructor stores. onSuccess and onFailure expect a CompositeSubscription in
 * quaternary, for example, while destroy expects Ref.ObjectRef holders in secondary through
 * quaternary.
 */
class MixedTaskHandler : StateListener, M4.e<Void?, Void?>, H4.x_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2, Continuation<Any?, Any?>, r4.b_2, r4.a_2 {

    /**
     * Fixed by the constructor. then branches on 19 versus any other value, and setUp branches on
     * 8 versus any other value.
     */
    @JvmField
    val kind: Int
    /**
     * The slot types depend on kind, and some methods replace slots later: setUp stores the key
     * and two markers, the permission checks cache Booleans, and clearPending and g reset theirs
     * to null.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    /**
     * Kind 17 starts with an empty string and an empty list. Kind 18 prepares the key-generation
     * spec that setUp needs when the key alias is missing. Every other kind, including the 0 used
     * by getInstance, gets only an empty ArrayDeque in quaternary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                this.primary = ""
                this.secondary = null
                this.tertiary = java.util.ArrayList<Any>()
                this.quaternary = null
            }
            18 -> {
                this.primary = null
                this.secondary = null
                this.tertiary = null
                c1.a_2.a("%s : create specs", "KeyGeneratorSpecCreator")
                // Turning off randomized encryption lets encrypt pass its own IV to Cipher.init;
                // with the default setting the keystore rejects a caller-chosen IV in encrypt
                // mode.
                this.quaternary = android.security.keystore.KeyGenParameterSpec.Builder(
                    "dtx_ignite_service_storage",
                    android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setRandomizedEncryptionRequired(false)
                    .build()
            }
            else -> {
                this.primary = null
                this.secondary = null
                this.tertiary = null
                this.quaternary = java.util.ArrayDeque<Any>()
            }
        }
    }

    /**
     * Leaves every slot null; the Boolean only tells this overload apart from the one that fills
     * defaults per kind.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
        this.primary = null
        this.secondary = null
        this.tertiary = null
        this.quaternary = null
    }

    /**
     * collectEntries and computeCompleteNode read primary as the tree, starting as the empty tree
     * M4.f.e, and secondary as this write tree with an empty list and -1.
     */
    constructor(config: J4.f, storage: L4.b_2?, provider: J4.u_2?) {
        this.kind = 6
        this.primary = M4.f.e
        val writeTree = J4.C_2()
        writeTree.a = J4.b_2.c_3
        writeTree.b = java.util.ArrayList()
        writeTree.c = -1L
        this.secondary = writeTree
        this.tertiary = HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        HashSet<Any?>()
        this.quaternary = storage
    }

    /**
     * Holds the arguments for the override b: quaternary is the repository, primary the path,
     * secondary the entry list and tertiary the repository that receives the events.
     */
    constructor(owner: J4.k?, path: J4.g_2?, entries: List<*>?, target: J4.k?) {
        this.kind = 5
        this.quaternary = owner
        this.primary = path
        this.secondary = entries
        this.tertiary = target
    }

    /**
     * then uses this overload with kind 20 to build its retry continuation, with tenant, config,
     * action and next as the four slots; the values must match what the method later run on the
     * instance casts them to.
     */
    constructor(systemManager: Any?, taskManager: Any?, storageManager: Any?, displayManager: Any?, kind: Int) {
        this.kind = kind
        this.primary = systemManager
        this.secondary = taskManager
        this.tertiary = storageManager
        this.quaternary = displayManager
    }

    /**
     * The canvas, the RenderScript context and both scripts are created once, so processBitmap
     * reuses them on every call; both scripts are bound to this context.
     */
    constructor(context: android.content.Context) {
        this.kind = 21
        this.primary = android.graphics.Canvas()
        val rs = RenderScriptFactory.create(context)
        this.secondary = rs
        this.tertiary = ScriptC_threshold(rs)
        this.quaternary = ScriptC_spiral(rs)
    }

    constructor(
        metricsDAO: com.moloco.sdk.acm.db.h,
        timeProvider: k5.d?,
        requestScheduler: ObjectSlots,
        applicationLifecycle: com.moloco.sdk.acm.services.c
    ) {
        this.kind = 9
        this.primary = metricsDAO
        this.secondary = timeProvider
        this.tertiary = requestScheduler
        this.quaternary = applicationLifecycle
    }

    /**
     * Kind 10 is what computeResult expects: primary sends the request, secondary supplies the
     * stored events and quaternary the headers.
     */
    constructor(
        metricsRequest: com.moloco.sdk.acm.http.f,
        metricsDAO: com.moloco.sdk.acm.db.h,
        dataAgeChecker: m.d?,
        headers: com.moloco.sdk.acm.http.a_2
    ) {
        this.kind = 10
        this.primary = metricsRequest
        this.secondary = metricsDAO
        this.tertiary = dataAgeChecker
        this.quaternary = headers
    }

    /**
     * Kind 12 serves the download helpers: writeChunksToFile reads chunkSize from primary, and
     * fetchMediaChunk runs its requests on the HttpClient in quaternary.
     */
    constructor(
        mediaConfig: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig,
        connectivityService: com.moloco.sdk.internal.services.E,
        errorReportingService: com.moloco.sdk.internal.error.b_2,
        httpClient: HttpClient
    ) {
        this.kind = 12
        this.primary = mediaConfig
        this.secondary = connectivityService
        this.tertiary = errorReportingService
        this.quaternary = httpClient
    }

    constructor(source: d7.x2_2?) {
        this.kind = 16
        this.secondary = d7.q2_2.n()
        this.tertiary = d7.q2_2.n()
        this.quaternary = d7.q2_2.n()
        this.primary = source
    }

    /**
     * Resolves the provider for the configured policy name from the registry and throws
     * IllegalStateException when none is registered, before secondary is built from the provider.
     */
    constructor(config: d7.z2_2, helper: app.callstate.S0_2?) {
        this.kind = 15
        this.quaternary = config
        this.primary = helper
        val registry = config.c as b7.T_2
        val policy = config.d as String?
        val provider = registry.c(policy)
        this.tertiary = provider
        if (provider == null) {
            throw IllegalStateException(
                "Could not find policy '" + policy +
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
            )
        }
        this.secondary = provider.d(helper)
    }

    /**
     * The deque holds at most 20 messages, so enqueueMessage drops further ones until
     * sendQueuedMessages drains it; primary is the context the sending coroutine runs in.
     */
    constructor(coroutineContext: CoroutineContext?) {
        this.kind = 23
        this.primary = coroutineContext
        this.tertiary = LinkedBlockingDeque<Message>(20)
        this.quaternary = w5.Q(this)
    }

    /**
     * tertiary is a private lock object, so only one g call waits for its callback at a time;
     * secondary is the unit applied to g's wait of 500.
     */
    constructor(analyticsLogger: e7.g_2?, timeUnit: TimeUnit?) {
        this.kind = 22
        this.tertiary = Any()
        this.primary = analyticsLogger
        this.secondary = timeUnit
    }

    constructor(
        first: List<*>?,
        second: List<*>?,
        persistentHttpRequest: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.n_2
    ) {
        this.kind = 11
        this.primary = first
        this.secondary = second
        this.tertiary = persistentHttpRequest
        this.quaternary = LinkedHashSet<Any?>()
    }

    /**
     * clearPending hands the list in primary to the tracker obtained here from L0_2.a().
     */
    constructor(first: List<*>?, second: List<*>?, third: List<*>?) {
        this.kind = 13
        val vastTracker: K0_2 = L0_2.a()
        this.primary = first
        this.secondary = second
        this.tertiary = third
        this.quaternary = vastTracker
    }

    /**
     * Complete means the file exists and its .range sidecar does not: /cache/a.mp4 counts as
     * complete only while /cache/a.mp4.range is absent.
     */
    fun isDownloadComplete(file: File): Boolean {
        return file.exists() && !getRangeFile(file).exists()
    }

    /**
     * Needs a kind-21 instance. Step 1 draws on the input bitmap in place, so that bitmap must be
     * mutable. The returned bitmap is new, and the shared canvas stays bound to it until the next
     * call.
     */
    fun processBitmap(bitmap: Bitmap): Bitmap {
        // 1. Put white behind the transparent parts of the drawing.
        val srcCanvas = Canvas(bitmap)
        // With opaque white as the source, DST_ATOP makes every pixel opaque: opaque pixels keep
        // their colour, fully transparent ones turn white and partly transparent ones are blended
        // with white.
        srcCanvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP)

        // 2. Threshold the drawing into a mask.
        val width = bitmap.width
        val height = bitmap.height

        val mask = PatternImages.createBitmapSafe(width, height, Bitmap.Config.ARGB_8888)

        val rs = secondary as android.renderscript.RenderScript

        val inAlloc = Allocation.createFromBitmap(rs, bitmap)

        val thresholdScript = tertiary as ScriptC_threshold

        thresholdScript.set_keepGray(false)
        thresholdScript.set_threshold(0.5f)

        mask.eraseColor(Color.TRANSPARENT)
        val outAlloc = Allocation.createFromBitmap(rs, mask)

        thresholdScript.invoke_prepare()
        thresholdScript.forEach_root(inAlloc, outAlloc)

        // Copy mask to intermediate bitmap
        outAlloc.copyTo(mask)

        // 3. Flood-fill from the mask onto a white bitmap.
        val resultBitmap =
            PatternImages.createBitmapSafe(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888)
        // setBitmap moves the shared canvas onto the new bitmap. The white fill gives the filler,
        // which draws through this canvas, an opaque background.
        val canvas = primary as Canvas
        canvas.setBitmap(resultBitmap)
        resultBitmap.eraseColor(Color.WHITE)

        val filler = FloodFiller(mask, canvas, null)
        filler.fillAll()

        // 4. Run the spiral script on the filled bitmap.
        val spiralScript = quaternary as ScriptC_spiral
        // The spiral script reads the size and both allocations from its globals, so all four are
        // set before forEach_root runs.
        spiralScript.set_width(resultBitmap.width)
        spiralScript.set_height(resultBitmap.height)

        val resultInAlloc = Allocation.createFromBitmap(rs, resultBitmap)
        val resultTempBitmap =
            PatternImages.createBitmapSafe(resultBitmap.width, resultBitmap.height, Bitmap.Config.ARGB_8888)
        val resultOutAlloc = Allocation.createFromBitmap(rs, resultTempBitmap)

        spiralScript.set_in(resultInAlloc)
        spiralScript.set_out(resultOutAlloc)
        spiralScript.forEach_root(resultInAlloc, resultOutAlloc)

        resultOutAlloc.copyTo(resultTempBitmap)

        // 5. Draw the spiral output over the filled bitmap.
        canvas.setBitmap(resultBitmap)
        val pt = Paint()
        // SRC_ATOP keeps resultBitmap's own alpha and draws the spiral output inside it, so the
        // opacity of the result does not change.
        pt.setXfermode(android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
        canvas.drawBitmap(resultTempBitmap, 0f, 0f, pt)
        // Only the intermediates are released. The input and the returned bitmap stay with the
        // caller, and the RenderScript allocations must be destroyed explicitly.
        resultTempBitmap.recycle()
        resultInAlloc.destroy()
        resultOutAlloc.destroy()
        inAlloc.destroy()
        outAlloc.destroy()
        mask.recycle()

        return resultBitmap
    }

    /**
     * Needs secondary to be a java.net.URI, tertiary the Sec-WebSocket-Key string, primary an
     * optional subprotocol and quaternary optional extra headers. For host h, port 8080, path
     * /chat and query x=1, the request starts with GET /chat?x=1 HTTP/1.1 and Host: h:8080.
     */
    fun buildHandshakeRequest(): ByteArray {
        val uri = java.net.URI::class.java.cast(secondary)
        var path = uri.getPath()
        val query = uri.getQuery()
        if (query != null) {
            path = path + "?" + query
        }

        var host = uri.getHost()
        // getPort returns -1 when the URI names no port, and then Host carries the bare host.
        if (uri.getPort() != -1) {
            host = host + ":" + uri.getPort()
        }

        // LinkedHashMap keeps insertion order, so the standard headers are written first in this
        // order, followed by the extra headers in their map's iteration order.
        val headers = LinkedHashMap<String, String?>()
        headers.put("Host", host)
        headers.put("Upgrade", "websocket")
        headers.put("Connection", "Upgrade")
        headers.put("Sec-WebSocket-Version", "13")
        headers.put("Sec-WebSocket-Key", String::class.java.cast(tertiary))
        val protocol = String::class.java.cast(primary)
        if (protocol != null) {
            headers.put("Sec-WebSocket-Protocol", protocol)
        }
        val extraHeaders = quaternary as Map<String, String?>?
        if (extraHeaders != null) {
            for (key in extraHeaders.keys) {
                // Extra headers never replace standard ones. The key check is case-sensitive, so
                // an extra Host is skipped while an extra host is added.
                if (!headers.containsKey(key)) {
                    headers.put(key, extraHeaders.get(key))
                }
            }
        }

        val requestBuilder = StringBuilder()
        requestBuilder.append("GET ").append(path).append(" HTTP/1.1\r\n")
        var headerString = ""
        for (key in headers.keys) {
            val value = headers.get(key)
            headerString += key + ": " + value + "\r\n"
        }
        requestBuilder.append(headerString)
        // The empty line ends the header block, as HTTP/1.1 requires.
        requestBuilder.append("\r\n")

        // Uses the platform default charset, which on Android is UTF-8.
        val request = requestBuilder.toString().toByteArray(java.nio.charset.Charset.defaultCharset())
        val result = ByteArray(request.size)
        System.arraycopy(request, 0, result, 0, request.size)
        return result
    }

    /**
     * The first call stores the answer in tertiary, so a permission granted or revoked later is
     * not seen by this instance. The debug message is logged on every call while the permission is
     * missing.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (tertiary == null) {
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
        }
        if (!(tertiary as Boolean) && android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)) {
            android.util.Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest",
            )
        }
        return tertiary as Boolean
    }

    /**
     * Same caching as hasNetworkStatePermission, with the Boolean kept in secondary instead.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        }
        if (!(secondary as Boolean) && android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)) {
            android.util.Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest",
            )
        }
        return secondary as Boolean
    }

    /**
     * Picks a reduced image size based on the screen and the device's memory state.
     * @return The preferred image size in pixels, or null if the original resolution should be kept.
     */
    fun getLowMemoryImageSize(): Int? {
        // Screen size comes from the Context in tertiary and memory state from the one in
        // quaternary. On a 1080×2400 screen the larger side is 2400: low memory gives min(720,
        // 1200) = 720, and otherwise the result is null because 2400 > 1024. An 800×600 screen
        // gives 400 under low memory and 640 otherwise.
        val context = tertiary as Context
        val displayMetrics = context.getResources().getDisplayMetrics()
        val maxScreenDimen = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)

        val context2: Context = quaternary as Context
        val activityManager = context2.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = android.app.ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        if (memoryInfo.lowMemory) {
            return Math.min(720, (maxScreenDimen / 2))
        } else if (maxScreenDimen > 1024) {
            return null
        } else {
            return 640
        }
    }

    /**
     * The record comes from primary and the Context from tertiary. The !! operators throw when the
     * record or its index URI is null, and bytes are decrypted through IoUtils.desCipher as they
     * are read.
     */
    fun openIndexStream(): javax.crypto.CipherInputStream {
        val value = ArtworkRecord::class.java.cast(primary)
        val uri = with(IoUtils) { value!!.`realmGet$indexUri`()!!.toUri(false) }
        val stream = IoUtils.openStream2(
            tertiary as Context,
            uri
        )
        return javax.crypto.CipherInputStream(stream, IoUtils.desCipher)
    }

    /**
     * Each comma-separated folder entry is parsed as hex after two zeros are appended, which
     * shifts it left by 8 bits: 12ab becomes 0x12ab00 = 1223424. An empty or null folder gives
     * null rather than an empty list, and a non-hex entry throws NumberFormatException.
     */
    fun parseHexList(): java.util.ArrayList<Int>? {
        val rec = ArtworkRecord::class.java.cast(primary)

        var list: java.util.ArrayList<Int>? = null
        if (!android.text.TextUtils.isEmpty(rec.getFolder())) {
            list = java.util.ArrayList<Int>()
            for (hex in rec.getFolder()!!.split(",")) {
                list.add(Integer.parseInt(hex + "00", 16))
            }
        }
        return list
    }

    /**
     * Unlike openIndexStream, the art stream is returned without decryption.
     */
    fun openArtStream(): java.io.InputStream {
        val uri = with(IoUtils) { ArtworkRecord::class.java.cast(primary)!!.`realmGet$artUri`()!!.toUri(false) }
        return IoUtils.openStream2(
            tertiary as Context,
            uri
        )
    }

    /**
     * Returns null when the record has no extra URI.
     */
    fun openOptionalStream(): java.io.InputStream? {
        val rec = ArtworkRecord::class.java.cast(primary)
        var stream: java.io.InputStream? = null
        if (rec.getExtra() != null) {
            val uri = with(IoUtils) { rec.getExtra()!!.toUri(false) }
            stream = IoUtils.openStream2(
                tertiary as Context,
                uri
            )
        }
        return stream
    }

    fun enqueueMessage(msg: android.os.Message) {
        val queue = tertiary as java.util.concurrent.LinkedBlockingDeque<android.os.Message>
        // offer never blocks: while the deque already holds 20 messages the new one is logged and
        // dropped.
        if (queue.offer(msg)) {
            android.util.Log.d(
                "SessionLifecycleClient",
                "Queued message " + msg.what + ". Queue size " + queue.size
            )
        } else {
            android.util.Log.d(
                "SessionLifecycleClient",
                "Failed to enqueue message " + msg.what + ". Dropping."
            )
        }
    }

    /**
     * Drains everything queued so far, appends a new message whose what is idx, and hands the list
     * to a coroutine in a fresh scope built on primary. The queue is empty again before the
     * coroutine starts, so messages enqueued meanwhile wait for the next call.
     */
    fun sendQueuedMessages(idx: Int) {
        val queuedMessages = java.util.ArrayList<android.os.Message>()
        val queue = tertiary as java.util.concurrent.LinkedBlockingDeque<android.os.Message>
        queue.drainTo(queuedMessages)
        val start = android.os.Message.obtain(null, idx, 0, 0)
        queuedMessages.add(start)
        CoroutineScope(primary as CoroutineContext).launch(
            block = w5.P(this, queuedMessages, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Needs a kind-10 instance. Events are read inside a database transaction, sorted by type into
     * count and timer messages and sent in one request. When nothing is left after filtering, it
     * returns success without a network call.
     */
    suspend fun computeResult(): Result<String> {
        val dao = secondary as com.moloco.sdk.acm.db.h
        val events = dao.a.withTransaction(
            N8.a_2(dao, 27) as suspend () -> List<com.moloco.sdk.acm.db.c>
        )
        com.moloco.sdk.acm.services.g_2.g("RequestAndPurgeDB", events.size.toString() + " events processed.")
        val timerMetrics = java.util.ArrayList<GeneratedMessageLite<*, *>>()
        val countMetrics = java.util.ArrayList<GeneratedMessageLite<*, *>>()
        // With c at now minus 719,999 ms the difference is under 720,000 and the event is kept; at
        // exactly 720,000 ms it is dropped.
        for (event in events) {
            // Events recorded 720 seconds ago or earlier are skipped.
            if (System.currentTimeMillis() - event.c >= 720L * 1000) {
                continue
            }
            val value = event.e
            val tags = event.f
            val name = event.b
            // The switch map turns the event type's ordinal into 1 for counts and 2 for timers.
            // Any other result throws NoWhenBranchMatchedException out of computeResult.
            when (com.moloco.sdk.acm.eventprocessing.b_2.`$SwitchMap$com$moloco$sdk$acm$db$d`[event.d.ordinal]) {
                1 -> {
                    val builder = com.moloco.sdk.O0.e()
                    builder.c(name)
                    builder.a(tags)
                    if (value != null) {
                        // Count values go through toInt, while timer values are passed unchanged;
                        // a null value leaves that builder field unset.
                        builder.b(value.toInt())
                    }
                    countMetrics.add(builder.build())
                }
                2 -> {
                    val builder = com.moloco.sdk.Q0.e()
                    builder.c(name)
                    builder.a(tags)
                    if (value != null) {
                        builder.b(value)
                    }
                    timerMetrics.add(builder.build())
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val request = B4.a_2(26, countMetrics, false, timerMetrics)
        if (countMetrics.isEmpty() && timerMetrics.isEmpty()) {
            return Result.success("No metrics to process")
        }
        val headers = quaternary as com.moloco.sdk.acm.http.a_2
        // The sender's Result is returned after logging, so a failed send reaches the caller as a
        // failed Result rather than as a thrown exception.
        val result = (primary as com.moloco.sdk.acm.http.f).b(request, headers)
        if (result.isSuccess) {
            com.moloco.sdk.acm.services.g_2.g("RequestAndPurgeDB", "Request Success")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            com.moloco.sdk.acm.services.g_2.c("RequestAndPurgeDB", "Request failure: " + error.message, null, 12)
        }
        return result
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns null until setUp has stored the key and set secondary. Output is (Base64 IV, Base64
     * ciphertext with its 16-byte tag): "hi" gives 2 + 16 = 18 bytes, which is 24 Base64
     * characters. Flag 0 is Base64.DEFAULT, which adds line breaks.
     */
    fun encrypt(plainText: String): Pair<String, String>? {
        if (secondary != null) {
            val key = primary as javax.crypto.SecretKey
            // GCM must not reuse an IV under the same key, so each call draws a fresh 12-byte IV
            // and returns it with the ciphertext.
            val iv = java.security.SecureRandom().generateSeed(12)
            val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                javax.crypto.Cipher.ENCRYPT_MODE,
                key,
                javax.crypto.spec.GCMParameterSpec(128, iv)
            )
            val out = java.io.ByteArrayOutputStream()
            val cos = javax.crypto.CipherOutputStream(out, cipher)
            cos.write(plainText.toByteArray(charset("UTF-8")))
            cos.close()
            val res = out.toByteArray()
            out.close()
            val encoded = android.util.Base64.encodeToString(res, 0)
            return Pair(
                android.util.Base64.encodeToString(iv, 0),
                encoded
            )
        }
        return null
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns null until setUp has set tertiary. iv must be the raw 12 bytes, so encrypt's Base64
     * first element has to be decoded before the call. The tag is checked when the stream reaches
     * its end, and the plaintext is decoded as UTF-8.
     */
    fun decrypt(cipherText: String, iv: ByteArray): String? {
        if (tertiary != null) {
            val key = primary as javax.crypto.SecretKey
            val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, javax.crypto.spec.GCMParameterSpec(128, iv))
            val encoded = android.util.Base64.decode(cipherText, 0)
            val input = java.io.ByteArrayInputStream(encoded)
            val cin = javax.crypto.CipherInputStream(input, cipher)
            val buffer = java.util.ArrayList<Byte>()
            var b: Int = cin.read()
            while (b != -1) {
                buffer.add(b.toByte())
                b = cin.read()
            }
            val arr = ByteArray(buffer.size)
            for (i in buffer.indices) {
                arr[i] = buffer[i]
            }
            return String(arr, charset("UTF-8"))
        }
        return null
    }

    /**
     * Kind 8 registers the property-change receiver at most once, using its b flag as the guard;
     * on API 33 and later registration goes through a_2.p instead of registerReceiver. Any other
     * kind loads the Android keystore, creates the AES key from the kind-18 spec in quaternary if
     * the alias is absent, and stores it for encrypt and decrypt.
     */
    fun setUp() {
        if (kind == 8) {
            c1.a_2.a("%s : start", "OneDTPropertyWatchdog")
            val context = secondary as android.content.Context?
            if (context != null) {
                val recv = primary as c7.b_2?
                if (recv != null && !recv.b) {
                    val filter = android.content.IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED")
                    if (Build.VERSION.SDK_INT >= 33) {
                        com.android.billingclient.api.a_2.p(context, recv, filter)
                    } else {
                        context.registerReceiver(recv, filter)
                    }
                    (primary as c7.b_2).b = true
                }
            }
        } else {
            c1.a_2.a("%s : init", "EncryptionManager")
            val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The key is generated only when the alias is missing, so the same key survives later
            // calls and restarts and earlier ciphertext stays decryptable.
            if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
                val generator = javax.crypto.KeyGenerator.getInstance(
                    "AES",
                    "AndroidKeyStore"
                )
                generator.init(quaternary as android.security.keystore.KeyGenParameterSpec)
                generator.generateKey()
            }
            val masterKey = keyStore.getKey("dtx_ignite_service_storage", null)
            // If the entry is not a SecretKey nothing is stored, and encrypt and decrypt keep
            // returning null.
            if (masterKey is javax.crypto.SecretKey) {
                primary = masterKey
                // Within this class these two values are only tested for null: encrypt checks
                // secondary and decrypt checks tertiary.
                secondary = N7.c(28)
                tertiary = K3.f(28)
            }
        }
    }

    /**
     * Hands the staged list in primary to the tracker once and then clears it, so a second call
     * does nothing until primary is set again.
     */
    fun clearPending() {
        val staged = primary as List<*>?
        if (staged != null) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F.g(quaternary as K0_2, staged, null, 14)
            primary = null
        }
    }

    fun getMap(): Map<*, *>? {
        return (secondary as Ref.ObjectRef<*>).element as Map<*, *>?
    }

    /**
     * clear unsubscribes everything onFailure added and leaves the composite usable for later
     * additions.
     */
    override fun onSuccess() {
        val ds = quaternary
        (ds as rx.subscriptions.CompositeSubscription).clear()
    }

    /**
     * Loads the data keyed by primary from the repository in tertiary and delivers it on the main
     * thread through ListenerAdapter. The subscription is kept in quaternary so onSuccess can
     * cancel it.
     */
    override fun onFailure() {
        val db = tertiary as BookRepository
        val subscription = db.getData(primary as String)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ListenerAdapter(this, 4))
        (quaternary as rx.subscriptions.CompositeSubscription).add(subscription)
    }

    /**
     * Needs a kind-5 instance. A non-null encodedResult is decoded with the tag, and the
     * transaction is reported for the path. A null result then passes the updated tree to repo.j
     * and repo.m and hands the events list to the target; a non-null result only calls
     * repo.k(path).
     */
    override fun b(encodedResult: String?, tag: String?) {
        val result = if (encodedResult != null) E4.b_2.a(encodedResult, tag) else null
        val repo = quaternary as J4.k
        val path = primary as J4.g_2
        J4.k.c(repo, "Transaction", path, result)
        val events = java.util.ArrayList<Any?>()
        val callbacks = secondary as List<*>
        if (result == null) {
            val queue = java.util.ArrayList<Runnable>()
            val iterator = callbacks.iterator()
            if (iterator.hasNext()) {
                B0.d.l(iterator.next())
                throw NullPointerException()
            }
            repo.j(repo.f.Q(path))
            val tree = repo.f
            repo.j(tree)
            repo.m(tree)
            (tertiary as J4.k).i(events)
            for (i in 0 until queue.size) {
                val runnable = queue[i]
                val eventContext = repo.h_3
                (eventContext.b.c_3 as Handler).post(runnable)
            }
        } else {
            if (result.a == -1) {
                val iterator = callbacks.iterator()
                if (iterator.hasNext()) {
                    B0.d.l(iterator.next())
                    throw NullPointerException()
                }
            } else {
                val iterator = callbacks.iterator()
                if (iterator.hasNext()) {
                    B0.d.l(iterator.next())
                    throw NullPointerException()
                }
            }
            repo.k(path)
        }
    }

    /**
     * Releases the listener id, the view, the renderer and then the coroutine scope. Each Ref
     * holder is null-checked and cleared, so a second call skips all three.
     */
    override fun destroy() {
        val listenerId = primary as Int?
        if (listenerId != null) {
            X.a.remove(listenerId)
        }
        val viewRef = secondary as Ref.ObjectRef<Any?>
        val view: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.p_2? =
            viewRef.element as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2?
        if (view != null) {
            view.destroy()
        }
        viewRef.element = null
        val rendererRef = tertiary as Ref.ObjectRef<Any?>
        val renderer = rendererRef.element as s0_2?
        if (renderer != null) {
            renderer.destroy()
        }
        rendererRef.element = null
        val scopeRef = quaternary as Ref.ObjectRef<Any?>
        val scope = scopeRef.element as CoroutineScope?
        if (scope != null) {
            scope.cancel(null)
        }
        scopeRef.element = null
    }

    /**
     * Only an origin of _ae counts the latch down. Callbacks that arrive while no g call is
     * waiting find quaternary null and are ignored.
     */
    override fun f(params: Bundle?, origin: String?) {
        val latch = quaternary as java.util.concurrent.CountDownLatch?
        if (latch == null) {
            return
        }
        if ("_ae" == origin) {
            latch.countDown()
        }
    }

    /**
     * Holds the lock in tertiary for the whole exchange. The latch is stored before the event is
     * logged, so a callback to f that arrives at once still finds it. The wait is 500 of the unit
     * in secondary, half a second for milliseconds; on timeout or interrupt it logs and carries
     * on.
     */
    override fun g(eventExtras: Bundle?) {
        val o = tertiary as Any
        synchronized(o) {
            val logger = q4.c.a
            logger.f("Logging event _ae to Firebase Analytics with params $eventExtras")
            val latch = CountDownLatch(1)
            quaternary = latch
            (primary as e7.g_2).g(eventExtras)
            logger.f("Awaiting app exception callback from Analytics...")
            try {
                if (latch.await(500, secondary as TimeUnit)) {
                    logger.f("App exception callback received from Analytics listener.")
                } else {
                    logger.g("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                android.util.Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing the latch makes later f calls do nothing until the next g.
            quaternary = null
        }
    }

    /**
     * For each path where the tree in primary has no value (h returns null), adds an entry to the
     * list in secondary. The entry pairs the base path in tertiary extended by path with
     * quaternary's node at that path; the return value is always null.
     */
    override fun n(path: J4.g_2, value: Void?, accumulator: Void?): Void? {
        if ((primary as M4.f).h(path) == null) {
            val entry = M4.h((tertiary as J4.g_2).e(path), (quaternary as Q4.o_2).b(path))
            (secondary as MutableList<Any?>).add(entry)
        }
        return null
    }

    companion object {
        @JvmField
        var instance: MixedTaskHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MixedTaskHandler {
            // The lock makes concurrent first calls create a single kind-0 instance, which holds
            // only an empty ArrayDeque.
            if (instance == null) {
                instance = MixedTaskHandler(0)
            }

            return instance!!
        }

        @JvmStatic
        fun getRangeFile(file: File): File {
            // Sidecars sit beside the media file: /cache/a.mp4 gives /cache/a.mp4.range here and
            // /cache/a.mp4.etag below, and resetDownload deletes both.
            return File(file.parent, file.name + ".range")
        }

        @JvmStatic
        fun getEtagFile(file: File): File {
            return File(file.parent, file.name + ".etag")
        }

        @JvmStatic
        fun validateUpgradeHeaders(headers: HashMap<String, String?>) {
            // Expects lower-cased header names and compares values exactly, so Connection: Upgrade
            // passes only if the caller also lower-cased the value. Upgrade is checked before
            // Connection, and each failure throws R4.f.
            if ("websocket" != headers["upgrade"]) {
                throw R4.f("connection failed: missing header field in server handshake: Upgrade")
            } else if ("upgrade" != headers["connection"]) {
                throw R4.f("connection failed: missing header field in server handshake: Connection")
            }
        }

        @JvmStatic
        fun checkStatusLine(statusLine: String) {
            // Reads the characters at positions 9 to 11, which are 101 in HTTP/1.1 101 Switching
            // Protocols. Only 101 passes; 407 and 404 get their own messages. A line shorter than
            // 12 characters throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            val statusCode = statusLine.substring(9, 12).toInt()
            if (statusCode == 407) {
                throw R4.f("connection failed: proxy authentication not supported")
            } else if (statusCode == 404) {
                throw R4.f("connection failed: 404 not found")
            } else if (statusCode != 101) {
                throw R4.f("connection failed: unknown status code $statusCode")
            }
        }

        @JvmStatic
        fun resetDownload(
            handler: MixedTaskHandler,
            file: File,
            stream: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h {
            // Deleting both sidecars makes the next attempt start over. The new state goes into
            // stream.a and to the optional listener stream.d before h(file) is returned.
            getEtagFile(file).delete()
            getRangeFile(file).delete()
            val state = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d(file)
            stream.a = state
            val listener = stream.d
            if (listener != null) {
                listener.invoke(state)
            }
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h(file)
        }

        @JvmStatic
        fun handleResponseStatus(
            handler: MixedTaskHandler,
            file: File,
            response: HttpResponse,
            stream: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i {
            // 4xx maps to f.e and 5xx to f.h, each logged and pushed to the stream; anything else
            // yields h(file). So 404 gives f.e, 503 gives f.h, and 206 or 304 gives h(file).
            val status = response.status.value
            val result: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i
            if (status in 400..499) {
                MolocoLogger.error(
                    "ChunkedMediaDownloader",
                    "Failed to fetch media from url: " + response.request.url + ", status: " + response.status
                )
                val failure = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f.e
                result = failure
                stream.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e(failure))
            } else if (status in 500..599) {
                MolocoLogger.error(
                    "ChunkedMediaDownloader",
                    "Failed to fetch media from url: " + response.request.url + ", status: " + response.status
                )
                val failure = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f.h
                result = failure
                stream.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e(failure))
            } else {
                result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h(file)
            }
            return result
        }

        @JvmStatic
        suspend fun runEventProcessing(
            timestamp: Long,
            handler: MixedTaskHandler,
            type: com.moloco.sdk.acm.db.d,
            name: String,
            tags: java.util.ArrayList<*>
        ) {
            // The block runs on the IO dispatcher while the caller suspends until it finishes.
            withContext(
                Dispatchers.IO,
                com.moloco.sdk.acm.eventprocessing.f(timestamp, handler, type, null, name, tags)
                    as suspend CoroutineScope.() -> Unit
            )
        }

        @JvmStatic
        suspend fun downloadFullFile(handler: MixedTaskHandler, file: File, response: HttpResponse) {
            // Any partial file is deleted first, so the whole body is written from the start;
            // copyAndClose closes the file channel when the body ends.
            MolocoLogger.info("ChunkedMediaDownloader", "Range header not supported, downloading full file")
            if (file.exists()) {
                MolocoLogger.info("ChunkedMediaDownloader", "Deleting existing file and fully re-downloading it")
                file.delete()
            }
            val channel = response.bodyAsChannel()
            val copied = channel.copyAndClose(file.writeChannel())
            MolocoLogger.info(
                "ChunkedMediaDownloader",
                "Downloaded full response: " + response.contentLength() + " and saved to disk: " + copied +
                    " bytes, file size: " + file.length()
            )
        }

        @JvmStatic
        suspend fun fetchMediaChunk(
            handler: MixedTaskHandler,
            url: String,
            rangeStart: Long,
            chunkIndex: Int,
            etag: String?
        ): HttpResponse {
            // Needs a kind-12 instance for its HttpClient. The timeout comes from DispatchCallback
            // and the headers from a_2 built with rangeStart, chunkIndex and etag; execute sends
            // the GET and returns the response.
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.timeout(com.moloco.sdk.internal.services.bidtoken.DispatchCallback(handler, 3))
            builder.headers(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.a_2(rangeStart, handler, chunkIndex, etag)
            )
            builder.method = HttpMethod.Get
            return HttpStatement(builder, handler.quaternary as HttpClient).execute()
        }

        @JvmStatic
        fun saveEtag(handler: MixedTaskHandler, file: File, response: HttpResponse) {
            // Ktor header lookup ignores case, so an etag header also matches. A missing ETag
            // deletes any old sidecar, so no earlier value stays on disk.
            val etag = response.headers["ETag"]
            if (etag != null) {
                MolocoLogger.info("ChunkedMediaDownloader", "ETag: " + etag)
                val etagFile = getEtagFile(file)
                etagFile.writeText(etag)
            } else {
                MolocoLogger.warn("ChunkedMediaDownloader", "No ETag in header")
                val etagFile = getEtagFile(file)
                etagFile.delete()
            }
        }

        @JvmStatic
        fun collectEntries(handler: MixedTaskHandler, operation: K4.c): java.util.ArrayList<Any?> {
            // Starts collectRecursive at the root path with the tree from primary and no node,
            // wrapping the root path and the write tree from secondary in a B4.a_2 of kind 6.
            val tree = handler.primary as M4.f
            val root = J4.g_2.e
            val writeTree = handler.secondary as J4.C_2
            return handler.collectRecursive(operation, tree, null, B4.a_2(6, root, false, writeTree))
        }

        @JvmStatic
        fun latestMessageWithWhat(
            handler: MixedTaskHandler,
            messages: List<Message>,
            what: Int
        ): Message? {
            // Keeps the matching message with the largest when; ties keep the earliest in list
            // order, and no match gives null. For whats 1, 2, 1 with whens 5, 9, 7 and what = 1,
            // the third message wins.
            var validate: Message? = null
            val matches = messages.filter { it.what == what }
            val iterator = matches.iterator()
            while (iterator.hasNext()) {
                val validate2 = iterator.next()
                if (validate == null || validate.`when` < validate2.`when`) {
                    validate = validate2
                }
            }
            return validate
        }

        @JvmStatic
        suspend fun writeChunksToFile(handler: MixedTaskHandler, file: File, response: HttpResponse) {
            // Returns at once if the body is already closed. Each read takes up to twice chunkSize
            // (2,097,152 bytes for a chunkSize of 1,048,576) and appends it, so existing file
            // content is kept.
            val channel = response.bodyAsChannel()
            if (channel.isClosedForRead) {
                return
            }
            val config = handler.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
            var packet = channel.readRemaining(config.chunkSize * 2L)
            while (true) {
                while (!packet.exhausted()) {
                    file.appendBytes(packet.readByteArray())
                    MolocoLogger.info("ChunkedMediaDownloader", "dst file length: " + file.length() + " bytes")
                }
                if (channel.isClosedForRead) {
                    break
                }
                packet = channel.readRemaining(
                    (handler.primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig).chunkSize * 2L
                )
            }
        }
    }

    /**
     * Kind 19 wraps the first attempt: success passes its result on, a failure that zzach.zzc
     * accepts takes the enterprise fallback, and any other failure is returned as a failed task.
     * Any other kind, such as the kind-20 instance built below, asks p(tenant, true, action) for a
     * new token when zzach.zzb accepts the failure; otherwise it returns the task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            19 -> {
                val action = secondary as RecaptchaAction?
                val auth = tertiary as FirebaseAuth
                val tenant = primary as String?
                val result: Task<*>
                if (task.isSuccessful) {
                    result = Tasks.forResult(task.result)
                } else {
                    val exception = Preconditions.checkNotNull(task.exception)
                    if (zzach.zzc(exception)) {
                        if (android.util.Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            android.util.Log.i(
                                "RecaptchaCallWrapper",
                                "Falling back to recaptcha enterprise flow for action " + action
                            )
                        }
                        // The auth config is created on first need and assigned under auth's lock;
                        // auth.i() is then read again, so the stored instance is the one used.
                        if (auth.i() == null) {
                            val app = auth.a
                            val verifier = m4.x_2()
                            val config = G4.o_2(11, false)
                            config.c_3 = HashMap<Any?, Any?>()
                            config.e = app
                            config.f = auth
                            config.g = verifier
                            synchronized(auth) {
                                auth.j = config
                            }
                        }
                        val config = auth.i()
                        val next = quaternary as e7.g_2
                        val tokenTask = config.p(tenant, false, action) as Task<Any?>
                        // Stores tenant, config, action and next in primary to quaternary,
                        // matching the casts made by the else branch below.
                        val retry = MixedTaskHandler(tenant, config, action, next, 20)
                        result = tokenTask.continueWithTask(next as Continuation<Any?, Task<Any?>>)
                            .continueWithTask(retry as Continuation<Any?, Task<Any?>>)
                    } else {
                        android.util.Log.e(
                            "RecaptchaCallWrapper",
                            "Initial task failed for action " + action + "with exception - " + exception.message
                        )
                        result = Tasks.forException<Any?>(exception)
                    }
                }
                return result
            }
            else -> {
                var result: Task<Any?> = task
                if (!task.isSuccessful && zzach.zzb(Preconditions.checkNotNull(task.exception))) {
                    val loggable = android.util.Log.isLoggable("RecaptchaCallWrapper", 4)
                    val tenant = primary as String?
                    if (loggable) {
                        android.util.Log.i(
                            "RecaptchaCallWrapper",
                            "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenant
                        )
                    }
                    val action = tertiary as RecaptchaAction?
                    val tokenTask = (secondary as G4.o_2).p(tenant, true, action) as Task<Any?>
                    result = tokenTask.continueWithTask(quaternary as Continuation<Any?, Task<Any?>>)
                }
                return result
            }
        }
    }

    /**
     * Follows operation's path one segment at a time, narrowing the operation, the optional node
     * and the write path at each step. At the end of the path a J4.p_2 visitor runs over every
     * child and fills the events list. A missing child tree or child operation ends the walk with
     * an empty list.
     */
    fun collectRecursive(
        operation: K4.c,
        tree: M4.f,
        node: Q4.o_2?,
        writes: B4.a_2
    ): java.util.ArrayList<Any?> {
        val path = operation.c as J4.g_2
        if (path.isEmpty()) {
            B0.d.l(tree.b)
            val events = java.util.ArrayList<Any?>()
            val visitor = J4.p_2(this, node, writes, operation, events)
            tree.c.i(visitor)
            return events
        }
        B0.d.l(tree.b)
        val events = java.util.ArrayList<Any?>()
        val front = path.k()
        val childOperation = operation.a(front)
        val child = tree.c.d(front) as M4.f?
        if (child != null && childOperation != null) {
            events.addAll(
                collectRecursive(
                    childOperation,
                    child,
                    if (node != null) node.c(front) else null,
                    B4.a_2(6, (writes.c_3 as J4.g_2).g(front), false, writes.d as J4.C_2)
                )
            )
        }
        return events
    }

    /**
     * Descends the tree in primary along path, using the empty tree M4.f.e wherever a segment has
     * no child. The do-while runs at least once, so an empty path also takes one step with a null
     * front. The write tree in secondary is layered with writeIds for path and passed to J4.b_2.e
     * with the root path and the empty node Q4.h.f.
     */
    fun computeCompleteNode(path: J4.g_2, writeIds: java.util.ArrayList<*>): Q4.o_2 {
        var tree = primary as M4.f
        B0.d.l(tree.b)
        var currentPath = J4.g_2.e
        var remaining = path
        do {
            val front = remaining.k()
            remaining = remaining.p()
            currentPath = currentPath.g(front)
            J4.g_2.n(currentPath, path)
            if (front != null) {
                tree = (tree.c.d(front) as M4.f?) ?: M4.f.e
            } else {
                tree = M4.f.e
            }
            B0.d.l(tree.b)
        } while (!remaining.isEmpty())
        val writeTree = secondary as J4.C_2
        writeIds.isEmpty()
        writeTree.a.g(path)
        val merge = H4.f(path, writeIds)
        val layered = J4.C_2.a(writeTree.b, merge, path)
        val emptyNode = Q4.h.f
        return J4.b_2.e(J4.g_2.e, layered.b, emptyNode)
    }

    /**
     * Works like openIndexStream but takes the URI from the record's title; a null title throws at
     * the !!.
     */
    fun openEncryptedIndexStream(): javax.crypto.CipherInputStream {
        return run {
            val uri = with(IoUtils) { (primary as ArtworkRecord).getTitle()!!.toUri(false) }
            javax.crypto.CipherInputStream(
                IoUtils.openStream2(tertiary as android.content.Context, uri),
                IoUtils.desCipher
            )
        }
    }
}
