/*
 * Produces one value per call from a stored target, with kind choosing among a fixed list of
 * cases. Most cases cast the target and hand it to a helper on that type, while a few do the work
 * inline. The inline cases count the process's threads, build polymorphic and parameterised serial
 * descriptors, fetch the power service, read a logging switch from system properties and report a
 * close-or-skip event to a listener. Target and kind are vals set at construction, so each
 * instance always runs the same case. Cases that only cause side effects return Unit.
 */
package app.touch

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import androidx.media3.exoplayer.audio.MapHelpers
import app.compat.ProcessCompat
import app.descriptors.ContextualDescriptor
import app.descriptors.DescriptorImpl
import app.descriptors.SerialKinds
import app.functions.Action
import app.io.StreamsKt
import app.logging.Flag
import app.serialhelpers.DescriptorHelpers
import app.serializers.BaseClassSerializer
import app.serializers.ElementsBuilder
import app.support.CacheFileNames
import app.text.TextEncodings
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.chartboost.sdk.impl.uc
import com.inmobi.media.A0_2
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0_2
import com.inmobi.media.S2
import com.inmobi.media.V5_2
import com.inmobi.media.Wm
import com.inmobi.media.a2_2
import com.inmobi.media.bb
import com.inmobi.media.ci
import com.inmobi.media.fd
import com.inmobi.media.i3_2
import com.inmobi.media.ja
import com.inmobi.media.y2
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.f
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.publisher.MergedHelpers
import com.moloco.sdk.publisher.createAdInfo
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.I_2
import kotlin.jvm.internal.o_2
import kotlinx.serialization.descriptors.SerialDescriptor

// One supplier for several targets; kind selects which value is produced.
class IndexedSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Action {

    override fun invoke(): Any? {
        // A kind that does not match the target's runtime type fails at its cast with
        // ClassCastException, and every kind above 28 falls through to the last case.
        when (kind) {
            0 -> return ApsInterstitialActivity.a(target as ApsInterstitialActivity)
            1 -> {
                val taskCount = target as I_2
                // Counts this process's threads from the entries under /proc/<pid>/task.
                val process = Runtime.getRuntime().exec("ls /proc/" + android.os.Process.myPid() + "/task")
                // On API 26 and later the wait goes through ProcessCompat with a millisecond unit,
                // while older versions block in Process.waitFor until ls exits; the output is read
                // only after the wait returns.
                if (Build.VERSION.SDK_INT >= 26) {
                    ProcessCompat.waitFor(process, TimeUnit.MILLISECONDS)
                } else {
                    process.waitFor()
                }
                val reader = BufferedReader(InputStreamReader(process.inputStream, TextEncodings.DEFAULT), 8192)
                // Each line of ls output names one task, so the line count is the thread count:
                // twelve lines store 12 in taskCount.b. use closes the reader and with it the
                // process's output stream, even if reading throws.
                reader.use { taskCount.b = StreamsKt.readLines(it).size }
                return Unit
            }
            2 -> {
                val serializer = target as BaseClassSerializer
                // The descriptor gets the fixed polymorphic serial name and no type parameters,
                // and its elements come from an ElementsBuilder bound to this serializer; the
                // result is wrapped as a contextual descriptor for the serializer's base class.
                val descriptor = MergedHelpers.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic", SerialKinds.POLYMORPHIC, arrayOf<SerialDescriptor>(),
                    ElementsBuilder(serializer, 1)
                )
                return ContextualDescriptor(descriptor, serializer.baseClass)
            }
            3 -> {
                val descriptor = target as DescriptorImpl
                // The descriptor is rebuilt from its own parameters list through
                // DescriptorHelpers.
                return DescriptorHelpers.fromParameters(descriptor, descriptor.parameters)
            }
            // Cases 4 to 23 and 26 only cast the target and return whatever the helper on that
            // type returns.
            4 -> return (target as uc).b()
            5 -> return A0_2.b(target as A0_2)
            6 -> return Ed.a(target as Ed)
            7 -> return Ic.a(target as Ic)
            8 -> return L0_2.a(target as L0_2)
            9 -> return V5_2.a(target as V5_2)
            10 -> return Wm.a(target as Wm)
            11 -> return a2_2.e(target as a2_2)
            12 -> return bb.a(target as bb)
            13 -> return ci.l(target as String)
            14 -> return fd.a(target as fd)
            15 -> return i3_2.b(target as S2)
            16 -> return ja.d(target as ja)
            17 -> return y2.a(target as y2)
            18 -> return o_2.a(target as Array<Any?>)
            19 -> return MobileFuseBannerAd.c(target as MobileFuseBannerAd)
            20 -> return MobileFuseInterstitialAd.d(target as MobileFuseInterstitialAd)
            21 -> return MobileFuseOmniAd.f(target as MobileFuseOmniAd)
            22 -> return MobileFuseRewardedAd.c(target as MobileFuseRewardedAd)
            23 -> return VastAdRenderer.a(target as VastAdRenderer)
            24 -> {
                val holder = target as CacheFileNames
                // The holder's context field is loosely typed and cast to Context here, so a
                // non-Context value throws before the service is looked up.
                return (holder.context as Context).getSystemService(Context.POWER_SERVICE) as PowerManager
            }
            25 -> {
                val flag = target as Flag
                // Internal logging is switched on through a system property.
                val property = try {
                    // Any failure of the reflective lookup or call, such as the class or method
                    // being absent, leaves property null.
                    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                } catch (e: Exception) {
                    null
                }
                var value: String? = null
                if (property != null) {
                    value = try {
                        if (!TextUtils.isEmpty(property)) property else null
                    } catch (e: Exception) {
                        property
                    }
                }
                // parseBoolean(null) is false, so the flag turns on only for a value equal to true
                // ignoring case: "TRUE" enables it, while an empty, missing or unreadable property
                // leaves it off.
                flag.enabled = java.lang.Boolean.parseBoolean(value)
                return Unit
            }
            26 -> return (target as f).a.j()
            27 -> {
                val extras = (target as com.moloco.sdk.internal.ilrd.e).b
                // If b is null, MapHelpers.j's result is returned.
                return extras?.a ?: MapHelpers.j("toString(...)")
            }
            28 -> {
                val listener = target as com.moloco.sdk.internal.publisher.i
                // When listener.e is true, a log line is written and then listener.a is called
                // with ad info built from listener.d; otherwise only the other log line is written
                // and a is not called.
                if (listener.e) {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - granting reward as skip button is now available (feature flag enabled)"
                    )
                    listener.a(createAdInfo(listener.d))
                } else {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)"
                    )
                }
                return Unit
            }
            else -> return (target as u_2).d.d
        }
    }

}
