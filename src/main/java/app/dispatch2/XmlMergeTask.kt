/*
 * Captures a parser, a counter, an Fl, two K values and a list, and on invoke passes all six to
 * Fl.a and returns its result.
 */
package app.dispatch2

import actions.Action
import com.inmobi.media.Fl
import org.xmlpull.v1.XmlPullParser

class XmlMergeTask(
    val parser: XmlPullParser,
    val counter: kotlin.jvm.internal.F,
    val holder: Fl,
    val first: kotlin.jvm.internal.K,
    val second: kotlin.jvm.internal.K,
    list: ArrayList<Any?>
) : Action {
    val list: List<Any?> = list

    override fun invoke(): Any? = Fl.a(parser, counter, holder, first, second, list)
}
