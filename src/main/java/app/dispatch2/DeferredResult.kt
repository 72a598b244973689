/*
 * Defers one of four calls behind an Action chosen by mode. Modes 0 and 1 hand an XML parser and
 * an Fl to two Fl.a overloads, and mode 2 calls e.a. Any other mode builds the list of ILRD
 * providers named in config.
 */
package app.dispatch2

import actions.Action
import android.content.Context
import collections.DocumentKey
import com.google.protobuf.Internal
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0_2
import com.moloco.sdk.J0_2
import com.moloco.sdk.internal.MolocoLogger
import org.xmlpull.v1.XmlPullParser

class DeferredResult(val context: Any?, val extra: Any?, val config: Any?, val mode: Int) : Action {
    /**
     * Moves its arguments into the context, extra and config slots and always selects mode 3.
     */
    constructor(config: Internal.ListAdapter<*, *>, context: Context, service: com.moloco.sdk.internal.ilrd.A_2) : this(context, service, config, 3)

    override fun invoke(): Any? = when (mode) {
        0 -> Fl.a(context as XmlPullParser, extra as Fl, config as List<Any?>)
        1 -> Fl.a(context as XmlPullParser, extra as Fl, config as kotlin.jvm.internal.I_2)
        2 -> com.inmobi.media.e.a(context as Action, extra as M0_2, config as Eg)
        else -> {
            val list = ArrayList<Any>()
            val providers = config as List<*>
            val contains = providers.contains(J0_2.MAX)
            val ctx = context as Context
            val service = extra as com.moloco.sdk.internal.ilrd.A_2
            // MAX is checked before LEVEL_PLAY, so the AppLovin provider comes first in the list;
            // if neither is listed, the result is empty.
            if (contains) {
                MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                list.add(com.moloco.sdk.internal.ilrd.provider.d(ctx, service.a, 0))
            }
            if (providers.contains(J0_2.LEVEL_PLAY)) {
                MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                list.add(com.moloco.sdk.internal.ilrd.provider.d(ctx, service.a, 1))
            }
            DocumentKey.toList(list)
        }
    }
}
