/*
 * Defers one call on a parser, an Fl and a counter: mode 0 runs Fl.b, and any other mode runs
 * Fl.a.
 */
package app.dispatch2

import actions.Action
import com.inmobi.media.Fl
import org.xmlpull.v1.XmlPullParser

class XmlReadTask(val parser: XmlPullParser, val holder: Fl, val counter: kotlin.jvm.internal.F, val mode: Int) : Action {
    override fun invoke(): Any? = when (mode) {
        0 -> Fl.b(parser, holder, counter)
        else -> Fl.a(parser, holder, counter)
    }
}
