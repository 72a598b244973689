/*
 * Runs one of 25 two-argument bodies chosen by the selector given at construction. Some compute
 * plain values: a character at an index, equality, a count, a joined string, a sign of a
 * difference. Others fold coroutine context elements, and the rest forward to helper or SDK
 * functions. The instance holds nothing but selector, so it can be reused. Any selector other than
 * 0 to 22 runs the same body as 23.
 */
package app.functions

import E5.M
import E8.z_2
import com.inmobi.media.ci
import com.inmobi.media.zc
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoSamplesKt
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.modules.EmptySerializersModule
import org.json.JSONObject
import app.banner.v_2
import y7.s_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Several two-argument lambdas merged into one class; selector picks the body.
class DispatchCombiner(val selector: Int) : o8.f {
    /**
     * Arguments are cast without checks, so a type the chosen case does not expect makes that cast
     * throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.selector) {
            // An index outside 0 until length throws; otherwise the Char at that position is
            // returned boxed.
            0 -> (p1 as CharSequence)[p2 as Int]
            1 -> (p1 as s_2).a[p2 as Int]

            // Uses equals, so distinct but equal objects give true, and two nulls give true.
            2 -> p1 == p2

            // Ignores p2 and adds one per call, so folding three elements from 0 yields 3.
            3 -> (p1 as Int) + 1
            4 -> {
                // Arguments that are not a ThreadContextElement leave the running value untouched.
                // A non-Int value counts as 1, e.g. 1 becomes 2, while 0 is replaced by the element
                // itself.
                if (p2 !is ThreadContextElement<*>) p1
                else {
                    val index = (p1 as? Int) ?: 1
                    if (index == 0) p2 else index + 1
                }
            }

            // Keeps the first non-null ThreadContextElement seen.
            5 -> (p1 as ThreadContextElement<*>?) ?: p2 as? ThreadContextElement<*>
            // For each ThreadContextElement, the value returned by updateThreadContext goes into
            // slot d of b and the element into the same slot of c, then d advances. Other elements
            // leave the holder untouched, and the same holder is returned for the next step.
            6 -> (p1 as z_2).also {
                val element = (p2 as CoroutineContext.Element)
                if (element is ThreadContextElement<*>) {
                    it.b.let { context ->
                        context[it.d] = element.updateThreadContext(it.a)
                        it.c[it.d++] = element
                    }
                }
            }

            7 -> {
                val c = p1 as KClass<Any>
                val types = p2 as List<KType>
                // The !! makes this case throw when W0 returns null for the type list.
                a.a_2.O0(c, a.a_2.W0(EmptySerializersModule(), types, true)!!, N8.h(types, 0))
            }

            8 -> {
                val c = p1 as KClass<Any>
                val types = p2 as List<KType>
                // Same lookup as case 7 except that N8.h gets 1 instead of 0; a non-null result is
                // wrapped by M.j0, and null stays null.
                val serializer = a.a_2.O0(c, a.a_2.W0(EmptySerializersModule(), types, true)!!, N8.h(types, 1))
                if (serializer != null) M.j0(serializer) else null
            }

            9 -> ci.a(p1 as String, p2 as Map<*, *>)
            10 -> zc.a(p1 as Bundle, p2 as String)
            11 -> TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)
            12 -> MolocoSamplesKt.h(p1 as RewardedInterstitialAd, p2 as MolocoAdError.AdCreateError)

            13 -> MolocoSamplesKt.e(p1 as NativeAd, p2 as MolocoAdError.AdCreateError)

            14 -> MolocoSamplesKt.c(p1 as InterstitialAd, p2 as MolocoAdError.AdCreateError)

            // Cases 15 and 16 ignore both arguments and return the Long 100.
            15 -> 100L

            16 -> 100L

            // True only when the package manager resolves an activity for the intent; a null from
            // resolveActivity gives false.
            17 -> (p2 as Intent).resolveActivity(p1 as PackageManager) != null
            18 -> {
                // Accumulates a list: from "", adding a then b gives "a" and then "a, b"; a null
                // p2 is written as "null".
                if ((p1 as String).isEmpty()) "$p2"
                else "$p1, $p2"
            }

            19 -> {
                val element = p2 as CoroutineContext.Element
                val minusKey = (p1 as CoroutineContext).minusKey(element.key);
                // Removes any entry with the same key, then re-adds the element. The
                // ContinuationInterceptor is split off and placed outermost, around the element and
                // the rest.
                if (minusKey === EmptyCoroutineContext) element
                else {
                    minusKey.get(ContinuationInterceptor.Key).let {
                        if (it == null) d8.c(element, minusKey)
                        else {
                            val left = minusKey.minusKey(ContinuationInterceptor.Key)

                            // When the interceptor is the only other entry, it is paired directly
                            // with the element, with no empty remainder.
                            if (left === EmptyCoroutineContext) d8.c(it, element)
                            else d8.c(it, d8.c(element, left))
                        }
                    }
                }
            }

            20 -> Unit

            // The difference of the two c() values becomes -1, 0 or 1; for example 7 and 3 give 1.
            21 -> Math.signum((p1 as v_2).c() - (p2 as v_2).c()).toInt()
            22 -> p1 as Boolean
            23 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            else -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        }
    }
}
