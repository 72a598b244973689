/*
 * An Action carries five untyped arguments and an integer mode, and invoke casts them according to
 * that mode. Mode 0 makes sure an artwork's pack file exists on disk, copying it from an http
 * stream when it is missing. It then builds the artwork's color remapping and note set and passes
 * them to the activity's color view. Mode 1, which the secondary constructor selects, points the
 * artwork's URIs at zip entries, checks the first line of the decrypted csv for a texture, and
 * saves the artwork through a CallbackTask on the UI thread. Modes 2 and 3 forward to Fl.a, and
 * any other mode sets up ad registration.
 */
package app.color.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinSdkUtils
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.google.firebase.messaging.MixedTaskHandler
import com.inmobi.media.Fl
import app.ads2.SdkHelper
import app.dispatch2.ColorMapTask
import app.functions.Action
import app.task.CallbackTask
import io.realm.Realm
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.zip.DataFormatException
import java.util.zip.ZipError
import java.util.zip.ZipException
import javax.crypto.CipherInputStream
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * What each property holds depends on mode, and each branch casts it, so a value of the wrong type
 * for the mode throws ClassCastException inside invoke.
 */
class ColorImageTask(
        val item: Any?,
        val context: Any?,
        val name: Any?,
        val activity: Any?,
        val realm: Any?,
        val mode: Int
) : Action {
    /**
     * fileName goes into the name slot and context into the context slot, which is where the mode
     * 1 branch reads them.
     */
    constructor(artwork: ArtworkRecord, fileName: String, context: Context, activity: ColorByNumberActivity_, realm: Realm) : this(
            artwork, context, fileName, activity, realm, 1
    )

    /**
     * Returns Fl.a's result for modes 2 and 3, and Unit for every other mode.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val artwork = item as ArtworkRecord
                val context = context as Context?
                val activityRef = name as WeakReference<ColorByNumberActivity_>
                val activity = activity as ColorByNumberActivity_
                val realm = realm as Realm
                // Raises the priority of whichever thread runs invoke, and nothing here lowers it
                // again.
                Thread.currentThread().priority = Thread.MAX_PRIORITY
                try {
                    if (artwork.title!!.startsWith("http")) {
                        val uri = with(IoUtils) { artwork.title!!.toUri(false) }
                        IoUtils.openStream2(context!!, uri).use { inputStream ->
                            val fileName = artwork.name!!.split("^")[0]
                            val runnable =
                                ColorImageTask(artwork, fileName, context, activity, realm)
                            val file = File(PicturePaths.getPackDir(context), fileName)
                            if (file.exists()) {
                                // An existing file is reused and the opened stream is never read.
                                runnable.invoke()
                            } else {
                                val ownerActivity = activityRef.get()!!
                                // pendingFile stays set while the copy and the mode 1 task run,
                                // and it is cleared only if both finish without throwing.
                                ownerActivity.pendingFile = file
                                file.outputStream().use {
                                    inputStream.copyTo(it, 8192)
                                    runnable.invoke()
                                    activityRef.get()?.let { activity ->
                                        activity.pendingFile = null
                                    }
                                }
                            }
                        }
                    }
                    // If the activity has already been collected, the method returns here without
                    // loading.
                    val liveActivity = activityRef.get() ?: return Unit
                    val desCipher = IoUtils.desCipher
                    if (!liveActivity.isFinishing && !liveActivity.isDestroyed) {
                        // Both tasks below receive the same holder objects, so they share one map
                        // and one set.
                        val colormap = Ref.ObjectRef<MutableMap<Int, Int>>()
                        colormap.element = LinkedHashMap()
                        val note = Ref.ObjectRef<MutableSet<Int>>()
                        note.element = LinkedHashSet()
                        // "from:to" pairs of hex colors, separated by commas
                        if (!TextUtils.isEmpty(artwork.category)) {
                            // Each entry maps a hex color to a hex color, so "ff0000:00ff00" maps
                            // 0xff0000 to 0x00ff00, and a later duplicate key overwrites an
                            // earlier one. An entry with no ":" or with non-hex text throws, and
                            // the catch below handles it.
                            for (color in artwork.category!!.split(",")) {
                                val split = color.split(":")
                                colormap.element[split[0].toInt(16)] = split[1].toInt(16)
                            }
                        }
                        if (!TextUtils.isEmpty(artwork.note)) {
                            // Duplicates collapse, and first-seen order is kept.
                            note.element = artwork.note!!.split(",")
                                    .map { it.toInt(16) }
                                    .toMutableSet()
                        }
                        liveActivity.colorView.loadPainting(
                                liveActivity,
                                MixedTaskHandler(artwork, colormap, context, liveActivity, 4),
                                ColorMapTask(liveActivity, note, colormap, activity)
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // On these failures the pack file is deleted, so a later run with an http
                    // title finds no file and copies it again.
                    if (e is ZipException ||
                            e is DataFormatException ||
                            e is ZipError ||
                            e is IllegalStateException ||
                            e is IOException
                    ) {
                        File(PicturePaths.getPackDir(context!!), artwork.name!!.split("^")[0]).delete()
                        activity.runOnUiThread(ActivityActionRunnable(activity, 8))
                    }
                    // Code 10 is posted for every caught throwable, but only while the activity is
                    // still reachable.
                    activityRef.get()?.let {
                        it.runOnUiThread(ActivityActionRunnable(it, 10))
                    }
                }
            }
            1 -> {
                // the artwork's files are entries of a zip archive, named after the artwork
                val fileName = "zip:/$name.csv"
                val artwork = item as ArtworkRecord
                artwork.title = fileName
                artwork.artUri = "zip:/$name.svg"
                artwork.indexUri = "zip:/$name.webp"
                val uri = with(IoUtils) { artwork.title!!.toUri(false) }
                val context = context as Context?
                CipherInputStream(IoUtils.openStream2(context!!, uri), IoUtils.desCipher).use { cipherStream ->
                    val readLine = cipherStream.bufferedReader().readLine()
                    val split = readLine.split(",")
                    // Only the first decrypted line is read. If its eighth comma-separated field
                    // is "texture", extra becomes, for example, "zip:/rose-color.webp"; otherwise
                    // extra keeps its current value.
                    if (split.size > 7 && "texture" == split[7]) {
                        artwork.extra = "zip:/$name-color.webp"
                    }
                }
                artwork.updatedAt = System.currentTimeMillis()
                // The task is posted to the UI thread, so invoke returns before the save runs.
                val runnable = CallbackTask(11, realm as Realm, artwork)
                (activity as ColorByNumberActivity_).runOnUiThread(runnable)
            }
            2 -> {
                // Modes 2 and 3 differ only in the third and fourth arguments, which are a list
                // and an ObjectRef here and two BooleanRefs in mode 3.
                val ref = activity as Ref.ObjectRef<*>
                val list = realm as List<*>
                return Fl.a(
                        item as XmlPullParser,
                        context as Fl,
                        name as List<*>,
                        ref,
                        list
                )
            }
            3 -> {
                val flag = activity as Ref.BooleanRef
                val list = realm as List<*>
                return Fl.a(
                        item as XmlPullParser,
                        context as Fl,
                        name as Ref.BooleanRef,
                        flag,
                        list
                )
            }
            else -> {
                if (SdkHelper.debugEnabled) {
                    AdRegistration.enableTesting(true)
                    AdRegistration.enableLogging(true)
                }
                val hostActivity = context as Activity
                // item must be a String and context an Activity.
                AdRegistration.getInstance(item as String, hostActivity)
                AdRegistration.setMRAIDSupportedVersions(
                        arrayOf("1.0", "2.0", "3.0")
                )
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
                // Only on tablets, and only when the slot string is non-empty, is it written into
                // the ObjectRef in activity and the BooleanRef in realm set to true. The caller
                // reads these holders after invoke returns.
                if (AppLovinSdkUtils.isTablet(hostActivity)) {
                    val slot = name as String?
                    if (!TextUtils.isEmpty(slot)) {
                        (activity as Ref.ObjectRef<Any?>).element = slot
                        (realm as Ref.BooleanRef).element = true
                    }
                }
            }
        }
        return Unit
    }
}
