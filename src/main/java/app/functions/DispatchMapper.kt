/*
 * Runs one of 30 single-argument bodies chosen by id. They cover lengths, rebuilding map entries
 * through C7 and v0_2, hex formatting, serializer lookup by class, registering names on a builder,
 * writing an entry as text, and forwarding to SDK helpers. Only id is stored, and any id other
 * than 0 to 28 goes to w3_2.a.
 */
package app.functions

import E5.M
import R8.Z
import S8.l
import T8.H_2
import com.facebook.common.closeables.AutoCleanupDelegateKt
import com.facebook.fresco.vito.source.ImageSourceProvider
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import com.inmobi.media.I2_2
import com.inmobi.media.Jh
import com.inmobi.media.Lg
import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.d6_2
import com.inmobi.media.ki
import com.inmobi.media.r7_2
import com.inmobi.media.w3_2
import java.io.Closeable
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import org.json.JSONObject
import w4.v0_2
import y7.s_2

// Several single-argument lambdas merged into one class; id picks the body.
class DispatchMapper(val id: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> (p1 as CharSequence).length
            1 -> (p1 as s_2).a.length

            // C7.h gets the key's a field and the unchanged value.
            2 -> (p1 as Map.Entry<*, *>).let { (key, value) -> C7.h((key as C7.c).a, value) }
            3 -> (p1 as Map.Entry<*, *>).let { (key, value) -> C7.h(v0_2.j(key as String), value) }
            4 -> (p1 as C7.c).a
            5 -> v0_2.j(p1 as String)

            // Identity: returns the argument as given.
            6 -> p1
            7 -> AutoCleanupDelegateKt.a(p1 as Closeable)
            8 -> ImageSourceProvider.a(p1 as String)
            // No prefix or padding, and negatives keep the sign: 255 gives "ff", -1 gives "-1".
            9 -> (p1 as Int).toString(16)
            10 -> {
                val hex = (p1 as Int).toString(16)
                // Drops the last two hex characters, and maxOf stops a negative end: 0x1234 gives
                // "12", 0xf gives "".
                hex.substring(0, maxOf(0, hex.length - 2))
            }

            11 -> {
                val c = p1 as KClass<Any>
                // V0 is tried first; if it gives null, N8.e is used only when Z.h(c) is true,
                // otherwise the result is null.
                a.a_2.V0(c) ?: if (!Z.h(c)) null else N8.e(c)
            }

            12 -> {
                val c = p1 as KClass<Any>
                // Same lookup as case 11, with a non-null result wrapped by M.j0.
                val serializer = a.a_2.V0(c) ?: if (!Z.h(c)) null else N8.e(c)
                if (serializer != null) M.j0(serializer) else null
            }

            13 -> {
                // Only checks the type, throwing for anything else, then returns Unit.
                p1 as P8.a_2
                Unit
            }
            14 -> {
                val builder = p1 as P8.a_2
                // Adds five names in this order, each paired with l(F7.b_2(n)) for n from 2 to 6.
                P8.a_2.a(builder, "JsonPrimitive", l(F7.b_2(2)))
                P8.a_2.a(builder, "JsonNull", l(F7.b_2(3)))
                P8.a_2.a(builder, "JsonLiteral", l(F7.b_2(4)))
                P8.a_2.a(builder, "JsonObject", l(F7.b_2(5)))
                P8.a_2.a(builder, "JsonArray", l(F7.b_2(6)))
                Unit
            }
            15 -> {
                val (key, value) = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                H_2.a(key as String, builder)
                // The result is the key as written by H_2.a, then a colon, then the value's string
                // form.
                builder.append(':').append(value as kotlinx.serialization.json.b_2).toString()
            }

            16 -> B1_2.a(p1 as AppSetIdInfo)
            17 -> Jh.a(p1 as I2_2)
            18 -> Lg.a(p1 as String)
            19 -> Lg.b(p1 as String)
            20 -> Se.a(p1 as Map.Entry<*, *>)
            21 -> Vg.a(p1 as Wg)
            22 -> Wj.a(p1 as I2_2)
            23 -> ci.b(p1 as ki)
            24 -> ci.a(p1 as ki)
            25 -> ci.c(p1 as ki)
            26 -> ci.a(p1 as JSONObject)
            27 -> d6_2.a(p1 as Int)
            28 -> r7_2.a(p1 as ci)
            else -> w3_2.a(p1 as I2_2)
        }
    }
}
